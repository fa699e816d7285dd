/*
 * Runs an SQL string and renders its result as a TableLayout with one bold heading row and one row
 * per record, using alternating cell backgrounds. Column names carry formatting hints: RIGHT,
 * CENTER or LEFT set the alignment, and DOUBLE marks values shown with a dollar sign and two
 * decimals. Headings have _RIGHT, _DOUBLE and _CENTER removed. BuildTable clears the layout, reads
 * the cursor from readEntry and builds the rows. At the end it closes the cursor, the database
 * behind it and its own handle.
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

public class Lib_TableDataBinderZebra_RawQuery extends AlertDialog.Builder
{
	public Context vAlert_Cnt;
	/**
	 * Run as given, with no bind arguments; the column names of its result set both the heading
	 * text and the cell formatting.
	 */
	public String vRawSqlQuery;

	public Lib_TableDataBinderZebra_RawQuery(Context vcnt,String vRawSqlQuery)
	{
		super(vcnt); 
		 vAlert_Cnt=vcnt;
		 this.vRawSqlQuery=vRawSqlQuery;
	}

	/**
	 * Runs vRawSqlQuery and places the cursor on the first row; closing the cursor and its
	 * database is left to the caller.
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

	
	/**
	 * Removes all existing rows so a rebuild starts from an empty layout.
	 */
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
				   
				   // Headings follow the result's own columns, so their number and order match the
				   // cells built below.
				   for	(int kk=0;kk<vPassed_C.getColumnCount();kk++)
					  {
		  					tv= new TextView(vAlert_Cnt);
		  					tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		  					tv.setBackgroundResource(R.drawable.cell_shape_zebra);
		  					tv.setTypeface(null, Typeface.BOLD);
		  					tv.setTextSize(22);
		  					tv.setGravity(Gravity.CENTER);
		  					tv.setPadding(10, 10, 10, 10);
		  					
		  					// Price_DOUBLE_RIGHT is headed Price; _LEFT is not removed, so
		  					// Name_LEFT keeps its suffix.
		  					tv.setText(vPassed_C.getColumnName(kk).replace("_RIGHT","").replace("_DOUBLE", "").replace("_CENTER", ""));
		  					row.addView(tv);
					  }
				    vTbl.addView(row);
			
		}
		return vTbl;
	}
	/**
	 * For 2 records and 3 columns the layout ends with the heading row plus 2 rows of 3 cells.
	 */
	public TableLayout BuildTable(TableLayout vTblX)
	{
		TextView tv;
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
			  
	
			  for (int i = 0; i <rows; i++)
			  {
					  Log.i("trace", " 8 ." + String.valueOf(i));
					  TableRow row1= new TableRow(vAlert_Cnt);
					  TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 850,1.0f);
					  row1.setLayoutParams(lp);
					  row1.setGravity(Gravity.CENTER);
  
  					  // An exception in a cell breaks out of the inner loop; the row is still
  					  // added with the cells made before it, and the cursor still advances.
  					  for(j=0 ; j  <cols; j++)
  					  {
  						  try
  						  {
			  					Log.i("trace", " 9 ." + String.valueOf(j));
			  					tv= new TextView(vAlert_Cnt);
			  					tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			  					
			  					// This background is always replaced by one of the two branches
			  					// below: even records get zebra, odd records plain.
			  					tv.setBackgroundResource(R.drawable.cell_shape);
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
			  					    	   // right-aligned and ignores the column-name hints.
			  					    	   tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
	  					    			   tv.setText(c.getString(j));	   
			  					}
			  					else
			  					{
			  					    	   //If RIGHT, align right.....................
			  					    	   if (c.getColumnName(j).contains("RIGHT"))
			  					    	   {
			  					    		   // The hint checks are separate ifs, so a name
			  					    		   // holding several hints applies them in order RIGHT,
			  					    		   // CENTER, LEFT, and the last match wins.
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
			  					    	   // Example: "7" in a _DOUBLE column is shown as "$
			  					    	   // 7.00", with the separator taken from the default
			  					    	   // locale. A non-numeric or empty value is shown as it is.
			  					    	   if (c.getColumnName(j).contains("DOUBLE"))
			  					    	   {
			  					    		   try
			  					    		   {
			  					    			   Double d = Double.parseDouble(c.getString(j));
			  					    			   tv.setText("$ " + String.format("%.2f", d));
			  					    		   }
			  					    		   catch (Exception pe)
			  					    		   {
			  					    			   tv.setText(c.getString(j));
			  					    		   }
			  					    	   }
			  					    	   else
			  					    	   {
			  					    	   	   // Columns without DOUBLE keep their raw text, with
			  					    	   	   // default gravity unless an alignment hint matched.
			  					    	   	   tv.setText(c.getString(j));
											}
			  								
			  								
			  					}
			  				  	   
			  					Log.i("trace", " 9 . Col:" + c.getColumnName(j) + " Value: " + c.getString(j));
			  					row1.addView(tv);
  						  }
  						  catch(Exception ex)
  						  {
  							  Log.e("trace-e", " 9 ." +ex.getMessage() );
  							  break;
  						  }
  					 }
  					// Advancing after each row keeps record i on row i, even when a row ended
  					// early.
  					c.moveToNext();
  					vTbl1.addView(row1);
  					Log.i("trace", " 10 ." + vTbl1.getChildCount());
			  }

			  // The handle opened in readEntry is reached only through the cursor, so it is taken
			  // before the cursor closes, then closed itself before sqlcon.
			  SQLiteDatabase entryDb = (c instanceof SQLiteCursor) ? ((SQLiteCursor) c).getDatabase() : null;
			  c.close();
			  if (entryDb != null) entryDb.close();
			  sqlcon.close();
	
		 return vTbl1;
	}

}
