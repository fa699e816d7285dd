/*
 * Backs a maintenance screen for the local tbl_AndroidRegistration table. onCreate loads the
 * layout, fills the shared header and keeps the TableLayout. The structure button goes through
 * Manager_Passenger_Registration, and one handler inserts a single record through DatabaseHandler.
 * The other handlers count, clear or drop the table, or draw its rows into the kept TableLayout
 * with Lib_TableDataBinder. Every handler catches Exception and only logs it, so a failed step
 * leaves the screen unchanged.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_Registration extends Lib_ObrifenActivity {


	String					vRefreshBtnClickStatus					=	"";
	String					vServerResponse							=	"";
	String					vAuthentication_Result					=	"";

	/**
	 * Set in onCreate and filled by fnShowStoredData; it stays null if the layout lacks
	 * tableLayout1.
	 */
	public TableLayout												table_layout							=	null;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datamanager_registration);

		// Placed after setContentView so that findViewById can find the header views this call
		// fills.
		fnCreateMasterPage(this,(ImageView) findViewById(R.id.btnDriverIcon),(TextView) findViewById(R.id.txtDriverName),(TextView) findViewById(R.id.CompanyName));
		table_layout							=	(TableLayout) findViewById(R.id.tableLayout1);
	}

	public void fnGetAndCreateRegistrationStructure(View v)
	{
		try
		{
			// Fades the pressed view to 80% opacity so the click is visible before the structure
			// work runs.
			AlphaAnimation buttonClick 			=	new AlphaAnimation(1.0f, 0.8f);
			v.startAnimation(buttonClick);
			// Receives the activity itself as context, where most other handlers here pass the
			// application context.
			Manager_Passenger_Registration 			vMgr_Reg					=	new Manager_Passenger_Registration(this);
			vMgr_Reg.fnGetAndCreateREGDataSturcture();
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnGetAndCreateRegistrationStructure ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnGetAndCreateRegistrationStructure ", " 1");
		}
	}

	public void fnGetDataFromServer(View v)
	{
		try
		{
			// Built on the activity context; the next call writes one row into
			// tbl_AndroidRegistration, and a failed write is only logged.
			DatabaseHandler db = new DatabaseHandler(this);
			db.InsertSingleRecord_tbl_AndroidRegistration("Grapes", "Sweet");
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


	public void fnRegistrationDataRecordCount(View v)
	{
		AlphaAnimation buttonClick = new AlphaAnimation(1.0f, 0.8f);
		v.startAnimation(buttonClick);
		try
		{
			
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("Setup","01");
			// The count for tbl_AndroidRegistration is only logged; this screen shows no toast.
			String vFC_RecordCount = db.Rec_Count_From_SpecifiedTable("tbl_AndroidRegistration");
			Log.i("RecordCount", vFC_RecordCount);
			
			Log.i("fnRegistrationDataRecordCount ", " 1");
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnRegistrationDataRecordCount ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnRegistrationDataRecordCount ", " 1");
		}
	}

	public void fnDeleteRegistrationTableRecords(View v)
	{
		try
		{

			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeleteRegistrationTableRecords","01");
			// Same table literal as the insert, count, show and drop handlers; renaming the table
			// means updating all of them.
			db.DeleteRecordsFromSpecifiedTable("tbl_AndroidRegistration");
			Log.i("fnDeleteRegistrationTableRecords ", " 1");
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnDeleteRegistrationTableRecords ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDeleteRegistrationTableRecords ", " 1");
		}
	}	
	public void fnShowStoredData(View v)
	{
		try
		{
			Lib_Obrifen_Common_Util				vob							=	new Lib_Obrifen_Common_Util();
			// Index 0 with the registration column array yields the column names the binder pairs
			// with tbl_AndroidRegistration.
			String[]  							allColumns = vob.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vReg_Columns_Ary_Name);
			String							vtblnam						=	"tbl_AndroidRegistration";
			Lib_TableDataBinder					vObj						= 	new Lib_TableDataBinder(DataManager_Registration.this, allColumns, vtblnam);
			vObj.BuildTable(table_layout);
		}
		catch (Exception e)
		{
			// Logged at info level with "" prepended, so a null message appears as "null".
			Log.i("fnShowStoredData", "" + e.getMessage());
		}
		// Runs after both the successful path and a caught Exception, since the catch does not
		// rethrow.
		Log.i("fnShowStoredData ", " 1");
		

	}	
	public void fnDeleteEntireRegistrationTable(View v)
	{
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeleteEntireRegistrationTable","01");
			// Drops the table; the record-delete handler above calls a different method on the
			// same literal.
			db.DropSpecifiedTable("tbl_AndroidRegistration");
			Log.i("fnDeleteEntireRegistrationTable ", " 1");
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnDeleteEntireRegistrationTable ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDeleteEntireRegistrationTable ", " 1");
		}
	}	

	

}
