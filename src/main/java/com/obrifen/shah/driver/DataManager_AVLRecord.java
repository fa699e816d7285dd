/*
 * Button screen for the local Driver_AVLRecord table. Its handlers create the table through
 * Manager_AVLRecord, log its row count, clear its rows, drop it, and render its rows into
 * table_layout through Lib_TableDataBinder. onCreate must run first, because it sets the layout,
 * builds the shared header and caches the TableLayout that fnShowStoredData writes into. The
 * handlers do not share state beyond table_layout; each click opens its own DatabaseHandler or
 * manager and logs any exception inside its try instead of passing it on.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_AVLRecord extends Lib_ObrifenActivity {
	
	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result="";
	/**
	 * Null until onCreate assigns it; fnShowStoredData passes it straight to BuildTable.
	 */
	public TableLayout table_layout = null;
	
	//-------------------------------------------------------------------------------------------------------------------------
	//
	//			Oncreate()
	//	 via Parent Activity
	//	This method will be called when this Activity / Screen initiates
	//
	//-------------------------------------------------------------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the findViewById calls, which search the views of this layout.
		setContentView(R.layout.datamanager_avlrecordnew);
		
		fnCreateMasterPage( this,(ImageView) findViewById(R.id.btnDriverIcon),	(TextView) findViewById(R.id.txtDriverName),(TextView) findViewById(R.id.CompanyName) );
		
		// Kept so a later fnShowStoredData click can fill the same TableLayout.
		table_layout = (TableLayout) findViewById(R.id.tableLayout1);
	}
	//-------------------------------------------------------------------------------------------------------------------------
	//
	//			fnGetAndCreateAVLRecordStructure()
	//	Creates the AVL Record table
	//
	//-------------------------------------------------------------------------------------------------------------------------
	public void fnGetAndCreateAVLRecordStructure(View v) 
    {
    	try
		{	
    		// Fades the clicked view's alpha from 1.0 to 0.8 as feedback; because the animation
    		// sits inside the try, an exception from it is also logged.
    		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
			v.startAnimation(buttonClick);
			
			Manager_AVLRecord obj_AVLRecord=new Manager_AVLRecord(getApplicationContext());
			
			Manager_Driver obj_Driver =new Manager_Driver(getApplicationContext());
			
			// Table creation comes first, then the two driver getters; both managers use the
			// application context.
			obj_AVLRecord.fnCreateTable_AVLRecord();
			obj_Driver.getDRIVER_VehicleID();
			obj_Driver.getDRIVER_DRIVERID();
		}
		catch(Exception ex)
		{
			// getMessage may be null, and string concatenation then logs it as "null".
			Log.e("Catch-fnGetAndCreateAVLRecordStructure ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnGetAndCreateAVLRecordStructure ", " 1" );
		}
    }
	//-------------------------------------------------------------------------------------------------------------------------
	//
	//			fnGetDataFromServer()
	//
	//-------------------------------------------------------------------------------------------------------------------------
	public void fnGetDataFromServer(View v)
	{
		try
		{	
			Log.i("fnGetDataFromServer ", " 2" );
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnGetDataFromServer ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnGetDataFromServer ", " 1" );
		}
	}
	//-------------------------------------------------------------------------------------------------------------------------
	//
	//			fnAVLRecordDataRecordCount()
	//	Logs the number of rows in the AVL Record table
	//
	//-------------------------------------------------------------------------------------------------------------------------
	public void fnAVLRecordDataRecordCount(View v) 
    {	
		// In this handler the animation runs before the try, so an exception from it is not caught
		// here.
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
    		Log.i("Setup", "01");
    		
    		// The count is a String logged unchanged; a null value would make Log.i throw, which
    		// the catch then logs.
    		String vFC_RecordCount= db.Rec_Count_From_SpecifiedTable("Driver_AVLRecord");
    		Log.i("RecordCount", vFC_RecordCount);
    		
			Log.i("fnAVLRecordDataRecordCount ", " 1" );
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnAVLRecordDataRecordCount ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnAVLRecordDataRecordCount ", " 1" );
		}
    } 
	//-------------------------------------------------------------------------------------------------------------------------
	//
	//			fnDeleteAVLRecordTableRecords()
	//	Deletes all rows of the AVL Record table
	//
	//-------------------------------------------------------------------------------------------------------------------------
	public void fnDeleteAVLRecordTableRecords(View v) 
    {	
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
    		Log.i("fnDeleteAVLRecordTableRecords", "01");
    		
    		// The table name matches the literal in the count, show and drop handlers, so all of
    		// them work on one table.
    		db.DeleteRecordsFromSpecifiedTable("Driver_AVLRecord");
    		
			Log.i("fnDeleteAVLRecordTableRecords ", " 1" );
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnDeleteAVLRecordTableRecords ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDeleteAVLRecordTableRecords ", " 1" );
		}
    }
	//-------------------------------------------------------------------------------------------------------------------------
	//
	//			fnShowStoredData()
	//	Shows the stored rows of the AVL Record table
	//
	//-------------------------------------------------------------------------------------------------------------------------
	public void fnShowStoredData(View v) 
	{
		try
		{	
			// Column 0 of the AVL Record column array becomes the header list; it has to describe
			// the same table as vtblnam.
			Lib_Obrifen_Common_Util vob=new Lib_Obrifen_Common_Util();
			
			// Get the Column Names of the AVL Record table
			String[] allColumns = vob.get_i_Th_Column_from_MD_Arry(0,Lib_Util_Database.vDAVLRecord_Columns_Ary_Name); 
		
			String vtblnam="Driver_AVLRecord";
			
			Lib_TableDataBinder vObj=new Lib_TableDataBinder(this, allColumns, vtblnam);
			// Rows are written into the TableLayout cached by onCreate; a null table_layout
			// reaches BuildTable as is.
			vObj.BuildTable(table_layout);
		}
		catch(Exception e)
		{
			// String.valueOf guards against a null message, because Log.i does not accept one.
			Log.i("fnShowStoredData",String.valueOf(e.getMessage()));
		}
		// With no finally block, this log line runs after both the success path and the catch
		// path.
		Log.i("fnShowStoredData ", " 1" );
		
	}
	//-------------------------------------------------------------------------------------------------------------------------
	//
	//			fnDeleteEntireAVLRecordTable()
	//	Drops the AVL Record table
	//
	//-------------------------------------------------------------------------------------------------------------------------
	public void fnDeleteEntireAVLRecordTable(View v) 
    {	
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
    		Log.i("fnDeleteEntireAVLRecordTable", "01");
    		
    		// DropSpecifiedTable receives the name, whereas fnDeleteAVLRecordTableRecords passes
    		// it to DeleteRecordsFromSpecifiedTable. fnGetAndCreateAVLRecordStructure calls the
    		// table-creation method again.
    		db.DropSpecifiedTable("Driver_AVLRecord");
    		
			Log.i("fnDeleteEntireAVLRecordTable ", " 1" );
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnDeleteEntireAVLRecordTable ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDeleteEntireAVLRecordTable ", " 1" );
		}
    }
}
