/*
 * Gives a data-maintenance screen for the local Driver_CheckForRefresh table, where each public
 * handler takes the clicked View and runs one action on that table: creating its structure,
 * logging its row count, deleting its records, dropping it, or rendering its rows into the
 * screen's table layout. onCreate must run first, because it inflates the layout and stores
 * table_layout, which fnShowStoredData later fills. The database handlers each open a new
 * DatabaseHandler per click. Failures inside each handler's try block are caught and only logged,
 * so a failed action leaves the screen open.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_CheckForRefresh extends Lib_ObrifenActivity
{
	String vRefreshBtnClickStatus = "",vServerResponse="",vAuthentication_Result="";
	public TableLayout table_layout		= null ;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// The layout has to be set before the findViewById calls below, or those calls find no
		// views.
		setContentView( R.layout.datamanager_checkforrefresh );
		
		fnCreateMasterPage(this ,(ImageView)findViewById(R.id.btnDriverIcon),(TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName)) ;
		table_layout  		= (TableLayout)findViewById(R.id.tableLayout1);

	}
	
	public void fnGetAndCreateCheckForRefreshStructure(View v)
	{
		try
		{
		     // Gives click feedback by fading the pressed view from full opacity to 0.8 alpha. No
		     // duration is set on the animation here.
		     AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		     v.startAnimation(buttonClick);

		     // Table creation is delegated to Manager_CheckForRefresh, so this handler builds no
		     // query of its own.
		     Manager_CheckForRefresh obj_CheckForRefresh = new Manager_CheckForRefresh(getApplicationContext() );
		     obj_CheckForRefresh.fnCreateTable_Driver_CheckForRefresh();
			
		}
		catch(Exception ex)
		{
			// String concatenation turns a null message into " 1null", so the log call still
			// receives a string.
			Log.e("Catch-fnGetAndCreateCheckForRefreshStructure " , " 1" + ex.getMessage()) ;
		}
		finally
		{
			Log.i("Finally-fnGetAndCreateCheckForRefreshStructure " , " 1") ;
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
	public void fnCheckForRefreshDataRecordCount(View v)
	{
		 AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
	     v.startAnimation(buttonClick);

		
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		   
			Log.i("Setup", "01");
			// The count comes back as a String and is only logged, with nothing shown to the user.
			// This table name must match the one used by the delete, show and drop handlers.
			String vFC_RecordCount= db.Rec_Count_From_SpecifiedTable("Driver_CheckForRefresh");
		    Log.i("RecordCount", vFC_RecordCount);
		    
		    Log.i("fnCheckForRefreshDataRecordCount " , " 1");	
		}
		catch(Exception ex) 
		{
			Log.e("Catch-fnCheckForRefreshDataRecordCount " , " 1" + ex.getMessage()) ;
		}
		finally
		{
			Log.i("Finally-fnCheckForRefreshDataRecordCount " , " 1") ;
		}
	}
	
	public void fnDeleteCheckForRefreshTableRecords(View v)
	{
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		    Log.i("fnDeleteCheckForRefreshTableRecords" , "01") ;
		    db.DeleteRecordsFromSpecifiedTable("Driver_CheckForRefresh");
		    Log.i("fnDeleteCheckForRefreshTableRecords " , " 1") ;
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnDeleteCheckForRefreshTableRecords " , " 1" + ex.getMessage()) ;
		}
		finally
		{
			Log.i("Finally-fnDeleteCheckForRefreshTableRecords " , " 1") ;
		}
	}
	
	public void fnShowStoredData(View v)
	{
		
		 try
		 {
			 Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
			 // Column 0 of the two-dimensional column array supplies the header names that the
			 // binder uses.
			 String[] allColumns =vob.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vREFRESH_Columns_Ary_Name) ;
			 
			 String vtblnam	= "Driver_CheckForRefresh" ;
			 Lib_TableDataBinder vObj = new Lib_TableDataBinder(this,allColumns,vtblnam) ;
			 vObj.BuildTable(table_layout);
			 
			 
	     }
	     catch(Exception e)
	     {
	    	 Log.i("fnShowStoredData" ,e.getMessage() );
	     }
		 
		Log.i("fnShowStoredData " , " 1") ;
	}
	
	public void fnDeleteEntireCheckForRefreshTable(View v)
	{
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeleteEntireCheckForRefreshTable" , "01") ;
			db.DropSpecifiedTable("Driver_CheckForRefresh");
			Log.i("fnDeleteEntireCheckForRefreshTable " , " 1") ;
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnDeleteEntireCheckForRefreshTable " , " 1" + ex.getMessage()) ;
		}
		finally
		{
			Log.i("Finally-fnDeleteEntireCheckForRefreshTable " , " 1") ;
		}
	}
	
	

}
