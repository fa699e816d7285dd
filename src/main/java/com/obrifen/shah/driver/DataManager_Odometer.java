/*
 * Gives a maintenance screen for the local Driver_Odometer table, with handlers that count, empty,
 * drop or display its rows. Each database handler builds a DatabaseHandler from the application
 * context, acts on Driver_Odometer and logs its steps. fnShowStoredData passes the odometer column
 * names and the table name to Lib_TableDataBinder, which fills the TableLayout captured in
 * onCreate. Several log tags use Category wording, so those are the strings to search for in
 * logcat.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_Odometer extends Lib_ObrifenActivity {
	String vRefreshBtnClickStatus 	= "";
	String vServerResponse 			= "";
	String vAuthentication_Result 	= "";
	/**
	 * Null until onCreate assigns tableLayout1; the display handler draws into it.
	 */
	public TableLayout table_layout = null;
	@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.datamanager_odometer);	        
	        fnCreateMasterPage(this,(ImageView) findViewById(R.id.btnDriverIcon), 
	        				   (TextView)  findViewById(R.id.txtDriverName),
							   (TextView)  findViewById(R.id.CompanyName));
	        table_layout = (TableLayout) findViewById(R.id.tableLayout1);
	        
	    }
	// Button handler for the Odometer structure; only plays the click animation
	 public void fnGetAndCreateOdometerStructure(View v) {
			try {				
				
				// Fades the pressed view from full opacity to 0.8; it is not held afterwards
				// because fill-after is not set.
				AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);      
				v.startAnimation(buttonClick);
			} catch (Exception ex) 
			{
				// The tag names the Category structure even though this handler belongs to the
				// odometer screen.
				Log.e("Catch-fnGetAndCreateCategoryStructure " , " 1" + ex.getMessage());			
			} 
			finally 
			{
				Log.i("Finally-fnGetAndCreateCategoryStructure " , " 1");
			}
	}
	 
	// Button handler for getting Odometer data from server; only logs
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
	// Event to get record count from odometer table
	 public void fnCategoryDataRecordCount(View v) {
		 
		 // Runs before the try, so a failure here is not logged by the catch below.
		 AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);      
		 v.startAnimation(buttonClick);
			
			try {
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
				Log.i("Setup", "01");
				// Despite the Category name, this counts Driver_Odometer rows and only logs the
				// result.
				String vFC_RecordCount = db.Rec_Count_From_SpecifiedTable("Driver_Odometer"); 
				Log.i("RecordCount", vFC_RecordCount);
				Log.i("fnCategoryDataRecordCount ", " 1");
			} catch (Exception ex) 
			{
				Log.e("Catch-fnCategoryDataRecordCount " , " 1" + ex.getMessage());			
			} 
			finally 
			{
				Log.i("Finally-fnCategoryDataRecordCount " , " 1");
			}
	}
	// Event to delete records from odometer table
	 public void fnDeleteOdometerTableRecords(View v) {
			try {
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
				Log.i("fnDeleteOdometerTableRecords" , "01");	
				// Removes the rows but keeps the table, in contrast to the drop in
				// fnDeleteEntireOdometerTable.
				db.DeleteRecordsFromSpecifiedTable("Driver_Odometer"); 
				Log.i("fnDeleteOdometerTableRecords ", " 1");
			} catch (Exception ex) 
			{
				Log.e("Catch-fnDeleteOdometerTableRecords " , " 1" + ex.getMessage());			
			} 
			finally 
			{
				Log.i("Finally-fnDeleteOdometerTableRecords " , " 1");
			}
	}
	 
	// Event to show Odometer table with headings
	 public void fnShowStoredData(View v)
	    {
	    try
	    {
	    	Lib_Obrifen_Common_Util vob 		= new Lib_Obrifen_Common_Util(); 
	    			 	    
	    	// Index 0 of the odometer column array supplies the headers that the binder lays out
	    	// over the Driver_Odometer rows.
	    	String[] allColumns 			= vob.get_i_Th_Column_from_MD_Arry(0,Lib_Util_Database.vODOM_Columns_Ary_Name);
	    	String vtblnam 					= "Driver_Odometer";
	    	Lib_TableDataBinder vObj;
			vObj = new Lib_TableDataBinder(this,allColumns, vtblnam);
	    	vObj.BuildTable(table_layout);
	    	
	    }
	    catch(Exception e)
	    {
	    	Log.i("fnShowStoredData", String.valueOf(e.getMessage()));
	    }
	    	// Logged after both success and a caught failure, since the catch does not rethrow.
	    	Log.i("fnShowStoredData ", " 1");
	    }
	// Event to delete complete odometer table
	 public void fnDeleteEntireOdometerTable(View v) {
			try {
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
				Log.i("fnDeleteEntireOdometerTable" , "01");	
				db.DropSpecifiedTable("Driver_Odometer"); 
				Log.i("fnDeleteEntireOdometerTable ", " 1");
			} catch (Exception ex) 
			{
				Log.e("Catch-fnDeleteEntireOdometerTable " , " 1" + ex.getMessage());			
			} 
			finally 
			{
				Log.i("Finally-fnDeleteEntireOdometerTable " , " 1");
			}
	}
}
