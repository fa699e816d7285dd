/*
 * Gives a data-maintenance screen for the local Driver_DigitalSign table, with handlers for
 * creating, counting, clearing, dropping and listing it. The create handler builds a CREATE query
 * from the column array in Lib_Util_Database and hands it to DatabaseHandler. fnShowStoredData
 * reads column 0 of that same array as headers, so both follow any change to the array. The count
 * handler shows the count in a Toast and then sends the stored signature transactions through
 * Manager_DigSignature_TXN. Failures inside each handler's try block are caught and only logged.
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

public class DataManager_DigitalSignTXN extends Lib_ObrifenActivity
{
	String vRefreshBtnClickStatus = "",vServerResponse="",vAuthentication_Result="";
	public TableLayout table_layout		= null ;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView( R.layout.datamanager_digitalsigntxn );
		
		fnCreateMasterPage(this ,(ImageView)findViewById(R.id.btnDriverIcon),(TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName)) ;
		table_layout  		= (TableLayout)findViewById(R.id.tableLayout1);

	}
	
	public void fnGetAndCreateDigitalSignStructure(View v)
	{
		try
		{
		     AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		     v.startAnimation(buttonClick);

		     Lib_Obrifen_Common_Util vo  = new Lib_Obrifen_Common_Util();
		     // The query text is derived from the column array, so adding a column there changes
		     // both the created schema and the displayed headers.
		     String vqry=vo.getCreateQueryFromArry("Driver_DigitalSign", Lib_Util_Database.vDriver_DigitalSign_Columns_Ary_Name);
		  	
		    	// The SQL is logged before it runs, so the exact statement can be read in logcat
		    	// if creation fails.
		    	Log.i("fnCreateTable_DigSignature_TXN", vqry);
		      	DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		      	Log.i("fnCreateTable_DigSignature_TXN", "2");
		      	db.Create_Specified_Struct(getApplicationContext() ,vqry);
			
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnGetAndCreateDigitalSignStructure " , " 1" + ex.getMessage()) ;
		}
		finally
		{
			Log.i("Finally-fnGetAndCreateDigitalSignStructure " , " 1") ;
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
	
	public void fnDigitalSignDataRecordCount(View v)
	{
		 AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
	     v.startAnimation(buttonClick);

		
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		   
			Log.i("Setup", "01");
			String vDriverMsg_RecordCount= db.Rec_Count_From_SpecifiedTable("Driver_DigitalSign");
		    Log.i("RecordCount", vDriverMsg_RecordCount);
		    
		   // The Toast appears before the send starts, so the user sees the count even if the send
		   // below throws.
		   Toast.makeText(getApplicationContext(), vDriverMsg_RecordCount + " records are found in DigitalSign table  " , Toast.LENGTH_SHORT).show();
		   Log.i("fnDigitalSignDataRecordCount " , " 1");
		   
		   // Also push the stored signature transactions to the server
		   try
		   {
			   // This inner try keeps a send failure from reaching the outer catch. The failure is
			   // logged under its own tag, and the count already shown stands.
			   Log.i("ScheduleBG_Sending_Digital_SIGN_TXN - Excp" , " trace 01 ");
			   // The manager receives the activity itself, not the application context that the
			   // DatabaseHandler calls use.
			   Manager_DigSignature_TXN vObjMgr_DigSignature_TXN = new Manager_DigSignature_TXN(this);
			   Log.i("ScheduleBG_Sending_Digital_SIGN_TXN - Excp" , " trace 101 ");
		   
			   vObjMgr_DigSignature_TXN.fnSend_DIG_SIGN_TXN_Data_WithOut_Dialogue();
			   Log.i("ScheduleBG_Sending_Digital_SIGN_TXN - Excp" , " trace 103 ");
		   }
		   catch(Exception ex) 
		   {
			   Log.i("ScheduleBG_Sending_Digital_SIGN_TXN - Excp" , "msg" + ex.getMessage()) ;
		   }
		   finally
		   {
			   Log.i("ScheduleBG_Sending_Digital_SIGN_TXN finally" , "msg") ;
		   }
		   
		   
		}
		catch(Exception ex) 
		{
			Log.e("Catch-fnDigitalSignDataRecordCount " , " 1" + ex.getMessage()) ;
		}
		finally
		{
			Log.i("Finally-fnDigitalSignDataRecordCount " , " 1") ;
		}
	}
	
	public void fnDeleteDigitalSignTableRecords(View v)
	{
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		    Log.i("fnDeleteDigitalSignTableRecords\t" , "01") ;
		    db.DeleteRecordsFromSpecifiedTable("Driver_DigitalSign");
		    Log.i("fnDeleteDigitalSignTableRecords\t " , " 1") ;
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnDeleteDigitalSignTableRecords\t " , " 1" + ex.getMessage()) ;
		}
		finally
		{
			Log.i("Finally-fnDeleteDigitalSignTableRecords\t " , " 1") ;
		}
	}
	
	public void fnShowStoredData(View v)
	{
		 try
		 {
			 Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
			 // Header names come from column 0 of the same array used to build the CREATE query.
			 String[] allColumns =vob.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vDriver_DigitalSign_Columns_Ary_Name) ;
			 String vtblnam		="Driver_DigitalSign" ;
			 Lib_TableDataBinder vObj = new Lib_TableDataBinder(this,allColumns,vtblnam) ;
			 vObj.BuildTable(table_layout);
			 
	     }
	     catch(Exception e)
	     {
	    	 Log.i("fnShowStoredData" ,e.getMessage() );
	     }
		 
		Log.i("fnShowStoredData " , " 1") ;
	}
	
	public void fnDeleteEntireDigitalSignTable(View v)
	{
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeleteEntireDigitalSignTable" , "01") ;
			// This passes the same table name as the count, delete and show handlers, so all four
			// must change together if the name does.
			db.DropSpecifiedTable("Driver_DigitalSign");
			Log.i("fnDeleteEntireDigitalSignTable " , " 1") ;
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnDeleteEntireDigitalSignTable " , " 1" + ex.getMessage()) ;
		}
		finally
		{
			Log.i("Finally-fnDeleteEntireDriverMsgTable " , " 1") ;
		}
	}
	
	
}
