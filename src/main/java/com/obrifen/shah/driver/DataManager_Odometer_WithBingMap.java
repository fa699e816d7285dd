/*
 * Gives a maintenance screen for the local Driver_Odometer_With_BingMap table: it counts, empties,
 * drops or displays that table's rows. It reuses the datamanager_odometer layout, so its views and
 * button wiring match the plain odometer screen while every database call names
 * Driver_Odometer_With_BingMap instead. Each database handler opens a DatabaseHandler on the
 * application context, and the display handler hands the map-variant column names to
 * Lib_TableDataBinder to fill table_layout. onCreate must run before display, and exceptions are
 * caught and logged.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_Odometer_WithBingMap extends Lib_ObrifenActivity {
	String vRefreshBtnClickStatus 	= "";
	String vServerResponse 			= "";
	String vAuthentication_Result 	= "";
	public TableLayout table_layout = null;
	
	@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // This is the same layout as the plain odometer screen, so the tableLayout1 and header
	        // IDs below come from that file.
	        setContentView(R.layout.datamanager_odometer);
	        fnCreateMasterPage(this,(ImageView) findViewById(R.id.btnDriverIcon), 
	        				   (TextView)  findViewById(R.id.txtDriverName),
							   (TextView)  findViewById(R.id.CompanyName));
	        // The display handler later fills this view with the map-variant rows.
	        table_layout = (TableLayout) findViewById(R.id.tableLayout1);
	       
	    }
	 
	// Button handler for the odometer structure; only plays the click animation
	 public void fnGetAndCreateOdometerStructure(View v) {
			try {				
				
				// Dims the button to 0.8 opacity as feedback; with no fill-after, it returns to
				// full opacity.
				AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);      
				v.startAnimation(buttonClick);
			} catch (Exception ex) 
			{
				Log.e("Catch-fnGetAndCreateCategoryStructure " , " 1" + ex.getMessage());			
			} 
			finally 
			{
				Log.i("Finally-fnGetAndCreateCategoryStructure " , " 1");
			}
	}
	 
	// Button handler for getting odometer table data from server; only logs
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
	
	// Event to get odometer table record count
	 public void fnCategoryDataRecordCount(View v) {
		 
		 // Outside the try, so any exception from starting the animation is not caught here.
		 AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);      
		 v.startAnimation(buttonClick);
			
			try {
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
				Log.i("Setup", "01");
				// Counts the map-variant table rather than Driver_Odometer; the result goes only
				// to the log.
				String vFC_RecordCount = db.Rec_Count_From_SpecifiedTable("Driver_Odometer_With_BingMap"); 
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
				// Clears Driver_Odometer_With_BingMap and keeps the table, whereas
				// fnDeleteEntireOdometerTable drops it.
				db.DeleteRecordsFromSpecifiedTable("Driver_Odometer_With_BingMap"); 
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
	 
	// Event to show odometer table with headings
	 public void fnShowStoredData(View v)
	    {
	    try
	    {
	    	Lib_Obrifen_Common_Util vob 		= new Lib_Obrifen_Common_Util(); 
	    			 	    
	    	// Uses the WithBingMap column array, so the headers match this table and not the plain
	    	// odometer one.
	    	String[] allColumns 			= vob.get_i_Th_Column_from_MD_Arry(0,Lib_Util_Database.vODOM_WithBingMap_Columns_Ary_Name);
	    	String vtblnam 					= "Driver_Odometer_With_BingMap";
	    	Lib_TableDataBinder vObj;
			vObj = new Lib_TableDataBinder(this,allColumns, vtblnam);
	    	vObj.BuildTable(table_layout);
	    	
	    }
	    catch(Exception e)
	    {
	    	Log.i("fnShowStoredData", String.valueOf(e.getMessage()));
	    }
	    	// Reached after success or a swallowed exception alike, because the catch does not
	    	// rethrow.
	    	Log.i("fnShowStoredData ", " 1");
	    }
	// Event to delete complete odometer table
	 public void fnDeleteEntireOdometerTable(View v) {
			try {
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
				Log.i("fnDeleteEntireOdometerTable" , "01");	
				// Drops the map-variant table; a failure is only logged, and the screen stays as
				// it is.
				db.DropSpecifiedTable("Driver_Odometer_With_BingMap"); 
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
