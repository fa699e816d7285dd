/*
 * Runs a maintenance screen for the local tbl_AnyTrip_Server table, whose button handlers build
 * its structure, bind its rows into a TableLayout, log its record count, clear its rows or drop
 * it. onCreate inflates the layout, fills the shared header through fnCreateMasterPage and keeps
 * the TableLayout in table_layout, which the display handler later reads. Each handler makes its
 * own DatabaseHandler or helper object, and exceptions are caught and logged, so a failing step
 * never leaves the screen.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_AnyTrip_Server  extends Lib_ObrifenActivity  {

	String vRefreshBtnClickStatus = "";   
	String vServerResponse = "";
	String vAuthentication_Result = "";
	
	/**
	 * Assigned only in onCreate and null before it; fnShowStoredData passes it straight to
	 * BuildTable.
	 */
	public TableLayout table_layout = null;
	
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datamanager_anytrip_server);
		 fnCreateMasterPage(this,(ImageView)findViewById(R.id.btnDriverIcon),
		(TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName));
		table_layout = (TableLayout) findViewById(R.id.tableLayout1);
	}
	
public void fnGetAndCreateMyTripsDataSturcture (View v) {
		
		try {
			// Fades the tapped view from full opacity to 80 percent as click feedback.
			AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
			v.startAnimation(buttonClick);
			
			// Takes the activity itself as context, unlike the handlers below that pass
			// getApplicationContext().
			Manager_GetMyTrips vMgr_AnyTrip = new Manager_GetMyTrips(this);
			vMgr_AnyTrip.CreateDBStructure_4_Server_TripsData();
		    			
		    } catch (Exception ex) {
				Log.e("Catch-fnGetAndCreateMyTripsDataSturcture ", " 1" + ex.getMessage());
			} finally {
				Log.i("Finally-fnGetAndCreateMyTripsDataSturcture ", " 1");
			}
	
	}
	
	public void fnShowStoredData (View v) {
		
		try {
			Log.i("fnShowStoredData", "1");
			
			Log.i("fnShowStoredData", "2");
			Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
			// Column list and table name are set side by side, so pointing this screen at another
			// table means changing both lines together.
			String [] allColumns = vob.get_i_Th_Column_from_MD_Arry(0,Lib_Util_Database.vAT_Columns_Ary_Name);
			String vtblnam="tbl_AnyTrip_Server";
			
			
			Lib_TableDataBinder vObj = new Lib_TableDataBinder(DataManager_AnyTrip_Server.this, allColumns, vtblnam);
			vObj.BuildTable(table_layout);			
						
			
		    } catch (Exception ex) {
		    	
		    	// String.valueOf turns a null exception message into the text "null" before it is
		    	// logged.
		    	Log.i("fnShowStoredData", String.valueOf(ex.getMessage()));
			} 
				Log.i("fnShowStoredData ", " 1");
	
	}
	
	public void fnMyTripsRecordCount (View v) {
		
		// The animation starts before the try, so an exception here is not caught by this
		// handler's catch.
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		
		try {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());	
			Log.i("Setup", "01" );
			// The count comes back as a String and only goes to the log; nothing is shown on
			// screen.
			String vFC_RecordCount = db.Rec_Count_From_SpecifiedTable("tbl_AnyTrip_Server");
			Log.i("RecordCount",vFC_RecordCount );
			Log.i("fnMyTripsRecordCount ", " 1");
			 
		    } catch (Exception ex) {
		    
				Log.e("Catch-fnMyTripsRecordCount ", " 1" + ex.getMessage());
				} finally {
				Log.i("Finally-fnMyTripsRecordCount ", " 1");
				}
			
	
	}
	
		
	public void fnDeleteMyTripsDataTable (View v) {
		
		
		try {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());	
			Log.i("fnDeleteMyTripsDataTable", "01" );
			// Differs from fnDeleteEntireMyTripsTable only in the DatabaseHandler call it makes on
			// the same table name.
			db.DeleteRecordsFromSpecifiedTable("tbl_AnyTrip_Server");
			Log.i("fnDeleteMyTripsDataTable ", " 1");
		    } catch (Exception ex) {
		    
		    	Log.e("Catch-fnDeleteMyTripsDataTable ", " 1" + ex.getMessage());
			} finally {
				Log.i("Finally-fnDeleteMyTripsDataTable ", " 1");
			}
	}
	
	public void fnDeleteEntireMyTripsTable (View v) {
		
		
		try {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());	
			Log.i("fnDeleteEntireMyTripsTable", "01" );
			// After this call, the count and display handlers use the same table name.
			db.DropSpecifiedTable("tbl_AnyTrip_Server");
			Log.i("fnDeleteEntireMyTripsTable ", " 1");
		    
		    } catch (Exception ex) {
		    	Log.e("Catch-fnDeleteEntireMyTripsTable ", " 1" + ex.getMessage());
			} finally {
				Log.i("Finally-fnDeleteEntireMyTripsTable ", " 1");
			} 
	}

}
