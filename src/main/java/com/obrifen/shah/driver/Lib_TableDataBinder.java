/*
 * Reads every row of one SQLite table, limited to the given columns, and draws it into a
 * TableLayout as cells of text. BuildTable clears the layout and gets a cursor from readEntry. It
 * adds a title row and a header row through BuildTableColumns, then one row per record, and closes
 * the cursor and databases before returning. Each data row is tagged with the value of its second
 * column, and onClick logs the tag of the clicked view.
 */
package com.obrifen.shah.driver;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public  class Lib_TableDataBinder extends AlertDialog.Builder implements View.OnClickListener {

	public Context vAlert_Cnt;
	public String vTableName;
	public String[] allColumns;

	/**
	 * The column array sets both the header cells and the queried columns, so the header order
	 * matches the cell order of each row.
	 */
	public Lib_TableDataBinder(Context vcnt, String[] vColAry, String vTblName) {
		super(vcnt);
		vAlert_Cnt = vcnt;
		vTableName = vTblName;
		allColumns = vColAry;
	}

	/**
	 * Queries with no filter, grouping or ordering and moves to the first row; the caller must
	 * close the returned cursor.
	 */
	public Cursor readEntry() {

		DatabaseHandler vobj = new DatabaseHandler(vAlert_Cnt);

		Log.i("trace", " 3.1 ");
		SQLiteDatabase db = vobj.getWritableDatabase();
		Log.i("trace", " 3.2 ");

		// Specify the columns you need
		Log.i("trace", " 3.3 ");
		Cursor c = db.query(vTableName, allColumns, null, null, null, null,
				null);
		Log.i("trace", " 3.4 ");

		if (c != null) {
			Log.i("trace", " 3.5 ");
			c.moveToFirst();
			Log.i("trace", " 3.6 ");
		}
		Log.i("trace", " 3.7 ");
		return c;
	}

	/**
	 * Removes all child rows, so BuildTable redraws from scratch on each call.
	 */
	public void ClearTable(TableLayout vTbl) {
		int rowcnt = vTbl.getChildCount();
		Log.i("ClearTable-cnt", String.valueOf(rowcnt));
		if (rowcnt > 0) {
			vTbl.removeViews(0, vTbl.getChildCount());
		}
	}

	/**
	 * Adds two rows: one with the table name on a grey background, and one with a cell for each
	 * entry of allColumns.
	 */
	public TableLayout BuildTableColumns(TableLayout vTbl) {

		if (0 == 0) {
			TableRow row1 = new TableRow(vAlert_Cnt);

			TableRow.LayoutParams param1 = new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT, 850, 1.0f);
			param1.span = 3;

			row1.setLayoutParams(param1);
			row1.setGravity(Gravity.LEFT);

			TextView tv1 = new TextView(vAlert_Cnt);
			tv1.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			tv1.setTextSize(18);
			tv1.setGravity(Gravity.CENTER);
			tv1.setPadding(10, 5, 10, 5);
			tv1.setText(vTableName);
			tv1.setBackgroundColor(Color.parseColor("#BEBEBE"));
			row1.addView(tv1);
			vTbl.addView(row1);

			TableRow row2 = new TableRow(vAlert_Cnt);

			TableRow.LayoutParams param2 = new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT, 850, 1.0f);

			row2.setLayoutParams(param2);
			row2.setGravity(Gravity.CENTER);

			for (int kk = 0; kk < allColumns.length; kk++) {

				TextView tv2 = new TextView(vAlert_Cnt);
				tv2.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT,
						TableRow.LayoutParams.WRAP_CONTENT));
				tv2.setTextSize(18);
				tv2.setGravity(Gravity.CENTER);
				tv2.setPadding(5, 10, 5, 10);
				tv2.setText(allColumns[kk]);
				tv2.setBackgroundResource(R.drawable.cell_shape);
				row2.addView(tv2);

			}

			vTbl.addView(row2);

		}

		return vTbl;
	}

	public TableLayout BuildTable(TableLayout vTbl) {

		ClearTable(vTbl);
		vTbl.setVisibility(View.VISIBLE);

		DatabaseHandler vobj = new DatabaseHandler(vAlert_Cnt);

		SQLiteDatabase sqlcon = vobj.getWritableDatabase();

		Log.i("trace", " 3 ");
		Cursor c = readEntry();
		Log.i("trace", " 4 ");
		// With no records, rows is 0 and the layout holds only the title and header rows.
		int rows = c.getCount();
		Log.i("trace", " 5 " + String.valueOf(rows));
		int cols = c.getColumnCount();
		Log.i("trace", " 6 " + String.valueOf(cols));

		/////// Table Columns Built ///////////
		TableLayout layout = BuildTableColumns(vTbl);
		Log.i("trace", " 7 ");
		for (int i = 0; i < rows; i++) {
			Log.i("trace", " 8 ." + String.valueOf(i));
			TableRow row = new TableRow(vAlert_Cnt);

			row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
					850, 1.f));
			row.setGravity(Gravity.CENTER);

			for (int j = 0; j < cols; j++) {
				Log.i("trace", " 9 ." + String.valueOf(j));
				TextView tv = new TextView(vAlert_Cnt);
				tv.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

				tv.setBackgroundResource(R.drawable.cell_shape); // Draw Boxes
				tv.setTextSize(18);
				tv.setPadding(5, 10, 5, 10);

				tv.setText(c.getString(j));

				// The second column's text becomes the row tag, which onClick logs.
				if (j == 1) {
					row.setTag(c.getString(j));
				}

				Log.i("trace", " 9 ." + c.getString(j));

				row.addView(tv);
			}
			// The cursor moves only after the inner loop, so every cell of a row comes from the
			// same record.
			c.moveToNext();

			layout.addView(row);
			Log.i("trace", " 10 ." + String.valueOf(layout.getChildCount()));
		}

		// do not forget to close
		if (c instanceof SQLiteCursor) {
			SQLiteDatabase readDb = ((SQLiteCursor) c).getDatabase();
			c.close();
			readDb.close();
		} else {
			c.close();
		}
		sqlcon.close();
		return layout;

	}

	 @Override
	 public void onClick(View v) {

		 Log.i("Details Tr click event" , "Found " + v.getTag());
 }

}
