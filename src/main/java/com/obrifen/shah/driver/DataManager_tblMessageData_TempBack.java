/*
 * Same screen and handlers as the tbl_Message manager, but every database call and the table view
 * target tbl_Message_tempbackup, with its own layout. Handlers use the onClick signature, create a
 * fresh DatabaseHandler per call, and catch and log their exceptions instead of letting them reach
 * the caller. fnShowStoredData must run after onCreate, since only onCreate assigns table_layout.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_tblMessageData_TempBack extends Lib_ObrifenActivity
{
	String vRefreshBtnClickStatus="";
	String vServerResponse="";
	String vAuthentication_Result="";
	/**
	 * Filled by onCreate from tableLayout1; the binder draws the backup rows into it.
	 */
	public TableLayout table_layout =null;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
				
		setContentView(R.layout.datamanager_tblmessage_tempbackdata);		
		
		// Needs setContentView first so the header views exist in the inflated layout.
		fnCreateMasterPage(this,(ImageView)findViewById(R.id.btnDriverIcon),(TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName));
		
		table_layout=(TableLayout) findViewById(R.id.tableLayout1);
		
	}
	
	/**
	 * Only fades the pressed view to 0.8 opacity; nothing else happens here.
	 */
	public void fnGetAndCreatetblMessageDataStructure(View v) 
	{
		try 
		{			
			AlphaAnimation alpha = new AlphaAnimation(1F, 0.8F); 
			v.startAnimation(alpha);
		} 
		catch (Exception ex) 
		{ 
			Log.e("Catch-fnGetAndCreatetblMessageDataStructure "," 1"+ex.getMessage()); 
		}
		finally
		{
			Log.i("Finally-fnGetAndCreatetblMessageDataStructure "," 1");  
		}
		
	}
	
	public void fnGetDataFromServer(View v) 
	{
		try 
		{				
			
			Log.i("fnGetDataFromServer "," 2");  
		} 
		catch (Exception ex) 
		{ 
			Log.e("Catch-fnGetDataFromServer "," 1"+ex.getMessage()); 
		}
		finally
		{
			Log.i("Finally-fnGetDataFromServer "," 1");  
		}
	}
	
	public void fntblMessageDataDataRecordCount(View v) 
	{
		// The animation sits outside the try, so only the database steps are guarded.
		AlphaAnimation alpha = new AlphaAnimation(1F, 0.8F); 
		v.startAnimation(alpha);
		try 
		{				
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("Setup","01");
			
			// Counts tbl_Message_tempbackup rows; the returned String only goes to the log.
			String vFC_RecordCount=db.Rec_Count_From_SpecifiedTable("tbl_Message_tempbackup");
			
			Log.i("RecordCount",vFC_RecordCount);
			
			Log.i("fntblMessageDataDataRecordCount "," 1");  
		} 
		catch (Exception ex) 
		{ 
			Log.e("Catch-fntblMessageDataDataRecordCount "," 1"+ex.getMessage()); 
		}
		finally
		{
			Log.i("Finally-fntblMessageDataDataRecordCount "," 1");  
		}
	}
	
	public void fnDeletetblMessageDataTableRecords(View v) 
	{
		try 
		{				
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeletetblMessageDataTableRecords","01");
			// Clears all rows from the backup table but keeps its definition; dropping is left to
			// fnDeleteEntiretblMessageDataTable.
			db.DeleteRecordsFromSpecifiedTable("tbl_Message_tempbackup");
			Log.i("fnDeletetblMessageDataTableRecords "," 1");  
		} 
		catch (Exception ex) 
		{ 
			Log.e("Catch-fnDeletetblMessageDataTableRecords "," 1"+ex.getMessage()); 
		}
		finally
		{
			Log.i("Finally-fnDeletetblMessageDataTableRecords "," 1");  
		}
	}
	
	public void fnShowStoredData(View v) 
	{
		try 
		{				
			Lib_Obrifen_Common_Util vob= new Lib_Obrifen_Common_Util();
			// Uses the tbl_Message column definitions, so the backup table is shown with the same
			// column set as the main message table.
			String[] allColumns= vob.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vTBLMSG_Columns_Ary_Name);
			String vtblnam="tbl_Message_tempbackup";
			
			
			Lib_TableDataBinder vObj= new Lib_TableDataBinder(DataManager_tblMessageData_TempBack.this,allColumns,vtblnam);
			
			//Build Table With Specified Model & Data
			vObj.BuildTable(table_layout);
			
		} 
		catch (Exception e) 
		{ 
			// Failures are logged at info level, and a null message is written as "null".
			Log.i("fnShowStoredData",String.valueOf(e.getMessage())); 
		}
		
		// Runs whether the table was built or threw.
		Log.i("fnShowStoredData "," 1"); 
	}
	
		public void fnDeleteEntiretblMessageDataTable(View v) 
		{
			try 
			{				
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
				Log.i("fnDeleteEntiretblMessageDataTable","01");
				// Drops the backup table entirely, not only its rows.
				db.DropSpecifiedTable("tbl_Message_tempbackup");
				Log.i("fnDeleteEntiretblMessageDataTable "," 1");  
			} 
			catch (Exception ex) 
			{ 
				Log.e("Catch-fnDeleteEntiretblMessageDataTable "," 1"+ex.getMessage()); 
			}
			finally
			{
				Log.i("Finally-fnDeleteEntiretblMessageDataTable "," 1");  
			}
		
	}

}
