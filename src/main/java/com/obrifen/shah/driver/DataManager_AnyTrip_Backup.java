/*
 * Button screen for the tbl_AnyTrip_Backup table, laid out like the Android trips screen but aimed
 * at the backup table. Its handlers create the table through Manager_GetMyTrips, render its rows
 * through Lib_TableDataBinder, log its row count, clear its rows and drop it. onCreate must run
 * first, because it sets the layout, builds the shared header and caches tableLayout1 for
 * fnShowStoredData. Each handler catches and logs its own exceptions, and fnShowStoredData also
 * shows a Toast.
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

public class DataManager_AnyTrip_Backup extends Lib_ObrifenActivity {
	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result="";
	/**
	 * Null until onCreate stores tableLayout1 here; only fnShowStoredData reads it.
	 */
	public TableLayout table_layout = null;
	
	//-------------------------------------------------------------------------------------------------------------------------
	//
	//	Oncreate - via Parent Activity
	//	This method will be called when this Activity / Screen initiates
	//
	//-------------------------------------------------------------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the findViewById calls, which look in this layout.
		setContentView(R.layout.datamanager_anytrip_backup);
		
		fnCreateMasterPage( this,(ImageView) findViewById(R.id.btnDriverIcon),	(TextView) findViewById(R.id.txtDriverName),(TextView) findViewById(R.id.CompanyName) );
		
		table_layout = (TableLayout) findViewById(R.id.tableLayout1);
	}
	//-------------------------------------------------------------------------------------------------------------------------
	//
	//	fnGetAndCreateMyTripsDataSturcture()
	//	Creates the table for the backup trips data
	//
	//-------------------------------------------------------------------------------------------------------------------------
	public void fnGetAndCreateMyTripsDataSturcture(View v) 
    {
    	try
		{	
    		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
			// Animates the clicked view's alpha from 1.0 to 0.8; since it sits inside the try, an
			// exception from it is logged.
			v.startAnimation(buttonClick);
			
			// The activity itself is passed as context here, while the DatabaseHandler calls below
			// use the application context.
			Manager_GetMyTrips vMgr_AnyTrip=new Manager_GetMyTrips(this);
			// Calls the backup variant of the structure builder, while the Android trips screen
			// calls CreateDBStructure_4_Android_TripsData.
			vMgr_AnyTrip.CreateDBStructure_4_Backup_TripsData();
			
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnGetAndCreateMyTripsDataSturcture ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnGetAndCreateMyTripsDataSturcture ", " 1" );
		}
    }
	
	
	//-------------------------------------------------------------------------------------------------------------------------
	//
	//			fnShowStoredData()
	//	Shows the stored rows of the backup trips table
	//
	//-------------------------------------------------------------------------------------------------------------------------
	public void fnShowStoredData(View v) 
	{
		try
		{	
			Log.i("fnShowStoredData", "1");

			Log.i("fnShowStoredData", "2");
						
			// Column 0 of vAT_Columns_Ary_Name gives the header names; the same array serves
			// tbl_AnyTrip_Android, so the two tables are shown with identical columns.
			Lib_Obrifen_Common_Util vob=new Lib_Obrifen_Common_Util();
			
			// Get the Column Names of the trips table
			String[] allColumns = vob.get_i_Th_Column_from_MD_Arry(0,Lib_Util_Database.vAT_Columns_Ary_Name); 
			
			// The name must match the literal in the count and delete handlers so every handler
			// works on one table.
			String vtblnam="tbl_AnyTrip_Backup";
			
			Lib_TableDataBinder vObj=new Lib_TableDataBinder(this, allColumns, vtblnam);
			
			// Fills the TableLayout cached in onCreate; if table_layout is still null, BuildTable
			// receives null.
			vObj.BuildTable(table_layout);

		}
		catch(Exception ex)
		{
			Log.e("Catch-fnShowStoredData ", " 1" + ex.getMessage());
			// A failure is shown to the user here as well as logged; Toast.makeText uses this
			// activity as its context.
			Toast.makeText(this, "Unable to show stored data", Toast.LENGTH_SHORT).show();
		}
		// With no finally block, this log line runs on both the success and the catch paths.
		Log.i("fnShowStoredData ", " 1" );
		
	}
	//-------------------------------------------------------------------------------------------------------------------------
	//
	//			fnMyTripsRecordCount()
	//	Logs the number of rows in the backup trips table
	//
	//-------------------------------------------------------------------------------------------------------------------------
	public void fnMyTripsRecordCount(View v) 
    {	
		// The animation sits before the try, so an exception it throws is not caught by this
		// handler.
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
    		Log.i("Setup", "01");
    		
    		// Logged as returned; a null count would make Log.i throw, and the catch below would
    		// log that.
    		String vFC_RecordCount= db.Rec_Count_From_SpecifiedTable("tbl_AnyTrip_Backup");
    		Log.i("RecordCount", vFC_RecordCount);
    		
			Log.i("fnMyTripsRecordCount ", " 1" );
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnMyTripsRecordCount ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnMyTripsRecordCount ", " 1" );
		}
    } 
	
	//-------------------------------------------------------------------------------------------------------------------------
	//
	//			fnDeleteMyTripsDataTable()
	//	Deletes all rows of the backup trips table
	//
	//-------------------------------------------------------------------------------------------------------------------------
	public void fnDeleteMyTripsDataTable(View v) 
    {	
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
    		Log.i("fnDeleteMyTripsDataTable", "01");
    		
    		// Passes the name to DeleteRecordsFromSpecifiedTable, while the next handler passes it
    		// to DropSpecifiedTable.
    		db.DeleteRecordsFromSpecifiedTable("tbl_AnyTrip_Backup");
    		
			Log.i("fnDeleteMyTripsDataTable ", " 1" );
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnDeleteMyTripsDataTable ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDeleteMyTripsDataTable ", " 1" );
		}
    }
	//-------------------------------------------------------------------------------------------------------------------------
	//
	//			fnDeleteEntireMyTripsTable()
	//	Drops the backup trips table
	//
	//-------------------------------------------------------------------------------------------------------------------------
	public void fnDeleteEntireMyTripsTable(View v) 
    {	
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
    		Log.i("fnDeleteEntireMyTripsTable", "01");
    		
    		// After this drop, fnGetAndCreateMyTripsDataSturcture is the handler that calls the
    		// table-creation method again.
    		db.DropSpecifiedTable("tbl_AnyTrip_Backup");
    		
			Log.i("fnDeleteEntireMyTripsTable ", " 1" );
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnDeleteEntireMyTripsTable ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDeleteEntireMyTripsTable ", " 1" );
		}
    }
}
