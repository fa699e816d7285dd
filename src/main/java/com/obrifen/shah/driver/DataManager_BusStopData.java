/*
 * Runs a maintenance screen for the local BusStopsLookup table, whose handlers log its record
 * count, clear its rows, drop it or bind its rows into a TableLayout. onCreate inflates the
 * layout, fills the shared header through fnCreateMasterPage and keeps the TableLayout in
 * table_layout for the display handler. Each database handler opens its own DatabaseHandler on the
 * application context and catches every exception. The two handlers that change the table also
 * show a long Toast when they fail.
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

public class DataManager_BusStopData   extends Lib_ObrifenActivity  {

	String vRefreshBtnClickStatus = "";   
	String vServerResponse = "";
	String vAuthentication_Result = "";
	
	/**
	 * Assigned only in onCreate; fnShowStoredData passes it to BuildTable.
	 */
	public TableLayout table_layout = null;
	
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datamanager_busstopdata);
	 	
		 fnCreateMasterPage(this,(ImageView)findViewById(R.id.btnDriverIcon),
				 (TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName));
		 
		 table_layout = (TableLayout) findViewById(R.id.tableLayout1);
	}
	
	public void fnGetAndCreateBusStopDataStructure (View v) {
		
		try {
			AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
			v.startAnimation(buttonClick);
		    
		    } catch (Exception ex) {
		    
				Log.e("Catch-fnGetAndCreateBusStopDataStructure ", " 1" + ex.getMessage());
			} finally {
				Log.i("Finally-fnGetAndCreateBusStopDataStructure ", " 1");
			}
	
	}
	
	public void fnGetDataFromServer (View v) {
		
		try {
			
			
			Log.i("fnGetDataFromServer ", " 2");
		    
		    } catch (Exception ex) {
		    	Log.e("Catch-fnGetDataFromServer ", " 1" + ex.getMessage());
			} finally {
				Log.i("Finally-fnGetDataFromServer ", " 1");
			}
	}
	
	
	public void fnBusStopDataDataRecordCount (View v) {
			
			// Started before the try, so an exception from the animation is not caught below.
			AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
			v.startAnimation(buttonClick);
			
			try {
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());	
				Log.i("Setup", "01" );
				// The count is returned as a String and only written to the log; nothing is shown
				// to the user.
				String vFC_RecordCount = db.Rec_Count_From_SpecifiedTable("BusStopsLookup");
				Log.i("RecordCount",vFC_RecordCount );
				 
				Log.i("fnBusStopDataDataRecordCount ", " 1");
			    } catch (Exception ex) {
			    
					Log.e("Catch-fnBusStopDataDataRecordCount ", " 1" + ex.getMessage());
					} finally {
					Log.i("Finally-fnBusStopDataDataRecordCount ", " 1");
					}
				
		}
	
	
	public void fnDeleteBusStopDataTableRecords (View v) {
		
		
		try {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());	
			Log.i("fnDeleteBusStopDataTableRecords", "01" );
			// Differs from fnDeleteEntireBusStopDataTable only in the DatabaseHandler call made on
			// BusStopsLookup.
			db.DeleteRecordsFromSpecifiedTable("BusStopsLookup");
			Log.i("fnDeleteBusStopDataTableRecords ", " 1");
		    } catch (Exception ex) {
		    
		    	Log.e("Catch-fnDeleteBusStopDataTableRecords ", " 1" + ex.getMessage());
		    	// Uses the activity as context for the Toast, and runs only when the delete
		    	// throws; a successful delete shows nothing.
		    	Toast.makeText(DataManager_BusStopData.this, "Could not clear the bus stop data.", Toast.LENGTH_LONG).show();
			} finally {
				Log.i("Finally-fnDeleteBusStopDataTableRecords ", " 1");
			}
	}
	
	public void fnShowStoredData (View v) {
		
		try {
			
			Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
			// vBSL_Columns_Ary_Name pairs with BusStopsLookup below; change both together.
			String [] allColumns = vob.get_i_Th_Column_from_MD_Arry(0,Lib_Util_Database.vBSL_Columns_Ary_Name);
			String vtblnam="BusStopsLookup";
			
			
			Lib_TableDataBinder vObj = new Lib_TableDataBinder(DataManager_BusStopData.this, allColumns, vtblnam);
			vObj.BuildTable(table_layout);			
						
			
		    } catch (Exception e) {
		    	
		    	// String.valueOf turns a null exception message into the text "null"; the failure
		    	// is logged at info level, not error.
		    	Log.i("fnShowStoredData", String.valueOf(e.getMessage()));
			} 
			Log.i("fnShowStoredData ", " 1");
	
	}
	
	
		
	public void fnDeleteEntireBusStopDataTable (View v) {
		
		
		try {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());	
			Log.i("fnDeleteEntireBusStopDataTable", "01" );
			// Drops BusStopsLookup by name; the count, delete and display handlers use the same
			// name afterwards.
			db.DropSpecifiedTable("BusStopsLookup");
			Log.i("fnDeleteEntireBusStopDataTable ", " 1");
		    
		    } catch (Exception ex) {
		    	Log.e("Catch-fnDeleteEntireBusStopDataTable ", " 1" + ex.getMessage());
		    	// Shown only when the drop throws, as the screen's only sign of failure.
		    	Toast.makeText(DataManager_BusStopData.this, "Could not delete the bus stop data table.", Toast.LENGTH_LONG).show();
			} finally {
				Log.i("Finally-fnDeleteEntireBusStopDataTable ", " 1");
			}
			
	}

}
