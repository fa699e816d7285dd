/*
 * Screen for inspecting and clearing the local tbl_Message table. onCreate inflates the layout,
 * fills the shared header through fnCreateMasterPage and keeps the TableLayout that
 * fnShowStoredData later fills. Each public handler takes a View, the signature XML onClick
 * attributes need. The database handlers each open their own DatabaseHandler for a count, a row
 * delete or a table drop. Every handler catches its exceptions and only logs them, so a failed
 * database call leaves the screen unchanged.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_tblMessageData extends Lib_ObrifenActivity
{
	String vRefreshBtnClickStatus="";
	String vServerResponse="";
	String vAuthentication_Result="";
	/**
	 * Stays null until onCreate runs, and fnShowStoredData passes it to the binder, so stored rows
	 * can only be drawn after creation.
	 */
	public TableLayout table_layout =null;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
				
		setContentView(R.layout.datamanager_tblmessagedata);		
		
		// The header views are looked up after setContentView; before it, findViewById would
		// return null for them.
		fnCreateMasterPage(this,(ImageView)findViewById(R.id.btnDriverIcon),(TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName));
		
		table_layout=(TableLayout) findViewById(R.id.tableLayout1);
		
	}
	
	/**
	 * Only fades the tapped view from full opacity to 0.8 as press feedback; no table structure is
	 * read or created here.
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
		// The fade starts before the try block, so a failure there is not caught by this handler's
		// catch.
		AlphaAnimation alpha = new AlphaAnimation(1F, 0.8F); 
		v.startAnimation(alpha);
		try 
		{				
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("Setup","01");
			
			String vFC_RecordCount=db.Rec_Count_From_SpecifiedTable("tbl_Message");
			
			// The count comes back as a String and is only written to the log; nothing on screen
			// shows it.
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
			// Empties the rows but keeps the table, unlike fnDeleteEntiretblMessageDataTable,
			// which drops it.
			db.DeleteRecordsFromSpecifiedTable("tbl_Message");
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
			// The shared utility derives the column names from the message column definitions,
			// using index 0.
			String[] allColumns= vob.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vTBLMSG_Columns_Ary_Name);
			String vtblnam="tbl_Message";
			
			
			Lib_TableDataBinder vObj= new Lib_TableDataBinder(DataManager_tblMessageData.this,allColumns,vtblnam);
			
			//Build Table With Specified Model & Data
			vObj.BuildTable(table_layout);
			
		} 
		catch (Exception e) 
		{ 
			// String.valueOf turns a null exception message into the text "null" before it is
			// logged.
			Log.i("fnShowStoredData",String.valueOf(e.getMessage())); 
		}
		
		// Runs whether the table was built or the binder threw.
		Log.i("fnShowStoredData "," 1"); 
	}
	
		public void fnDeleteEntiretblMessageDataTable(View v) 
		{
			try 
			{				
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
				Log.i("fnDeleteEntiretblMessageDataTable","01");
				// Drops the whole table rather than only its rows.
				db.DropSpecifiedTable("tbl_Message");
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
