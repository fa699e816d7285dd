/*
 * Gives a maintenance screen for the local MaintenanceReminder table, with buttons to count,
 * empty, drop or display its rows. The count, delete and drop handlers each open a DatabaseHandler
 * on the application context, name the table and log the outcome. The display handler takes the
 * reminder column names and, through Lib_TableDataBinder, builds rows into the TableLayout that
 * onCreate looked up. onCreate therefore has to complete before any handler that draws the table
 * runs. Failures are caught and logged, so the screen stays unchanged when a database call throws.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_MainReminder extends Lib_ObrifenActivity {
	String vRefreshBtnClickStatus 	= "";
	String vServerResponse 			= "";
	String vAuthentication_Result 	= "";
	/**
	 * Stays null until onCreate finds tableLayout1; fnShowStoredData builds the reminder rows into
	 * it.
	 */
	public TableLayout table_layout = null;
	
	@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.datamanager_mainreminder);	        
	        // Sets the driver icon, driver name and company name views through the shared page
	        // setup, after the layout has been inflated.
	        fnCreateMasterPage(this,(ImageView) findViewById(R.id.btnDriverIcon), 
	        				   (TextView)  findViewById(R.id.txtDriverName),
							   (TextView)  findViewById(R.id.CompanyName));
	        table_layout = (TableLayout) findViewById(R.id.tableLayout1);
	        
	    }
	 
	// Button handler for the Maintenance Reminder structure; only plays the click animation
	 public void fnGetAndCreateMainReminderStructure(View v) {
			try {				
				// Dims the button from 1.0 to 0.8 opacity; no fill-after is set, so it snaps back
				// once the animation ends.
				AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);      
				v.startAnimation(buttonClick);
			} catch (Exception ex) 
			{
				Log.e("Catch-fnGetAndCreateMainReminderStructure " , " 1" + ex.getMessage());			
			} 
			finally 
			{
				Log.i("Finally-fnGetAndCreateMainReminderStructure " , " 1");
			}
	}
	 
	// Button handler for getting Maintenance Reminder data from server; only logs
	 public void fnGetDataFromServer(View v) {
			try {
				Log.i("fnGetDataFromServer ", " 2");
			} catch (Exception ex) 
			{
				Log.e("Catch-fnGetDataFromServer " , " 1" + ex.getMessage());			
			} 
			finally 
			{
				Log.i("Finally-fnGetDataFromServer " , " 1");
			}
	}
	
	// Event to get record count from Maintenance Reminder table
	 public void fnMainReminderDataRecordCount(View v) {
		 
		 // Placed before the try, so a failure while animating escapes this handler's catch.
		 AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);      
		 v.startAnimation(buttonClick);
			
			try {	
				
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
				Log.i("Setup", "01");
				// The count only reaches logcat under the "RecordCount" tag; unlike the inspection
				// screen, this one shows no Toast.
				String vFC_RecordCount = db.Rec_Count_From_SpecifiedTable("MaintenanceReminder"); 
				Log.i("RecordCount", vFC_RecordCount);
				Log.i("fnMainReminderDataRecordCount ", " 1");
			} catch (Exception ex) 
			{
				Log.e("Catch-fnMainReminderDataRecordCount " , " 1" + ex.getMessage());			
			} 
			finally 
			{
				Log.i("Finally-fnMainReminderDataRecordCount " , " 1");
			}
	}
	// Event to delete records from Maintenance Reminder table
	 public void fnDeleteMainReminderTableRecords(View v) {
			try {
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
				Log.i("fnDeleteMainReminderTableRecords" , "01");	
				// Clears the rows and leaves the table structure, whereas
				// fnDeleteEntireMainReminderTable drops the table itself.
				db.DeleteRecordsFromSpecifiedTable("MaintenanceReminder"); 
				Log.i("fnDeleteMainReminderTableRecords ", " 1");
			} catch (Exception ex) 
			{
				Log.e("Catch-fnDeleteMainReminderTableRecords " , " 1" + ex.getMessage());			
			} 
			finally 
			{
				Log.i("Finally-fnDeleteMainReminderTableRecords " , " 1");
			}
	}
	 
	// Event to show Maintenance Reminder table with headings
	 public void fnShowStoredData(View v)
	    {
	    try
	    {
	    	Lib_Obrifen_Common_Util vob 		= new Lib_Obrifen_Common_Util(); 
	    			 	    
	    	// The reminder column array and index 0 give the header names; the binder then reads
	    	// MaintenanceReminder and fills table_layout.
	    	String[] allColumns 			= vob.get_i_Th_Column_from_MD_Arry(0,Lib_Util_Database.vMR_Columns_Ary_Name);
	    	String vtblnam 					= "MaintenanceReminder";
	    	Lib_TableDataBinder vObj;
			vObj = new Lib_TableDataBinder(this,allColumns, vtblnam);
	    	vObj.BuildTable(table_layout);
	    	
	    }
	    catch(Exception e)
	    {
	    	Log.i("fnShowStoredData", String.valueOf(e.getMessage()));
	    }
	    	// Runs whether or not the build failed, since the catch above does not rethrow.
	    	Log.i("fnShowStoredData ", " 1");
	    }
	// Event to delete complete Maintenance Reminder table
	 public void fnDeleteEntireMainReminderTable(View v) {
			try {
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
				Log.i("fnDeleteEntireMainReminderTable" , "01");	
				// Drops the whole table, so count and show can no longer use it unless something
				// recreates it.
				db.DropSpecifiedTable("MaintenanceReminder"); 
				Log.i("fnDeleteEntireMainReminderTable ", " 1");
			} catch (Exception ex) 
			{
				Log.e("Catch-fnDeleteEntireMainReminderTable " , " 1" + ex.getMessage());			
			} 
			finally 
			{
				Log.i("Finally-fnDeleteEntireMainReminderTable " , " 1");
			}
	}
}
