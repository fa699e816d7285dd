/*
 * Renders every record of one SQLite table into a TableLayout with alternating cell backgrounds.
 * BuildTable clears the layout, has BuildTableColumns add a title row and a bold heading row, then
 * walks the cursor from readEntry, adding one TableRow per record. readEntry stores its database
 * in vReadDb, so BuildTable calls it before closing that field at the end. No AlertDialog.Builder
 * methods are called in this file; the builder serves as a holder for the context.
 */
package com.obrifen.shah.driver;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

public class Lib_TableDataBinderZebra extends AlertDialog.Builder
{
	public Context vAlert_Cnt;
	public String vTableName;
	public String[] allColumns;
	/**
	 * Database opened by the latest readEntry call; BuildTable closes it after all rows are built.
	 */
	private SQLiteDatabase vReadDb;

	public Lib_TableDataBinderZebra(Context vcnt,String[] vColAry,String vTblName)
	{
		super(vcnt); 
		 vAlert_Cnt=vcnt;
		 vTableName=vTblName;
		 allColumns=vColAry;
	}

	/**
	 * Queries every row of vTableName for allColumns with no filter, grouping or order, and moves
	 * to the first record so reading can start at once. The caller must close the cursor and
	 * vReadDb.
	 */
	public Cursor readEntry() {

		DatabaseHandler vobj=new DatabaseHandler(vAlert_Cnt);
		
		Log.i("trace" , " 3.1 ");
		SQLiteDatabase  db = vobj.getWritableDatabase();
		vReadDb = db;
		Log.i("trace" , " 3.2 ");
		Cursor c=null;
		Log.i("trace" , " 3.3 ");
		c = db.query(vTableName, allColumns, null, null, null, null, null);
		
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
	 * Removes all existing rows so a rebuild does not append to the previous table; an empty
	 * layout is left as is.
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
	public TableLayout BuildTableColumns(TableLayout  vTbl)
	{
		// The flag is false on every call, so the heading block always runs.
		boolean vBuildColVisible=false;
		if(vBuildColVisible==false)
		{
				  TableRow row= new TableRow(vAlert_Cnt);
				  TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 850,1.0f);
				  lp.span = 3;
				  row.setLayoutParams(lp);
				  row.setGravity(Gravity.LEFT);
				  
				  TextView tv= new TextView(vAlert_Cnt);
				  tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				  tv.setTextSize(18);
				  tv.setGravity(Gravity.CENTER);
				  tv.setPadding(0, 5, 0, 5);
				  // The first row holds only the table name, above the column headings.
				  tv.setText(vTableName);
				  row.addView(tv);
				  vTbl.addView(row);
				  
				
				  
				   row= new TableRow(vAlert_Cnt);
				   row.setBackgroundResource(R.drawable.cell_shape_zebra);
				   lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 850,1.0f);
				   row.setLayoutParams(lp);
				   row.setGravity(Gravity.CENTER);
				   
				   // One bold heading per entry of allColumns, in array order; the query uses the
				   // same array, so headings match the cursor's column order.
				   for	(int kk=0;kk<allColumns.length;kk++)
					  {
		  					tv= new TextView(vAlert_Cnt);
		  					tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		  					tv.setBackgroundResource(R.drawable.cell_shape_zebra);
		  					tv.setTypeface(null, Typeface.BOLD);
		  					tv.setTextSize(22);
		  					tv.setGravity(Gravity.CENTER);
		  					tv.setPadding(10, 10, 10, 10);
		  					
		  					tv.setText(allColumns[kk]);
		  					row.addView(tv);
					  }
				    vTbl.addView(row);
			
		}
		return vTbl;
	}
	public TableLayout BuildTable(TableLayout vTbl)
	{
		 ClearTable(vTbl);
		 vTbl.setVisibility(View.VISIBLE);
		  
		  DatabaseHandler vobj=new DatabaseHandler(vAlert_Cnt);
		  
		  // A second handle from its own DatabaseHandler, closed at the end together with vReadDb.
		  SQLiteDatabase sqlcon = vobj.getWritableDatabase();


		  TableLayout vTbl1=null;

			  Log.i("trace", " 3 ");
			  Cursor   c= readEntry();

			  Log.i("trace", " 4 ");
			  // Counts are taken once; for 3 records and 4 columns the loop adds 3 rows of 4 cells
			  // after the title and heading rows, 5 rows in all.
			  int    rows= c.getCount();
			  Log.i("trace", " 5 " + String.valueOf(rows));
			  int    cols= c.getColumnCount();
			  Log.i("trace", " 6 " + String.valueOf(cols));
			  vTbl1=BuildTableColumns(vTbl);

			  Log.i("trace", " 7 ");
			  
	
			  for (int i = 0; i <rows; i++)
			  {
					  Log.i("trace", " 8 ." + String.valueOf(i));
					  TableRow row= new TableRow(vAlert_Cnt);
					  TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 850,1.0f);
					  row.setLayoutParams(lp);
					  row.setGravity(Gravity.CENTER);
  
  					  for(int j=0 ; j  <cols; j++)
  					  {
		  					Log.i("trace", " 9 ." + String.valueOf(j));
		  					TextView tv= new TextView(vAlert_Cnt);
		  					tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		  					
		  					// Records 0, 2, 4 get the zebra background and records 1, 3, 5 the
		  					// plain one, giving alternating bands.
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
		  					
		  					tv.setText(c.getString(j));
		  					Log.i("trace", " 9 ." + c.getString(j));
		  					row.addView(tv);
  					  }
  					// readEntry already stood on the first record, so advancing after each row
  					// makes iteration i read record i.
  					c.moveToNext();
  					vTbl1.addView(row);
  					Log.i("trace", " 10 ." + vTbl1.getChildCount());
			  	}

			  // The cursor is closed before the databases it reads from.
			  c.close();
			  vReadDb.close();
			  sqlcon.close();
	
		 return vTbl1;
	}

}
