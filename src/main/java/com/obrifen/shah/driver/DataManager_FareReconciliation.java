/*
 * Backs a data-manager screen for the FareReconciliation table, whose button handlers count, list,
 * clear and drop it. The structure handler gives click feedback but creates nothing, so no step on
 * this screen builds the table. Count, delete and drop each open their own DatabaseHandler on the
 * application context and name the table by a literal. The list step pairs that same name with the
 * fare reconciliation column array. onCreate must run first to set table_layout, which the list
 * step draws into.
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

public class DataManager_FareReconciliation extends Lib_ObrifenActivity {
	
	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result=""; 
	//Table view that shows the stored rows
	public TableLayout table_layout = null; 
		 
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before the findViewById calls, which search this inflated layout.
		setContentView(R.layout.datamanager_farereconciliation);
		
		//Get the masterpage component Object from Library Class
		fnCreateMasterPage(this,(ImageView)findViewById(R.id.btnDriverIcon),(TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName));
				
		// This is the only assignment of table_layout, and fnShowStoredData depends on it.
		table_layout = (TableLayout) findViewById(R.id.tableLayout1);
		
	}
	

	//****************************************************************************
	//Only animates the button; the Fare Reconciliation table is not created here
	//****************************************************************************
	public void fnGetAndCreateFareReconciliationStructure(View v) {
		try {
			AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
			// Fades the view from full opacity to 80%. Because this sits inside the try, a null
			// view is caught and logged.
			v.startAnimation(buttonClick);
			
		} catch (Exception ex) {
			Log.e("Catch-fnGetAndCreateFareReconciliationStructure ", " 1"
					+ ex.getMessage());
		} finally {
			Log.i("Finally-fnGetAndCreateFareReconciliationStructure ", " 1");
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
	//Get fare reconciliation record count by calling library class method 
	//****************************************************************************
	public void fnFareReconciliationDataRecordCount(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		// Runs outside the try, so a null view escapes the catch.
		v.startAnimation(buttonClick);
		try {	
						
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("Setup","01");
			String vFC_RecordCount =db.Rec_Count_From_SpecifiedTable("FareReconciliation");
			// Log.i throws on a null message, so a null count would reach the catch here and skip
			// the Toast.
			Log.i("RecordCount",vFC_RecordCount);

			// With a count of "12", the text reads "12 records are found in FareReconciliation
			// table  ", with the trailing spaces kept.
			Toast.makeText(getApplicationContext(),vFC_RecordCount+" records are found in FareReconciliation table  ",Toast.LENGTH_SHORT).show();
		
			Log.i("fnFareReconciliationDataRecordCount ", " 1");
		} catch (Exception ex) {
			Log.e("Catch-fnFareReconciliationDataRecordCount ", " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-fnFareReconciliationDataRecordCount ", " 1");
		}
		
	}
	
	

		//****************************************************************************
		//Delete all records of Fare Reconciliation table by call library class method 
		//****************************************************************************
		public void fnDeleteFareReconciliationTableRecords(View v) {
			try{
	 		
	 				
	 			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
	 			Log.i("fnDeleteFareReconciliationTableRecords","01");
	 			// No confirmation comes first, so the rows go as soon as the handler runs.
	 			db.DeleteRecordsFromSpecifiedTable("FareReconciliation");
	 		
				Log.i("fnDeleteFareReconciliationTableRecords ", " 1");

	 		}catch (Exception ex) {
	        	Log.e("Catch-fnDeleteFareReconciliationTableRecords ", " 1" + ex.getMessage());   	
	        }finally{   	
	        	Log.i("Finally-fnDeleteFareReconciliationTableRecords ", " 1");      	
	        }
			
		}


		//****************************************************************************
		//Show fare reconciliation from FareReconciliation table 
		//****************************************************************************
		public void fnShowStoredData(View v) {
			try {
				
				///Take Lib_Obrifen_Common_Util object to get the global array variable values 
				Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
				// Column 0 of the two-dimensional FR column array becomes the column list that the
				// binder reads together with the table name below.
				String[] allColumns = vob.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vFR_Columns_Ary_Name);

					String vtblnam="FareReconciliation";
		
				Lib_TableDataBinder vObj	=new Lib_TableDataBinder(this,allColumns,vtblnam);	
				vObj.BuildTable(table_layout);

			}catch(Exception e){
				
				// String.valueOf keeps a null message from reaching Log.i, which would throw on
				// it.
				Log.i("fnShowStoredData",String.valueOf(e.getMessage()));
			
			}
			// This runs even after a caught exception, because the catch neither returns nor
			// rethrows.
			Log.i("fnShowStoredData ", " 1");
		}



		//****************************************************************************
		//Delete Entire Fare Reconciliation table that mean all data with Structure 
		//****************************************************************************
		public void fnDeleteEntireFareReconciliationTable(View v) {
			try {
			
				
				
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
				Log.i("fnDeleteEntireInspectionTable","01");
				// Takes the same steps as the record delete but calls DropSpecifiedTable instead.
				db.DropSpecifiedTable("FareReconciliation");
			
				
	   		Log.i("fnDeleteEntireFareReconciliationTable ", " 1");
			} catch (Exception ex) {
				Log.e("Catch-fnDeleteEntireFareReconciliationTable ", " 1" + ex.getMessage());
			} finally {
				Log.i("Finally-fnDeleteEntireFareReconciliationTable ", " 1");
			}
			
		}

}
