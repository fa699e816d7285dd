/*
 * Lists how many local rows in each transaction table are still marked UNPROCESSED. It then shows
 * either the Logout button, when nothing is pending, or the write-to-server button. fnContinue
 * asks the async broker whether the app is ready to log out, and fnLogout starts a travel-miles
 * calculation in "LOGOUT" mode. A receiver built in onCreate is registered in onStart and removed
 * in onStop, so the logout odometer broadcast is handled only while the screen is visible. When
 * that broadcast arrives, the reported distance is added to the stored cumulative odometer, saved,
 * and the driver-logout screen opens in place of this one.
 */
package com.obrifen.shah.driver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class B17_ShowUnprocessStatus extends Lib_ObrifenActivity {
    String vRefreshBtnClickStatus = "";
    String vServerResponse = "";
    String vAuthentication_Result = "";
    TextView txtWelcomeMsg;
    EditText vEditText;
    public TableLayout table_layout=null;
    Button vBtnLogout;
    Button vbtnWriteDataToServer;

    // Receives the odometer update broadcast sent during logout
    private BroadcastReceiver All_Possible_Broadcast_Receiver;

     @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
         setContentView(R.layout.b17_showunprocessstatus);
         fnCreateMasterPage(
				 B17_ShowUnprocessStatus.this
				 ,(ImageView) findViewById(R.id.btnDriverIcon)
				 ,(TextView) findViewById(R.id.txtDriverName)
				 ,(TextView) findViewById(R.id.CompanyName));
        Manager_Driver objDriver = new Manager_Driver(this);
        txtWelcomeMsg=(TextView)findViewById(R.id.txtWelcomeMsg);
        txtWelcomeMsg.setText("Unprocessed Transaction Status");
        table_layout= (TableLayout) findViewById(R.id.tableLayout1);
        // Appended as the last arm of the union below.
        String vQuery_DIGSign="select 'Digital Sign Count' as 'Name', count(*) as 'Count'  from Driver_DigitalSign where Driver_DigitalSign_ProcessUnProcessData='UNPROCESSED' ";
        // Each arm has count(*) without GROUP BY, so it always returns exactly one row, even with
        // a count of 0. All six categories therefore appear, and no rows merge because every name
        // is different.
        String vQuery="select 'Drop Count' as 'Name', count(*) as 'Count' from Drop_TXN where Drop_TXN_ProcessUnProcessData='UNPROCESSED' union " +
                "select 'Pick Count' as 'Name', count(*) as 'Count'  from Pick_TXN where Pick_TXN_ProcessUnProcessData='UNPROCESSED' union " +
                "select 'AVL Current' as 'Name', count(*)  as 'Count' from Driver_AVLCurrent where DAVL_ProcessUnProcessData='UNPROCESSED' union " +
                "select 'AVL History' as 'Name', count(*)  as 'Count' from Driver_AVLRecord where DAVL_ProcessUnProcessData='UNPROCESSED' union " +
                "select 'Driver Message' as 'Name', count(*)  as 'Count' from DriverMsg_TXN where DriverMsg_TXN_ProcessUnProcessData='UNPROCESSED' union " + vQuery_DIGSign;
        Log.i("CHECK_ANY_LOCAL_TXN_PENDING_FOR_PROCESS vQuery=",vQuery);
        Lib_TableDataBinderZebra_RawQuery vObj2 = new Lib_TableDataBinderZebra_RawQuery(
            this,
            vQuery);
        vObj2.BuildTable(table_layout);
        // NOW HANDLE LOGOUT SETTINGS
        Manager_IsAppReadyForLogout vIsReadyToLogout = new Manager_IsAppReadyForLogout(this);

        vBtnLogout = (Button) findViewById(R.id.btnLogout);
        vbtnWriteDataToServer = (Button) findViewById(R.id.btnWriteDataToServer);
        // Both buttons are hidden first, then exactly one is shown, depending on whether local
        // data is still pending.
        vBtnLogout.setVisibility(View.GONE);
        vbtnWriteDataToServer.setVisibility(View.GONE);
        // Only the exact string "NO" enables logout; any other result shows the write-to-server
        // button.
        if (vIsReadyToLogout.CHECK_ANY_LOCAL_TXN_PENDING_FOR_PROCESS().equals("NO")) {
            vBtnLogout.setVisibility(View.VISIBLE);
            vbtnWriteDataToServer.setVisibility(View.GONE);
        } else {
            vBtnLogout.setVisibility(View.GONE);
            vbtnWriteDataToServer.setVisibility(View.VISIBLE);
        }

        // Create the broadcast receiver (registered in onStart)
        Fn_HandleBroadcast();
    }

    public void fnContinue(View v){
        try {
            Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(this);
            // Failures are only logged, so a failed check leaves the screen as it was.
            vBroker.Call_Is_App_Ready_To_Logout();
        }
        catch(Exception ex){

            Log.i("REF_LOG",  "msg" + ex.getMessage());
        }
    }

    public void fnLogout(View v){
        try {
            try {
                // Called with an empty first argument and the "LOGOUT" mode; an exception here is
                // logged and the screen stays open.
                new Manager_CalTravelMiles(this).fn_CallTravelMiles("","LOGOUT");
            }
            catch(Exception ex){

                Log.i("REF_LOG",  "msg" + ex.getMessage());
            }

        }
        finally {}

    }

    public void Fn_HandleBroadcast() {
        try {
            Log.i("Fn_HandleBroadcast","3");
            All_Possible_Broadcast_Receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.i("Fn_HandleBroadcast","6");
                    try {
                        Log.i("Fn_HandleBroadcast","6.1");
                        // Compared against the same string resource that onStart adds to the
                        // filter, so only that action gets past this check.
                        if (context.getString(R.string.BROADCAST_9_ODOMETER_With_BingMap_UPDATED_FROM_LOGOUT).toString().equals(intent.getAction())) {
                            Log.i("Fn_HandleBroadcast","6.14");
                             Log.i("Fn_HandleBroadcast", "BROADCAST_9_ODOMETER_With_BingMap_UPDATED_FROM_LOGOUT");
                             Log.i("Fn_HandleBroadcast","6.141");
                            if (intent != null) {
                                Log.i("Fn_HandleBroadcast","6.142");
                                String vBing_Map_TravelDistance = intent.getStringExtra("Bing_Map_TravelDistance");
                                Log.i("Fn_HandleBroadcast","6.143");
                                Log.i("Fn_HandleBroadcast vBing_Map_TravelDistance=", vBing_Map_TravelDistance);
                                DatabaseHandler dbHandler = new DatabaseHandler(context);
                                Lib_Obrifen_Common_Util vObj_LibComUtil = new Lib_Obrifen_Common_Util();
                                String vDTNow = vObj_LibComUtil.getObrifen_DateNow();
                                // Add Bing_Map_TravelDistance to the cumulative odometer in "Driver_Odometer_With_BingMap"
                                String vCumulative_Odometer_From_BING = dbHandler.GetSpecificValueForSpecificColumnfromSpecificTable("ODOM_BING_Cumulative_Odometer", "ODOM_BING_Current_SeqNo", "1", "Driver_Odometer_With_BingMap");
                                if (vCumulative_Odometer_From_BING.equals("-1"))
                                {vCumulative_Odometer_From_BING="0";}
                            Log.i("Fn_HandleBroadcast vCumulative_Odometer_From_BING", vCumulative_Odometer_From_BING);
                            Double vOdometer_VEHICLE_DBL = 0D;
                            Double vBingMap_Odometer_DBL = 0D;
                            Double vBingODOM_Plus_LastODOM_DBL = 0D;
                            // Worked example: a stored value of "12.5" and a distance of "2.25"
                            // give 14.75, saved as "14.75"; a stored value of "0" and a distance
                            // of "3" give "3.0". A null or non-numeric distance makes parseDouble
                            // throw. The catch below then logs it, and the logout screen is not
                            // opened.
                            Double vCumulative_Odometer_DBL= Double.parseDouble(vCumulative_Odometer_From_BING);
                            vBingMap_Odometer_DBL = Double.parseDouble(vBing_Map_TravelDistance);
                            vBingODOM_Plus_LastODOM_DBL = vCumulative_Odometer_DBL + vBingMap_Odometer_DBL;
                            String vBingODOM_Plus_LastODOM = String.valueOf(vBingODOM_Plus_LastODOM_DBL);
                            // The same sum and timestamp are written by both update calls, so the
                            // two odometer records hold the same value.
                            dbHandler.Update_Only_Cumulative_ODOMETER_Locally(vBingODOM_Plus_LastODOM, vDTNow);
                            dbHandler.Update_Only_Cumulative_ODOMETER_Locally_WithBingMap(vBingODOM_Plus_LastODOM, vDTNow);
                            Intent intent2 = new Intent(B17_ShowUnprocessStatus.this, B01_DriverLogout.class);
                            startActivity(intent2);
                            // Finishing removes this screen, so going back from the logout screen
                            // does not return here.
                            B17_ShowUnprocessStatus.this.finish();
                            }
                         }
                    } catch (Exception ex) {
                        Log.e("Fn_HandleBroadcast Excp", String.valueOf(ex.getMessage()));
                    }
                    Log.i("Fn_HandleBroadcast","6.20");
                }
            };
        } catch (Exception ex) {
            Log.e("Catch-Fn_HandleBroadcast ", " 3" + ex.getMessage());
        } finally {
            Log.i("Finally-loadAll_phase ", " 3");
        }
    }

    // BROADCAST
    @Override
    protected void onStart(){
        super.onStart();
        Log.e("SWIPE_ACTIVITY_LC","On Start .....");
        try{
            IntentFilter filter = new IntentFilter();
            filter.addAction(getString(R.string.BROADCAST_9_ODOMETER_With_BingMap_UPDATED_FROM_LOGOUT).toString());
            // Registered on every onStart and removed on every onStop, so each registration is
            // paired with one removal.
            registerReceiver(All_Possible_Broadcast_Receiver, filter);
        } catch (Exception ex) {
            Log.e("SWIPE_ACTIVITY_LC",String.valueOf(ex.getMessage()));
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        Log.e("SWIPE_ACTIVITY_LC","On Stop .....");
           try {
            // Guards against a null receiver, which Fn_HandleBroadcast would leave if building it
            // failed.
            if (All_Possible_Broadcast_Receiver!=null)
            {unregisterReceiver(All_Possible_Broadcast_Receiver);}
        }
        catch (Exception ex) {
            Log.e("SWIPE_ACTIVITY_LC","On Pause ....." +  ex.getMessage());
        }
    }

}
