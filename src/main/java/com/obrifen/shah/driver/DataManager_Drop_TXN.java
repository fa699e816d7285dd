/*
 * Backs a data-manager screen for the Drop_TXN table, whose button handlers create, count, list,
 * clear or drop it. Creation is handed to Manager_Drop_TXN. Count, delete and drop go straight to
 * a fresh DatabaseHandler with the literal table name. The list step pairs that name with the
 * Drop_TXN column array and needs onCreate to have set table_layout first. Exceptions inside each
 * try block are only logged, so the screen gives no feedback when a step fails.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_Drop_TXN extends Lib_ObrifenActivity {
	
	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result=""; 
	//Table view that shows the stored rows
	public TableLayout table_layout = null; 
		 
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Inflates the layout before the lookups below, which search this view tree for the header
		// views and the table.
		setContentView(R.layout.datamanager_drop_txn);
		
		//Get the masterpage component Object from Library Class
		fnCreateMasterPage(this,(ImageView)findViewById(R.id.btnDriverIcon),(TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName));
				
		// Set only here. fnShowStoredData passes it to BuildTable, so until onCreate reaches this
		// line the binder would receive null.
		table_layout = (TableLayout) findViewById(R.id.tableLayout1);
		
	}
	

	//****************************************************************************
	//Create the Drop_TXN table through Manager_Drop_TXN
	//****************************************************************************
	public void fnGetAndCreateDrop_TXNStructure(View v) {
		try {
			AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
			// Fades the view from full opacity to 80% as click feedback. Being inside the try, a
			// null view is caught and logged.
			v.startAnimation(buttonClick);
			
		
			//Create the Drop_TXN table in SQLite
			Manager_Drop_TXN obj_Drop_TXN = new Manager_Drop_TXN(getApplicationContext());
			// Table creation happens inside Manager_Drop_TXN with the application context, while
			// the other handlers name the table with the "Drop_TXN" literal.
			obj_Drop_TXN.fnCreateTable_Drop_TXN();
			
			
			Lib_Obrifen_Common_Util obj_Common_Util = new Lib_Obrifen_Common_Util();
			String vOrigin_Loc_Name = obj_Common_Util.getObrifen_DateNow_In_HHMM();
				
				
				
		} catch (Exception ex) {
			Log.e("Catch-fnGetAndCreateDrop_TXNStructure ", " 1"
					+ ex.getMessage());
		} finally {
			Log.i("Finally-fnGetAndCreateDrop_TXNStructure ", " 1");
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
	//Get Drop_TXN record count by calling library class method 
	//****************************************************************************
	public void fnDrop_TXNDataCurrentCount(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		// Runs before the try, so a null view throws out of the handler instead of reaching the
		// catch.
		v.startAnimation(buttonClick);
		try {	
						
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("Setup","01");
			String vFC_CurrentCount =db.Rec_Count_From_SpecifiedTable("Drop_TXN");
			// The count only goes to the log, and this handler shows no Toast. A null count would
			// make Log.i throw into the catch.
			Log.i("CurrentCount",vFC_CurrentCount);

			Log.i("fnDrop_TXNDataCurrentCount ", " 1");
		} catch (Exception ex) {
			Log.e("Catch-fnDrop_TXNDataCurrentCount ", " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-fnDrop_TXNDataCurrentCount ", " 1");
		}
		
	}
	
	

		//****************************************************************************
		//Delete all records of Drop_TXN table by call library class method 
		//****************************************************************************
		public void fnDeleteDrop_TXNTableCurrents(View v) {
			try{
	 		
	 				
	 			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
	 			Log.i("fnDeleteDrop_TXNTableCurrents","01");
	 			// Rows are removed at once, with no animation or confirmation before this call.
	 			db.DeleteRecordsFromSpecifiedTable("Drop_TXN");
	 		
				Log.i("fnDeleteDrop_TXNTableCurrents ", " 1");

	 		}catch (Exception ex) {
	        	Log.e("Catch-fnDeleteDrop_TXNTableCurrents ", " 1" + ex.getMessage());   	
	        }finally{   	
	        	Log.i("Finally-fnDeleteDrop_TXNTableCurrents ", " 1");      	
	        }
			
		}


		//****************************************************************************
		//Show Drop_TXN from Drop_TXN table 
		//****************************************************************************
		public void fnShowStoredData(View v) {
			try {
				
				Log.i("fnShowStoredData ", "1");

				///Take Lib_Obrifen_Common_Util object to get the global array variable values 
				Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
				// Column 0 of the two-dimensional Drop_TXN column array becomes the list of
				// columns the binder shows.
				String[] allColumns = vob.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vDrop_TXN_Columns_Ary_Name);

				Log.i("fnShowStoredData ", "2");
					String vtblnam="Drop_TXN";
				Log.i("fnShowStoredData ", "3");
				Log.i("fnShowStoredData vtblnam= ", vtblnam);
				Lib_TableDataBinder vObj	=new Lib_TableDataBinder(this,allColumns,vtblnam);	
				// BuildTable fills table_layout from the named table. If it throws, step 4 is
				// never logged, but the finally log still runs.
				vObj.BuildTable(table_layout);
				Log.i("fnShowStoredData ", "4");
			}catch(Exception e){
				Log.e("catch fnShowStoredData",String.valueOf(e.getMessage()));
			}finally{
				Log.i("finally fnShowStoredData ", " 5");
			}
			
		}



		//****************************************************************************
		//Delete Entire Drop_TXN table that mean all data with Structure 
		//****************************************************************************
		public void fnDeleteEntireDrop_TXNTable(View v) {
			try {
			
				
				
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
				Log.i("fnDeleteEntireDrop_TXNTable","01");
				// Differs from the record delete only in calling DropSpecifiedTable.
				db.DropSpecifiedTable("Drop_TXN");
			
				
	   		Log.i("fnDeleteEntireDrop_TXNTable ", " 1");
			} catch (Exception ex) {
				Log.e("Catch-fnDeleteEntireDrop_TXNTable ", " 1" + ex.getMessage());
			} finally {
				Log.i("Finally-fnDeleteEntireDrop_TXNTable ", " 1");
			}
			
		}

}
