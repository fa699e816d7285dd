/*
 * Shows the driver's trips as cards in a swipe-refresh list, with a bottom bar showing the current
 * minute, odometer and speed. It also pops up an alert listing new trips, cancelled trips and new
 * driver messages. onCreate sets the layout and runs loadAll, which works in four guarded phases:
 * bind views and load trips, decide on the acknowledge button and alert, build the broadcast
 * receiver, then set up the TextSwitcher. onStart registers that receiver for the per-minute time
 * tick and four app-defined actions, and onStop unregisters it, so loadAll has already built it
 * before the first registration. The receiver reloads trips, updates the bottom bar, or relaunches
 * this activity so the alert appears, and onDestroy cancels the timers and closes the dialogs that
 * ABCAlert tracks.
 */
package com.obrifen.shah.driver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class zRD_CardViewActivity_WithHeader_SwipeRefresh extends Lib_ObrifenActivity {

	/**
	 * Tag used only by the item-click log set up in onResume.
	 */
	private static String LOG_TAG = "CardViewActivity";		
			
	private RecyclerView mRecyclerView;
	private RecyclerView.Adapter mAdapter;
	private RecyclerView.LayoutManager mLayoutManager;
	private TextView vtxtBR_Minutes = null;	
	private TextView vtxtBR_ODOM =null;	
	private TextView vtxtBR_Speed =null;	
	/**
	 * Static, so it is shared by every instance of this activity; loadAll reassigns it on each
	 * run, and the minute-tick handler writes into it.
	 */
	private static TextSwitcher vtextswitcher;
	/**
	 * Static and replaced with a new object each time loadAll runs; onStart registers whichever
	 * object is current at that moment.
	 */
	private static BroadcastReceiver All_Possible_Broadcast_Receiver;
	/**
	 * Remembers the exact receiver object passed to registerReceiver, so onStop unregisters that
	 * same object even if loadAll has replaced the static one since; null means nothing is
	 * registered.
	 */
	private BroadcastReceiver vRegistered_Receiver;
	/**
	 * Every dialog created by ABCAlert is added here so onDestroy can dismiss the ones still
	 * showing.
	 */
	private ArrayList<AlertDialog> vShown_AlertDialogs = new ArrayList<AlertDialog>();
	/**
	 * Auto-dismiss timers from ABCAlert, kept so onDestroy can cancel any whose delay has not yet
	 * passed.
	 */
	private ArrayList<Timer> vAlert_Timers = new ArrayList<Timer>();
	Button vbtnAcknowledgeNewInfo;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/** Set the layout screen for this activity */
		setContentView(R.layout.zrd_activity_card_view_withheader_swiperefresh);
		
		
		// Looked up before loadAll because loadAll's second phase changes this button's
		// visibility.
		vbtnAcknowledgeNewInfo = (Button) findViewById(R.id.btnAcknowledgeNewInfo);
		
		// Fills the shared header (driver icon, driver name, company name) through the base-class
		// helper.
		fnCreateMasterPage(
				this,(ImageView) findViewById(R.id.btnDriverIcon),
		(TextView) findViewById(R.id.txtDriverName),
		(TextView) findViewById(R.id.CompanyName));	
		// Must follow setContentView, because every step of loadAll finds its views in this
		// layout.
		loadAll();
	} 
	
	/**btnFetchTrips Click Event*/
	public void fnFetchTrips(View v) {
		// Delegates to fnGetMyTrips, which hands the pick/drop send and trip fetch to the async
		// broker; failures are only logged.
		try
		{
			fnGetMyTrips();
		}		
		catch(Exception ex ){   			
			Log.i("fnFetchTrips REF_LOG","msg"+ex.getMessage());
		}
	}
	
	/**
	 * Re-runs the whole loadAll, which rebinds views, rebuilds the adapter and creates a fresh
	 * receiver object; the registered receiver stays the one recorded in vRegistered_Receiver.
	 */
	public void fnManualRefreshTrips(View v) {
		try
		{
			loadAll();
		}		
		catch(Exception ex ){   			
			Log.i("fnManualRefreshTrips REF_LOG","msg"+ex.getMessage());
		}
	}
	

	/**btnAcknowledgeNewInfo Click Event*/
	public void fnAcknowledgeNewInfo(View v) {
		try
		{
			// Acknowledging moves every NEW trip to NORMAL and every CANCEL trip to ACK_CANCEL, so
			// the "NEW" and "CANCEL" queries in ABCAlert and the count methods no longer return
			// these rows.
			String vQry_Change_New_To_Normal ="update tbl_AnyTrip_Android  set Trip_Type_For_Android='NORMAL' where Trip_Type_For_Android='NEW'";
			String vQry_ACK_Cancel_Records ="update tbl_AnyTrip_Android  set Trip_Type_For_Android='ACK_CANCEL' where Trip_Type_For_Android='CANCEL'";
			// Create_Specified_Struct is used here to execute the two UPDATE statements against
			// the local trip table.
			DatabaseHandler db = new DatabaseHandler(this); 
			db.Create_Specified_Struct(this,vQry_Change_New_To_Normal);
			db.Create_Specified_Struct(this,vQry_ACK_Cancel_Records);
			// Reloads after the updates so the list, the acknowledge button and the alert decision
			// reflect the new trip types.
			loadAll();
		}		
		catch(Exception ex ){   			
			Log.i("fnManualRefreshTrips REF_LOG","msg"+ex.getMessage());
		}
	}
	
	/**Method to Load Trips*/
	void loadTrips(){
	
	// Runs first; if it opens the date-mismatch screen and finishes this activity, the rest of
	// loadTrips still runs to completion.
	fn_ChkLoginDate_Match_With_TripDate();
	Manager_GetMyTrips vobj_Mgn_GetMyTrip = new Manager_GetMyTrips(this);
	// The empty list is replaced by the list the manager returns, so the clear() has no effect on
	// what is shown.
	ArrayList<Object_SingleTrip> TripList = new ArrayList<Object_SingleTrip>();
	TripList.clear();
	// The "ALL_WO_ACK_CANCEL" filter is what the card list shows, as opposed to the "NEW" and
	// "CANCEL" filters used for the alert.
	TripList=vobj_Mgn_GetMyTrip.getTripsArrayOfSingleTripObjects("ALL_WO_ACK_CANCEL");
	// A new adapter is built on every load, so a click listener set in onResume applies only to
	// the adapter current at that resume.
	mAdapter = new zRD_MyRecyclerViewAdapter_WithAdapter_SwipeRefresh(TripList,this);
	mRecyclerView.setAdapter(mAdapter);
							  
	}
	
	/**
	 * Assigned in loadAll's first phase and read later by the refresh listener's callback.
	 */
	SwipeRefreshLayout  mSwipeRefreshLayout;
	
	
	/**Method to Load Trips and Bottom Messages*/
	void loadAll(){
		
		
		Log.i("loadAll", "1");
		try
	{	
		Log.i("loadAll_phase", "1");
		// Bottom-bar fields that the receiver later writes the minute, odometer and speed into.
		vtxtBR_Minutes = (TextView) findViewById(R.id.txtBR_Minutes);
		vtxtBR_ODOM = (TextView) findViewById(R.id.txtBR_ODOM);
		vtxtBR_Speed = (TextView) findViewById(R.id.txtBR_Speed);
		
		Log.i("loadAll", "2");
		/**Initilize TextSwitcher*/
		vtextswitcher = (TextSwitcher) findViewById(R.id.textSwitcher);
		
		/**Initilize SwipeRefreshLayout*/
		mSwipeRefreshLayout= (SwipeRefreshLayout) findViewById(R.id.swipeToRefresh);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.PageButton);
		
		/**Initilize Recycler*/
		mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
		// The list's size does not change with its content, so RecyclerView can skip a full
		// re-layout when items change.
		mRecyclerView.setHasFixedSize(true);	
		mLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLayoutManager);
		
		Log.i("loadAll", "3");
		
		loadTrips();
		Log.i("loadAll", "4");
		
		// A pull-down only clears the spinner at once; reloading happens through the trip
		// broadcasts or the manual refresh handler.
		mSwipeRefreshLayout.setOnRefreshListener(
		        new SwipeRefreshLayout.OnRefreshListener() {
		            @Override
		            public void onRefresh() {
		            	mSwipeRefreshLayout.setRefreshing(false);
		            }		           
		        }
	    );
		
		Log.i("loadAll", "5");
		
		
	}
	catch(Exception ex ){   	
			Log.e("Catch-loadAll_phase ", " 1"+ex.getMessage());
	} finally{    
			Log.i("Finally-loadAll_phase ", " 1");
	}
		
		
		try
		{	
			Log.i("loadAll_phase", "2");
			Manager_GetMyTrips vobj_Mgn_GetMyTrip = new Manager_GetMyTrips(this);
			Log.i("loadAll", "5.1");
			// A non-empty string drives both the acknowledge button and the alert below.
			String vDispMsg2 = vobj_Mgn_GetMyTrip.getNewCancelMessage_String();
			Log.i("loadAll", "5.2");
			Log.i("Manager_GetMyTrips_vDispMsg", vDispMsg2.length()+vDispMsg2);
			//Check for new cancel trips or new messages received from server.
			Log.i("loadAll", "5.3");
			Manager_DriverMessage vobj_Mgn_DriverMsg = new Manager_DriverMessage(this);
			Log.i("loadAll vDispMsg=",vDispMsg2);
			// Both sources empty hides the button. Otherwise the button is made visible only when
			// the trip string is non-empty, and the alert shows if either source has something;
			// for example, an empty trip string with a new driver message shows the alert but
			// leaves the button as the layout set it.
			if("".equals(vDispMsg2) && vobj_Mgn_DriverMsg.isThereAnyNewDriverMessage() ==false){
				Log.i("loadAll", "5.6");
				vbtnAcknowledgeNewInfo.setVisibility(View.GONE);
				Log.i("loadAll", "5.7");
			}
			else{
				Log.i("loadAll", "5.4");
				if(!"".equals(vDispMsg2)){
				vbtnAcknowledgeNewInfo.setVisibility(View.VISIBLE);
				}
				vobj_Mgn_DriverMsg.isThereAnyNewDriverMessage();
				if(!"".equals(vDispMsg2) || vobj_Mgn_DriverMsg.isThereAnyNewDriverMessage()){
					// The message argument is empty; ABCAlert reads the new trips, cancelled trips
					// and messages itself.
					ABCAlert("Information","","OK");
				}
				Log.i("Manager_GetMyTrips_vDispMsg", "99");				 
				Log.i("loadAll", "5.5");
			    
			}
			
			Log.i("loadAll", "5.8");
		}
		catch(Exception ex ){   	
				Log.e("Catch-loadAll_phase ", " 2"+ex.getMessage());
		} finally{    
				Log.i("Finally-loadAll_phase ", " 2");
		}
		
		
		try
		{	
			Log.i("loadAll_phase", "3");
			// A new receiver object is built here but not registered; onStart does the
			// registration.
			All_Possible_Broadcast_Receiver = new BroadcastReceiver() {
				            @Override
				            public void onReceive(Context context, Intent intent) {
				            	Log.i("loadAll", "6");
				            	try
					   			{
		                            Log.i("Swife Refresh BroadCastReceiver_Started", "-----------");
		                            
		                            Log.i("loadAll", "6.1");
		                            // ACTION_TIME_TICK arrives once a minute; the current minute
		                            // goes into the plain text view and into the animated
		                            // TextSwitcher.
		                            if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
		                            	Log.i("loadAll", "6.2");
		                            	vtxtBR_Minutes.setText(String.valueOf(Calendar.getInstance().get(Calendar.MINUTE)));
		                            	vtextswitcher.setText(String.valueOf(Calendar.getInstance().get(Calendar.MINUTE)));
		                            	Log.i("loadAll", "6.3");
		                            
		                            }else if (context.getString(R.string.BROADCAST_1_NEED_TO_REFRESH_TRIPS).toString().equals(intent.getAction())) 
		    			            {		  
		                            	
		                            	Log.i("loadAll", "6.4");
		    			            			    						
		    			            		// This branch only asks the broker to fetch trips and
		    			            		// changes no UI.
		    			            		Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(context);
		    			            		vBroker.getMyTrips_Broadcast();
		    			            		
		    			            		Log.i("loadAll", "6.5");                          
		    			            } 
		                            else if (context.getString(R.string.BROADCAST_2_COMPLETED_LOCAL_TRIPS_REFRESH).toString().equals(intent.getAction())) 
		    			            {			      
		                            	// Apply logic to make Changes on UI's
		                            	Log.i("UI_CHANNGED", "1");
		                            	
		                            	Log.i("loadAll", "6.6");
		                            	try{
		                            	Log.i("UI_CHANNGED", "2");
		                            	Log.i("loadAll", "6.7");
		                            	
		                            	((zRD_CardViewActivity_WithHeader_SwipeRefresh)context).loadTrips();
		                            	
		                            	Log.i("UI_CHANNGED", "3");
		                            	Log.i("loadAll", "6.8");
		                            	
		                            	
		                            	Manager_GetMyTrips vobj_Mgn_GetMyTrip = new Manager_GetMyTrips(context);
		                            	// Same non-empty test as in loadAll: any new or cancelled
		                            	// trip to report triggers the relaunch below.
		                            	String vDispMsg = vobj_Mgn_GetMyTrip.getNewCancelMessage_String();
		                            	
		                          		                            	
		                            	Log.i("loadAll", "6.9");
		                            	
		                            	
		                            	if(!"".equals(vDispMsg)){	                            		
		                            		
		                            		
		                            		Log.i("loadAll", "6.10");
		                            		
		                            		// Starting a fresh copy of this activity and finishing
		                            		// the current one runs onCreate again, whose loadAll
		                            		// then shows the alert and the acknowledge button.
		                            		Intent intent2 = new Intent(context, zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
		                            		context.startActivity(intent2); 
		                            		((Activity) context).finish();
		                            		
		                            		Log.i("loadAll", "6.11");
		                            		
		                            		
		                            	}
		                            	Log.i("loadAll", "6.12");
		                            	}
		                            	catch(Exception ex){
		                            		Log.e("UI_CHANNGED", String.valueOf(ex.getMessage()));
		                            	}
		                            	Log.i("loadAll", "6.13");
		                            	Log.i("UI_CHANNGED", "4");
		                            	
		    			            }		    			            
		                            else if (context.getString(R.string.BROADCAST_3_ODOMETER_UPDATED).toString().equals(intent.getAction())) 
		    			            {			            	
		                            	
		                            	Log.i("loadAll", "6.14");
		    			            	Lib_Obrifen_Common_Util vobj_LibComUtil = new Lib_Obrifen_Common_Util();
		    			           	 	DatabaseHandler vobj_DBHandler;
		    		                    vobj_DBHandler = new DatabaseHandler(context);		   		                  
		    			                // An empty odometer value leaves the ODOM text empty;
		    			                // otherwise it is formatted as "ODOM : <value> <unit>"
		    			                // using the odometer unit setting.
		    			                String vODOM = vobj_LibComUtil.Get_ODOMETER_BASED_ON_PREFERENCE(context);
		    			                
		    			                Log.i("loadAll", "6.15");
		    			                if(!"".equals(vODOM)){
		    			                	String vODODMETER_UNIT= vobj_LibComUtil.Get_UNIT_OF_MEASUREMENT(context, "UNIT_FOR_ODOMETER");
		    			                	vODOM = "ODOM : "+vODOM +" "+vODODMETER_UNIT;
		    			                }		    			               
		    			                
		    			                Log.i("loadAll", "6.16");
		    			                // Reads ODOM_Current_Speed from the Driver_Odometer row
		    			                // whose ODOM_Current_SeqNo is "1", then converts it
		    			                // according to the user's speed preference.
		    			                String vGet_Speed_From_Local = vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("ODOM_Current_Speed", "ODOM_Current_SeqNo", "1", "Driver_Odometer");
		    			                String vSpeed_After_Conversion= vobj_LibComUtil.Get_GPS_SPEED(context, vGet_Speed_From_Local);
		    			                
		    			  		      
		    			                Log.i("loadAll", "6.17");
		    			                String vSPEED_UNIT= vobj_LibComUtil.Get_UNIT_OF_MEASUREMENT(context, "UNIT_FOR_SPEED");
		    			                
		    			                
		    		                    Log.i("loadAll", "6.18");
    			                        vtxtBR_ODOM.setText(vODOM);
    			                        // The speed line always gets the "SPEED : " prefix and
    			                        // unit, even when the stored value is empty.
    			                        vtxtBR_Speed.setText("SPEED : "+vSpeed_After_Conversion +" "+vSPEED_UNIT);                 		                
		                            
		    		                    Log.i("loadAll", "6.19");
		    			            	
		    			            }
		                            else if (context.getString(R.string.BROADCAST_5_MESSAGE_TABLE_GOT_UPDATED).toString().equals(intent.getAction())) 
		    			            {			            	
		                            	try
							   			{
		                            		Log.i("BROADCAST_5_MESSAGE_TABLE_GOT_UPDATED", "1");
		                            		// When the message table changes and at least one
		                            		// driver message is new, the activity relaunches
		                            		// itself just like the cancelled-trip branch, so
		                            		// loadAll shows the alert.
		                            		Manager_DriverMessage vobj_Mgn_DriverMsg = new Manager_DriverMessage(context);
		                            		Log.i("BROADCAST_5_MESSAGE_TABLE_GOT_UPDATED", "2");
		                            		vobj_Mgn_DriverMsg.isThereAnyNewDriverMessage();
		                            		Log.i("BROADCAST_5_MESSAGE_TABLE_GOT_UPDATED", "3");
		                                    if(vobj_Mgn_DriverMsg.isThereAnyNewDriverMessage() ==true){
		                                    	Log.i("BROADCAST_5_MESSAGE_TABLE_GOT_UPDATED", "4");
		                                    	Intent intent22 = new Intent(context, zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
			                            		context.startActivity(intent22); 
			                            		((Activity) context).finish();
			                            		Log.i("BROADCAST_5_MESSAGE_TABLE_GOT_UPDATED", "5");
		                                    }
		                                    Log.i("BROADCAST_5_MESSAGE_TABLE_GOT_UPDATED", "6");
		                            	}
		                            	catch(Exception ex ){   	
		                                        Log.i("BROADCAST_5_MESSAGE_TABLE_GOT_UPDATED", "7");
		                            			Log.e("Catch-loadAll_phase ", " 2"+ex.getMessage());
		                            	} finally{    
		                            			Log.i("BROADCAST_5_MESSAGE_TABLE_GOT_UPDATED", "8");
		                            			Log.i("Finally-loadAll_phase ", " 2");
		                            	}
		    			            }
		                   
					   	}
					   	catch(Exception e)
					   	{
					   		// Catches anything thrown while handling an action, so a failing
					   		// handler never escapes onReceive.
					   		Log.e("loadAll Excp", String.valueOf(e.getMessage()));
					   	}
					   	Log.i("loadAll", "6.20");
				            }
				            
		                };
	}
	catch(Exception ex ){   	
	   Log.e("Catch-loadAll_phase ", " 3"+ex.getMessage());
	} finally{    
	   Log.i("Finally-loadAll_phase ", " 3");
	}
		
				
				// Both calls use vtextswitcher from phase one; if that lookup did not happen, they
				// throw and the error is logged here.
				try
				{		
					Log.i("loadAll_phase", "4");
				loadAnimations();
				setFactory();
				}
				catch(Exception ex ){   	
					Log.e("Catch-loadAll_phase ", " 4"+ex.getMessage());
			   } finally{    
				Log.i("Finally-loadAll_phase ", " 4");
			   }
				
				
		Log.i("loadAll", "7");
	}
	
	
	
	/**Method to show Alert*/
	void ABCAlert(String vTitle,String vMsg,String vOK_Btn_Text){
		Log.i("ABCAlert ", " 1");
		try{
			
			Log.i("Manager_GetMyTrips_vDispMsg", "5");
			Log.i("ABCAlert ", " 2\t");
			//the view
	        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
	        LayoutInflater inflater = this.getLayoutInflater();
	        // Inflated with a null parent because the dialog supplies its own window once setView
	        // attaches it.
	        View dialogView = inflater.inflate(R.layout.alert_new_cancel_trip_new_message_list, null);
	        dialogBuilder.setView(dialogView);
	        
	        
	        Log.i("Manager_GetMyTrips_vDispMsg", "6");
	        TextView view = (TextView)dialogView.findViewById(R.id.txt_Alert);
	        ListView vlv_NewTrips = (ListView)dialogView.findViewById(R.id.lv_alert_newTripsReceived);
	        ListView vlv_CancelTrips = (ListView)dialogView.findViewById(R.id.lv_alert_CancelTrips);
	        
	        ListView vlv_NewMessage = (ListView)dialogView.findViewById(R.id.lv_newMessages);
	        
	        TextView vtxt_newTripReceived = (TextView)dialogView.findViewById(R.id.txt_newTripReceived);
	        TextView vtxt_CancelTrip = (TextView)dialogView.findViewById(R.id.txt_CancelTrip);
	        
	        TextView vtxt_newMessageReceived = (TextView)dialogView.findViewById(R.id.txt_newMessageReceived);
	        
	        Log.i("ABCAlert ", " 3\t");
			
			Manager_GetMyTrips vobj_Mgn_GetMyTrip = new Manager_GetMyTrips(this);
			ArrayList<Object_SingleTrip> TripList_NEW = new ArrayList<Object_SingleTrip>();
			ArrayList<Object_SingleTrip> TripList_CANCEL = new ArrayList<Object_SingleTrip>();

			Manager_DriverMessage vobj_Mgn_DriverMsg = new Manager_DriverMessage(this);
			ArrayList<Object_WhatsAppMessage> New_Driver_Msg = new  ArrayList<Object_WhatsAppMessage> ();
		
			
			TripList_NEW.clear();
			TripList_NEW=vobj_Mgn_GetMyTrip.getTripsArrayOfSingleTripObjects("NEW");
			// Turns the NEW trips into one display string each for the alert list; the CANCEL list
			// below is handled the same way.
			String vNewTrip_Alert[] = vobj_Mgn_GetMyTrip.get_1D_Array_of_New_Cancel_Trips_for_Alert_Message(TripList_NEW);

			Log.i("ABCAlert ", " 4\t");
			TripList_CANCEL.clear();
			TripList_CANCEL=vobj_Mgn_GetMyTrip.getTripsArrayOfSingleTripObjects("CANCEL");
			String vCancelTrip_Alert[] = vobj_Mgn_GetMyTrip.get_1D_Array_of_New_Cancel_Trips_for_Alert_Message(TripList_CANCEL);
			
		
		
		Log.i("ABCAlert ", " 5\t");
			New_Driver_Msg.clear();
			// Fetches the new driver messages and converts them to display strings, so the array
			// length is the number of new messages.
			New_Driver_Msg=vobj_Mgn_DriverMsg.getArrayOf_ObjectWhatsApp_WhichAreNew();
			String vNewDriver_Msg_Alert[] = vobj_Mgn_DriverMsg.get_1D_Array_of_New_Driver_Alert_Message(New_Driver_Msg);

			
			boolean vWhetherToPlayMusic = false;
			
			if(vNewDriver_Msg_Alert.length>0){				
				Log.i("ABCAlert ", " a5.1\t");	
				vtxt_newMessageReceived.setVisibility(View.VISIBLE);
				Log.i("ABCAlert ", " a5.1.1\t");
				vlv_NewMessage.setVisibility(View.VISIBLE);
				Log.i("ABCAlert ", " a5.1.2\t");
				// Appends the count to the heading text already in the layout; for example, a
				// heading "New Messages: " with 2 items reads "New Messages: 2".
				vtxt_newMessageReceived.setText(vtxt_newMessageReceived.getText()+String.valueOf(vNewDriver_Msg_Alert.length));
				Log.i("ABCAlert ", " a5.1.3\t");
				ArrayAdapter<String> adapter_New = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, vNewDriver_Msg_Alert);
				Log.i("ABCAlert ", " a5.1.4\t");
				vlv_NewMessage.setAdapter(adapter_New);
				Log.i("ABCAlert ", " a5.1.5\t");	
				// Any non-empty section sets this flag, so one sound plays however many sections
				// have items.
				vWhetherToPlayMusic = true;
				Log.i("ABCAlert ", " a5.1.6\t");
			}
			else if(vNewDriver_Msg_Alert.length<=0){
				Log.i("ABCAlert ", " a5.2\t");	
				vtxt_newMessageReceived.setVisibility(View.GONE);
		        vlv_NewMessage.setVisibility(View.GONE);
			}
			
			if(vNewTrip_Alert.length>0){				
				Log.i("ABCAlert ", " 5.1\t");	
				vtxt_newTripReceived.setVisibility(View.VISIBLE);
				Log.i("ABCAlert ", " 5.1.1\t");
				vlv_NewTrips.setVisibility(View.VISIBLE);
				Log.i("ABCAlert ", " 5.1.2\t");
				vtxt_newTripReceived.setText(vtxt_newTripReceived.getText()+String.valueOf(vNewTrip_Alert.length));
				Log.i("ABCAlert ", " 5.1.3\t");
				ArrayAdapter<String> adapter_New = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, vNewTrip_Alert);
				Log.i("ABCAlert ", " 5.1.4\t");
				vlv_NewTrips.setAdapter(adapter_New);
				Log.i("ABCAlert ", " 5.1.5\t");	
				vWhetherToPlayMusic = true;
				Log.i("ABCAlert ", " 5.1.6\t");
			}
			else if(vNewTrip_Alert.length<=0){
				Log.i("ABCAlert ", " 5.2\t");	
				vtxt_newTripReceived.setVisibility(View.GONE);
		        vlv_NewTrips.setVisibility(View.GONE);
			}
			Log.i("ABCAlert ", " 5.3\t");			
			if(vCancelTrip_Alert.length>0 ){
				Log.i("ABCAlert ", " 5.4\t");						
				vtxt_CancelTrip.setVisibility(View.VISIBLE);
		        vlv_CancelTrips.setVisibility(View.VISIBLE);
		        vtxt_CancelTrip.setText(vtxt_CancelTrip.getText()+String.valueOf(vCancelTrip_Alert.length));
				ArrayAdapter<String> adapter_Cancel = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, vCancelTrip_Alert);
				vlv_CancelTrips.setAdapter(adapter_Cancel);
				vWhetherToPlayMusic = true;
			}
			else if(vCancelTrip_Alert.length<=0){
				Log.i("ABCAlert ", " 5.5\t");	
				vtxt_CancelTrip.setVisibility(View.GONE);
		        vlv_CancelTrips.setVisibility(View.GONE);
			}
			
			
	        Log.i("ABCAlert ", " 6\t");
	        dialogBuilder.setTitle(vTitle);
	        
	        // Pressing OK backs up the message table: the backup table is dropped and recreated
	        // first, then filled with a full transfer; errors are only logged.
	        dialogBuilder.setPositiveButton(vOK_Btn_Text, new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	try
	    			{      
	    				
	    				Log.i("AlertOKClicked", "1");
	    				Log.i("AlertOKClicked", "2");
	    				// Uses the application context because the dialog may still be open when
	    				// the activity ends.
	    				Manager_DriverMessage vMngrDriverMsg = new Manager_DriverMessage(getApplicationContext());
	    				Log.i("AlertOKClicked", "3");
	    				vMngrDriverMsg.Drop_And_Create_DBStructure_4_TblMessage_TempBackup();	
	    				vMngrDriverMsg.Full_Transfer_From_TblMessage_To_TblMessageTempBackup();
	    				Log.i("AlertOKClicked", "4");
	    					
	    			} 
	    			catch(Exception ex)
	    			{			  
	    			  Log.e("Catch-AlertOKClicked", " 1"+ex.getMessage());
	    			} finally{    
	    				 Log.i("Finally-AlertOKClicked", " 1");
	    			}
	            	
	            	
	            }
	        });
	        
	        
	        Log.i("Manager_GetMyTrips_vDispMsg", "7");
	        AlertDialog alertDialog = dialogBuilder.create();
	        // Window animations must be set on the created dialog before show() to apply to its
	        // entrance.
	        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	        // Tracked before showing so onDestroy can close it if the activity ends first.
	        vShown_AlertDialogs.add(alertDialog);
	        
	        alertDialog.show();
	        
	        
	        int vValue_TO_HOLD_MESSAGE_POPUP_SCREEN =0;			
	        DatabaseHandler vobj_DBHandler = new DatabaseHandler(this);
	        // The delay preference is in seconds. "-1" or an empty value gives the 5000 ms
	        // default, and "10" gives 10 × 1000 = 10000 ms. A non-numeric value throws, the outer
	        // catch logs it, and the already-shown dialog then has no timer and plays no sound.
	        String vPref_Value_TO_HOLD_MESSAGE_POPUP_SCREEN= vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "FREQ_IN_SEC_TO_HOLD_MESSAGE_POPUP_SCREEN", "DriverPreference");
			
			
			//Convert this String to int
			if(vPref_Value_TO_HOLD_MESSAGE_POPUP_SCREEN.equals("-1") || vPref_Value_TO_HOLD_MESSAGE_POPUP_SCREEN.equals("")){
				vValue_TO_HOLD_MESSAGE_POPUP_SCREEN=5000;
			}
			else{
				if(vPref_Value_TO_HOLD_MESSAGE_POPUP_SCREEN !=""){
					vValue_TO_HOLD_MESSAGE_POPUP_SCREEN =Integer.parseInt(vPref_Value_TO_HOLD_MESSAGE_POPUP_SCREEN)*1000;
				}
			  }
	        
	      
	        
	        // A one-shot timer: after the delay it dismisses the dialog and cancels itself, which
	        // ends its background thread.
	        final Timer timer2 = new Timer();
	        // Kept so onDestroy can cancel it if the activity is destroyed before the delay ends.
	        vAlert_Timers.add(timer2);
	        timer2.schedule(new TimerTask() {
	          public void run() {
	        	  alertDialog.dismiss();
	              timer2.cancel(); //this will cancel the timer
	          }
	        }, vValue_TO_HOLD_MESSAGE_POPUP_SCREEN);
	        
	      //Playing Music
			  if(vWhetherToPlayMusic){
				  try{						
					  // Sound failures are shown as a long toast rather than logged, and they do
					  // not affect the dialog.
					  Lib_Obrifen_Common_Util vObj = new  Lib_Obrifen_Common_Util();
					  vObj.MakeNewInformation_DetectedSound(this);
				  }catch(Exception ex){
					  Toast.makeText(this, "Music Exception : "+ex.getMessage(), Toast.LENGTH_LONG).show();
				  }
		      } 
			  
	        
		} 
  	catch(Exception ex)
		{			  
		  Log.e("Catch-ABCAlert ", " 1"+ex.getMessage());
		} finally{    
		 Log.i("Finally-ABCAlert ", " 1");
	}
}
	
	
	/**Method to show New Alert of New Driver Messages*/
	void Check_And_DisplayAlert_If_Any_NewDriverMsg(String vTitle,String vMsg,String vOK_Btn_Text){
		Log.i("Check_And_DisplayAlert_If_Any_NewDriverMsg ", " 1");
		try{
			
			Log.i("Manager_GetMyTrips_vDispMsg", "5");
			Log.i("Check_And_DisplayAlert_If_Any_NewDriverMsg ", " 2\t");
			//the view
	        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
	        LayoutInflater inflater = this.getLayoutInflater();
	        View dialogView = inflater.inflate(R.layout.alert_new_driver_messages, null);
	        dialogBuilder.setView(dialogView);
	        
	        
	        Log.i("Manager_GetMyTrips_vDispMsg", "6");
	        TextView view = (TextView)dialogView.findViewById(R.id.txt_Alert);
	        ListView vlv_NewTrips = (ListView)dialogView.findViewById(R.id.lv_newMessages);	        
	        TextView vtxt_newTripReceived = (TextView)dialogView.findViewById(R.id.txt_newTripReceived);
	        
	        Log.i("Check_And_DisplayAlert_If_Any_NewDriverMsg ", " 3\t");

			Manager_DriverMessage vobj_Mgn_DriverMsg = new Manager_DriverMessage(this);
			ArrayList<Object_WhatsAppMessage> New_Driver_Msg = new  ArrayList<Object_WhatsAppMessage> ();
					
			
			Log.i("Check_And_DisplayAlert_If_Any_NewDriverMsg ", " 3.2 Size \t"+New_Driver_Msg.size());
			
			New_Driver_Msg.clear();
			// The count of new messages is the length of the converted array, which both chooses
			// visibility and sets the heading suffix.
			New_Driver_Msg=vobj_Mgn_DriverMsg.getArrayOf_ObjectWhatsApp_WhichAreNew();
			String vNewDriver_Msg_Alert[] = vobj_Mgn_DriverMsg.get_1D_Array_of_New_Driver_Alert_Message(New_Driver_Msg);

			
			Log.i("Check_And_DisplayAlert_If_Any_NewDriverMsg ", " 4\t");
			
		Log.i("Check_And_DisplayAlert_If_Any_NewDriverMsg ", " 5\t");
		boolean vWhetherToPlayMusic = false;
		
		 if(vNewDriver_Msg_Alert.length>0){
				Log.i("Check_And_DisplayAlert_If_Any_NewDriverMsg ", " 5.5\t");	
				vtxt_newTripReceived.setVisibility(View.VISIBLE);
				vlv_NewTrips.setVisibility(View.VISIBLE);
				vtxt_newTripReceived.setText(vtxt_newTripReceived.getText()+String.valueOf(vNewDriver_Msg_Alert.length));
				ArrayAdapter<String> adapter_New = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, vNewDriver_Msg_Alert);
				vlv_NewTrips.setAdapter(adapter_New);	
				vWhetherToPlayMusic = true;
			}
			else if(vNewDriver_Msg_Alert.length<=0){
				Log.i("Check_And_DisplayAlert_If_Any_NewDriverMsg ", " 5.6\t");	
				vtxt_newTripReceived.setVisibility(View.GONE);
		        vlv_NewTrips.setVisibility(View.GONE);
			}
			
			Log.i("Check_And_DisplayAlert_If_Any_NewDriverMsg ", " 6\t");
	        dialogBuilder.setTitle(vTitle);
	        
	        dialogBuilder.setPositiveButton(vOK_Btn_Text, new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	Log.i("Lib_ObrifenAlert","1");
					Toast.makeText(getApplicationContext()," Alert OK is clicked  " , Toast.LENGTH_SHORT).show();
	            }
	        });
	        
	        
	        Log.i("Manager_GetMyTrips_vDispMsg", "7");
	        // No dialog is created when there are no new messages, although the section views were
	        // already hidden above.
	        if(vNewDriver_Msg_Alert.length>0){
	        AlertDialog alertDialog = dialogBuilder.create();
	        alertDialog.show();
	        }
	        
	        if(vWhetherToPlayMusic){
				  try{						
					  Lib_Obrifen_Common_Util vObj = new  Lib_Obrifen_Common_Util();
					  vObj.MakeNewInformation_DetectedSound(this);
				  }catch(Exception ex){
					  Toast.makeText(this, "Music Exception : "+ex.getMessage(), Toast.LENGTH_LONG).show();
				  }
		      } 
	        
	        
		} 
  	catch(Exception ex)
		{			  
		  Log.e("Catch-Check_And_DisplayAlert_If_Any_NewDriverMsg ", " 1"+ex.getMessage());
		} finally{    
		 Log.i("Finally-Check_And_DisplayAlert_If_Any_NewDriverMsg ", " 1");
	}
}
	
	
	void ABCAlert_Bkup(String vTitle,String vMsg,String vOK_Btn_Text){
	}
	
	
	/**Method to New Trip Count that has not been acknowledged*/
	int Fn_Get_New_Trips_Count(){
		int vNew_Trips_Count = 0;
		try
		{
			Manager_GetMyTrips vobj_Mgn_GetMyTrip = new Manager_GetMyTrips(this);
			ArrayList<Object_SingleTrip> TripList_NEW = new ArrayList<Object_SingleTrip>();			
			TripList_NEW.clear();
			TripList_NEW=vobj_Mgn_GetMyTrip.getTripsArrayOfSingleTripObjects("NEW");
			String vNewTrip_Alert[] = vobj_Mgn_GetMyTrip.get_1D_Array_of_New_Cancel_Trips_for_Alert_Message(TripList_NEW);
			
			if(vNewTrip_Alert.length>0){
				vNew_Trips_Count = vNewTrip_Alert.length;
			}		
			
		}
		catch(Exception ex)	 {		}
		return vNew_Trips_Count;
	}

	/**Method to Cancel Trip Count that has not been acknowledged*/
	int Fn_Get_Cancel_Trips_Count(){
		int vCancel_Trips_Count = 0;
		try
		{
			Manager_GetMyTrips vobj_Mgn_GetMyTrip = new Manager_GetMyTrips(this);
			ArrayList<Object_SingleTrip> TripList_CANCEL = new ArrayList<Object_SingleTrip>();
			TripList_CANCEL.clear();
			TripList_CANCEL=vobj_Mgn_GetMyTrip.getTripsArrayOfSingleTripObjects("CANCEL");
			String vCancelTrip_Alert[] = vobj_Mgn_GetMyTrip.get_1D_Array_of_New_Cancel_Trips_for_Alert_Message(TripList_CANCEL);
			if(vCancelTrip_Alert.length>0){
				vCancel_Trips_Count = vCancelTrip_Alert.length;
			}
			
		}
		catch(Exception ex)	 {		}
		return vCancel_Trips_Count;
	}

	
	
	/**
	* To Check Login Date Match with the trip date. 
	*/
	public void fn_ChkLoginDate_Match_With_TripDate() {
	   	 try
	   	 {
	   		 DatabaseHandler vobj_DBHandler;
	         vobj_DBHandler = new DatabaseHandler(this);	        	        
	   		     
	      	    //Check whether log in date matches with the trip date
			     String vApp_Login_Date = vobj_DBHandler.GetValueOfNameFromtbl_AndroidRegistration("DRIVER_LOGIN_DATE");					
			     Log.i("fn_ChkLoginDate_Match_With_TripDate vApp_Login_Date="+vApp_Login_Date, "1");	
			     String vTrips_Qry="select count(*) from tbl_AnyTrip_Android"; 
			     String vTrips_Count = vobj_DBHandler.getSingleColumnSingleRecordFromQry(vTrips_Qry);
			     Log.i("fn_ChkLoginDate_Match_With_TripDate vTrips_Count="+vTrips_Count, "1");			     
			     //Checking Whether any trip exists on device which has same date as of the Login. 
			     if( Integer.parseInt(vTrips_Count)>0){
			     		String vNo_Trip_with_LoginDate = vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("TripID", "Start_Dt", vApp_Login_Date, "tbl_AnyTrip_Android");
				     	if(vNo_Trip_with_LoginDate.equals("-1")){
							 Intent intent = new Intent(this, B19_Alert_For_TripDate_NotMatch_With_DeivceDate.class);		
							 startActivity(intent);
							 finish();
						 }	
			     
			     }
			     
	           
			     Log.i("fn_ChkLoginDate_Match_With_TripDate FINISH", "1");
			     
	    	
	     }
	        catch(Exception ex)
	        {			  
	          Log.e("Catch-fn_ChkLoginDate_Match_With_TripDate ", " 4"+ex.getMessage());
	        } 
	    	
	    }
	    
	 
	 /**
	  * The push-up animations play each time the minute text in the switcher changes.
	  */
	 void loadAnimations(){
		  Animation in = AnimationUtils.loadAnimation(this,R.anim.push_up_in);
		  Animation out = AnimationUtils.loadAnimation(this,R.anim.push_up_out);		
		  vtextswitcher.setInAnimation(in);
		  vtextswitcher.setOutAnimation(out);
	    }
	 
	 /**
	  * Every view the TextSwitcher creates is a red, size-30 text view aligned to the top centre.
	  */
	 void setFactory(){
		  vtextswitcher.setFactory(new ViewSwitcher.ViewFactory() {
			  public View makeView() {
			   TextView myText = new TextView(zRD_CardViewActivity_WithHeader_SwipeRefresh.this);
			   myText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				
			   myText.setTextSize(30);
			   myText.setTextColor(Color.RED);
			   return myText;
			  }
			 });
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
	
	
	/**
	 * Cancels pending auto-dismiss timers so none fires after destruction, then dismisses any
	 * tracked dialog still showing.
	 */
	@Override 
	protected void onDestroy() {
		super.onDestroy();
		for (Timer vTimer : vAlert_Timers) {
			vTimer.cancel();
		}
		for (AlertDialog vDialog : vShown_AlertDialogs) {
			if (vDialog.isShowing()) {
				vDialog.dismiss();
			}
		}
		
		Log.e("SWIPE_ACTIVITY_LC", "On Destroy .....");
		
	} 
	
	/**
	 * Registers the current static receiver for the minute tick and the four app-defined actions,
	 * then starts the background services; onStop undoes the registration.
	 */
	@Override 
	protected void onStart() {
		super.onStart();

		Log.e("SWIPE_ACTIVITY_LC", "On Start .....");		
		try
		{
			IntentFilter filter = new IntentFilter(); 
			filter.addAction(Intent.ACTION_TIME_TICK);	            	        
            filter.addAction(getString(R.string.BROADCAST_1_NEED_TO_REFRESH_TRIPS).toString());
            filter.addAction(getString(R.string.BROADCAST_2_COMPLETED_LOCAL_TRIPS_REFRESH).toString());
            filter.addAction(getString(R.string.BROADCAST_3_ODOMETER_UPDATED).toString());
            filter.addAction(getString(R.string.BROADCAST_5_MESSAGE_TABLE_GOT_UPDATED).toString());
            
			// Records which object was registered, because loadAll can replace the static field
			// while the activity is running.
			vRegistered_Receiver = All_Possible_Broadcast_Receiver;
			registerReceiver(vRegistered_Receiver, filter); 
			
			Manager_BGServiceUtility vObj_MgrBGServ = new Manager_BGServiceUtility(this);
			vObj_MgrBGServ.StartAllBGServices();
			
		}    	    
		catch(Exception ex)
		{
			Log.e("SWIPE_ACTIVITY_LC",String.valueOf(ex.getMessage()));
		}
	} 

	/**
	 * Unregisters only while a receiver is recorded and then clears the record, so a second onStop
	 * does not unregister again.
	 */
	@Override
	public void onStop() {
		super.onStop();
		Log.e("SWIPE_ACTIVITY_LC", "On Stop .....");

		try
		{
			//Unregistering Recieves
			if(vRegistered_Receiver!=null){
				unregisterReceiver(vRegistered_Receiver);
				vRegistered_Receiver = null;
			}
			
			}
			catch(Exception ex)
			{
				Log.e("SWIPE_ACTIVITY_LC", "On Pause ....."+ex.getMessage());
			}
	}
	
	
	/**Call to Syn Method to Send Pick Drop Transaction*/
	public void fnGetMyTrips() {	    	
	                   	 try
	                   	 {
	                   		Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(this);	                   		
	                   		vBroker.Call_SendPICK_DROP_TXN_And_GetMyTrips();
	                   		
	                         }
	                         catch(Exception ex)
	                         {
	                           Log.e("Catch ", " fnGetMyTrips msg"+ex.getMessage());
	                         } 
	                   	 finally{
	                   		 Log.i("Finally ", " fnGetMyTrips");		    				  
	                   	 }	
	                   	
	                   }
	    
	 
	/**
	 * Requires mAdapter to be the swipe-refresh adapter that loadTrips creates; the item-click
	 * listener only logs the clicked position.
	 */
	@Override
    protected void onResume() {
        super.onResume();
      
        ((zRD_MyRecyclerViewAdapter_WithAdapter_SwipeRefresh) mAdapter).setOnItemClickListener(new zRD_MyRecyclerViewAdapter_WithAdapter_SwipeRefresh.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Log.i(LOG_TAG, " Clicked on Item " + position);
            }
        });
        
       
    }
}
