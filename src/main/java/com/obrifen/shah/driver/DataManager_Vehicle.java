/*
 * Screen for inspecting and resetting the VehicleData table. onCreate inflates the layout, passes
 * the header views to the inherited fnCreateMasterPage and keeps tableLayout1 in table_layout. The
 * click handlers pass the fixed name "VehicleData" to DatabaseHandler's count, delete-records and
 * drop calls. For display, that name and a column list taken from
 * Lib_Util_Database.vVEH_Columns_Ary_Name go to Lib_TableDataBinder. Exceptions inside each try
 * are caught and only logged.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_Vehicle extends Lib_ObrifenActivity {

	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";
	public TableLayout table_layout = null;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before the findViewById calls, which return null without an inflated layout.
		setContentView(R.layout.datamanager_vehicle);
		
		ImageView vbutton = (ImageView) findViewById(R.id.btnDriverIcon);
		TextView vDriverName = (TextView) findViewById(R.id.txtDriverName);
		TextView vCompanyName = (TextView) findViewById(R.id.CompanyName);
		fnCreateMasterPage(this, vbutton, vDriverName, vCompanyName);
		
		table_layout = (TableLayout) findViewById(R.id.tableLayout1);
	}
	
	public void fnGetAndCreateVehicleDataStructure(View v){
		try{
			AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
			v.startAnimation(buttonClick);
		}
	
		catch(Exception ex){
			Log.e("Catch-fnGetAndCreateVehicleDataStructure ", " 1"+ex.getMessage());			
		}
		finally{
			Log.i("Finally-fnGetAndCreateVehicleDataStructure ", " 1");
		}
	}
	
	
	public void fnGetDataFromServer(View v) {
		try {

			Log.i("fnGetDataFromServer ", " 2");
		} 
		catch (Exception ex) {
			Log.e("Catch-fnGetDataFromServer ", " 1" + ex.getMessage());
		} 
		finally {
			Log.i("Finally-fnGetDataFromServer ", " 1");
		}
	}
	
	
	/**
	 * Like every handler here it keeps the public void (View) form that android:onClick needs.
	 */
	public void fnVehicleDataDataRecordCount(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		// The animation runs outside the try, so an exception from it propagates to the caller.
		v.startAnimation(buttonClick);

		try {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		Log.i("Setup", "01");	
			// The count String is only logged under the tag RecordCount; nothing on screen
			// changes.
			String vFC_RecordCount=db.Rec_Count_From_SpecifiedTable("VehicleData");
			Log.i("RecordCount", vFC_RecordCount);
			Log.i("fnVehicleDataDataRecordCount ", " 1");
		} 
		catch (Exception ex) {
			Log.e("Catch-fnVehicleDataDataRecordCount ", " 1" + ex.getMessage());
		} 
		finally {
			Log.i("Finally-fnVehicleDataDataRecordCount ", " 1");
		}
	}
	
	public void fnDeleteVehicleDataTableRecords(View v) {

		try {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		Log.i("fnDeleteVehicleDataTableRecords", "01");	
			// Passes the name to the delete-records call; the drop call lives in
			// fnDeleteEntireVehicleDataTable.
			db.DeleteRecordsFromSpecifiedTable("VehicleData");
			Log.i("fnDeleteVehicleDataTableRecords ", " 1");
		} 
		catch (Exception ex) {
			Log.e("Catch-fnDeleteVehicleDataTableRecords ", " 1" + ex.getMessage());
		} 
		finally {
			Log.i("Finally-fnDeleteVehicleDataTableRecords ", " 1");
		}
	}
	
	
	public void fnShowStoredData(View v) {

		try {
			Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
			String[] allColumns = vob.get_i_Th_Column_from_MD_Arry(0,
					Lib_Util_Database.vVEH_Columns_Ary_Name);
			String vtblnam = "VehicleData";

			Lib_TableDataBinder vObj = new Lib_TableDataBinder(this,
					allColumns, vtblnam);
			// table_layout is set in onCreate and is null if the layout has no tableLayout1.
			vObj.BuildTable(table_layout);


		}
		catch (Exception e) {
			// Caught failures are logged at info level, not error; String.valueOf keeps the
			// message argument non-null.
			Log.i("fnShowStoredData",String.valueOf(e.getMessage()));
		}

		// This sits outside the try with no finally, so it runs after success or a caught
		// Exception, but not when an Error escapes.
		Log.i("fnShowStoredData ", " 1");
	}
	
	
	public void fnDeleteEntireVehicleDataTable(View v) {

		try {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		Log.i("fnDeleteEntireVehicleDataTable", "01");	
			// Uses the drop call, unlike fnDeleteVehicleDataTableRecords, which uses
			// delete-records.
			db.DropSpecifiedTable("VehicleData");
			Log.i("fnDeleteEntireVehicleDataTable ", " 1");
		} 
		catch (Exception ex) {
			Log.e("Catch-fnDeleteEntireVehicleDataTable ", " 1" + ex.getMessage());
		} 
		finally {
			Log.i("Finally-fnDeleteEntireVehicleDataTable ", " 1");
		}
	}
	
	
}
