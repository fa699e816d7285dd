/*
 * Backs a data-manager screen for the tbl_FarecardBalance table, whose handlers create, list,
 * count, clear and drop it. Creation goes through Manager_AnyTrip, built with the activity itself
 * as context. The other steps open a DatabaseHandler on the application context and use the
 * literal table name. The list step reads the farecard balance column array and draws into
 * table_layout, which onCreate sets. Exceptions inside each try block are only logged.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_FarecardBalance extends Lib_ObrifenActivity {
	
	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result=""; 
	//Table view that shows the stored rows
	public TableLayout table_layout = null; 
		 
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Inflates the layout first, because the findViewById calls below look inside it.
		setContentView(R.layout.datamanager_farecardbalance);
		
		//Get the masterpage component Object from Library Class
		fnCreateMasterPage(this,(ImageView)findViewById(R.id.btnDriverIcon),(TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName));
				
		// The list handler passes this view to BuildTable, so it must be set before that handler
		// runs.
		table_layout = (TableLayout) findViewById(R.id.tableLayout1);
		
	}
	

	//****************************************************************************
	//Add the Farecard Balance table by call Create Farecard method 
	//****************************************************************************
	public void fnGetAndCreateFarecardBalanceDataSturcture(View v) {
		try {
			AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
			// Fades the view from full opacity to 80% as click feedback. A null view throws here
			// and is caught below.
			v.startAnimation(buttonClick);

			Manager_AnyTrip vMgr_AnyTrip 	= new Manager_AnyTrip(this);
			// The structure is built by Manager_AnyTrip, which gets the activity rather than the
			// application context.
			vMgr_AnyTrip.CreateDBStructure_4_FarecardBalance();

		} catch (Exception ex) {
			Log.e("Catch-fnGetAndCreateAnyTripDataSturcture ", " 1"
					+ ex.getMessage());
		} finally {
			Log.i("Finally-fnGetAndCreateAnyTripDataSturcture ", " 1");
		}
		
	}
	
	//****************************************************************************
	//Show Farecard Balance from Farecard Balance table 
	//****************************************************************************
	public void fnShowStoredData(View v) {
		try {

			
			Log.i("fnShowStoredData", "1");
			Log.i("fnShowStoredData", "2");
			Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
			// Column 0 of the two-dimensional FB column array becomes the column list the binder
			// reads from tbl_FarecardBalance.
			String[] allColumns = vob.get_i_Th_Column_from_MD_Arry(0,
					Lib_Util_Database.vFB_Columns_Ary_Name);
			String vtblnam = "tbl_FarecardBalance";
			Lib_TableDataBinder vObj = new Lib_TableDataBinder(this, allColumns,
					vtblnam);
			// Fills table_layout with the rows. If this throws, the catch logs the message and the
			// final log line still runs.
			vObj.BuildTable(table_layout);

		} catch (Exception ex) {

			// String.valueOf turns a null message into "null", because Log.i would throw on null.
			Log.i("fnShowStoredData", String.valueOf(ex.getMessage()));

		}
		Log.i("fnShowStoredData ", " 1");
	}
	
	//****************************************************************************
	//Get Farecard Balance record count by calling library class method 
	//****************************************************************************
	public void fnFarecardBalanceRecordCount(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		// Runs outside the try, so a null view escapes the catch.
		v.startAnimation(buttonClick);
		try {	
						
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("Setup","01");
			String vFC_RecordCount =db.Rec_Count_From_SpecifiedTable("tbl_FarecardBalance");
			// The count is only written to the log, with no Toast. A null count would make Log.i
			// throw into the catch.
			Log.i("RecordCount",vFC_RecordCount);

			Log.i("fnAnyTripRecordCount ", " 1");
		} catch (Exception ex) {
			Log.e("Catch-fnAnyTripRecordCount ", " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-fnAnyTripRecordCount ", " 1");
		}
		
	}
	

	//****************************************************************************
	//Delete all records of the Farecard Balance table by call library class method
	//****************************************************************************
	public void fnDeleteFareCardBalanceDataTable(View v) {
			try{
	 		
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
	 			Log.i("fnDeleteAnyTripDataTable","01");
	 			// Clears the rows at once, with no confirmation step before it.
	 			db.DeleteRecordsFromSpecifiedTable("tbl_FarecardBalance");
	 		
				Log.i("fnDeleteAnyTripDataTable ", " 1");

	 		}catch (Exception ex) {
	        	Log.e("Catch-fnDeleteAnyTripDataTable ", " 1" + ex.getMessage());   	
	        }finally{   	
	        	Log.i("Finally-fnDeleteAnyTripDataTable ", " 1");      	
	        }
			
	}
	
	//****************************************************************************
	//Delete Entire Farecard Balance Table
	//****************************************************************************
	public void fnDeleteEntireFarecardBalanceTable(View v) {
		try {
		
			
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeleteEntireAnyTripTable","01");
			// Differs from the record delete only in calling DropSpecifiedTable on the same table
			// name.
			db.DropSpecifiedTable("tbl_FarecardBalance");
			
			
   		Log.i("fnDeleteEntireAnyTripTable ", " 1");
		} catch (Exception ex) {
			Log.e("Catch-fnDeleteEntireAnyTripTable ", " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-fnDeleteEntireAnyTripTable ", " 1");
		}
		
	}

}
