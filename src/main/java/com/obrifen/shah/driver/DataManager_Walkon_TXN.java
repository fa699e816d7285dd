/*
 * Screen for inspecting and resetting the Walkon_TXN table. onCreate inflates the layout, passes
 * the header views to the inherited fnCreateMasterPage and keeps tableLayout1 in table_layout. The
 * setup handler creates Walkon_TXN through Manager_Walkon_TXN and inserts three demo rows. The
 * count, clear and drop handlers pass "Walkon_TXN" to DatabaseHandler, and the show handler passes
 * it with a column list to Lib_TableDataBinder. Exceptions inside each try are caught and only
 * logged.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_Walkon_TXN extends Lib_ObrifenActivity {

	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";
	/**
	 * Assigned in onCreate and read by fnShowStoredData; null before onCreate or when tableLayout1
	 * is absent.
	 */
	public TableLayout table_layout = null;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before the findViewById calls, which return null until the layout is inflated.
		setContentView(R.layout.datamanager_walkon_txn);
		
		ImageView vbutton = (ImageView) findViewById(R.id.btnDriverIcon);
		TextView vDriverName = (TextView) findViewById(R.id.txtDriverName);
		TextView vCompanyName = (TextView) findViewById(R.id.CompanyName);
		fnCreateMasterPage(this, vbutton, vDriverName, vCompanyName);
		
		table_layout = (TableLayout) findViewById(R.id.tableLayout1);
	}
	
	/**
	 * Keeps the public void (View) form that android:onClick requires.
	 */
	public void fnGetAndCreateWalkon_TXNStructure(View v){
		try{
			// Fades the tapped view from alpha 1.0 to 0.8 as press feedback.
			AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
			v.startAnimation(buttonClick);
			
			Manager_Walkon_TXN obj_Walkon_TXN=new Manager_Walkon_TXN(getApplicationContext());
			
			// The create call comes first; if it or any insert throws, the catch logs it and the
			// remaining inserts are skipped.
			obj_Walkon_TXN.fnCreateTable_Walkon_TXN();
			
			// Demo rows
			obj_Walkon_TXN.fnInserTable_Walkon_TXN("1","2017-09-20 21:17:00.000","31","1818","2107","102","1101","2","2.30","Cash","NULL","NULL","NULL","18","NULL","UNPROCESSED");
			// The same three rows the Stop_TXN screen inserts, with a different timestamp string
			// and the same ids 1 to 3.
			obj_Walkon_TXN.fnInserTable_Walkon_TXN("2","2017-09-20 21:17:00.000","31","1818","2107","102","1101","2","2.30","Cash","NULL","NULL","NULL","18","NULL","UNPROCESSED");
			// Row 3 has "NULL" in places seven to twelve and "2" in place thirteen; "NULL" is
			// passed as text, not a Java null.
			obj_Walkon_TXN.fnInserTable_Walkon_TXN("3","2017-09-20 21:17:00.000","31","1818","2107","102","NULL","NULL","NULL","NULL","NULL","NULL","2","18","NULL","UNPROCESSED");
			
		}
	
		catch(Exception ex){
			// A null exception message is concatenated as the text " 1null".
			Log.e("Catch-fnGetAndCreateWalkon_TXNStructure ", " 1"+ex.getMessage());			
		}
		finally{
			// The finally block runs after the try or the catch, so this marker is logged whether
			// setup succeeded or failed.
			Log.i("Finally-fnGetAndCreateWalkon_TXNStructure ", " 1");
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
	
	
	public void fnWalkon_TXNDataCurrentCount(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		// The animation is started outside the try, so an exception from it is not caught here.
		v.startAnimation(buttonClick);

		try {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		Log.i("Setup", "01");	
			// The count String is only logged under the tag CurrentCount; nothing on screen
			// changes.
			String vFC_CurrentCount=db.Rec_Count_From_SpecifiedTable("Walkon_TXN");
			Log.i("CurrentCount", vFC_CurrentCount);
			Log.i("fnWalkon_TXNDataCurrentCount ", " 1");
		} 
		catch (Exception ex) {
			Log.e("Catch-fnWalkon_TXNDataCurrentCount ", " 1" + ex.getMessage());
		} 
		finally {
			Log.i("Finally-fnWalkon_TXNDataCurrentCount ", " 1");
		}
	}
	
	public void fnDeleteWalkon_TXNTableCurrents(View v) {

		try {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		Log.i("fnDeleteWalkon_TXNTableCurrents", "01");	
			// Passes the name to the delete-records call; the drop call is in
			// fnDeleteEntireWalkon_TXNTable.
			db.DeleteRecordsFromSpecifiedTable("Walkon_TXN");
			Log.i("fnDeleteWalkon_TXNTableCurrents ", " 1");
		} 
		catch (Exception ex) {
			Log.e("Catch-fnDeleteWalkon_TXNTableCurrents ", " 1" + ex.getMessage());
		} 
		finally {
			Log.i("Finally-fnDeleteWalkon_TXNTableCurrents ", " 1");
		}
	}
	

	public void fnShowStoredData(View v) {
		try {
			
			Log.i("fnShowStoredData ", "1");
			Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
			// Index 0 is passed with the Walkon_TXN column constant; the result is the binder's
			// column list.
			String[] allColumns = vob.get_i_Th_Column_from_MD_Arry(0,
					Lib_Util_Database.vWalkon_TXN_Columns_Ary_Name);
			Log.i("fnShowStoredData ", "2");
			String vtblnam = "Walkon_TXN";
			Log.i("fnShowStoredData ", "3");
			Log.i("fnShowStoredData vtblnam= ", vtblnam);

			Lib_TableDataBinder vObj = new Lib_TableDataBinder(this,
					allColumns, vtblnam);
			// Needs table_layout from onCreate; the binder was built with the column list and
			// table name above.
			vObj.BuildTable(table_layout);
			Log.i("fnShowStoredData ", "4");

		}
		catch (Exception e) {
			// An exception with a null message is logged as "null".
			Log.e("catch fnShowStoredData",String.valueOf(e.getMessage()));
		}
		finally{
			
			// The finally block logs this marker after both success and a caught exception.
			Log.i("finally fnShowStoredData ", " 5");
			
		}
	}
	
	public void fnDeleteEntireWalkon_TXNTable(View v) {

		try {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		Log.i("fnDeleteEntireWalkon_TXNTable", "01");	
			// After this drop, fnGetAndCreateWalkon_TXNStructure is the handler here that calls
			// the Walkon_TXN create method again.
			db.DropSpecifiedTable("Walkon_TXN");
			Log.i("fnDeleteEntireWalkon_TXNTable ", " 1");
		} 
		catch (Exception ex) {
			Log.e("Catch-fnDeleteEntireWalkon_TXNTable ", " 1" + ex.getMessage());
		} 
		finally {
			Log.i("Finally-fnDeleteEntireWalkon_TXNTable ", " 1");
		}
	}
	
}
