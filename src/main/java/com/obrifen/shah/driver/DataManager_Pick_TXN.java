/*
 * Backs a maintenance screen for the local Pick_TXN table. onCreate loads the layout, fills the
 * shared header and keeps the TableLayout. Each public method taking a View then handles one
 * button: build the table structure through Manager_Pick_TXN, count, clear or drop rows through a
 * fresh DatabaseHandler, or draw the stored rows into the kept TableLayout with
 * Lib_TableDataBinder. Every handler catches Exception and only logs it, so a failure shows up to
 * the user only as missing output.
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

public class DataManager_Pick_TXN extends Lib_ObrifenActivity {


	String					vRefreshBtnClickStatus					=	"";
	String					vServerResponse							=	"";
	String					vAuthentication_Result					=	"";

	/**
	 * Looked up in onCreate after setContentView, and non-null only if the loaded layout holds
	 * tableLayout1; fnShowStoredData hands it to the binder to fill.
	 */
	public TableLayout												table_layout							=	null;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datamanager_pick_txn);

		// Must come after setContentView because the header views passed in are found in the
		// layout just loaded; before it findViewById returns null.
		fnCreateMasterPage(this,(ImageView) findViewById(R.id.btnDriverIcon),(TextView) findViewById(R.id.txtDriverName),(TextView) findViewById(R.id.CompanyName));
		table_layout							=	(TableLayout) findViewById(R.id.tableLayout1);
	}

	public void fnGetAndCreatePick_TXNStructure(View v)
	{
		try
		{
			// Fades the pressed view from full to 80% opacity as click feedback; the work below
			// starts at once without waiting for the animation.
			AlphaAnimation buttonClick 			=	new AlphaAnimation(1.0f, 0.8f);
			v.startAnimation(buttonClick);
			// Given the application context rather than the activity; the next call does the
			// table-structure work for Pick_TXN.
			Manager_Pick_TXN 					obj_Pick_TXN						=	new Manager_Pick_TXN(getApplicationContext());
			obj_Pick_TXN.fnCreateTable_Pick_TXN();
			new Lib_Obrifen_Common_Util().getObrifen_DateNow_In_HHMM();
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnGetAndCreatePick_TXNStructure ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnGetAndCreatePick_TXNStructure ", " 1");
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


	public void fnPick_TXNDataCurrentCount(View v)
	{
		AlphaAnimation buttonClick = new AlphaAnimation(1.0f, 0.8f);
		v.startAnimation(buttonClick);
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("Setup","01");
			// The count comes back as a String and is used as is, so "12" becomes the toast "12
			// records are found in Pick_TXN table  ".
			String vFC_CurrentCount = db.Rec_Count_From_SpecifiedTable("Pick_TXN");
			Log.i("CurrentCount===", vFC_CurrentCount);
			Toast.makeText(getApplicationContext(), vFC_CurrentCount + " records are found in Pick_TXN table  ", Toast.LENGTH_SHORT).show();
			Log.i("fnPick_TXNDataCurrentCount ", " 1");
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnPick_TXNDataCurrentCount ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnPick_TXNDataCurrentCount ", " 1");
		}
	}

	public void fnDeletePick_TXNTableCurrents(View v)
	{
		try
		{

			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeletePick_TXNTableCurrents","01");
			// The same "Pick_TXN" literal appears in every database handler here; renaming the
			// table means changing each of them.
			db.DeleteRecordsFromSpecifiedTable("Pick_TXN");
			Log.i("fnDeletePick_TXNTableCurrents ", " 1");
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnDeletePick_TXNTableCurrents ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDeletePick_TXNTableCurrents ", " 1");
		}
	}	
	public void fnShowStoredData(View v)
	{
		try 
		{

			Log.i("fnShowStoredData ", "1");
			Lib_Obrifen_Common_Util				vob							=	new Lib_Obrifen_Common_Util();
			// The String[] returned for index 0 and the Pick_TXN column array is the column list
			// the binder gets, paired with the table literal below.
			String[]  							allColumns = vob.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vPick_TXN_Columns_Ary_Name);
			Log.i("fnShowStoredData ", "2");
			String							vtblnam						=	"Pick_TXN";
			Log.i("fnShowStoredData ", "3");
			Log.i("fnShowStoredData vtblnam= ", vtblnam);
			Lib_TableDataBinder 				vObj 							= 	new Lib_TableDataBinder(DataManager_Pick_TXN.this, allColumns, vtblnam);
			vObj.BuildTable(table_layout);
			Log.i("fnShowStoredData ", "4");

		} 
		catch (Exception e)
		{
			// String.valueOf turns a null exception message into the text "null" instead of
			// failing inside the catch.
			Log.e("catch fnShowStoredData", String.valueOf(e.getMessage()));
		}
		finally
		{
			Log.i("finally fnShowStoredData ", " 5");
		}

	}	
	public void fnDeleteEntirePick_TXNTable(View v)
	{
		try
		{

			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeleteEntirePick_TXNTable","01");
			// Unlike fnDeletePick_TXNTableCurrents, this calls the drop method; any error it
			// raises is only logged, and the user sees no message either way.
			db.DropSpecifiedTable("Pick_TXN");
			Log.i("fnDeleteEntirePick_TXNTable ", " 1");
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnDeleteEntirePick_TXNTable ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDeleteEntirePick_TXNTable ", " 1");
		}
	}	

	


}
