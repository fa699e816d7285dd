/*
 * Runs a maintenance screen for the Break_TXN table and its two lookup tables, Break_Type_Lkup and
 * Break_StartEndTime_Lkup. onCreate inflates the layout, fills the shared header through
 * fnCreateMasterPage and keeps the TableLayout in table_layout. The three display handlers each
 * pair a table name with its static column array and bind that table into this same TableLayout,
 * so the last button pressed decides what it holds. The create, count, delete and drop handlers
 * each open their own DatabaseHandler or manager on the application context. Each handler catches
 * its exceptions, logs them and returns, so a failure leaves the screen running.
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

public class DataManager_Break_TXN   extends Lib_ObrifenActivity  {

	String vRefreshBtnClickStatus = "";   
	String vServerResponse = "";
	String vAuthentication_Result = "";
	
	/**
	 * Shared by fnShowStoredData, fnShowStoredData_BreakType and
	 * fnShowStoredData_BreakStartEndTime, which all bind into it; it is null until onCreate has
	 * run.
	 */
	public TableLayout table_layout = null;
	
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.datamanager_break_txn);
	 	
		 fnCreateMasterPage(this,(ImageView)findViewById(R.id.btnDriverIcon),
		 (TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName));
		 
		 table_layout = (TableLayout) findViewById(R.id.tableLayout1);
	}
	
	public void fnGetAndCreateBreak_TXNStructure (View v) {
		
		try {
			// Fades the tapped view to 80 percent opacity as click feedback before the table is
			// created.
			AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
			v.startAnimation(buttonClick);
			
			// Manager_Break_TXN creates the Break_TXN table; the rest of this screen reads or
			// clears it by that literal name.
			Manager_Break_TXN obj_Break_TXN = new Manager_Break_TXN(getApplicationContext());
			obj_Break_TXN.fnCreateTable_Break_TXN();
			Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
			String vtoday_dt=vob.getObrifen_DateNow_In_HHMM();
		    
		    } catch (Exception ex) {
		    
				Log.e("Catch-fnGetAndCreateBreak_TXNStructure ", " 1" + ex.getMessage());
			} finally {
				Log.i("Finally-fnGetAndCreateBreak_TXNStructure ", " 1");
			}
	
	}
	
	public void fnGetDataFromServer (View v) {
		
		try {
			Log.i("fnGetDataFromServer ", " 2");
		    
		    } catch (Exception ex) {
		    	Log.e("Catch-fnGetDataFromServer ", " 1" + ex.getMessage());
			} finally {
				Log.i("Finally-fnGetDataFromServer ", " 1");
			}
	}
	
	public void fnBreak_TXNDataCurrentCount (View v) {
			
			// Started outside the try, so an exception from the animation is not caught by this
			// handler.
			AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
			v.startAnimation(buttonClick);
			
			try {
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());	
				Log.i("Setup", "01" );
				// Returns the count as a String, so it is joined into the Toast text as is.
				String vFC_CurrentCount = db.Rec_Count_From_SpecifiedTable("Break_TXN");
				Log.i("CurrentCount===",vFC_CurrentCount );
				// Shows, for example with "12", the message "12 records are found in Break_TXN
				// table" for a short time.
				Toast.makeText(getApplicationContext(), vFC_CurrentCount + " records are found in Break_TXN table  ", Toast.LENGTH_SHORT).show();
				 
				Log.i("fnBreak_TXNDataCurrentCount ", " 1");
			    } catch (Exception ex) {
			    
					Log.e("Catch-fnBreak_TXNDataCurrentCount ", " 1" + ex.getMessage());
					} finally {
					Log.i("Finally-fnBreak_TXNDataCurrentCount ", " 1");
					}
				
		}
	
	public void fnDeleteBreak_TXNTableCurrents (View v) {
		
		
		try {
			// No click animation here, unlike the count and create handlers.
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());	
			Log.i("fnDeleteBreak_TXNTableCurrents", "01" );
			// Clears Break_TXN by name; the two lookup tables are not touched by any delete
			// handler on this screen.
			db.DeleteRecordsFromSpecifiedTable("Break_TXN");
			Log.i("fnDeleteBreak_TXNTableCurrents ", " 1");
		    } catch (Exception ex) {
		    
		    	Log.e("Catch-fnDeleteBreak_TXNTableCurrents ", " 1" + ex.getMessage());
			} finally {
				Log.i("Finally-fnDeleteBreak_TXNTableCurrents ", " 1");
			}
	}
	public void fnShowStoredData (View v) {
		
		try {
			Log.i("fnShowStoredData ", "1");
			Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
			// Break_TXN pairs with vBreak_TXN_Columns_Ary_Name; the column source and table name
			// must be changed together.
			String [] allColumns = vob.get_i_Th_Column_from_MD_Arry(0,Lib_Util_Database.vBreak_TXN_Columns_Ary_Name);
			Log.i("fnShowStoredData ", "2");
			String vtblnam="Break_TXN";
			
			Log.i("fnShowStoredData ", "3");
			Log.i("fnShowStoredData vtblnam= ", vtblnam);
			
			Lib_TableDataBinder vObj = new Lib_TableDataBinder(DataManager_Break_TXN.this, allColumns, vtblnam);
			vObj.BuildTable(table_layout);
			Log.i("fnShowStoredData ", "4");
						
			
		    } catch (Exception e) {
		    	
		    	// String.valueOf turns a null exception message into the text "null" before it is
		    	// logged at error level.
		    	Log.e("catch fnShowStoredData", String.valueOf(e.getMessage()));
			} 
		finally{
			// Runs whether or not the table was built, marking the end of the attempt in the log.
			Log.i("finally fnShowStoredData ", " 5");
		}
	
	}
	
	public void fnShowStoredData_BreakType (View v) {
		
		try {
			Log.i("fnShowStoredData_BreakType ", "1");
			Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
			// Break_Type_Lkup pairs with vBreak_Type_Columns_Ary_Name; otherwise the same flow as
			// fnShowStoredData.
			String [] allColumns = vob.get_i_Th_Column_from_MD_Arry(0,Lib_Util_Database.vBreak_Type_Columns_Ary_Name);
			Log.i("fnShowStoredData_BreakType ", "2");
			String vtblnam="Break_Type_Lkup";
			
			Log.i("fnShowStoredData_BreakType ", "3");
			Log.i("fnShowStoredData_BreakType vtblnam= ", vtblnam);
			
			Lib_TableDataBinder vObj = new Lib_TableDataBinder(DataManager_Break_TXN.this, allColumns, vtblnam);
			// Builds into the same table_layout as the other display handlers.
			vObj.BuildTable(table_layout);
			Log.i("fnShowStoredData_BreakType ", "4");
						
			
		    } catch (Exception e) {
		    	
		    	Log.e("catch fnShowStoredData_BreakType", String.valueOf(e.getMessage()));
			} 
		finally{
			Log.i("finally fnShowStoredData_BreakType ", " 5");
		}
	
	}
	
	public void fnShowStoredData_BreakStartEndTime (View v) {
		
		try {
			Log.i("fnShowStoredData_BreakStartEndTime ", "1");
			Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
			// Break_StartEndTime_Lkup pairs with vBreak_StartTime_Columns_Ary_Name.
			String [] allColumns = vob.get_i_Th_Column_from_MD_Arry(0,Lib_Util_Database.vBreak_StartTime_Columns_Ary_Name);
			Log.i("fnShowStoredData_BreakStartEndTime ", "2");
			String vtblnam="Break_StartEndTime_Lkup";
			
			Log.i("fnShowStoredData_BreakStartEndTime ", "3");
			Log.i("fnShowStoredData_BreakStartEndTime vtblnam= ", vtblnam);
			
			Lib_TableDataBinder vObj = new Lib_TableDataBinder(DataManager_Break_TXN.this, allColumns, vtblnam);
			vObj.BuildTable(table_layout);
			Log.i("fnShowStoredData_BreakStartEndTime ", "4");			
		    } 
		catch (Exception e) {
			Log.e("catch fnShowStoredData_BreakStartEndTime", String.valueOf(e.getMessage()));
			} 
		finally{
			Log.i("finally fnShowStoredData_BreakStartEndTime ", " 5");
		}
	
	}
	
		
	public void fnDeleteEntireBreak_TXNTable (View v) {
		
		
		try {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());	
			Log.i("fnDeleteEntireBreak_TXNTable", "01" );
			// Drops Break_TXN by name; the count, delete and display handlers use the same name
			// afterwards.
			db.DropSpecifiedTable("Break_TXN");
			Log.i("fnDeleteEntireBreak_TXNTable ", " 1");
		    
		    } catch (Exception ex) {
		    	Log.e("Catch-fnDeleteEntireBreak_TXNTable ", " 1" + ex.getMessage());
			} finally {
				Log.i("Finally-fnDeleteEntireBreak_TXNTable ", " 1");
			}
			
	}
	

}
