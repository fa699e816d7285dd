/*
 * Screen for inspecting and resetting the Vendor_lookup table, which can also display the
 * Insert_Expense table. onCreate inflates the layout, passes the header views to the inherited
 * fnCreateMasterPage and keeps tableLayout1 in table_layout. The count, clear and drop handlers
 * pass "Vendor_lookup" to DatabaseHandler. The two display handlers each build a
 * Lib_TableDataBinder from a column list and a table name, then render into that one table_layout.
 * Exceptions inside each try are caught and only logged.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_VendorLookup extends Lib_ObrifenActivity {

	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";
	public TableLayout table_layout = null;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must precede the findViewById calls, which return null until a layout is inflated.
		setContentView(R.layout.datamanager_vendorlookup);
		
		ImageView vbutton = (ImageView) findViewById(R.id.btnDriverIcon);
		TextView vDriverName = (TextView) findViewById(R.id.txtDriverName);
		TextView vCompanyName = (TextView) findViewById(R.id.CompanyName);
		fnCreateMasterPage(this, vbutton, vDriverName, vCompanyName);
		
		table_layout = (TableLayout) findViewById(R.id.tableLayout1);
	}
	
	public void fnGetAndCreateVendorLookupStructure(View v){
		try{
			AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
			v.startAnimation(buttonClick);
		}
	
		catch(Exception ex){
			Log.e("Catch-fnGetAndCreateVendorLookupStructure ", " 1"+ex.getMessage());			
		}
		finally{
			Log.i("Finally-fnGetAndCreateVendorLookupStructure ", " 1");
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
	 * Keeps the public void (View) form required of android:onClick handlers.
	 */
	public void fnVendorLookupDataRecordCount(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		// The animation is started outside the try, so an exception here is not caught.
		v.startAnimation(buttonClick);

		try {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		Log.i("Setup", "01");	
			// The table name has a lowercase l, matching the name used by every other handler on
			// this screen.
			String vFC_RecordCount=db.Rec_Count_From_SpecifiedTable("Vendor_lookup");
			// The count String is only logged under the tag RecordCount.
			Log.i("RecordCount", vFC_RecordCount);
			Log.i("fnVendorLookupDataRecordCount ", " 1");
		} 
		catch (Exception ex) {
			Log.e("Catch-fnVendorLookupDataRecordCount ", " 1" + ex.getMessage());
		} 
		finally {
			Log.i("Finally-fnVendorLookupDataRecordCount ", " 1");
		}
	}
	
	public void fnDeleteVendorLookupTableRecords(View v) {

		try {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		Log.i("fnDeleteVendorLookupTableRecords", "01");	
			// Passes the name to the delete-records call; the drop call is in
			// fnDeleteEntireVendorLookupTable.
			db.DeleteRecordsFromSpecifiedTable("Vendor_lookup");
			Log.i("fnDeleteVendorLookupTableRecords ", " 1");
		} 
		catch (Exception ex) {
			Log.e("Catch-fnDeleteVendorLookupTableRecords ", " 1" + ex.getMessage());
		} 
		finally {
			Log.i("Finally-fnDeleteVendorLookupTableRecords ", " 1");
		}
	}
	
	
	public void fnShowStoredData(View v) {

		try {
			
			Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
			// Index 0 is passed with the vendor column constant; the returned array is the
			// binder's column list.
			String[] allColumns = vob.get_i_Th_Column_from_MD_Arry(0,
					Lib_Util_Database.vVendorlookup_Columns_Ary_Name);
			String vtblnam = "Vendor_lookup";

			Lib_TableDataBinder vObj = new Lib_TableDataBinder(this,
					allColumns, vtblnam);
			// Needs table_layout from onCreate; it is null if the layout lacks tableLayout1.
			vObj.BuildTable(table_layout);


		}
		catch (Exception e) {
			// Logged at info level; String.valueOf keeps the message argument non-null.
			Log.i("fnShowStoredData",String.valueOf(e.getMessage()));
		}

		// Outside the try with no finally, so it runs after success or a caught Exception, but not
		// after an Error.
		Log.i("fnShowStoredData ", " 1");
	}
	
	/**
	 * Same steps as fnShowStoredData, but with the expense column constant and the table
	 * Insert_Expense, rendered into the same table_layout.
	 */
	public void fnShowStoredData_FuelExpense(View v) {

		try {
			
			Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
			String[] allColumns = vob.get_i_Th_Column_from_MD_Arry(0,
					Lib_Util_Database.vExpense_Columns_Ary_Name);
			String vtblnam = "Insert_Expense";

			Lib_TableDataBinder vObj = new Lib_TableDataBinder(this,
					allColumns, vtblnam);
			vObj.BuildTable(table_layout);


		}
		catch (Exception e) {
			Log.i("fnShowStoredData_FuelExpense",String.valueOf(e.getMessage()));
		}

		Log.i("fnShowStoredData_FuelExpense ", " 1");
	}
	
	
	
	public void fnDeleteEntireVendorLookupTable(View v) {

		try {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		Log.i("fnDeleteEntireVendorLookupTable", "01");	
			// Uses the drop call rather than the delete-records call used by
			// fnDeleteVendorLookupTableRecords.
			db.DropSpecifiedTable("Vendor_lookup");
			Log.i("fnDeleteEntireVendorLookupTable ", " 1");
		} 
		catch (Exception ex) {
			Log.e("Catch-fnDeleteEntireVendorLookupTable ", " 1" + ex.getMessage());
		} 
		finally {
			Log.i("Finally-fnDeleteEntireVendorLookupTable ", " 1");
		}
	}
	
	
}
