/*
 * Shows the driver's maintenance reminders in a RecyclerView list. onCreate first clears the
 * stored inspection records. Without internet it moves to the internet-required screen and
 * finishes. Online, loadAll wires the views, loads the reminders from Manager_GetReminderData into
 * the B58 adapter and builds a receiver for the inspection-report-sent broadcast. onStart
 * registers that receiver and onStop unregisters it. onResume attaches the item click listener and
 * asks for location, then storage permission. The all-items checkbox controls whether the submit
 * button is shown.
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

//For Showing Maintaince Reminder for the driver
public class B57_MaintainceReminder extends Lib_ObrifenActivity {

    // Layout related TXN
    private static String LOG_TAG = "B13_Inspection";

    /**
     * Set when location permission is first requested, so later resumes of this instance do not
     * ask again.
     */
    private boolean vLocationAsked = false;
    /**
     * Same as vLocationAsked, for the storage permission.
     */
    private boolean vStorageAsked = false;

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private BroadcastReceiver All_Possible_Broadcast_Receiver;
    AlertDialog.Builder builder;
    /**
     * Filled by loadMaintainceReminder. fngoToNextScreen sends it on to the next screen and
     * fnValidate counts it.
     */
    ArrayList<Object_MaintainceReminder> MaintainceReminderList = null;
    CheckBox vChkAllItem;
    Button vSubmit;
    TextView vtv_ReadAllItem;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b57_maintaincereminder);


        fnCreateMasterPage( this,(ImageView)findViewById(R.id.btnDriverIcon) , (TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName)  );


        // Clear the stored inspection records
        Manager_Inspection vObjClear = new Manager_Inspection(this);
        // Runs before the internet check, so the inspection records are cleared on both paths.
        vObjClear.fnDeleteInspection_TXN_TableRecords();

        // If Internet is available then load screen, otherwise show the internet required screen
        InternetChecker vInternetChecker = new InternetChecker();
        // When offline, loadAll never runs, so the views, adapter and receiver fields stay unset.
        if(!vInternetChecker.isOnline(this)) {
            Intent intent2 = new Intent(this, B15_Internet_Required_Msg.class);
            startActivity(intent2);
            finish();
        } else {
            loadAll();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientations do the same thing: start a new instance and finish this one. The new
        // instance rebuilds the views, reloads the reminders and starts with both permission flags
        // cleared.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // LANDSCAPE mode
            //reload the activity
            Intent intent2 = new Intent(this, B57_MaintainceReminder.class);
            startActivity(intent2);
            finish();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // PORTRAIT mode
            //reload the activity
            Intent intent2 = new Intent(this, B57_MaintainceReminder.class);
            startActivity(intent2);
            finish();
        }
    }


    /**
     * The list goes through the Serializable overload of putExtra, so its elements must be
     * serializable when the intent is sent. This activity stays on the back stack.
     */
    public void fngoToNextScreen(View v)
    {

        Intent intent2 = new Intent(this, B14_Inspection_Response.class);
        intent2.putExtra("OBJ_Full_TripList",MaintainceReminderList);
        startActivity(intent2);

    }

    public void fnSubmit(View v)
    {
          }

    /**
     * Click handler for the checkbox; it only refreshes the submit button's visibility.
     */
    public void fn_ChkAllItem(View v) {

            try {
                fn_Check_ChkBox_EnableDisable_SubmitButton();
            } catch (Exception ex) {

                Log.i("fnBack-exce", " 8 " + ex.getMessage());
            }
    }


    /**
     * Submit is visible only while the all-items checkbox is checked; for example, unchecking it
     * hides the button again.
     */
    public void fn_Check_ChkBox_EnableDisable_SubmitButton() {
              try {

              if (vChkAllItem.isChecked())
              {
                  Log.i("ChkBox-State", " Checked");
                  vSubmit.setVisibility(View.VISIBLE);
              }
              else {
                  Log.i("ChkBox-State", " Not Checked");
                  vSubmit.setVisibility(View.GONE);
              }
    }
    catch(Exception ex)
    {

        Log.i("fnBack-exce", " 8 " + ex.getMessage());
    }

    }


    public void fnValidate(View v) {

            int dd = MaintainceReminderList.size();
            Toast.makeText(this, "Trips Count="+dd, Toast.LENGTH_LONG).show();
    }

    public void fnTripListObject(View v) {
    }

    /**
     * The list returned by the manager replaces the empty one created here. mRecyclerView must
     * already be set, which loadAll does before calling this method.
     */
    void loadMaintainceReminder()
    {
        Manager_GetReminderData vobj_Mgn_GetReminderData = new Manager_GetReminderData(this);
        MaintainceReminderList = new ArrayList<Object_MaintainceReminder>();
        MaintainceReminderList.clear();
        MaintainceReminderList= vobj_Mgn_GetReminderData.getArrayOf_Object_MaintainceReminder();
        mAdapter = new B58_MaintainceReminder_Adapter_RecyclerView(MaintainceReminderList, this);
        mRecyclerView.setAdapter(mAdapter);
    }


    void loadAll()
    {
          mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeToRefresh);

                mSwipeRefreshLayout.setColorSchemeResources( R.color.PageButton) ;


        vChkAllItem = (CheckBox)findViewById(R.id.chkAllItem);
        vSubmit = (Button)findViewById(R.id.btnSubmit);
        vtv_ReadAllItem= (TextView)findViewById(R.id.tv_ReadAllItem);

          // prepare the recyclerview - Start
          mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
          // Tells RecyclerView that changes to the items do not change the list's own size, so it
          // can skip some re-measuring.
          mRecyclerView.setHasFixedSize(true);

          // use a linear layout manager
          mLayoutManager = new LinearLayoutManager(this);
          mRecyclerView.setLayoutManager(mLayoutManager);

          Log.i("ChkBox" , "ChkBox 1 ");

        Log.i("ChkBox" , "ChkBox 2 ");

          // Specify an adapter
          loadMaintainceReminder();
        //prepare the recyclerview - END


        mSwipeRefreshLayout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener()
        {
             @Override
             public void onRefresh() {
             }
         });


        //Broadcast Receiver----START-----

        All_Possible_Broadcast_Receiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // Each matching broadcast gets a fresh builder built on the receiver's context, so
                // an earlier alert's settings do not carry over.
                if (context.getString(R.string.BROADCAST_4_INSPECTION_REPORT_SENT_TO_SERVER).toString().equals(intent.getAction()))
                {
                            builder = new AlertDialog.Builder(context);
                            Build_Show_OK_Alert(getApplicationContext(),"Success!", "Inspection Report Submitted.", "OK");
                }
            }
        };
        //Broadcast Receiver-----END-----



    }

    /**
     * Requires builder to be non-null; the receiver sets it just before calling. OK starts the
     * trip list from the application context with FLAG_ACTIVITY_NEW_TASK, as Android requires
     * outside an activity. The Void return type is always null.
     */
    public Void Build_Show_OK_Alert(Context vcnt, String vTitle, String vMsg, String vOK_Btn_Text) {

        // Use the Builder class for convenient dialog construction
        builder.setTitle(vTitle);
        builder.setMessage(vMsg);
        builder.setPositiveButton(vOK_Btn_Text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i("Lib_ObrifenAlert", "1");
                    Intent vI = new Intent(getApplicationContext() , zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
                    vI.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    getApplicationContext().startActivity(vI);
            }
        });
        builder.show();
        return null;
    }

    /*===================================================================================*/
    // ACTIVITY LIFECYCLE METHODS - START
    /*===================================================================================*/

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
        try {
            // The receiver exists only when loadAll ran, so on the offline path there is nothing
            // to unregister.
            if (All_Possible_Broadcast_Receiver != null) {
                unregisterReceiver(All_Possible_Broadcast_Receiver);
            }
        }catch(Exception ex){Log.e("SWIPE_ACTIVITY_LC", "On Pause ....."+ ex.getMessage() );}
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((B58_MaintainceReminder_Adapter_RecyclerView) mAdapter).setOnItemClickListener(new B58_MaintainceReminder_Adapter_RecyclerView
                .MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Clicks are only logged with the adapter position of the item.
                Log.i(LOG_TAG, " Clicked on Item " + position);
            }
        });

        try {
            // Stage 1: Check access if not then ask for access with pop up window
            int MY_PERMISSIONS_REQUEST_GET_GPS = 1;

            // The request is made only when both fine and coarse location are denied, and it asks
            // for fine location only. Storage is asked for only on a later resume, once location
            // is granted. For example, the first resume asks for location and, after it is
            // granted, the next resume asks for storage. Both requests use code 1.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this ,Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (!vLocationAsked) {
                    vLocationAsked = true;
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            MY_PERMISSIONS_REQUEST_GET_GPS);
                }
            }
            // Write permission check will be done here
            else if(!vStorageAsked && ActivityCompat.checkSelfPermission(this,  Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                vStorageAsked = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_GET_GPS);
            }
        }
        catch (Exception vEmailException) {
            Log.e("dialog_action mGetSign_EXCP=", vEmailException.toString());

        }

    }

    // Register the receiver for the inspection report sent broadcast
    @Override
    protected void onStart() {
        super.onStart();
        Log.e("SWIPE_ACTIVITY_LC", "On Start .....");
        try {
            IntentFilter vIntentFilter = new IntentFilter();
            vIntentFilter.addAction(getString(R.string.BROADCAST_4_INSPECTION_REPORT_SENT_TO_SERVER).toString());

            // Registered on each start and paired with the unregister call in onStop; a failure
            // here is only logged.
            registerReceiver(All_Possible_Broadcast_Receiver, vIntentFilter);
        }
        catch (Exception ex)
        {
            Log.e("SWIPE_ACTIVITY_LC", String.valueOf(ex.getMessage()));
        }
    }

    /*===================================================================================*/
    // ACTIVITY LIFECYCLE METHODS- END
    /*===================================================================================*/


}
