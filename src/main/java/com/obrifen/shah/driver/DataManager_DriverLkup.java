/*
 * Gives a data-maintenance screen for the local Driver_Lkup table, where handlers take the clicked
 * View and count its rows, clear it, drop it or render it into table_layout. onCreate must run
 * first to set the layout and capture that table view. Each database action builds its own
 * DatabaseHandler or binder. An exception inside its try block is caught and logged, so a failing
 * action leaves the screen as it was.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_DriverLkup extends Lib_ObrifenActivity
{
	String vRefreshBtnClickStatus = "",vServerResponse="",vAuthentication_Result="";
	public TableLayout table_layout		= null ;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView( R.layout.datamanager_driverlkup );
		
		fnCreateMasterPage(this ,(ImageView)findViewById(R.id.btnDriverIcon),(TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName)) ;
		// The table layout is stored in a field because fnShowStoredData needs it later, after
		// onCreate has returned.
		table_layout  		= (TableLayout)findViewById(R.id.tableLayout1);

	}
	
	public void fnGetAndCreateBusStopDataStructure(View v)
	{
		try
		{
		     AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		     v.startAnimation(buttonClick);
			
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnGetAndCreateDriverLkupStructure " , " 1" + ex.getMessage()) ;
		}
		finally
		{
			Log.i("Finally-fnGetAndCreateDriverLkupStructure " , " 1") ;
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
	public void fnDriverLkupDataRecordCount(View v)
	{
		 AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
	     v.startAnimation(buttonClick);

		
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		   
			Log.i("Setup", "01");
			// The count is a String from DatabaseHandler and goes only to the log.
			String vFC_RecordCount= db.Rec_Count_From_SpecifiedTable("Driver_Lkup");
		    Log.i("RecordCount", vFC_RecordCount);
		    
		    Log.i("fnDriverLkupDataRecordCount " , " 1");	
		}
		catch(Exception ex) 
		{
			Log.e("Catch-fnDriverLkupDataRecordCount " , " 1" + ex.getMessage()) ;
		}
		finally
		{
			Log.i("Finally-fnDriverLkupDataRecordCount " , " 1") ;
		}
	}
	
	public void fnDeleteDriverLkupTableRecords(View v)
	{
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		    Log.i("fnDeleteDriverLkupTableRecords" , "01") ;
		    // This is the same table name that the count, show and drop handlers use, so all of
		    // them must stay identical.
		    db.DeleteRecordsFromSpecifiedTable("Driver_Lkup");
		    Log.i("fnDeleteDriverLkupTableRecords " , " 1") ;
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnDeleteDriverLkupTableRecords " , " 1" + ex.getMessage()) ;
		}
		finally
		{
			Log.i("Finally-fnDeleteDriverLkupTableRecords " , " 1") ;
		}
	}
	
	public void fnShowStoredData(View v)
	{
		
		 try
		 {
			 Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
			 // vDL_Columns_Ary_Name is two-dimensional, and index 0 picks the column whose entries
			 // become the header names.
			 String[] allColumns =vob.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vDL_Columns_Ary_Name) ;
			 
			 String vtblnam	= "Driver_Lkup" ;
			 Lib_TableDataBinder vObj = new Lib_TableDataBinder(this,allColumns,vtblnam) ;
			 // This fills the layout captured in onCreate, and the binder works from the table
			 // named above.
			 vObj.BuildTable(table_layout);
			 
			 
	     }
	     catch(Exception e)
	     {
	    	 Log.i("fnShowStoredData" ,e.getMessage() );
	     }
		 
		Log.i("fnShowStoredData " , " 1") ;
	}
	
	public void fnDeleteEntireDriverLkupTable(View v)
	{
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeleteEntireDriverLkupTable" , "01") ;
			// Any exception from the drop is swallowed by the catch below, leaving only a log
			// entry.
			db.DropSpecifiedTable("Driver_Lkup");
			Log.i("fnDeleteEntireDriverLkupTable " , " 1") ;
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnDeleteEntireDriverLkupTable " , " 1" + ex.getMessage()) ;
		}
		finally
		{
			Log.i("Finally-fnDeleteEntireDriverLkupTable " , " 1") ;
		}
	}
	
	

}
