/*
 * Gives a maintenance screen for the local MessageLookup table, where each button counts, empties,
 * drops or displays its rows. Database work goes through a DatabaseHandler created per click from
 * the application context, with the table name passed as a literal. Display is handled by
 * Lib_TableDataBinder, which receives the message-lookup column names and the table name and fills
 * the TableLayout found in onCreate. onCreate has to run first so that the layout, the shared
 * header and table_layout are all in place. Errors are caught and written to the log rather than
 * shown to the user.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_MessageData extends Lib_ObrifenActivity {
	
	String vRefreshBtnClickStatus 	= "";
	String vServerResponse 			= "";
	String vAuthentication_Result 	= "";
	/**
	 * Assigned in onCreate and used only by fnShowStoredData as the target for the built rows.
	 */
	public TableLayout table_layout = null;
	
	@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.datamanager_messagedata);	        
	        // Fills the common header views; this relies on setContentView having just inflated
	        // the layout that holds them.
	        fnCreateMasterPage(this,(ImageView) findViewById(R.id.btnDriverIcon), 
			        		   (TextView)  findViewById(R.id.txtDriverName),
					           (TextView)  findViewById(R.id.CompanyName));
	        
	        table_layout = (TableLayout) findViewById(R.id.tableLayout1);
	    }
	 
	 // Button handler for the Message Data structure; only plays the click animation
	 public void fnGetAndCreateMessageDataStructure(View v) {
			try {				
				// Gives click feedback by fading to 0.8 opacity; without fill-after the view
				// returns to fully opaque.
				AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);      
				v.startAnimation(buttonClick);
			} catch (Exception ex) 
			{
				Log.e("Catch-fnGetAndCreateMessageDataStructure " , " 1" + ex.getMessage());			
			} 
			finally 
			{
				Log.i("Finally-fnGetAndCreateMessageDataStructure " , " 1");
			}
	}
	 
	// Button handler for getting Message Data from server; only logs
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
	// Event to get record count from Message Data table
	 public void fnMessageDataDataRecordCount(View v) {
		 
		 // The animation starts outside the try, so only the database part is protected by the
		 // catch.
		 AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);      
		 v.startAnimation(buttonClick);
			
			try {
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
				Log.i("Setup", "01");
				// Counts rows in MessageLookup; the result is logged and nothing is shown on
				// screen.
				String vFC_RecordCount = db.Rec_Count_From_SpecifiedTable("MessageLookup"); 
				Log.i("RecordCount", vFC_RecordCount);
				Log.i("fnMessageDataDataRecordCount ", " 1");
			} catch (Exception ex) 
			{
				Log.e("Catch-fnMessageDataDataRecordCount " , " 1" + ex.getMessage());			
			} 
			finally 
			{
				Log.i("Finally-fnMessageDataDataRecordCount " , " 1");
			}
	}
	 
	// Event to delete records from Message Data table
	 public void fnDeleteMessageDataTableRecords(View v) {
			try {
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
				Log.i("fnDeleteMessageDataTableRecords" , "01");	
				// Empties MessageLookup while keeping the table, unlike
				// fnDeleteEntireMessageDataTable.
				db.DeleteRecordsFromSpecifiedTable("MessageLookup"); 
				Log.i("fnDeleteMessageDataTableRecords ", " 1");
			} catch (Exception ex) 
			{
				Log.e("Catch-fnDeleteMessageDataTableRecords " , " 1" + ex.getMessage());			
			} 
			finally 
			{
				Log.i("Finally-fnDeleteMessageDataTableRecords " , " 1");
			}
	}
	 
	// Event to show Message Data table with headings
	 public void fnShowStoredData(View v)
	    {
	    try
	    {
	    	Lib_Obrifen_Common_Util vob 		= new Lib_Obrifen_Common_Util(); 
	    			 	    
	    	// Header names come from the message-lookup column array at index 0 and are paired
	    	// with the table name for the binder.
	    	String[] allColumns 			= vob.get_i_Th_Column_from_MD_Arry(0,Lib_Util_Database.vMSGL_Columns_Ary_Name);
	    	String vtblnam 					= "MessageLookup";
	    	Lib_TableDataBinder vObj;
			vObj = new Lib_TableDataBinder(this,allColumns, vtblnam);
	    	vObj.BuildTable(table_layout);
	    	
	    }
	    catch(Exception e)
	    {
	    	// Concatenation turns a null message into the text " 1null" instead of passing null to
	    	// Log.i.
	    	Log.i("fnShowStoredData", " 1" + e.getMessage());
	    }
	    	Log.i("fnShowStoredData ", " 1");
	    }
	// Event to delete complete Message Data table
	 public void fnDeleteEntireMessageDataTable(View v) {
			try {
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
				Log.i("fnDeleteEntireMessageDataTable" , "01");	
				// Drops MessageLookup entirely rather than clearing it; a failure is only logged.
				db.DropSpecifiedTable("MessageLookup"); 
				Log.i("fnDeleteEntireMessageDataTable ", " 1");
			} catch (Exception ex) 
			{
				Log.e("Catch-fnDeleteEntireMessageDataTable " , " 1" + ex.getMessage());			
			} 
			finally 
			{
				Log.i("Finally-fnDeleteEntireMessageDataTable " , " 1");
			}
	}

}
