/*
 * Gives a data-maintenance screen for the local DriverPreference table, where public handlers take
 * a clicked View and count, clear, drop or list that table. onCreate inflates the layout and keeps
 * table_layout, which fnShowStoredData fills through Lib_TableDataBinder. The count, delete and
 * drop handlers each open a new DatabaseHandler with the application context on every click.
 * Exceptions inside their try blocks are logged, and the activity stays on screen.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_DriverAppPref extends Lib_ObrifenActivity
{
	String vRefreshBtnClickStatus = "",vServerResponse="",vAuthentication_Result="";
	public TableLayout table_layout		= null ;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView( R.layout.datamanager_driverapppref );
		
		// The header views passed here are looked up in the layout just set, so this call must
		// follow setContentView.
		fnCreateMasterPage(this ,(ImageView)findViewById(R.id.btnDriverIcon),(TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName)) ;
		table_layout  		= (TableLayout)findViewById(R.id.tableLayout1);

	}
	
	public void fnGetAndCreateDriverAppPrefStructure(View v)
	{
		try
		{
		     AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		     v.startAnimation(buttonClick);
			
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnGetAndCreateDriverAppPrefStructure " , " 1" + ex.getMessage()) ;
		}
		finally
		{
			Log.i("Finally-fnGetAndCreateDriverAppPrefStructure " , " 1") ;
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
	public void fnDriverAppPrefDataRecordCount(View v)
	{
		 // The animation runs before the try block, so it plays even when the count lookup fails.
		 AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
	     v.startAnimation(buttonClick);

		
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		   
			Log.i("Setup", "01");
			// The count is only logged, and the screen shows nothing for it.
			String vFC_RecordCount= db.Rec_Count_From_SpecifiedTable("DriverPreference");
		    Log.i("RecordCount", vFC_RecordCount);
		    
		    Log.i("fnDriverAppPrefDataRecordCount " , " 1");	
		}
		catch(Exception ex) 
		{
			Log.e("Catch-fnDriverAppPrefDataRecordCount " , " 1" + ex.getMessage()) ;
		}
		finally
		{
			Log.i("Finally-fnDriverAppPrefDataRecordCount " , " 1") ;
		}
	}
	
	public void fnDeleteDriverAppPrefTableRecords(View v)
	{
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		    Log.i("fnDeleteDriverAppPrefTableRecords" , "01") ;
		    // This uses the same table name literal as the count, show and drop handlers, so
		    // renaming the table means editing all four.
		    db.DeleteRecordsFromSpecifiedTable("DriverPreference");
		    Log.i("fnDeleteDriverAppPrefTableRecords " , " 1") ;
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnDeleteDriverAppPrefTableRecords " , " 1" + ex.getMessage()) ;
		}
		finally
		{
			Log.i("Finally-fnDeleteDriverAppPrefTableRecords " , " 1") ;
		}
	}
	
	public void fnShowStoredData(View v)
	{
		
		 try
		 {
			 Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
			 // Column 0 of vDPRF_Columns_Ary_Name supplies the header names, which are handed to
			 // the binder together with the table name.
			 String[] allColumns =vob.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vDPRF_Columns_Ary_Name) ;
			 
			 String vtblnam	= "DriverPreference" ;
			 Lib_TableDataBinder vObj = new Lib_TableDataBinder(this,allColumns,vtblnam) ;
			 vObj.BuildTable(table_layout);
			 
			 
	     }
	     catch(Exception e)
	     {
	    	 Log.i("fnShowStoredData" ,e.getMessage() );
	     }
		 
		// This line sits after the catch rather than in a finally, so it is logged whether or not
		// building the table failed.
		Log.i("fnShowStoredData " , " 1") ;
	}
	
	public void fnDeleteEntireDriverAppPrefTable(View v)
	{
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeleteEntireDriverAppPrefTable" , "01") ;
			db.DropSpecifiedTable("DriverPreference");
			Log.i("fnDeleteEntireDriverAppPrefTable " , " 1") ;
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnDeleteEntireDriverAppPrefTable " , " 1" + ex.getMessage()) ;
		}
		finally
		{
			Log.i("Finally-fnDeleteEntireDriverAppPrefTable " , " 1") ;
		}
	}
	
	

}
