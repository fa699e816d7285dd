/*
 * Displays a driver's messages in a list, with a text box and a spinner of preset messages for
 * composing new ones. onCreate builds the shared header, calls Manager_WhatsApp's
 * fnDeleteInspection_TXN_TableRecords, and then either sends the user to the internet-required
 * screen when offline or calls loadAll. loadAll wires the views, fills the spinner, loads the list
 * through loadTrips, and creates a receiver that reloads the list when a message-table-updated
 * broadcast arrives. Picking a spinner entry copies its text into the box. The send handler stores
 * the box text through Manager_DriverMessage and then empties the box.
 */
package com.obrifen.shah.driver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class B18_WhatsApp extends Lib_ObrifenActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Each instance of this screen has its own receiver. It is only assigned in
     * loadAll; onStart registers it and onStop unregisters it.
     */
    private BroadcastReceiver All_Possible_Broadcast_Receiver;

    /**
     * Replaced with a new builder on every Build_Show_OK_Alert call.
     */
    AlertDialog.Builder builder;

    /**
     * Despite its name this is a ListView, and loadTrips gives it a new adapter on each load.
     */
    private ListView mRecyclerView;
    private B18_WhatsApp_Adapter_ChatList mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    ImageButton vbtnRefreshMessages;
    EditText vet_Message;
    Obrifen_Control_Spinner vsp_Message;
    Lib_Obrifen_Control_Spinner_Adapter sp_Message_customAdapter;

    private static String LOG_TAG = "B18_WhatsApp";
    /**
     * Holds the rows from the most recent loadTrips call, and stays null until the first load.
     */
    ArrayList<Object_WhatsAppMessage> WhatsAppMsgList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b18_whatsapp);

        fnCreateMasterPage(this,
                (ImageView) findViewById(R.id.btnDriverIcon),
                (TextView) findViewById(R.id.txtDriverName),
                (TextView) findViewById(R.id.CompanyName)
        );

        // Runs on every creation before the connectivity check, so it happens even when the screen
        // then finishes because the device is offline.
        Manager_WhatsApp vObjClear = new Manager_WhatsApp(this);
        vObjClear.fnDeleteInspection_TXN_TableRecords();

        // without a connection, show the "internet required" screen instead
        InternetChecker vInternetChecker = new InternetChecker();
        if (!vInternetChecker.isOnline(this)) {
            Intent intent = new Intent(this, B15_Internet_Required_Msg.class);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so Back from the notice does not
            // return to a screen whose views were never wired.
            finish();
        } else {
            loadAll();
        }

    }

    /**
     * Opens the spinner's choice list by simulating a click on it, and does not reload any data;
     * any exception is only logged.
     */
    public void fnRefreshMessages(View v) {

        try{
            Log.i("fnRefreshMessages"," 1 " );
            vsp_Message.performClick();
        }
        catch (Exception ex ){
            Log.i("REF_LOG","msg"  + ex.getMessage());
        }

    }

    /**
     * Nothing here reloads the list after the insert.
     */
    public  void fnWhatsAppInsertMessage(View v){
        try{
            Log.i("fnWhatsAppInsertMessage", " 1 ");

            Manager_DriverMessage vMngrDriverMsg = new Manager_DriverMessage(this);
            // The text is passed on as typed, including an empty string.
            vMngrDriverMsg.fn_InserTable_DriverMsg_TXN(vet_Message.getText().toString());

            // This is reached only if the insert returned without an exception, so after a failed
            // insert the text stays in the box for another try.
            vet_Message.setText("");
        }
        catch (Exception ex ){
            Log.i("REF_LOG fnWhatsAppInsertMessage","msg"  + ex.getMessage());
        }
    }

    /**
     * Builds a new adapter each time from the full list that Manager_DriverMessage returns, and is
     * called both from loadAll and from the receiver.
     */
    void loadTrips(){
        Manager_DriverMessage vobj_Mgn_WhatAppMsgList =
               new Manager_DriverMessage(this);

        WhatsAppMsgList = new ArrayList<Object_WhatsAppMessage>();
        WhatsAppMsgList.clear();

       // This replaces the empty list created just above, so the adapter is bound to the manager's
       // list.
       WhatsAppMsgList = vobj_Mgn_WhatAppMsgList.getArrayOf_ObjectWhatsApp();

        mAdapter = new B18_WhatsApp_Adapter_ChatList(WhatsAppMsgList,this);
        mRecyclerView.setAdapter(mAdapter);
    }

    void loadAll() {

        vbtnRefreshMessages = (ImageButton) findViewById(R.id.btnRefreshMessages);
        vet_Message = (EditText) findViewById(R.id.et_Message);
        mRecyclerView = (ListView) findViewById(R.id.chat_list_view);
        mLayoutManager = new LinearLayoutManager(this);
        vsp_Message = (Obrifen_Control_Spinner) findViewById(R.id.sp_Message);
        // The adapter is given a lookup name plus an id column and a text column; its parallel
        // arrays of hidden ids and visible texts are passed to the helper below, and
        // onItemSelected indexes the text array.
        sp_Message_customAdapter = new Lib_Obrifen_Control_Spinner_Adapter(
                getApplicationContext(),
                "MessageLookup",
                "MSGL_Message_ID",
                "MSGL_Message_Desc", "");

        Lib_Obrifen_Control_Spinner vobj_Obrifen_Control_Spinner = new Lib_Obrifen_Control_Spinner(
                B18_WhatsApp.this,
                sp_Message_customAdapter,
                vsp_Message,
                sp_Message_customAdapter.vDDL_Array_Of_Invisible_ID,
                sp_Message_customAdapter.vDDL_Array_Of_Visible_Text);

         vobj_Obrifen_Control_Spinner.prepareDDL();

        vsp_Message.setOnItemSelectedListener(this);

        try{
            // A failed load is logged and does not stop the receiver below from being created.
            loadTrips();

        }
        catch (Exception ex ){
            Log.e("Catch-loadAll_phase ", " 1" + ex.getMessage() );
        }
        finally
        {
            Log.i("Finally-loadAll_phase ", " 1" ) ;
        }

        // reloads the chat list whenever the message table is updated
        All_Possible_Broadcast_Receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {


                try {
                    // The action is compared with the same string resource that onStart puts in
                    // the filter, and other actions are ignored.
                    if (
                            (context.getString(R.string.BROADCAST_5_MESSAGE_TABLE_GOT_UPDATED)).toString().
                                    equals(intent.getAction())
                            ){

                        // A receiver registered without a handler runs on the main thread, which
                        // is where the list adapter has to be replaced.
                        loadTrips();

                    }

                } catch (Exception e) {
                    Log.e("All_Possible_Broadcast_Receiver Excp", String.valueOf(e.getMessage()));
                }
            }
        };

    }

    /**
     * The position indexes the visible-text array; the chosen text replaces the box contents, and
     * the cursor is moved to the end.
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {

       vet_Message.setText( sp_Message_customAdapter.vDDL_Array_Of_Visible_Text[position] );
       vet_Message.setSelection(vet_Message.getText().length() );
    }
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    /**
     * Always returns null. The OK button opens zRD_CardViewActivity_WithHeader_SwipeRefresh.
     */
    public Void Build_Show_OK_Alert(Context vcnt, String vTitle,String vMsg, String vOK_Btn_Text)
    {
        builder = new AlertDialog.Builder(vcnt);
        builder.setTitle(vTitle);
        builder.setMessage(vMsg);
        builder.setPositiveButton( vOK_Btn_Text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Log.i("Lib_ObrifenAlert","1");

                Intent intent = new Intent(getApplicationContext(),
                        zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
                // Starting an activity from the application context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);

           }
        });

        builder.show();

        return  null;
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
        try {
            // The null check covers the offline path, where loadAll never ran, and any error from
            // unregistering is only logged.
            if (All_Possible_Broadcast_Receiver != null) {
                unregisterReceiver(All_Possible_Broadcast_Receiver);
            }
        }
        catch (Exception ex )
        {
            Log.e("SWIPE_ACTIVITY_LC", "On Pause ....." + ex.getMessage());
        }
    }
    @Override
     protected void onResume() {
         super.onResume();
    }
    @Override
    protected void onStart() {
        super.onStart();
        Log.e("SWIPE_ACTIVITY_LC", "On Start .....");

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(getString(R.string.BROADCAST_5_MESSAGE_TABLE_GOT_UPDATED).toString());

            // Registering here and unregistering in onStop means list updates are received only
            // while the screen is started.
            registerReceiver(All_Possible_Broadcast_Receiver, filter);
        }
        catch (Exception ex )
        {
            Log.e("SWIPE_ACTIVITY_LC",  String.valueOf(ex.getMessage()));
        }
    }

}
