/*
 * Gives a data-maintenance screen for the local DriverMsg_TXN table, with click handlers that
 * count, clear, drop or list its rows. The count handler logs the result and also shows it in a
 * Toast. fnShowStoredData hands the column names from Lib_Util_Database and the table name to
 * Lib_TableDataBinder to fill table_layout. onCreate sets that field, so it must run before any
 * listing. Exceptions raised inside each handler's try block are caught and logged.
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

public class DataManager_DriverMsgTXN extends Lib_ObrifenActivity
{
	String vRefreshBtnClickStatus = "",vServerResponse="",vAuthentication_Result="";
	public TableLayout table_layout		= null ;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView( R.layout.datamanager_drivermsgtxn );
		
		// Hands the shared header views (driver icon, driver name, company name) to the base
		// class.
		fnCreateMasterPage(this ,(ImageView)findViewById(R.id.btnDriverIcon),(TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName)) ;
		table_layout  		= (TableLayout)findViewById(R.id.tableLayout1);

	}
	
	public void fnGetAndCreateDriverMessageTXNStructure(View v)
	{
		try
		{
		     AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		     v.startAnimation(buttonClick);
			
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnGetAndCreateDriverMessageTXNStructure " , " 1" + ex.getMessage()) ;
		}
		finally
		{
			Log.i("Finally-fnGetAndCreateDriverMessageTXNStructure " , " 1") ;
		}
	}

	public void fnGetDataFromServer(View v)
	{
		try
		{
	             Log.i("fnGetDataFromServer " , " 2");	
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnGetDataFromServer " , " 1" + ex.getMessage()) ;
		}
		finally
		{
			Log.i("Finally-fnGetDataFromServer " , " 1") ;
		}
	}
	
	public void fnDriverMsgDataRecordCount(View v)
	{
		 AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
	     v.startAnimation(buttonClick);

		
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		   
			Log.i("Setup", "01");
			// The count is returned as a String and appended to the Toast text as is, so a count
			// of 3 reads "3 records are found in Driver Msg table".
			String vDriverMsg_RecordCount= db.Rec_Count_From_SpecifiedTable("DriverMsg_TXN");
		    Log.i("RecordCount", vDriverMsg_RecordCount);
		    
		   Toast.makeText(getApplicationContext(), vDriverMsg_RecordCount + " records are found in Driver Msg table  " , Toast.LENGTH_SHORT).show();
		   Log.i("fnDriverMsgDataRecordCount " , " 1");
		  
		}
		catch(Exception ex) 
		{
			Log.e("Catch-fnDriverMsgDataRecordCount " , " 1" + ex.getMessage()) ;
		}
		finally
		{
			Log.i("Finally-fnDriverMsgDataRecordCount " , " 1") ;
		}
	}
	
	public void fnDeleteDriverMsgTableRecords(View v)
	{
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		    Log.i("fnDeleteDriverMsgTableRecords\t" , "01") ;
		    // This targets the same DriverMsg_TXN name that the count, show and drop handlers use.
		    db.DeleteRecordsFromSpecifiedTable("DriverMsg_TXN");
		    Log.i("fnDeleteDriverMsgTableRecords\t " , " 1") ;
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnDeleteDriverMsgTableRecords\t " , " 1" + ex.getMessage()) ;
		}
		finally
		{
			Log.i("Finally-fnDeleteDriverMsgTableRecords\t " , " 1") ;
		}
	}
	
	public void fnShowStoredData(View v)
	{
		 try
		 {
			 Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
			 // Index 0 selects the column of vDriverMsg_TXN_Columns_Ary_Name that the binder uses
			 // as column names.
			 String[] allColumns =vob.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vDriverMsg_TXN_Columns_Ary_Name) ;
			 String vtblnam		="DriverMsg_TXN" ;
			 Lib_TableDataBinder vObj = new Lib_TableDataBinder(this,allColumns,vtblnam) ;
			 vObj.BuildTable(table_layout);
			 
	     }
	     catch(Exception e)
	     {
	    	 Log.i("fnShowStoredData" ,e.getMessage() );
	     }
		 
		// This runs after the catch, so it is logged on success and on failure alike.
		Log.i("fnShowStoredData " , " 1") ;
	}
	
	public void fnDeleteEntireDriverMsgTable(View v)
	{
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeleteEntireDriverMsgTable" , "01") ;
			// Only the DatabaseHandler call differs from fnDeleteDriverMsgTableRecords, and both
			// take the same table name.
			db.DropSpecifiedTable("DriverMsg_TXN");
			Log.i("fnDeleteEntireDriverMsgTable " , " 1") ;
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnDeleteEntireDriverMsgTable " , " 1" + ex.getMessage()) ;
		}
		finally
		{
			Log.i("Finally-fnDeleteEntireDriverMsgTable " , " 1") ;
		}
	}
	
	

}
