/*
 * Backs a maintenance screen for the local NoShowReason table. onCreate loads the layout, fills
 * the shared header and keeps the TableLayout. Each View-taking handler then does one job: count,
 * clear or drop NoShowReason through a new DatabaseHandler, or draw the stored rows into the kept
 * TableLayout with Lib_TableDataBinder. Exceptions are caught inside each handler and only logged,
 * so the activity stays open when a database call fails.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_Reason extends Lib_ObrifenActivity {


	String					vRefreshBtnClickStatus					=	"";
	String					vServerResponse							=	"";
	String					vAuthentication_Result					=	"";

	/**
	 * Filled in onCreate once the layout is set; fnShowStoredData depends on it being the table
	 * view that rows are added to.
	 */
	public TableLayout												table_layout							=	null;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datamanager_reason);

		// Needs the layout from setContentView first, since it receives the header ImageView and
		// TextViews found in it.
		fnCreateMasterPage(this,(ImageView) findViewById(R.id.btnDriverIcon),(TextView) findViewById(R.id.txtDriverName),(TextView) findViewById(R.id.CompanyName));
		table_layout							=	(TableLayout) findViewById(R.id.tableLayout1);
	}

	public void fnGetAndCreateReasonStructure(View v)
	{
		try
		{
			AlphaAnimation buttonClick 			=	new AlphaAnimation(1.0f, 0.8f);
			// Gives brief feedback by fading the pressed view to 80% opacity.
			v.startAnimation(buttonClick);
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnGetAndCreateReasonStructure ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnGetAndCreateReasonStructure ", " 1");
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


	public void fnReasonDataRecordCount(View v)
	{
		AlphaAnimation buttonClick = new AlphaAnimation(1.0f, 0.8f);
		v.startAnimation(buttonClick);
		try
		{
			
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("Setup","01");
			// The table is addressed by the literal "NoShowReason", and the resulting count is
			// written only to the log.
			String vFC_RecordCount = db.Rec_Count_From_SpecifiedTable("NoShowReason");
			Log.i("RecordCount", vFC_RecordCount);
			
			Log.i("fnReasonDataRecordCount ", " 1");
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnReasonDataRecordCount ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnReasonDataRecordCount ", " 1");
		}
	}

	public void fnDeleteReasonTableRecords(View v)
	{
		try
		{

			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeleteReasonTableRecords","01");
			// Calls the record-delete method with the same literal that the count, show and drop
			// handlers use; keep them in step when renaming.
			db.DeleteRecordsFromSpecifiedTable("NoShowReason");
			Log.i("fnDeleteReasonTableRecords ", " 1");
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnDeleteReasonTableRecords ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDeleteReasonTableRecords ", " 1");
		}
	}	
	public void fnShowStoredData(View v)
	{
		try
		{
			Lib_Obrifen_Common_Util				vob							=	new Lib_Obrifen_Common_Util();
			// The column list comes from index 0 of the NoShowReason column array, and must
			// describe the same table named on the next line.
			String[]  							allColumns = vob.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vRE_Columns_Ary_Name);
			String							vtblnam						=	"NoShowReason";
			Lib_TableDataBinder					vObj						= 	new Lib_TableDataBinder(DataManager_Reason.this, allColumns, vtblnam);
			// Builds the rows into table_layout; an exception here skips the rest of the try and
			// is logged by the catch below.
			vObj.BuildTable(table_layout);
		}
		catch (Exception e)
		{
			// A null message is logged after the " 1" prefix as " 1null".
			Log.i("fnShowStoredData", " 1" + e.getMessage());
		}
		Log.i("fnShowStoredData ", " 1");
		

	}	
	public void fnDeleteEntireReasonTable(View v)
	{
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeleteEntireReasonTable","01");
			// Drops the table instead of deleting its records; like every handler here, errors are
			// logged and not shown.
			db.DropSpecifiedTable("NoShowReason");
			Log.i("fnDeleteEntireReasonTable ", " 1");
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnDeleteEntireReasonTable ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDeleteEntireReasonTable ", " 1");
		}
	}	

	

}
