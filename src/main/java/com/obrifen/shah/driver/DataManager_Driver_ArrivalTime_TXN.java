/*
 * Backs a data-manager screen for the Driver_ArrivalTime_Details table, whose button handlers
 * build the table from its column array, count, list, clear or drop it. One more handler lists the
 * MaintenanceReminder table. onCreate must run first, because it inflates the layout and stores
 * table_layout, which both list handlers draw into. Each database handler opens its own
 * DatabaseHandler on the application context, so no database object is kept between calls.
 * Exceptions inside each try block are caught and logged, so a failed step leaves the screen as it
 * was.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

public class DataManager_Driver_ArrivalTime_TXN extends Lib_ObrifenActivity {
	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";
	// Table view that shows the stored rows
	public TableLayout table_layout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The layout has to be set before the findViewById calls below, because those lookups
		// search this inflated view tree.
		setContentView(R.layout.datamanager_driver_arrivaltime_txn);

		// Get the masterpage component Object from Library Class
		fnCreateMasterPage(this, (ImageView) findViewById(R.id.btnDriverIcon),
				(TextView) findViewById(R.id.txtDriverName),
				(TextView) findViewById(R.id.CompanyName));

		// table_layout stays null until this line runs, so the list handlers can only draw rows
		// after onCreate has finished.
		table_layout = (TableLayout) findViewById(R.id.tableLayout1);
	}

	// ****************************************************************************
	// Create the Driver_ArrivalTime table from its column array
	// ****************************************************************************
	public void fnGetAndCreateDriver_ArrivalTimeStructure(View v) {
		try {
			// As click feedback, this fades the pressed view from full opacity to 80%, and no
			// duration is set here. Because it sits inside the try, a null view is caught and
			// logged.
			AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
			v.startAnimation(buttonClick);
			Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
			// Turns the table name and the shared column array into a create statement.
			// fnShowStoredData reads the same array, so the created structure and the displayed
			// columns come from one source.
			String vqry = vo
					.getCreateQueryFromArry(
							"Driver_ArrivalTime_Details",
							Lib_Util_Database.vDriver_ArrivalTime_Details_Columns_Ary_Name);
			Log.i("fnCreateTable_Driver_ArrivalTime", vqry);
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnCreateTable_Driver_ArrivalTime", "2");
			// The built statement runs here. If building or running it throws, the catch logs the
			// message and nothing appears on screen.
			db.Create_Specified_Struct(getApplicationContext(), vqry);

		} catch (Exception ex) {
			Log.e("Catch-fnGetAndCreateDigitalSignStructure ", " 1"
					+ ex.getMessage());
		} finally {
			Log.i("Finally-fnGetAndCreateDigitalSignStructure ", " 1");
		}

	}

	public void fnGetDataFromServer(View v) {
		try {

			Log.i("fnGetDataFromServer ", " 2");

		} catch (Exception ex) {
			Log.e("Catch-fnGetDataFromServer ", " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-fnGetDataFromServer ", " 1");
		}

	}

	// ****************************************************************************
	// Get Driver_ArrivalTime record count by calling library class method
	// ****************************************************************************
	public void fnDriver_ArrivalTimeDataRecordCount(View v) {
		// Here the animation runs before the try, unlike in the create handler, so a null view
		// throws out of this method instead of being logged.
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("Setup", "01");
			String vDriverMsg_RecordCount = db
					.Rec_Count_From_SpecifiedTable("Driver_ArrivalTime_Details");
			// Log.i throws on a null message, so a null count string would jump to the catch and
			// the Toast would never show.
			Log.i("RecordCount", vDriverMsg_RecordCount);

			// For a count string of "5", the Toast reads "5 records are found in
			// Driver_ArrivalTime table  ", trailing spaces included.
			Toast.makeText(getApplicationContext(),
					vDriverMsg_RecordCount
							+ " records are found in Driver_ArrivalTime table  ",
					Toast.LENGTH_SHORT).show();
			Log.i("fnDriver_ArrivalTimeDataRecordCount ", " 1");
			Log.i("fnDriver_ArrivalTimeDataRecordCount finally", "msg");
		} catch (Exception ex) {
			Log.e("Catch-fnDriver_ArrivalTimeDataRecordCount ", " 1"
					+ ex.getMessage());
		} finally {
			Log.i("Finally-fnDriver_ArrivalTimeDataRecordCount ", " 1");
		}

	}

	// ****************************************************************************
	// Delete all records of Driver_ArrivalTime table by call library class method
	// ****************************************************************************
	public void fnDeleteDriver_ArrivalTimeTableRecords(View v) {
		try {

			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeleteDriver_ArrivalTimeTableRecords", "01");
			// No animation or confirmation step comes first, so the rows are removed as soon as
			// this handler runs.
			db.DeleteRecordsFromSpecifiedTable("Driver_ArrivalTime_Details");

			Log.i("fnDeleteDriver_ArrivalTimeTableRecords ", " 1");

		} catch (Exception ex) {
			Log.e("Catch-fnDeleteDriver_ArrivalTimeTableRecords ", " 1"
					+ ex.getMessage());
		} finally {
			Log.i("Finally-fnDeleteDriver_ArrivalTimeTableRecords ", " 1");
		}

	}

	// ****************************************************************************
	// Show Driver_ArrivalTime from Driver_ArrivalTime_Details table
	// ****************************************************************************
	public void fnShowStoredData(View v) {
		try {
			Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
			// Asks for column 0 of the two-dimensional column array, and the result becomes the
			// column list the binder reads from the named table.
			String[] allColumns = vob.get_i_Th_Column_from_MD_Arry(0,
					Lib_Util_Database.vDriver_ArrivalTime_Details_Columns_Ary_Name);
			String vtblnam = "Driver_ArrivalTime_Details";
			Lib_TableDataBinder vObj = new Lib_TableDataBinder(this, allColumns,
					vtblnam);
			vObj.BuildTable(table_layout);

		} catch (Exception e) {
			// String.valueOf turns a null message into the text "null", because Log.i would itself
			// throw on a null message.
			Log.i("fnShowStoredData", String.valueOf(e.getMessage()));
		}
		Log.i("fnShowStoredData ", " 1");
	}

	// ****************************************************************************
	// Show MaintenanceReminder from MaintenanceReminder table
	// ****************************************************************************
	public void fnShowReminderData(View v) {

		try {
			Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
			// Reads the reminder column array instead but draws into the same table_layout, so
			// this handler and fnShowStoredData share one view.
			String[] allColumns = vob.get_i_Th_Column_from_MD_Arry(0,
					Lib_Util_Database.vMR_Columns_Ary_Name);
			String vtblnam = "MaintenanceReminder";
			Lib_TableDataBinder vObj = new Lib_TableDataBinder(this, allColumns,
					vtblnam);
			vObj.BuildTable(table_layout);

		} catch (Exception e) {

			Log.i("fnShowReminderData", String.valueOf(e.getMessage()));

		}
		Log.i("fnShowReminderData ", " 1");
	}

	public void fnDeleteEntireDriver_ArrivalTimeTable(View v) {
		try {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeleteEntireDriver_ArrivalTimeTable", "01");
			// Follows the same steps as the record delete but calls DropSpecifiedTable on the same
			// table name.
			db.DropSpecifiedTable("Driver_ArrivalTime_Details");

			Log.i("fnDeleteEntireDriver_ArrivalTimeTable ", " 1");
		} catch (Exception ex) {
			Log.e("Catch-fnDeleteEntireDriver_ArrivalTimeTable ", " 1"
					+ ex.getMessage());
		} finally {
			Log.i("Finally-fnDeleteEntireDriver_ArrivalTimeTable ", " 1");
		}
	}
}
