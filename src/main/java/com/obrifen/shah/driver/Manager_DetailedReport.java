/*
 * Fills a TableLayout with the rows of the AndroidFCScanTXN table, placing a header row of column
 * titles first. BuildTable clears the layout, adds the header through BuildTableColumns, then adds
 * one row per record from readEntry's cursor. Cell backgrounds alternate from row to row. It
 * finally closes the cursor and both database handles.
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
import android.widget.TextView;

public class Manager_DetailedReport extends AlertDialog.Builder
{

	public Context vAlert_Cnt;
	public String[] allColumns;
	public String vTableName;
	
/**
 * Keeps the context for creating views and database handlers and the column names for the header.
 */
public Manager_DetailedReport(Context vcnt,String[] vColAry,String vTblName)
	{
		super(vcnt);
		vAlert_Cnt=vcnt;
		vTableName=vTblName;
		allColumns = vColAry;
		
	}
	
	/**
	 * Selects five fixed columns, with the cursor moved to the first row; the caller must close
	 * it.
	 */
	public Cursor readEntry()
	{
		DatabaseHandler vobj=new DatabaseHandler(vAlert_Cnt);
		Cursor c=null;
		Log.i("trace"," 3.1 ");
         SQLiteDatabase db = vobj.getWritableDatabase();
	    
	    
	    Log.i("trace"," 3.2 ");
		
		
		Log.i("trace"," 3.3 ");
		String selectQuery = "select FarecardId,NoOfPersons,COmment,ScanUpdatedTime,TXNType from AndroidFCScanTXN";
		
		c = db.rawQuery(selectQuery, null);
	    
		Log.i("trace"," 3.4 ");
	    if (c != null ) 
	        {
	    		Log.i("trace"," 3.5 ");
	            c.moveToFirst();
	            Log.i("trace"," 3.6 ");
	        }
	    Log.i("trace"," 3.7 ");
	    
	    return c;
	}
	
	
	
	/**
	 * Removes every child, including an earlier header, so repeated builds do not stack rows.
	 */
	public void ClearTable(TableLayout vTbl)
	{
		 int rowcnt =vTbl.getChildCount();
		 
		 Log.i("ClearTable-cnt", String.valueOf(rowcnt));
		 if(rowcnt>0)
		 {
			 vTbl.removeViews(0, vTbl.getChildCount());
		 }
		 
	}
	
	
	/**
	 * Adds header cells for every column name except the last, so an array of six names gives five
	 * cells, the number of columns readEntry selects.
	 */
	public TableLayout BuildTableColumns(TableLayout vTbl)
	{
		 boolean vColNeed = true;
		 if(vColNeed)
		 {
			 TableRow row= new TableRow(vAlert_Cnt);
			 
			
			 row.setBackgroundResource(R.drawable.cell_shape_zebra);
			
			 TableRow.LayoutParams param = new TableRow.LayoutParams(
						TableRow.LayoutParams.MATCH_PARENT,
						850,1.0f);
			  row.setLayoutParams(param);
			  
			  row.setGravity(Gravity.CENTER);
			  
			for (int colIndex=0;colIndex<allColumns.length-1;colIndex++)
			{
				TextView tv = new TextView(vAlert_Cnt);
				tv.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT,
						TableRow.LayoutParams.WRAP_CONTENT));
				tv.setBackgroundResource(R.drawable.cell_shape_zebra);
				tv.setTypeface(null, Typeface.BOLD);
				tv.setTextSize(22);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(10, 10, 10, 10);
				
				
				tv.setText(allColumns[colIndex]);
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
		SQLiteDatabase sqlcon = vobj.getWritableDatabase();
		Log.i("trace"," 3 ");
		// get content using cursor
		Cursor c = readEntry();
		
		Log.i("trace"," 4 ");
		
		int rows = c.getCount();
		Log.i("trace"," 5 "+String.valueOf(rows));
		
		//create column in expected view, and then read details from table
		int cols = c.getColumnCount();
		Log.i("trace"," 6 "+String.valueOf(cols));
		 vTbl = BuildTableColumns(vTbl);
		 Log.i("trace"," 7 ");
		
		 
		 
		// This loop is used to tabulate values from cursor
		
		 for (int rowIndex=0;rowIndex<rows;rowIndex++)
		{
			Log.i("trace"," 8 ."+String.valueOf(rowIndex));
			TableRow vRow=new TableRow(vAlert_Cnt);
			
			vRow.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT,
					850,1.0f));
			vRow.setGravity(Gravity.CENTER);
			for (int colIndex=0;colIndex<cols;colIndex++)
			{
				Log.i("trace"," 9 ."+String.valueOf(colIndex));
				TextView tv = new TextView(vAlert_Cnt);
				tv.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT,
						TableRow.LayoutParams.WRAP_CONTENT));
				// Even rows get the zebra background and odd rows the plain one: row 0 zebra, row
				// 1 plain.
				if (rowIndex % 2 ==0)
				{
					tv.setBackgroundResource(R.drawable.cell_shape_zebra);
				}
				
				else 
				{
					tv.setBackgroundResource(R.drawable.cell_shape);
				}
				tv.setTextSize(22);
				tv.setPadding(10, 10, 10, 10);
				// Cells follow the column order of the SELECT in readEntry.
				tv.setText(c.getString(colIndex));
				Log.i("trace"," 9 ."+c.getString(colIndex));
				vRow.addView(tv);
			}
			
			
			c.moveToNext();
			vTbl.addView(vRow);
			Log.i("trace"," 10 ."+vTbl.getChildCount());
			
		}
		// The database is fetched from the cursor before the cursor is closed; the separate handle
		// opened above is closed as well.
		SQLiteDatabase readDb = ((SQLiteCursor) c).getDatabase();
		c.close();
		readDb.close();
		 sqlcon.close();
		return vTbl;
		 
		 
		
	
	
	}
}
