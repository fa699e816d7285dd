/*
 * Backs a maintenance screen for the local Route table. onCreate loads the layout, fills the
 * shared header and keeps the TableLayout. The button handlers count, clear or drop Route through
 * a new DatabaseHandler per click, or draw the stored rows into the kept TableLayout with
 * Lib_TableDataBinder. Each handler catches Exception and logs it, so database errors never close
 * the screen.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class DataManager_Route extends Lib_ObrifenActivity {


	String					vRefreshBtnClickStatus					=	"";
	String					vServerResponse							=	"";
	String					vAuthentication_Result					=	"";

	/**
	 * Assigned in onCreate; fnShowStoredData passes it to Lib_TableDataBinder, which builds the
	 * rows inside it.
	 */
	public TableLayout												table_layout							=	null;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datamanager_route);

		// Must follow setContentView, because the header views it is given come from that layout.
		fnCreateMasterPage(this,(ImageView) findViewById(R.id.btnDriverIcon),(TextView) findViewById(R.id.txtDriverName),(TextView) findViewById(R.id.CompanyName));
		table_layout							=	(TableLayout) findViewById(R.id.tableLayout1);
	}

	public void fnGetAndCreateRouteStructure(View v)
	{
		try
		{
			AlphaAnimation buttonClick 			=	new AlphaAnimation(1.0f, 0.8f);
			// Short fade on the pressed view, from full to 80% opacity, as click feedback.
			v.startAnimation(buttonClick);
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnGetAndCreateRouteStructure ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnGetAndCreateRouteStructure ", " 1");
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


	public void fnRouteDataRecordCount(View v)
	{
		AlphaAnimation buttonClick = new AlphaAnimation(1.0f, 0.8f);
		v.startAnimation(buttonClick);
		try
		{
			
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("Setup","01");
			// Counts rows in Route and sends the result only to the log.
			String vFC_RecordCount = db.Rec_Count_From_SpecifiedTable("Route");
			Log.i("RecordCount", vFC_RecordCount);
			
			Log.i("fnRouteDataRecordCount ", " 1");
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnRouteDataRecordCount ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnRouteDataRecordCount ", " 1");
		}
	}

	public void fnDeleteRouteTableRecords(View v)
	{
		try
		{

			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeleteRouteTableRecords","01");
			// A new handler per click, using the same "Route" literal as the count, show and drop
			// methods.
			db.DeleteRecordsFromSpecifiedTable("Route");
			Log.i("fnDeleteRouteTableRecords ", " 1");
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnDeleteRouteTableRecords ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDeleteRouteTableRecords ", " 1");
		}
	}	
	public void fnShowStoredData(View v)
	{
		try
		{
			Lib_Obrifen_Common_Util				vob							=	new Lib_Obrifen_Common_Util();
			// Index 0 with the Route column array gives the column names, which must match the
			// "Route" table named next.
			String[]  							allColumns = vob.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vRT_Columns_Ary_Name);
			String							vtblnam						=	"Route";
			Lib_TableDataBinder					vObj						= 	new Lib_TableDataBinder(DataManager_Route.this, allColumns, vtblnam);
			// If building fails, control jumps to the catch and the trailing log still runs.
			vObj.BuildTable(table_layout);
		}
		catch (Exception e)
		{
			// Prefixes " 1", so a null message logs as " 1null".
			Log.i("fnShowStoredData", " 1" + e.getMessage());
		}
		Log.i("fnShowStoredData ", " 1");
		

	}	
	public void fnDeleteEntireRouteTable(View v)
	{
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeleteEntireRouteTable","01");
			// Drops the Route table itself, while fnDeleteRouteTableRecords calls the
			// record-delete method on the same name.
			db.DropSpecifiedTable("Route");
			Log.i("fnDeleteEntireRouteTable ", " 1");
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnDeleteEntireRouteTable ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDeleteEntireRouteTable ", " 1");
		}
	}	

	

}
