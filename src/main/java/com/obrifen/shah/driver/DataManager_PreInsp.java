/*
 * Backs a maintenance screen for the local PreInspection table, built the same way as the other
 * DataManager screens. onCreate loads the layout, fills the shared header and keeps the
 * TableLayout for later display. The button handlers count, clear or drop the table through a new
 * DatabaseHandler each time, or draw its stored rows into that TableLayout through
 * Lib_TableDataBinder. Every handler catches Exception and writes it to the log, so nothing is
 * shown to the user on failure.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_PreInsp extends Lib_ObrifenActivity {


	String					vRefreshBtnClickStatus					=	"";
	String					vServerResponse							=	"";
	String					vAuthentication_Result					=	"";

	/**
	 * Assigned in onCreate and only read by fnShowStoredData, which passes it to the binder as the
	 * container for the rows.
	 */
	public TableLayout												table_layout							=	null;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datamanager_preinsp);

		// Ordered after setContentView so the three header views exist when fnCreateMasterPage
		// receives them.
		fnCreateMasterPage(this,(ImageView) findViewById(R.id.btnDriverIcon),(TextView) findViewById(R.id.txtDriverName),(TextView) findViewById(R.id.CompanyName));
		table_layout							=	(TableLayout) findViewById(R.id.tableLayout1);
	}

	public void fnGetAndCreatePreInspStructure(View v)
	{
		try
		{
			// Short fade from full to 80% opacity on the pressed view, used as click feedback
			// across these screens.
			AlphaAnimation buttonClick 			=	new AlphaAnimation(1.0f, 0.8f);
			v.startAnimation(buttonClick);
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnGetAndCreatePreInspStructure ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnGetAndCreatePreInspStructure ", " 1");
		}
	}

	public void fnGetDataFromServer(View v)
	{
		try
		{
			Log.i("fnGetDataFromServer ", " 2");
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnGetDataFromServer ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnGetDataFromServer ", " 1");
		}
	}


	public void fnPreInspDataRecordCount(View v)
	{
		AlphaAnimation buttonClick = new AlphaAnimation(1.0f, 0.8f);
		v.startAnimation(buttonClick);
		try
		{
			
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("Setup","01");
			// Unlike the Pick_TXN screen, the count here goes only to the log and no toast is
			// shown.
			String vFC_RecordCount = db.Rec_Count_From_SpecifiedTable("PreInspection");
			Log.i("RecordCount", vFC_RecordCount);
			
			Log.i("fnPreInspDataRecordCount ", " 1");
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnPreInspDataRecordCount ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnPreInspDataRecordCount ", " 1");
		}
	}

	public void fnDeletePreInspTableRecords(View v)
	{
		try
		{

			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeletePreInspTableRecords","01");
			// Each handler builds its own DatabaseHandler from the application context; none is
			// kept between clicks.
			db.DeleteRecordsFromSpecifiedTable("PreInspection");
			Log.i("fnDeletePreInspTableRecords ", " 1");
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnDeletePreInspTableRecords ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDeletePreInspTableRecords ", " 1");
		}
	}	
	public void fnShowStoredData(View v)
	{
		try
		{
			Lib_Obrifen_Common_Util				vob							=	new Lib_Obrifen_Common_Util();
			// Index 0 and the PreInspection column array give the String[] of column names the
			// binder receives along with the table literal.
			String[]  							allColumns = vob.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vPI_Columns_Ary_Name);
			String							vtblnam						=	"PreInspection";
			Lib_TableDataBinder					vObj						= 	new Lib_TableDataBinder(DataManager_PreInsp.this, allColumns, vtblnam);
			vObj.BuildTable(table_layout);
		}
		catch (Exception e)
		{
			// Concatenating with "" makes a null message print as "null", and the entry is logged
			// at info level, not error.
			Log.i("fnShowStoredData", "" + e.getMessage());
		}
		// Outside any finally, yet it still runs after success or a caught Exception, because the
		// catch does not rethrow.
		Log.i("fnShowStoredData ", " 1");
		

	}	
	public void fnDeleteEntirePreInspTable(View v)
	{
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeleteEntirePreInspTable","01");
			// Drops PreInspection as a table, whereas fnDeletePreInspTableRecords calls the
			// record-delete method on the same literal.
			db.DropSpecifiedTable("PreInspection");
			Log.i("fnDeleteEntirePreInspTable ", " 1");
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnDeleteEntirePreInspTable ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDeleteEntirePreInspTable ", " 1");
		}
	}	

	
	


}
