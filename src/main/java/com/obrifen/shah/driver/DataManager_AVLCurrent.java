/*
 * Screen for managing the local Driver_AVLCurrent table from buttons: build its structure, log its
 * row count, clear its rows, drop it, and show its stored rows in a TableLayout. onCreate sets the
 * layout, passes the header views to the parent's fnCreateMasterPage, and caches tableLayout1 in
 * table_layout, which fnShowStoredData fills later, so onCreate must run before any handler. Each
 * handler puts its work in a try/catch that only logs, so an exception raised inside a try is
 * written to the log and not passed to the caller. Handlers that touch storage create a new
 * DatabaseHandler or manager on every click instead of sharing one.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_AVLCurrent extends Lib_ObrifenActivity {
	
	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result="";
	/**
	 * Set by onCreate and read by fnShowStoredData; it stays null until onCreate has run.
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
		// The layout must be set first, because the findViewById calls below search this layout
		// and would return null without it.
		setContentView(R.layout.datamanager_avlcurrentnew);
		
		// Every DataManager screen in this document looks up btnDriverIcon, txtDriverName and
		// CompanyName the same way, so each of their layouts needs those ids.
		fnCreateMasterPage( this,(ImageView) findViewById(R.id.btnDriverIcon),	(TextView) findViewById(R.id.txtDriverName),(TextView) findViewById(R.id.CompanyName) );
		
		// Kept in a field so fnShowStoredData can build rows into it on a later click.
		table_layout = (TableLayout) findViewById(R.id.tableLayout1);
	}
	//-------------------------------------------------------------------------------------------------------------------------
	//
	//			fnGetAndCreateAVLCurrentStructure()
	//	Creates the AVL Current table
	//
	//-------------------------------------------------------------------------------------------------------------------------
	public void fnGetAndCreateAVLCurrentStructure(View v) 
    {
    	try
		{	
    		// Animates the clicked view's alpha from 1.0 to 0.8 as click feedback. The public void
    		// name(View) signature is the form Android uses for a handler named in a layout's
    		// onClick attribute.
    		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
			v.startAnimation(buttonClick);
			
			Manager_AVLCurrent obj_AVLCurrent=new Manager_AVLCurrent(getApplicationContext());
			
			Manager_Driver obj_Driver =new Manager_Driver(getApplicationContext());
			
			// The table is created before the driver getters are called. Both managers receive the
			// application context, not this activity.
			obj_AVLCurrent.fnCreateTable_AVLCurrent();
			obj_Driver.getDRIVER_VehicleID();
			obj_Driver.getDRIVER_DRIVERID();
		}
		catch(Exception ex)
		{
			// A failure is logged with its message, which prints as "null" when there is none, and
			// then swallowed; the finally log runs on both paths.
			Log.e("Catch-fnGetAndCreateAVLCurrentStructure ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnGetAndCreateAVLCurrentStructure ", " 1" );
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
	//			fnAVLCurrentDataCurrentCount()
	//	Logs the number of rows in the AVL Current table
	//
	//-------------------------------------------------------------------------------------------------------------------------
	public void fnAVLCurrentDataCurrentCount(View v) 
    {	
		// Here the animation sits outside the try, so an exception it throws is not caught by this
		// handler.
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
    		Log.i("Setup", "01");
    		
    		// The count comes back as a String and is logged as is; a null result would make Log.i
    		// throw, and the catch below would then log that.
    		String vFC_CurrentCount= db.Rec_Count_From_SpecifiedTable("Driver_AVLCurrent");
    		Log.i("CurrentCount", vFC_CurrentCount);
    		
			Log.i("fnAVLCurrentDataCurrentCount ", " 1" );
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnAVLCurrentDataCurrentCount ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnAVLCurrentDataCurrentCount ", " 1" );
		}
    } 
	//-------------------------------------------------------------------------------------------------------------------------
	//
	//			fnDeleteAVLCurrentTableCurrents()
	//	Deletes all rows of the AVL Current table
	//
	//-------------------------------------------------------------------------------------------------------------------------
	public void fnDeleteAVLCurrentTableCurrents(View v) 
    {	
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
    		Log.i("fnDeleteAVLCurrentTableCurrents", "01");
    		
    		// Uses the same table name literal as the count, show and drop handlers, so all of
    		// them act on one table.
    		db.DeleteRecordsFromSpecifiedTable("Driver_AVLCurrent");
    		
			Log.i("fnDeleteAVLCurrentTableCurrents ", " 1" );
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnDeleteAVLCurrentTableCurrents ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDeleteAVLCurrentTableCurrents ", " 1" );
		}
    }
	//-------------------------------------------------------------------------------------------------------------------------
	//
	//			fnShowStoredData()
	//	Shows the stored rows of the AVL Current table
	//
	//-------------------------------------------------------------------------------------------------------------------------
	public void fnShowStoredData(View v) 
	{
		try
		{	
			Log.i("fnShowStoredData ", "1");

			// Column 0 of the table's column array gives the header names; the array must describe
			// the same table as vtblnam below.
			Lib_Obrifen_Common_Util vob=new Lib_Obrifen_Common_Util();
			
			// Get the Column Names of the AVL Current table
			String[] allColumns = vob.get_i_Th_Column_from_MD_Arry(0,Lib_Util_Database.vDAVLCurrent_Columns_Ary_Name); 
			
			Log.i("fnShowStoredData ", "2");
			String vtblnam="Driver_AVLCurrent";
			
			Log.i("fnShowStoredData ", "3");
			
			Log.i("fnShowStoredData vtblnam= ", vtblnam);
			
			// The binder gets this activity, the column names and the table name, then writes into
			// table_layout; if table_layout is still null, BuildTable receives null.
			Lib_TableDataBinder vObj=new Lib_TableDataBinder(this, allColumns, vtblnam);
			
			vObj.BuildTable(table_layout);
			
			Log.i("fnShowStoredData ", "4");
		}
		catch(Exception e)
		{
			// String.valueOf turns a null message into "null", because Log.e does not accept a
			// null message.
			Log.e("catch fnShowStoredData",String.valueOf(e.getMessage()));
		}
		finally
		{
			Log.i("finally fnShowStoredData ", " 5");
		}
		
	}
	//-------------------------------------------------------------------------------------------------------------------------
	//
	//			fnDeleteEntireAVLCurrentTable()
	//	Drops the AVL Current table
	//
	//-------------------------------------------------------------------------------------------------------------------------
	public void fnDeleteEntireAVLCurrentTable(View v) 
    {	
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
    		Log.i("fnDeleteEntireAVLCurrentTable", "01");
    		
    		// fnDeleteAVLCurrentTableCurrents works on the rows, while this handler passes the
    		// name to DropSpecifiedTable. After it runs, fnGetAndCreateAVLCurrentStructure is the
    		// handler that calls the table-creation method again.
    		db.DropSpecifiedTable("Driver_AVLCurrent");
    		
			Log.i("fnDeleteEntireAVLCurrentTable ", " 1" );
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnDeleteEntireAVLCurrentTable ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDeleteEntireAVLCurrentTable ", " 1" );
		}
    }
}
