/*
 * Lists break records from Manager_GetMyTrips in a RecyclerView, after clearing the inspection
 * transaction table and checking for an internet connection. When offline, onCreate redirects to
 * B15_Internet_Required_Msg. Otherwise it calls loadAll, which binds the views, fills the list
 * through loadData and builds a broadcast receiver. onStart registers that receiver for the
 * inspection-report-sent action, and onStop unregisters it. When that broadcast arrives, an OK
 * alert is shown whose button opens zRD_CardViewActivity_WithHeader_SwipeRefresh. onResume
 * attaches the item click listener and asks, at most once per instance, for location permission
 * and then storage permission.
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

public class B101_AddBreak extends Lib_ObrifenActivity 
{
	// Definitions Starts
	ArrayList<Object_BreakData> TripList = null;
	CheckBox vChkAllItem;
	TextView vtv_ReadAllItem;
	Button vSubmit;
	//
    
	private static String LOG_TAG = "B13_Inspection";

	/**
	 * Each flag makes sure its permission is requested at most once per activity instance, so a
	 * denial does not bring the prompt back on every onResume.
	 */
	private boolean vLocationAsked = false;
	private boolean vStorageAsked = false;

	/**
	 * Created in loadAll before loadData runs, because loadData sets the adapter on it.
	 */
	private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    //
	AlertDialog.Builder builder;
    SwipeRefreshLayout mSwipeRefreshLayout;
    //
    private BroadcastReceiver All_Possible_Broadcast_Receiver;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b101_addbreak);
		
		/* Master Paging Start */
		fnCreateMasterPage(this,(ImageView)findViewById(R.id.btnDriverIcon),
				(TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName));
		/* Master Paging End */
		
		// First clear inspection transaction records, then load fresh data
		Manager_Inspection vObjClear = new Manager_Inspection(this);
		// Runs before the connectivity check, so the table is cleared even when the screen then
		// redirects to the offline message.
		vObjClear.fnDeleteInspection_TXN_TableRecords();
		
		InternetChecker vInternetChecker = new InternetChecker();  
        if(vInternetChecker.isOnline(this) == false)
        {
        	Intent intent = new Intent(this, B15_Internet_Required_Msg.class);
        	startActivity(intent);
        	// finish() makes the offline message replace this screen instead of stacking on top of
        	// it, so Back does not return to an empty list.
        	finish();
        }
        else
        {
        	loadAll();
        }
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    // Both orientations are handled the same way: a fresh instance of this activity is started
	    // and the current one is finished, so the list is rebuilt from scratch. The platform only
	    // calls this method for changes the activity declares it handles itself.
	    super.onConfigurationChanged(newConfig);
	    // Checks the orientation of the screen
	    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
	    	Intent intent = new Intent(this, B101_AddBreak.class);
	    	startActivity(intent);
	    	finish();
	    } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
	    	Intent intent = new Intent(this, B101_AddBreak.class);
	    	startActivity(intent);
	    	finish();
	    }
	}
	
	
	public void fngoToNextScreen(View v)
	{
		Intent intent2 = new Intent(this, B14_Inspection_Response.class);
	    // The whole list goes in as a Serializable extra, so every Object_BreakData in it must
	    // itself be serializable.
	    intent2.putExtra("OBJ_Full_TripList", TripList);
		
	    startActivity(intent2);	
	}
	
	public void fnSubmit(View v)
	{
	}  
	
	

	public void fn_ChkAllItem(View v)
	{
		try
		{
			fn_Check_ChkBox_EnableDisable_SubmitButton();
		}
		catch(Exception ex)
		{
			Log.i("fnBack-exce", " 8 " + ex.getMessage());
		}
		
	}
	
	
	public void fn_Check_ChkBox_EnableDisable_SubmitButton()
	{
		try
		{
			//
			if(vChkAllItem.isChecked()) 
			{
				Log.i("ChkBox-State", " Checked");
				vSubmit.setVisibility(View.VISIBLE);
			}
			else 
			{
				Log.i("ChkBox-State", " Not Checked");
				vSubmit.setVisibility(View.GONE);
			}
			//
		}
		catch(Exception ex)
		{
			Log.i("fnBack-exce", " 8 " + ex.getMessage());
		}
		
	}
	
	public void fnValidate(View v)
	{
		
		// TripList stays null until loadData runs, so this relies on loadAll having completed.
		int dd = TripList.size();
		
		Toast.makeText(this,"Trips Count="+ dd,Toast.LENGTH_LONG).show();
	}
	
	public void fnTripListObject(View v)
	{
	}
	
	void loadData() 
	{
		
		
		Manager_GetMyTrips vobj_Mgn_GetMyTrip	=	new	Manager_GetMyTrips(this);
		//
        TripList	= 	new ArrayList<Object_BreakData>();
        TripList.clear();
        //
        TripList	= 	vobj_Mgn_GetMyTrip.getArrayOf_ObjectBreakData();  		
               
		// specify an adapter
		mAdapter = new B101_AddBreak_Adapter_RecyclerView(TripList,this);
        
		// The adapter receives this activity as well as the manager's list.
		mRecyclerView.setAdapter(mAdapter);
	}
	
	void loadAll()
	{
		// get object instances
		
		//
		mSwipeRefreshLayout	=	(SwipeRefreshLayout)findViewById(R.id.swipeToRefresh);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.PageButton); 
		//
		vChkAllItem	=	(CheckBox)findViewById(R.id.chkAllItem);
		vSubmit		=	(Button)findViewById(R.id.btnSubmit);
		vtv_ReadAllItem	=	(TextView)findViewById(R.id.tv_ReadAllItem);
		
		mRecyclerView = (RecyclerView)findViewById(R.id.my_recycler_view);
        
        mRecyclerView.setHasFixedSize(true); // for better performance
        
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        
        Log.i("ChkBox", "ChkBox 1 ");
        
        Log.i("ChkBox", "ChkBox 2 ");
        
        // Load Data
        loadData();
		
		// Setup refresh listener
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {	
			}
		});
		//
		All_Possible_Broadcast_Receiver =  new BroadcastReceiver() 
		{
	          @Override
	          public void onReceive(Context context, Intent intent) 
	          {
	        	  
	        	  // Acts only on the inspection-report-sent action, the same resource string that
	        	  // onStart puts in the filter.
	        	  if(context.getString(R.string.BROADCAST_4_INSPECTION_REPORT_SENT_TO_SERVER).toString().equals(intent.getAction()) )
		          {
	        		  // Stored in a field because Build_Show_OK_Alert reads the builder from there
	        		  // instead of taking it as an argument, so it must be assigned before that
	        		  // call.
	        		  builder = new AlertDialog.Builder(context); 
	        		  Build_Show_OK_Alert(getApplicationContext(), "Success!", "Inspection Report Submitted.", "OK");
		          }
	        	  
	          }
		};
		
		//
	}
	
	
	/**
	 * Fills the shared builder with the title, the message and a single positive button, then
	 * shows the dialog, so builder must already be set. The return type is the object type Void,
	 * whose only value is null.
	 */
	public Void Build_Show_OK_Alert(Context vcnt,String vTitle, String vMsg, String vOK_Btn_Text )
    {
        
        builder.setTitle(vTitle);
        builder.setMessage(vMsg);

        builder.setPositiveButton(vOK_Btn_Text, new DialogInterface.OnClickListener() 
        {
               @Override
               public void onClick(DialogInterface dialog, int which) 
               {
            	   Log.i("Lib_ObrifenAlert", "1");
                   
            	   Intent intent = new Intent(getApplicationContext(),zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
                   // The start goes through the application context, which has no task of its own,
                   // so FLAG_ACTIVITY_NEW_TASK is needed for the platform to accept it.
                   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   getApplicationContext().startActivity(intent);
               }
        });
               
        builder.show();
        //
        return null;
         
    }
	
	@Override
	protected void onRestart() 
	{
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
			// The null check covers the offline path, where loadAll never ran and no receiver was
			// built. The catch covers unregistering a receiver that is not registered, which
			// throws IllegalArgumentException.
			if(All_Possible_Broadcast_Receiver != null)
			{
				this.unregisterReceiver(All_Possible_Broadcast_Receiver);
			}
		}
		catch(Exception ex)
		{
			Log.e("SWIPE_ACTIVITY_LC", "On Pause ....." + ex.getMessage());
		}
		 
	}

	@Override
	protected void onResume() {
		// The click listener is set again on every resume. The cast relies on mAdapter having been
		// created by loadData.
		super.onResume();
		
		((B101_AddBreak_Adapter_RecyclerView) mAdapter)
        .setOnItemClickListener(new B101_AddBreak_Adapter_RecyclerView.MyClickListener()
        	{
                @Override
                public void onItemClick(int position, View v) {
                    Log.i(LOG_TAG, " Clicked on Item " + position);
                }
            });
		//
						
		// Request location and storage permissions if not yet granted
		try
  		{
  			// Location counts as granted if either fine or coarse access is held, but only fine is
  			// requested. Returning here holds back the storage request while location is missing,
  			// so the two prompts appear on separate resumes, location first.
  			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) 
  	  		{
	  			
	  			if (!vLocationAsked)
	  			{
	  				vLocationAsked = true;
	  				ActivityCompat.requestPermissions(this, 
	  						new String[]{ Manifest.permission.ACCESS_FINE_LOCATION }, 1);
	  			}
	  			
	  			return;
  	  		}
  			// Reached only once location is available. The flag is tested first, so after one
  			// request in this instance the permission lookup is skipped.
  			if (!vStorageAsked && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) 
  	  		{
	  			vStorageAsked = true;
	  			ActivityCompat.requestPermissions(this, 
	  					new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
	  			
	  			return;
  	  		}
  		}
  		catch(Exception e)
  		{
  			Log.e("dialog_action mGetSign_EXCP=", e.toString());
  		}		
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.e("SWIPE_ACTIVITY_LC", "On Start .....");
		// Register the Broadcast Receivers
		
		try
		{
			// Registration here pairs with the unregister in onStop, so the receiver is live only
			// between start and stop.
			IntentFilter filter =  new IntentFilter();
              
			filter.addAction(getString(R.string.BROADCAST_4_INSPECTION_REPORT_SENT_TO_SERVER).toString());
			//
			registerReceiver(All_Possible_Broadcast_Receiver, filter);
		}
		catch(Exception ex)
		{
			Log.e("SWIPE_ACTIVITY_LC",String.valueOf(ex.getMessage()));
		}
	}
}
