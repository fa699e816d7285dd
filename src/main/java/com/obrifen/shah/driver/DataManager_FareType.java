/*
 * Backs a data-manager screen for the FareType table, whose button handlers count, list, clear and
 * drop it by its literal name. The structure handler only animates the button. Each database
 * handler builds its own DatabaseHandler on the application context, so no database object is kept
 * between calls. The list handler needs onCreate to have set table_layout, and it takes its
 * columns from the fare type column array. The count goes only to the log, so this screen shows
 * nothing on screen for it.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_FareType extends Lib_ObrifenActivity {
	
	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result=""; 
	//Table view that shows the stored rows
	public TableLayout table_layout = null; 
		 
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Has to run before the lookups below, because findViewById searches the layout set here.
		setContentView(R.layout.datamanager_faretype);
		
		//Get the masterpage component Object from Library Class
		fnCreateMasterPage(this,(ImageView)findViewById(R.id.btnDriverIcon),(TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName));
				
		// Stored once so fnShowStoredData can hand it to BuildTable, so that handler relies on
		// onCreate having run.
		table_layout = (TableLayout) findViewById(R.id.tableLayout1);
		
	}
	

	//****************************************************************************
	//Only animates the button; the Fare Type table is not created here
	//****************************************************************************
	public void fnGetAndCreateFareTypeStructure(View v) {
		try {
			AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
			// Fades from full opacity to 80% as click feedback, with no duration set. A null view
			// throws inside the try and is logged.
			v.startAnimation(buttonClick);
			
		} catch (Exception ex) {
			Log.e("Catch-fnGetAndCreateFareTypeStructure ", " 1"
					+ ex.getMessage());
		} finally {
			Log.i("Finally-fnGetAndCreateFareTypeStructure ", " 1");
		}
		
	}
	

	public void fnGetDataFromServer(View v) {
		try {
			
			Log.i("fnGetDataFromServer ", " 2");
			
		} catch (Exception ex) {
			Log.e("Catch-fnGetDataFromServer ", " 1"
					+ ex.getMessage());
		} finally {
			Log.i("Finally-fnGetDataFromServer ", " 1");
		}
		
	}
	
	

	//****************************************************************************
	//Get Fare Type record count by calling library class method 
	//****************************************************************************
	public void fnFareTypeDataRecordCount(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		// Runs before the try, so a null view throws out of this handler uncaught.
		v.startAnimation(buttonClick);
		try {	
						
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("Setup","01");
			String vFC_RecordCount =db.Rec_Count_From_SpecifiedTable("FareType");
			// The count is only logged, and no Toast shows it. A null count would make Log.i throw
			// into the catch.
			Log.i("RecordCount",vFC_RecordCount);

			Log.i("fnFareTypeDataRecordCount ", " 1");
		} catch (Exception ex) {
			Log.e("Catch-fnFareTypeDataRecordCount ", " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-fnFareTypeDataRecordCount ", " 1");
		}
		
	}
	
	

		//****************************************************************************
		//Delete all records of Fare Type table by call library class method 
		//****************************************************************************
		public void fnDeleteFareTypeTableRecords(View v) {
			try{
	 		
	 				
	 			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
	 			Log.i("fnDeleteFareTypeTableRecords","01");
	 			// No confirmation or animation comes first, so the rows are cleared as soon as the
	 			// handler runs.
	 			db.DeleteRecordsFromSpecifiedTable("FareType");
	 		
				Log.i("fnDeleteFareTypeTableRecords ", " 1");

	 		}catch (Exception ex) {
	        	Log.e("Catch-fnDeleteFareTypeTableRecords ", " 1" + ex.getMessage());   	
	        }finally{   	
	        	Log.i("Finally-fnDeleteFareTypeTableRecords ", " 1");      	
	        }
			
		}


		//****************************************************************************
		//Show fare type from FareType table 
		//****************************************************************************
		public void fnShowStoredData(View v) {
			try {
				
				///Take Lib_Obrifen_Common_Util object to get the global array variable values 
				Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
				// Column 0 of the two-dimensional FT column array is passed on as the column list
				// for the binder.
				String[] allColumns = vob.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vFT_Columns_Ary_Name);

					String vtblnam="FareType";
		
				Lib_TableDataBinder vObj	=new Lib_TableDataBinder(this,allColumns,vtblnam);	
				// Builds rows from "FareType" into table_layout. A failure is logged by the catch,
				// and the log line after the block still runs.
				vObj.BuildTable(table_layout);

			}catch(Exception e){
				
				// Wrapping the message in String.valueOf turns null into "null", because Log.i
				// would throw on a null message.
				Log.i("fnShowStoredData",String.valueOf(e.getMessage()));
			
			}
			Log.i("fnShowStoredData ", " 1");
		}



		//****************************************************************************
		//Delete Entire Fare Type table that mean all data with Structure 
		//****************************************************************************
		public void fnDeleteEntireFareTypeTable(View v) {
			try {
			
				
				
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
				Log.i("fnDeleteEntireFareTypeTable","01");
				// Same as the record delete except that DropSpecifiedTable is called.
				db.DropSpecifiedTable("FareType");
			
				
	   		Log.i("fnDeleteEntireFareTypeTable ", " 1");
			} catch (Exception ex) {
				Log.e("Catch-fnDeleteEntireFareTypeTable ", " 1" + ex.getMessage());
			} finally {
				Log.i("Finally-fnDeleteEntireFareTypeTable ", " 1");
			}
			
		}

}
