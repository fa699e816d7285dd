/*
 * Runs the vehicle inspection checklist screen. onCreate clears the inspection transaction table
 * and then either sends the user to B15_Internet_Required_Msg when offline or calls loadAll.
 * loadAll binds the views, fills the RecyclerView with Object_Inspection items from
 * Manager_GetMyTrips and builds a broadcast receiver. onStart registers that receiver for the
 * "inspection report sent" action, and onStop unregisters it. fnSubmit gives the list to
 * Manager_Inspection, which validates it, stores the transactions and sends them. onResume casts
 * mAdapter, so it depends on loadTrips having run.
 */
package com.obrifen.shah.driver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class B13_Inspection extends Lib_ObrifenActivity {


	/**
	 * Created anew inside the receiver for each success broadcast. Build_Show_OK_Alert reads it,
	 * so it must be set before that method is called.
	 */
	AlertDialog.Builder builder;

	TextView vtv_ReadAllItem ;
	Button  vSubmit;
	CheckBox vChkAllItem;

	/**
	 * The same list reference goes to the adapter, to Manager_Inspection in fnSubmit and to B14 as
	 * an extra, so all of them read its items' check and comment state.
	 */
	ArrayList<Object_Inspection> TripList = null;

	private static String LOG_TAG = "B13_Inspection";

	/**
	 * onResume runs again once a permission dialog closes. These flags limit each request to one
	 * per activity instance.
	 */
	private boolean vLocationAsked = false;
	private boolean vStorageAsked = false;

	/**
	 * Created in loadAll, registered in onStart and unregistered in onStop.
	 */
	private BroadcastReceiver All_Possible_Broadcast_Receiver;

	private RecyclerView mRecyclerView;
	private RecyclerView.Adapter mAdapter;
	private RecyclerView.LayoutManager mLayoutManager;
	SwipeRefreshLayout mSwipeRefreshLayout;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.b13_inspection);


		// common lib
		fnCreateMasterPage(this,
				(ImageView)findViewById(R.id.btnDriverIcon),
				(TextView)findViewById(R.id.txtDriverName),
				(TextView)findViewById(R.id.CompanyName));
		// This runs on every creation, including the restarts after rotation below, so the screen
		// always starts with no stored inspection transactions.
		Manager_Inspection vObjClear = new Manager_Inspection(this);
		vObjClear.fnDeleteInspection_TXN_TableRecords();
		// Check connectivity before loading the checklist
		InternetChecker vInternetChecker = new InternetChecker();

		// When offline, the checklist is never loaded: the message screen replaces this one.
		if (!vInternetChecker.isOnline(this))
		{
			Intent intent=new Intent(this,B15_Internet_Required_Msg.class);
			startActivity(intent);
			finish();
		}
		else
		{
			loadAll();
		}


	}

	// Restart the screen on any orientation change
	@Override
	public void onConfigurationChanged(final Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		// Both orientations start a fresh instance and finish this one. The checklist is therefore
		// rebuilt through onCreate, which clears the transaction table and reloads the list. Any
		// other orientation value leaves the screen unchanged.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			Intent intent=new Intent(this,B13_Inspection.class);
			startActivity(intent);
			finish();

		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			Intent intent=new Intent(this,B13_Inspection.class);
			startActivity(intent);
			finish();
		}

	}


	// next step - B14 - Information Report
	public void fngoToNextScreen(View v)
	{

		// Call to Intent
		Intent intent=new Intent(this,B14_Inspection_Response.class);
		// binding all objexts in ArrayList in object
		intent.putExtra("OBJ_Full_TripList", TripList);
		// The list travels under the key "OBJ_Full_TripList", and the receiving screen must read
		// that same key.
		startActivity(intent);

	}


	// SUBMIT from here
	// 1. INSERT ALL SELECTED OBJECTS INTO INSPECTION TXN TABLE
	// 2. THEN SEND ALL INSPECTION TXN TO SERVER
	public void fnSubmit(View v) {

		try
		{
			// ProceessInspectionObject sets isValid, vProperItemCount and vMulti_InsertString, and
			// the branches below read all three, so it must run first.
			Manager_Inspection  vINSP =  new Manager_Inspection(this , TripList);

			vINSP.ProceessInspectionObject();

			// 2. check
			if( vINSP.isValid )
			{
				// A count of zero stores one single transaction, and a positive count stores every
				// item in one multi-row insert. In both cases all stored transactions are then
				// sent. A negative count inserts nothing but still sends.
				if( vINSP.vProperItemCount == 0 )
				{
					// NO ITEM - insert as single TXN in Table.
					vINSP.fn_SINGLE_InserTable_Inspection_TXN();
				}
				else if( vINSP.vProperItemCount  >  0 )
				{
					// VALID DATA - insert all items via multi insert
					vINSP.fn_MULTI_InserTable_Inspection_TXN(vINSP.vMulti_InsertString);

				}
				// AT LAST SEND TXN TO SERVER - FETCH ALL TXN
				vINSP.fnSend_All_INSP_TXN();
			}
			else
			{
				// When validation fails, an alert is shown and nothing is stored or sent.
				Lib_ObrifenAlert alt2 = new Lib_ObrifenAlert(B13_Inspection.this) ;
				alt2.Build_Show_OK_Alert(B13_Inspection.this,
						"Missing Information",
						"Please ensure that you have entered comments for selected items from checklist.",
						"OK");
			}

		} catch (Exception ex)
		{
			Log.i("fnBack-exce", " 8 " + ex.getMessage());
		}

	}

	public void fn_ChkAllItem(View v) {

		try
		{
			///  Method to hide and unhide while CHK BOX state
			fn_Check_ChkBox_EnableDisable_SubmitButton();

		} catch (Exception ex)
		{
			Log.i("fnBack-exce", " 8 " + ex.getMessage());
		}


	}

	public void fn_Check_ChkBox_EnableDisable_SubmitButton()
	{

		try
		{

			// Submit is tied to the "all items read" checkbox. GONE, unlike INVISIBLE, also frees
			// the button's space in the layout.
			if (vChkAllItem.isChecked())
			{
				Log.i("ChkBox-State", " Checked");
				vSubmit.setVisibility(View.VISIBLE);
			}
			else
			{
				Log.i("ChkBox-State", " Not Checked");
				vSubmit.setVisibility(View.GONE);
			}

		} catch (Exception ex)
		{
			Log.i("fnBack-exce", " 8 " + ex.getMessage());
		}



	}


	public void fnValidate(View v)
	{


		// Shows the list size, then one toast for each checked item with its index, item name and
		// comment. For example, if items 0 and 2 are checked, three toasts appear in total. A null
		// TripList is not caught here.
		int dd = TripList.size() ;

		Toast.makeText(B13_Inspection.this, "Trips Count=" + dd, Toast.LENGTH_LONG).show();

		// i <= size-1 reaches every index. For an empty list the bound is -1, so the loop body
		// never runs.
		for ( int i = 0;  i <= TripList.size()-1; i++ )
		{
			if (TripList.get(i).getvCheckItem() == true)
			{
				Toast.makeText(B13_Inspection.this, " index "+  i + " - " + TripList.get(i).getvInspItem()  + TripList.get(i).getvTxtInsp(), Toast.LENGTH_LONG).show();
			}


		}

	}


	public void fnTripListObject(View v)
	{

		// Does the same as fnValidate, but any exception is logged and also shown as a toast.
		try
		{

			int dd = TripList.size() ;

			Toast.makeText(B13_Inspection.this, "Trips Count=" + dd, Toast.LENGTH_LONG).show();

			for ( int i = 0;  i <= TripList.size()-1; i++ )
			{
				if (TripList.get(i).getvCheckItem() == true)
				{
					Toast.makeText(B13_Inspection.this, " index "+  i + " - " + TripList.get(i).getvInspItem()  + TripList.get(i).getvTxtInsp(), Toast.LENGTH_LONG).show();
				}

			}


		} catch (Exception ex)
		{
			Log.e("UI_CHANNGED",String.valueOf(ex.getMessage()));
			Toast.makeText(B13_Inspection.this, "Excep="+ ex.getMessage(), Toast.LENGTH_LONG).show();
		}




	}


	void loadTrips()
	{
		Manager_GetMyTrips vobj_Mgn_GetMyTrip = new Manager_GetMyTrips(this);
		TripList = new   ArrayList<Object_Inspection>();

		// clear list to get fres load on page
		TripList.clear();
		// TripList ends up referring to the list returned by the manager, and the adapter below is
		// built on that list.
		TripList = vobj_Mgn_GetMyTrip.getArrayOf_ObjectInspection();

		// Each call builds a new adapter and replaces the one set before, so onResume sees the
		// latest one.
		mAdapter = new B13_Inspection_Adapter_RecyclerView(TripList,B13_Inspection.this);
		mRecyclerView.setAdapter(mAdapter);

	}

	// This method load data for RECYCLER VIEW ( Inspection list )
	void loadAll() {


		// Reference
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeToRefresh);
		// Scheme Color
		mSwipeRefreshLayout.setColorSchemeResources(R.color.PageButton);

		// Reference
		vChkAllItem = (CheckBox)findViewById(R.id.chkAllItem);
		vSubmit = (Button)findViewById(R.id.btnSubmit);
		vtv_ReadAllItem = (TextView)findViewById(R.id.tv_ReadAllItem);

		// Rec view
		mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
		// Tells RecyclerView that item changes do not alter its own size, which lets it skip some
		// layout passes.
		mRecyclerView.setHasFixedSize(true);

		// use a linear layout manager
		mLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLayoutManager);



		Log.i("ChkBox", "ChkBox 1 ");
		Log.i("ChkBox", "ChkBox 2 ");
		// load default list
		loadTrips();


		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				//  PULL TO REFRESH - does nothing on this screen
			}
		});


		All_Possible_Broadcast_Receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				// inspection report has reached the server
				if (context.getString(R.string.BROADCAST_4_INSPECTION_REPORT_SENT_TO_SERVER).toString().equals(intent.getAction()))
				{
					builder = new AlertDialog.Builder(context);
					Build_Show_OK_Alert(getApplicationContext(), "Success!", "Inspection Report Submitted." , "OK" );
				}

			}
		};


	}


	/**
	 * Sets the title, message and one button on the shared builder and shows the dialog. The
	 * button opens zRD_CardViewActivity_WithHeader_SwipeRefresh. FLAG_ACTIVITY_NEW_TASK is needed
	 * because that start goes through the application context, not an activity. The method always
	 * returns null.
	 */
	public Void Build_Show_OK_Alert(Context vcnt, String  vTitle, String vMsg , String vOK_Btn_Text)
	{

		builder.setTitle(vTitle);
		builder.setMessage(vMsg);
		builder.setPositiveButton(vOK_Btn_Text, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.i("Lib_ObrifenAlert", "1");
				Intent intent = new Intent(getApplicationContext(), zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getApplicationContext().startActivity(intent);
			}
		});

		builder.show();

		return null;
	}


	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("SWIPE_ACTIVITY_LC", "On Restart .....");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("SWIPE_ACTIVITY_LC", "On Pause .....");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("SWIPE_ACTIVITY_LC", "On Destroy .....");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.e("SWIPE_ACTIVITY_LC", "On Stop .....");

		try
		{
			// If the receiver was never registered, unregisterReceiver throws
			// IllegalArgumentException, which the catch only logs.
			if (All_Possible_Broadcast_Receiver != null)
			{
				this.unregisterReceiver(All_Possible_Broadcast_Receiver);
			}
		}
		catch(Exception ex)
		{
			Log.e("SWIPE_ACTIVITY_LC", "On Pause ....." + ex.getMessage() );
		}


	}

	@Override
	protected void onResume() {
		// The click listener is attached again on every resume, through a cast that assumes
		// loadTrips set a B13_Inspection_Adapter_RecyclerView.
		super.onResume();
		// click listener for items in the RECYCLER VIEW
		((B13_Inspection_Adapter_RecyclerView) mAdapter).setOnItemClickListener(new B13_Inspection_Adapter_RecyclerView.MyClickListener() {

			@Override
			public void onItemClick(int position, View v) {
				Log.i(LOG_TAG, " Clicked on Item " + position);
			}
		});

		// runtime permissions: location, then storage
		String vPermission = "android.permission.ACCESS_FINE_LOCATION";
		String vPermission_Store = "android.permission.WRITE_EXTERNAL_STORAGE";
		try
		{
			// Location is requested only when neither fine nor coarse access is granted. Because
			// of the else-if, storage is checked only once location is granted, so each resume
			// asks for at most one permission. Both requests use code 1.
			if (ActivityCompat.checkSelfPermission(this, vPermission) != PackageManager.PERMISSION_GRANTED &&
					ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
			{
				if (!vLocationAsked)
				{
					vLocationAsked = true;
					ActivityCompat.requestPermissions(this, new String[]{vPermission}, 1);
				}
			}
			else if (!vStorageAsked && ActivityCompat.checkSelfPermission(this, vPermission_Store) !=
					PackageManager.PERMISSION_GRANTED)
			{

				vStorageAsked = true;
				ActivityCompat.requestPermissions(this, new String[]{vPermission_Store}, 1);

			}
		}
		catch (Exception ex)
		{
			Log.e("dialog_action mGetSign_EXCP=", ex.toString());
		}


	}


	@Override
	protected void onStart()
	{
		super.onStart();
		Log.e("SWIPE_ACTIVITY_LC", "On Start .....");

		try
		{
			// register the broadcast receiver; it is unregistered in onStop
			IntentFilter Registration_ALL_Possible_Broadcast_Receiver = new IntentFilter();
			// This action string must match the one the receiver compares in onReceive, or the
			// success alert never appears.
			Registration_ALL_Possible_Broadcast_Receiver.addAction( getString(R.string.BROADCAST_4_INSPECTION_REPORT_SENT_TO_SERVER).toString()   );
			this.registerReceiver( All_Possible_Broadcast_Receiver, Registration_ALL_Possible_Broadcast_Receiver );

		}
		catch(Exception ex)
		{
			Log.e("SWIPE_ACTIVITY_LC" , ex.getMessage()    );
		}

	}

}
