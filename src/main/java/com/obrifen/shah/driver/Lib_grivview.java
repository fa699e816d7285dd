/*
 * Renders every row of one database table into a TableLayout. BuildTable clears the layout and
 * reads the table through readEntry. Before the first data row it adds a title row with the table
 * name and a header row of column names. It then adds one row per record, with one cell per
 * column. readEntry keeps its database in vEntryDb so that BuildTable can close it once the cursor
 * is consumed. allColumns drives both the query and the header, so headers and cells line up.
 */
package com.obrifen.shah.driver;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class Lib_grivview extends AlertDialog.Builder{

	public Context vAlert_Cnt;
	public String vTableName;
	public String[] allColumns;
	/**
	 * The database opened by readEntry, kept so BuildTable can close it after reading the cursor.
	 */
	private SQLiteDatabase vEntryDb;

	public Lib_grivview(Context vcnt,String[] vColAry,String vTblName) {
		super(vcnt);
		vAlert_Cnt=vcnt;
		vTableName=vTblName;
		allColumns=vColAry;
	}
	
	public Cursor readEntry() {
		DatabaseHandler vobj = new DatabaseHandler(vAlert_Cnt);
		Log.i("trace"," 3.1 "); 
		SQLiteDatabase db = vobj.getWritableDatabase();
		vEntryDb = db;
		Log.i("trace"," 3.2 "); 
		Log.i("trace"," 3.3 "); 
		// Null selection, grouping and order return all rows in the database's own order, limited
		// to the allColumns columns.
		Cursor c= db.query(vTableName, allColumns, null, null, null, null, null);
		Log.i("trace"," 3.4 "); 
		if(c!= null){
			Log.i("trace"," 3.5 ");
			// Moving to the first row lets BuildTable read row 0 without moving the cursor first.
			// On an empty table moveToFirst returns false, and getCount is 0.
			c.moveToFirst();
			Log.i("trace"," 3.6 ");
		}Log.i("trace"," 3.7 ");
		return c;
	}


	public void ClearTable(TableLayout vTbl) {
		int rowcnt=vTbl.getChildCount();
		Log.i("ClearTable-cnt",String.valueOf(rowcnt));
		if (rowcnt>0) {
			// Removes every child from index 0, including the title and header rows from an
			// earlier build.
			vTbl.removeViews(0, vTbl.getChildCount());
		}
	}
	
	public TableLayout BuildTable(TableLayout vTbl)
	{
		 
		ClearTable(vTbl);
		vTbl.setVisibility(View.VISIBLE);
	 	DatabaseHandler vobj = new DatabaseHandler(vAlert_Cnt);
		SQLiteDatabase sqlcon = vobj.getWritableDatabase();
		Log.i("trace"," 3 ");
		Cursor c = readEntry();					//read entry from db
		Log.i("trace"," 4 ");
		// With 0 rows the loop never runs, so not even the title and header rows are added.
		int rows = c.getCount();
		Log.i("trace"," 5 "+String.valueOf(rows));  
		int cols = c.getColumnCount();	
		Log.i("trace"," 6 "+String.valueOf(cols));
		Log.i("trace"," 7 ");
		for (int rowIndex = 0; rowIndex < rows; rowIndex++)	{
			Log.i("trace"," 8 ."+String.valueOf(rowIndex));
			TableRow row = new TableRow(vAlert_Cnt);
			row.setLayoutParams(new TableRow.LayoutParams(
	                android.view.ViewGroup.LayoutParams.FILL_PARENT,
	                850, 1.0f));
			row.setGravity(Gravity.CENTER);
		    // The title and header rows are added only on the first pass, so they are placed
		    // before data row 0.
		    if (rowIndex==0) {
			    // title row spanning the table
				TableRow row1 = new TableRow(vAlert_Cnt);
				TableRow.LayoutParams param1 = new TableRow.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, 850, 1.0f);
				param1.span=3;
				row1.setLayoutParams(param1);
				row1.setGravity(Gravity.CENTER);
				TextView tv1 = new TextView(vAlert_Cnt);
				tv1.setLayoutParams(new TableRow.LayoutParams(
		                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
		                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
				tv1.setTextSize(18);
				tv1.setGravity(Gravity.CENTER);
				tv1.setPadding(0, 5, 0, 5);
				tv1.setText(vTableName);
				row1.addView(tv1);
				vTbl.addView(row1);
			    // column header row
					TableRow row2 = new TableRow(vAlert_Cnt);
					TableRow.LayoutParams param2 = new TableRow.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, 850, 1.0f);
					row2.setLayoutParams(param2);
					row2.setGravity(Gravity.CENTER);
							for (int kk = 0; kk< allColumns.length; kk++){
								TextView tv = new TextView(vAlert_Cnt);
								tv.setLayoutParams(new TableRow.LayoutParams(
						                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
						                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
								tv.setTextSize(18);
								tv.setGravity(Gravity.CENTER);
								tv.setPadding(0, 5, 0, 5);
								tv.setText(allColumns[kk]);
								tv.setBackgroundResource(R.drawable.cell_shape);
								row2.addView(tv);
							}
							vTbl.addView(row2);
			}

		    
		    
		    // cols equals allColumns.length because the query selected exactly those columns. For
		    // example, 3 columns give 3 cells per row, under 3 headers.
		    for ( int j=0; j<cols;j++)
			{
		    	Log.i("trace"," 9 ."+String.valueOf(j));
				TextView tv = new TextView(vAlert_Cnt);
				tv.setLayoutParams(new TableRow.LayoutParams(
		                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
		                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
				tv.setBackgroundResource(R.drawable.cell_shape);
				tv.setTextSize(18);
				tv.setPadding(0, 5, 0, 5);
				tv.setText(c.getString(j));
				Log.i("trace"," 9 ."+c.getString(j));
				row.addView(tv);
			}
			// The cursor advances after all cells of the current record are read, so the next pass
			// reads the next record.
			c.moveToNext();
			vTbl.addView(row);
			Log.i("trace"," 10 ."+vTbl.getChildCount());
		}
		// Closes the cursor before vEntryDb, the database it was read from, and then closes
		// sqlcon.
		c.close();
		vEntryDb.close();
		sqlcon.close();		
		return vTbl;
	}
	

}
