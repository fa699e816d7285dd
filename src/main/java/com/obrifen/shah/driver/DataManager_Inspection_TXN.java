/*
 * Lets the user manage the local tbl_PreInspection table from one screen: the button handlers
 * count, empty, drop or display its rows through DatabaseHandler. The display path passes the
 * inspection column names and the table name to Lib_TableDataBinder, which builds rows into the
 * TableLayout captured in onCreate. onCreate must run first, because it inflates the layout, fills
 * the shared header through fnCreateMasterPage and assigns table_layout. Each handler opens its
 * own DatabaseHandler from the application context and catches any Exception by logging it. Only
 * the count handler reports back on screen, through a short Toast.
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

public class DataManager_Inspection_TXN extends Lib_ObrifenActivity {
	
	String vRefreshBtnClickStatus 	= "";
	String vServerResponse 			= "";
	String vAuthentication_Result 	= "";
		
	/**
	 * Public and null until onCreate assigns it; fnShowStoredData hands it to the binder, so that
	 * handler depends on onCreate having run.
	 */
	public TableLayout table_layout = null;
	
	@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.datamanager_inspection_txn);	        
	        // The layout must be set first, otherwise these findViewById lookups return null
	        // before the header is filled.
	        fnCreateMasterPage(this,(ImageView) findViewById(R.id.btnDriverIcon), 
	        				   (TextView)  findViewById(R.id.txtDriverName),
							   (TextView)  findViewById(R.id.CompanyName));
	        
	        table_layout = (TableLayout) findViewById(R.id.tableLayout1);
	        
	    }
	 
	 //Button handler for the PreInspection structure; only plays the click animation
	 public void fnGetAndCreateInspectionStructure(View v) {
			try {				
				// Fades from opacity 1.0 to 0.8 as click feedback; fill-after is not set, so the
				// view goes back to full opacity when the animation ends.
				AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);      
				v.startAnimation(buttonClick);
			} catch (Exception ex) 
			{
				Log.e("Catch-fnGetAndCreateInspectionStructure " , " 1" + ex.getMessage());			
			} 
			finally 
			{
				Log.i("Finally-fnGetAndCreateInspectionStructure " , " 1");
			}
	}
	 
	 //Button handler for getting PreInspection data from server; only logs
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
	 
	 //event to get PreInspection table data count
	 public void fnInspectionDataRecordCount(View v) {
		 
		 // This runs before the try, so an exception thrown here is not caught by the handler
		 // below.
		 AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);      
		 v.startAnimation(buttonClick);
			
			try {
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
				Log.i("Setup", "01");
				// The count comes back as a String and is placed unchanged into the Toast, e.g. a
				// count of 12 reads "12 records are found in Inspection table".
				String vFC_RecordCount = db.Rec_Count_From_SpecifiedTable("tbl_PreInspection"); 
				Log.i("RecordCount", vFC_RecordCount);
				Toast.makeText(getApplicationContext(), vFC_RecordCount + " records are found in Inspection table  " ,Toast.LENGTH_SHORT).show();
				Log.i("fnInspectionDataRecordCount ", " 1");
			} catch (Exception ex) 
			{
				Log.e("Catch-fnInspectionDataRecordCount " , " 1" + ex.getMessage());			
			} 
			finally 
			{
				Log.i("Finally-fnInspectionDataRecordCount " , " 1");
			}
	}
	 
	 //Event to delete PreInspection table records
	 public void fnDeleteInspectionTableRecords(View v) {
			try {
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
				Log.i("fnDeleteInspectionTableRecords" , "01");	
				// Removes the rows but keeps the table, unlike fnDeleteEntireInspectionTable,
				// which drops it; neither shows a confirmation.
				db.DeleteRecordsFromSpecifiedTable("tbl_PreInspection"); 
				Log.i("fnDeleteInspectionTableRecords ", " 1");
			} catch (Exception ex) 
			{
				Log.e("Catch-fnDeleteInspectionTableRecords " , " 1" + ex.getMessage());			
			} 
			finally 
			{
				Log.i("Finally-fnDeleteInspectionTableRecords " , " 1");
			}
	}
	 
	 //Event to show PreInspection table with headings
	 public void fnShowStoredData(View v)
	    {
	    try
	    {
	    	Lib_Obrifen_Common_Util vob 		= new Lib_Obrifen_Common_Util(); 
	    			 	    
	    	// Index 0 and the inspection column definition array yield the header names, which go
	    	// to the binder together with the table name.
	    	String[] allColumns 			= vob.get_i_Th_Column_from_MD_Arry(0,Lib_Util_Database.vINSP_TXN_Columns_Ary_Name);
	    	String vtblnam 					= "tbl_PreInspection";
	    	Lib_TableDataBinder vObj;
			vObj = new Lib_TableDataBinder(this,allColumns, vtblnam);
	    	vObj.BuildTable(table_layout);
	    	
	    }
	    catch(Exception e)
	    {
	    	Log.i("fnShowStoredData", String.valueOf(e.getMessage()));
	    }
	    	// This sits outside try and finally, but it is still reached after a failure because
	    	// the catch swallows the exception.
	    	Log.i("fnShowStoredData ", " 1");
	    }
	 
	 //PreInspection table delete complete table
	 public void fnDeleteEntireInspectionTable(View v) {
			try {
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
				Log.i("fnDeleteEntireInspectionTable" , "01");	
				db.DropSpecifiedTable("tbl_PreInspection"); 
				Log.i("fnDeleteEntireInspectionTable ", " 1");
			} catch (Exception ex) 
			{
				Log.e("Catch-fnDeleteEntireInspectionTable " , " 1" + ex.getMessage());			
			} 
			finally 
			{
				Log.i("Finally-fnDeleteEntireInspectionTable " , " 1");
			}
	}
}
