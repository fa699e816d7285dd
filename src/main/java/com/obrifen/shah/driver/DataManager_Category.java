/*
 * Runs a maintenance screen for the local Category table, whose handlers log its record count,
 * clear its rows, drop it or bind its rows into a TableLayout. onCreate inflates the layout, fills
 * the shared header through fnCreateMasterPage and keeps the TableLayout in table_layout, which
 * fnShowStoredData reads. Each database handler opens its own DatabaseHandler on the application
 * context. Exceptions are caught and logged only, so a failed step gives no message on screen.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_Category   extends Lib_ObrifenActivity  {

	String vRefreshBtnClickStatus = "";   
	String vServerResponse = "";
	String vAuthentication_Result = "";
	
	/**
	 * Assigned only in onCreate and null before it; fnShowStoredData hands it to BuildTable.
	 */
	public TableLayout table_layout = null;
	
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datamanager_category);
	 	
		 fnCreateMasterPage(this,(ImageView)findViewById(R.id.btnDriverIcon),
				 (TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName));
		 
		 table_layout = (TableLayout) findViewById(R.id.tableLayout1);
	}
	
	public void fnGetAndCreateCategoryStructure (View v) {
		
		try {
			AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
			v.startAnimation(buttonClick);
		    
		    } catch (Exception ex) {
		    
				Log.e("Catch-fnGetAndCreateCategoryStructure ", " 1" + ex.getMessage());
			} finally {
				Log.i("Finally-fnGetAndCreateCategoryStructure ", " 1");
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
	
	
	public void fnCategoryDataRecordCount (View v) {
			
			// The animation runs before the try, so an exception from it is not caught by this
			// handler.
			AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
			v.startAnimation(buttonClick);
			
			try {
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());	
				Log.i("Setup", "01" );
				// The count is returned as a String and only logged.
				String vFC_RecordCount = db.Rec_Count_From_SpecifiedTable("Category");
				Log.i("RecordCount",vFC_RecordCount );
				 
				Log.i("fnCategoryDataRecordCount ", " 1");
			    } catch (Exception ex) {
			    
					Log.e("Catch-fnCategoryDataRecordCount ", " 1" + ex.getMessage());
					} finally {
					Log.i("Finally-fnCategoryDataRecordCount ", " 1");
					}
				
		}
	
	
	public void fnDeleteCategoryTableRecords (View v) {
		
		
		try {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());	
			Log.i("fnDeleteCategoryTableRecords", "01" );
			// Clears the Category table by name; it differs from fnDeleteEntireCategoryTable only
			// in the DatabaseHandler call.
			db.DeleteRecordsFromSpecifiedTable("Category");
			Log.i("fnDeleteCategoryTableRecords ", " 1");
		    } catch (Exception ex) {
		    
		    	// The failure is only logged; no Toast tells the user.
		    	Log.e("Catch-fnDeleteCategoryTableRecords ", " 1" + ex.getMessage());
			} finally {
				Log.i("Finally-fnDeleteCategoryTableRecords ", " 1");
			}
	}
	
	public void fnShowStoredData (View v) {
		
		try {
			
			Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
			// vCAT_Columns_Ary_Name pairs with the Category table named below; the two must change
			// together.
			String [] allColumns = vob.get_i_Th_Column_from_MD_Arry(0,Lib_Util_Database.vCAT_Columns_Ary_Name);
			String vtblnam="Category";
			
			
			Lib_TableDataBinder vObj = new Lib_TableDataBinder(DataManager_Category.this, allColumns, vtblnam);
			vObj.BuildTable(table_layout);			
						
			
		    } catch (Exception e) {
		    	
		    	// String.valueOf turns a null exception message into the text "null" before it is
		    	// logged.
		    	Log.i("fnShowStoredData", String.valueOf(e.getMessage()));
			} 
			Log.i("fnShowStoredData ", " 1");
	
	}
	
	
		
	public void fnDeleteEntireCategoryTable (View v) {
		
		
		try {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());	
			Log.i("fnDeleteEntireCategoryTable", "01" );
			// Drops Category by name; the count, delete and display handlers use the same name
			// afterwards.
			db.DropSpecifiedTable("Category");
			Log.i("fnDeleteEntireCategoryTable ", " 1");
		    
		    } catch (Exception ex) {
		    	Log.e("Catch-fnDeleteEntireCategoryTable ", " 1" + ex.getMessage());
			} finally {
				Log.i("Finally-fnDeleteEntireCategoryTable ", " 1");
			}
			
	}

}
