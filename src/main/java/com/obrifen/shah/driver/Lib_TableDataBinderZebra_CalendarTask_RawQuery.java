/*
 * Runs an SQL string and renders its result as a TableLayout with alternating cell backgrounds and
 * a checkbox cell at the start of each record. Column names carry formatting hints: RIGHT, CENTER
 * or LEFT set the alignment, and DOUBLE marks values shown with a dollar sign and two decimals.
 * BuildTableColumns removes _RIGHT, _DOUBLE and _CENTER from the headings. BuildTable clears the
 * layout, reads the cursor from readEntry, adds the heading row and then one row per record. At
 * the end it closes the cursor, the cursor's database and its own handle.
 */
package com.obrifen.shah.driver;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

public class Lib_TableDataBinderZebra_CalendarTask_RawQuery extends AlertDialog.Builder
{
	public Context vAlert_Cnt;
	/**
	 * Run as given, with no bind arguments; the column names of its result drive both the heading
	 * text and the cell formatting.
	 */
	public String vRawSqlQuery;

	public Lib_TableDataBinderZebra_CalendarTask_RawQuery(Context vcnt,String vRawSqlQuery)
	{
		super(vcnt); 
		 vAlert_Cnt=vcnt;
		 this.vRawSqlQuery=vRawSqlQuery;
	}

	/**
	 * Runs vRawSqlQuery and places the cursor on the first result row; the caller must close the
	 * cursor and the database it came from.
	 */
	public Cursor readEntry() {

		DatabaseHandler vobj=new DatabaseHandler(vAlert_Cnt);
		
		Log.i("trace" , " 3.1 ");
		SQLiteDatabase  db = vobj.getWritableDatabase();
		Log.i("trace" , " 3.2 ");
		Cursor c=null;
		Log.i("trace" , " 3.3 ");
		c = db.rawQuery(vRawSqlQuery, null);
		
		Log.i("trace" , " 3.4 ");
		if (c != null) {
			Log.i("trace" , " 3.5 ");
	        c.moveToFirst();
	        Log.i("trace" , " 3.6 ");
	    }
		
	    Log.i("trace" , " 3.7 ");
	    return c;
	}

	
	public void ClearTable(TableLayout vTbl)
	{
		int rowcnt=vTbl.getChildCount();
		Log.i("ClearTable-cnt", String.valueOf(rowcnt));
		if (rowcnt>0)
		{
			vTbl.removeViews(0, vTbl.getChildCount());
		}
		
	}
	public TableLayout BuildTableColumns(TableLayout  vTbl,Cursor vPassed_C)
	{
		boolean vBuildColVisible=false;
		if(vBuildColVisible==false)
		{
				  TableRow row;
				  TextView tv;
				   row= new TableRow(vAlert_Cnt);
				   row.setBackgroundResource(R.drawable.cell_shape_zebra);
				   TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 850,1.0f);
				   row.setLayoutParams(lp);
				   row.setGravity(Gravity.CENTER);
				   
				   // The heading count comes from the result's own columns, so it follows whatever
				   // the query selects.
				   for	(int kk=0;kk<vPassed_C.getColumnCount();kk++)
				   {
					   // Blank heading above the checkbox column
					   if (kk==0)
					   {
						   // The unlabelled cell comes before the first heading so headings stay
						   // above their values once BuildTable adds a checkbox cell in front of
						   // each record.
						   tv= new TextView(vAlert_Cnt);
						   tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						   tv.setBackgroundResource(R.drawable.cell_shape_zebra);
						   tv.setTypeface(null, Typeface.BOLD);
						   tv.setTextSize(22);
						   tv.setGravity(Gravity.CENTER);
						   tv.setPadding(10, 10, 10, 10);
						   row.addView(tv);
					   }
					  	
		  					tv= new TextView(vAlert_Cnt);
		  					tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		  					tv.setBackgroundResource(R.drawable.cell_shape_zebra);
		  					tv.setTypeface(null, Typeface.BOLD);
		  					tv.setTextSize(22);
		  					tv.setGravity(Gravity.CENTER);
		  					tv.setPadding(10, 10, 10, 10);
		  					
		  					// A column named Amount_DOUBLE is headed Amount; _LEFT is not removed,
		  					// so Name_LEFT keeps its suffix in the heading.
		  					tv.setText(vPassed_C.getColumnName(kk).replace("_RIGHT","").replace("_DOUBLE", "").replace("_CENTER", ""));
		  					row.addView(tv);
					  }
				    vTbl.addView(row);
			
		}
		return vTbl;
	}
	/**
	 * Heading row first, then one row per record: a checkbox cell followed by one text cell per
	 * column. Each cell is formatted from the column-name hints.
	 */
	public TableLayout BuildTable(TableLayout vTblX)
	{
		TextView tv;
		LinearLayout lLayour;
		CheckBox cb;
		
		int j=0;
		
		
		Log.i("trace-rawQuery" ,this.vRawSqlQuery);
		
		 ClearTable(vTblX);
		 vTblX.setVisibility(View.VISIBLE);
		  
		  DatabaseHandler vobj=new DatabaseHandler(vAlert_Cnt);
		  
		  SQLiteDatabase sqlcon = vobj.getWritableDatabase();


		  TableLayout vTbl1=null;

			  Log.i("trace", " 3 ");
			  Cursor   c= readEntry();

			  Log.i("trace", " 4 ");
			  int    rows= c.getCount();
			  Log.i("trace", " 5 " + String.valueOf(rows));
			  int    cols= c.getColumnCount();
			  Log.i("trace", " 6 " + String.valueOf(cols));
			  vTbl1=BuildTableColumns(vTblX, c);

			  Log.i("trace", " 7 ");
			  
	
			  // With 3 records and 4 columns this adds 3 rows, each with a checkbox cell and 4
			  // text cells, under the heading row.
			  for (int i = 0; i <rows; i++)
			  {
					  Log.i("trace", " 8 ." + String.valueOf(i));
					  TableRow row1= new TableRow(vAlert_Cnt);
					  TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 850,1.0f);
					  row1.setLayoutParams(lp);
					  row1.setGravity(Gravity.CENTER);
  
  					  // An exception in any cell breaks out of the inner loop, but the row is
  					  // still advanced past and added with the cells built so far.
  					  for(j=0 ; j  <cols; j++)
  					  {
  						  try
  						  {
			  					  	Log.i("trace", " 9 ." + String.valueOf(j));
			  					    tv= new TextView(vAlert_Cnt);
			  					    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			  					   
			  					   // Leading checkbox cell, tagged with the row's fourth column
			  					   if (j==0)
			  					   {
			  							lLayour = new LinearLayout(vAlert_Cnt);
				  					    lLayour.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				  					    lLayour.setBackgroundResource(R.drawable.cell_shape);
				  					    lLayour.setGravity(Gravity.CENTER);	
				  					    
				  					    cb = new CheckBox(vAlert_Cnt);
				  					    // The tag is the record's fourth column (index 3), so the
				  					    // query needs at least four columns. With fewer, getString
				  					    // throws before the checkbox cell is attached, and the row
				  					    // is added empty.
				  					    cb.setTag(c.getString(3));
				  					    cb.setGravity(Gravity.CENTER);
				  					   
				  					  lLayour.addView(cb);
				  					  row1.addView(lLayour);
			  					   }
			  					   	
			  					    // Even-numbered records get the zebra background and odd ones
			  					    // the plain one.
			  					    if (i % 2 == 0)
			  					    {
			  					    	tv.setBackgroundResource(R.drawable.cell_shape_zebra);
			  					    }
			  					    else
			  					    {
			  					    	tv.setBackgroundResource(R.drawable.cell_shape);	
			  					    }
			  					    
			  					    
			  					    tv.setTextSize(22);
			  					    tv.setPadding(10, 10, 10, 10);
			  					    
			  					    //If total, align right.....................
			  					    if ("Total".equalsIgnoreCase(c.getString(j)))
			  					    {
 			  					    	   // A cell whose value is Total, in any letter case, is
 			  					    	   // right-aligned and skips every column-name rule.
 			  					    	   tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
	  					    			   tv.setText(c.getString(j));	   
			  					    }
			  					    else
			  					    {
			  					    	   //If RIGHT, align right.....................
			  					    	   if (c.getColumnName(j).contains("RIGHT"))
			  					    	   {
			  					    		   // The hint checks are separate ifs, so a name
			  					    		   // holding more than one hint gets them in the order
			  					    		   // RIGHT, CENTER, LEFT, and the last match sets the
			  					    		   // gravity.
			  					    		   tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			  					    		   tv.setText(c.getString(j));	  
			  					    	   }
			  					    	   //If CENTER, align center.....................
			  					    	   if (c.getColumnName(j).contains("CENTER"))
			  					    	   {
			  					    		   tv.setGravity(Gravity.CENTER);
			  					    		   tv.setText(c.getString(j));
			  					    	   }
			  					    	   //If LEFT, align left.....................
			  					    	   if (c.getColumnName(j).contains("LEFT"))
			  					    	   {
			  					    		   tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			  					    		   tv.setText(c.getString(j));
			  					    	   }
			  					    	   if (c.getColumnName(j).contains("DOUBLE"))
			  					    	   {
			  					    		   // 12.5 in a DOUBLE column becomes $ 12.50, with the
			  					    		   // separator of the default locale. A null or
			  					    		   // non-numeric value throws, and the outer catch ends
			  					    		   // the row at that cell.
			  					    		   Double d = Double.parseDouble(c.getString(j));
			  					    		   tv.setText("$ " + String.format("%.2f", d));	  
			  					    	   }
			  					    	   else
			  					    	   {
			  					    	   	   // Columns without DOUBLE show their raw text, with
			  					    	   	   // default gravity unless an alignment hint matched.
			  					    	   	   tv.setText(c.getString(j));
											}
			  					    }
			  				  	   
			  					    Log.i("trace", " 9 . Col:" +c.getColumnName(j)+ " Value: " + c.getString(j));
			  					    row1.addView(tv);
  						  }
  						  catch(Exception ex)
  						  {
  							  Log.e("trace-e", " 9 ." +ex.getMessage() );
  							  
  							  break;
  						  }
  					 }
  					// Moves to the next record even when the row ended early, keeping rows and
  					// records in step.
  					c.moveToNext();
  					vTbl1.addView(row1);
  					Log.i("trace", " 10 ." + vTbl1.getChildCount());
			  }

			  // The handle opened in readEntry is not kept in a field, so it is taken from the
			  // cursor before the cursor is closed, then closed itself before sqlcon.
			  SQLiteDatabase entryDb = (c instanceof SQLiteCursor) ? ((SQLiteCursor) c).getDatabase() : null;
			  c.close();
			  if (entryDb != null) entryDb.close();
			  sqlcon.close();
	
		 return vTbl1;
	}

}
