/*
 * Lets a driver send one of a set of preset messages to a client. onCreate reads ClientID and
 * ClientName from the intent extras and looks up the client's phone number in tbl_AnyTrip_Android.
 * With a phone number, it fills a drop-down of preset messages. Without one, it shows an alert
 * whose OK button opens the trip list screen. Picking a message copies its text into the read-only
 * comments field and reveals the send button, and fnSentMessage passes that text on to
 * Manager_Send_MsgToClient. A broadcast receiver, built in onCreate, registered in onStart and
 * unregistered in onStop, shows the success alert when the send is confirmed.
 */
package com.obrifen.shah.driver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

// this activity is for sending message to clients

public class B56_SendMSGToClient extends Lib_ObrifenActivity implements I_Lib_ObrifenAlert {

    Obrifen_Control_Spinner vsp_MsgToClient; // Spinner
    RelativeLayout vsp_MsgToClient_withdownarrow;
    Button vbtnSentMessage;
       /**
        * Built by fn_Broadcast_Receiver during onCreate, so it already exists when onStart
        * registers it; onStop removes that registration.
        */
       private BroadcastReceiver All_Possible_Broadcast_Receiver;

    /**
     * Replaced with a fresh builder by proceedToNextScreen before each alert; Build_Show_OK_Alert
     * uses it directly, so it must be set before that method runs.
     */
    AlertDialog.Builder builder;
    double vFareAmount = 0;
    String vIs_FareAmount_Editable_For_Driver = ""; // To know whether fare amount is editable or not
    String vValidationMsg = "Please fill required information";
    String vValidationMsgForSpinner = "Please select required information";

    String vValidationMsgForNoShowSpinner = "Please select No Show reason";
    String vValidationMsgForFareAmount = "Please enter valid fare amount";
    String vValidationMsgForOdometer = "Please enter valid Odometer";

    EditText vet_Comments = null;
    TextView vtv_MsgToClientPhoneNo = null;
    Lib_Obrifen_Control_Spinner vobjSpinner_MessageToClient = null;
    Lib_Obrifen_Common_Util vObj_LibComUtil = new Lib_Obrifen_Common_Util();
    String vGlobal_TripID ="";
    String vGlobal_TripType ="";

    String vBackFromDigSignScreen = "";
    String vCustomValidationMsg_OutOfRange = "The entered odometer is out of tolerance range. Please click cancel to edit the entered value or click continue to proceed.";
    String vCustomValidationMsg2_BelowRequired = "Entered odometer is lesser than last recorded odometer.";

    /**
     * Passed unchanged to fn_Insert_Expense when the alert callback reports OK.
     */
    String[] vExpenseDetails_Array = new String[7];
    String vClientID = "";
    String vClientName = "";
    /**
     * Stays null when the activity starts without extras; the phone check in onCreate treats null
     * the same as an empty number.
     */
    String vPhoneNo = null;


    // Callback - gets called with the button clicked on an alert shown by Lib_ObrifenAlert
    @Override
    public void callback(String vmsg)
    {

        // equalsIgnoreCase also accepts "ok" or "Cancel"; any other button text does nothing.
        if (vmsg.equalsIgnoreCase("OK"))
        {
            Log.i("fnSubmit Trace=", " 3");
            Manager_Expense_TXN vObj_Expense_TXN = new Manager_Expense_TXN(this);
            // Insert the expense
            vObj_Expense_TXN.fn_Insert_Expense(vExpenseDetails_Array);
            Log.i("fnSubmit Trace=", " 5");
        }
        else if (vmsg.equalsIgnoreCase("CANCEL"))
        {
            Log.i("callback ", " User clicked on cancel alert");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.b56_sendmsgtoclient);


        //=========================================================================
        fnCreateMasterPage( this,(ImageView)findViewById(R.id.btnDriverIcon) , (TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName)  );

        Log.i("B56_SendMSGToClient-Oncreate","1");
        vsp_MsgToClient_withdownarrow = (RelativeLayout) findViewById(R.id.sp_MsgToClient_withdownarrow);
        vtv_MsgToClientPhoneNo = (TextView) findViewById(R.id.tv_MsgToClientPhoneNo);
        vet_Comments =(EditText)findViewById(R.id.et_Comments);
        vsp_MsgToClient = (Obrifen_Control_Spinner) findViewById(R.id.sp_MsgToClient);
        vbtnSentMessage = (Button) findViewById(R.id.btnSentMessage);
        Log.i("B56_SendMSGToClient-Oncreate","2");
        // Used for two lookups: the client's phone number and, when there is none, the alert text
        // stored in DriverPreference.
        DatabaseHandler vobj_DBHandler = new DatabaseHandler(this);

        try{
            Log.i("B56_SendMSGToClient-Oncreate","3");
            // The receiver is created here so that onStart, which runs after onCreate, has an
            // object to register.
            fn_Broadcast_Receiver();
            // The field is disabled, so its text can only come from a selected preset message; the
            // send button stays hidden until DDL_Selected_Listener sees a real selection.
            vet_Comments.setEnabled(false);
            vbtnSentMessage.setVisibility(View.GONE);

            // Null when no extras were passed; vPhoneNo then stays null and the alert branch below
            // runs.
            Bundle intent = getIntent().getExtras();
            if (intent != null)
            {
                Log.i("B56_SendMSGToClient-Oncreate","3.1");
                // client id and name passed by the calling screen
                vClientID = intent.getString("ClientID");
                vClientName = intent.getString("ClientName");
                Log.i("B56_SendMSGToClient-vClientID==",vClientID);
                vPhoneNo = "";
                // An empty client id skips the lookup and leaves the phone number empty, which
                // leads to the alert branch.
                if(!vClientID.equals(""))
                {
                    // Reads the PhoneNo column of the tbl_AnyTrip_Android row whose ClientID
                    // matches; the check below treats null, "" and "-1" alike as no number.
                    vPhoneNo = vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("PhoneNo", "ClientID", vClientID, "tbl_AnyTrip_Android");
                    Log.i("B56_SendMSGToClient-vPhoneNo==",vPhoneNo);
                }

                Log.i("B56_SendMSGToClient-Oncreate","3.2");
            }

            Log.i("B56_SendMSGToClient-Oncreate","4");

            // Prepare the message drop down where val is having MessageID
            if ((vPhoneNo != null) && (!vPhoneNo.isEmpty()) && (!vPhoneNo.equals("-1"))) // If the phone number is set then load drop down values

            {
                Log.i("B56_SendMSGToClient-Oncreate","5");
                Log.i("B56_SendMSGToClient-vPhoneNo==",vPhoneNo);
                // The drop-down reads IDs from MSGL_Message_ID and text from MSGL_Message_Desc in
                // MessageForDriver_Lookup, with "Select Message" as the prompt entry.
                Lib_Obrifen_Control_Spinner_Adapter MessageToClient_customAdapter = new Lib_Obrifen_Control_Spinner_Adapter(getApplicationContext(), "MessageForDriver_Lookup", "MSGL_Message_ID", "MSGL_Message_Desc", "Select Message");
                vobjSpinner_MessageToClient = new Lib_Obrifen_Control_Spinner(this, MessageToClient_customAdapter, vsp_MsgToClient, MessageToClient_customAdapter.vDDL_Array_Of_Invisible_ID, MessageToClient_customAdapter.vDDL_Array_Of_Visible_Text);
                vobjSpinner_MessageToClient._Need_Return_ID_Value_To_Me = true;
                vobjSpinner_MessageToClient.prepareDDL();
            }
            else //If the phone number is not set then show the alert and proceed to zRD_CardViewActivity_WithHeader_SwipeRefresh screen...
            {
                // The alert text comes from the DriverPreference row named
                // MSG_TO_DRIVER_CLIENT_PHONENUMBER_IS_BLANK; pressing OK on it opens the trip list
                // screen.
                String vAlertMSG_To_Driver = vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue","DPRF_PrefName","MSG_TO_DRIVER_CLIENT_PHONENUMBER_IS_BLANK","DriverPreference");
                proceedToNextScreen("Alert !",vAlertMSG_To_Driver);
            }


            // For example, name "X" and phone "123" give "Message to X @123".
            String vClientName_PhoneNo = "Message to " +vClientName+" @"+vPhoneNo;
            vtv_MsgToClientPhoneNo.setText(vClientName_PhoneNo);

        }
        catch (Exception  ex) {

            // Any failure during setup is only logged; the screen stays with whatever state it had
            // reached.
            Log.e("B56_SendMSGToClient-exce", " 8 " + ex.getMessage());

        }

    }


    /**
     * Click handler for the send button. It sends whatever text the field holds, which comes from
     * the selected preset message; empty text shows an alert and sends nothing.
     */
    public void fnSentMessage(View v) {
        try {
               String vComments_For_MSG_To_Client = vet_Comments.getText().toString();
                // it send the message
                if(!vComments_For_MSG_To_Client.isEmpty())
                {
                    Manager_Send_MsgToClient vObj_Send_MsgToClient = new Manager_Send_MsgToClient(this);
                    // Only hands the message off. The success alert appears later, when the
                    // BROADCAST_7 action reaches the receiver.
                    vObj_Send_MsgToClient.fn_Send_MsgToClient(vPhoneNo, vComments_For_MSG_To_Client,vClientID,vClientName);
                }
                else
                {
                    Lib_ObrifenAlert vobj_Alert = new Lib_ObrifenAlert(this);
                    // This alert goes through Lib_ObrifenAlert and not through this class's
                    // Build_Show_OK_Alert, so pressing OK does not leave the screen.
                    vobj_Alert.Build_Show_OK_Alert(this, "Alert !", "Message can not be blank.", "OK");
                }

        } catch (Exception e) {
            //handle exception
            Log.e("fnSubmit-EXCP=", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Click handler that opens the trip list screen. It finishes this activity so that going back
     * does not return here.
     */
    public void fnBack(View v) {
        try {
            Intent intent2 = new Intent(this, zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
            startActivity(intent2);
            finish();

        } catch (Exception ex) {

            Log.i("fnBack-exce", " 8 " + ex.getMessage());
        }
    }
    // Receiver for the confirmation that the client message was sent to the server

    public void fn_Broadcast_Receiver(){
        try {
            All_Possible_Broadcast_Receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Acts only on the client-message-sent action and ignores any other intent.
                    if (context.getString(R.string.BROADCAST_7_CLIENT_MESSAGE_SENT_TO_SERVER).toString().equals(intent.getAction())) {
                    proceedToNextScreen("Success!","Message sent to client.");
                    }

                }
            };
        }
        catch (Exception ex)
        {
            Log.e("fn_Broadcast_Receiver Excp=",String.valueOf(ex.getMessage()));
        }
    }

    /**
     * Requires builder to be non-null, which is why callers go through proceedToNextScreen. The OK
     * button starts the trip list from the application context, and Android requires
     * FLAG_ACTIVITY_NEW_TASK for a start made outside an activity. This activity is not finished
     * here. The Void return type is always null.
     */
    public Void Build_Show_OK_Alert(Context vcnt, String vTitle, String vMsg, String vOK_Btn_Text) {

        // Use the Builder class for convenient dialog construction
        builder.setTitle(vTitle);
        builder.setMessage(vMsg);
        builder.setPositiveButton(vOK_Btn_Text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i("Lib_ObrifenAlert", "1");
                Intent vI = new Intent(getApplicationContext(), zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
                vI.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(vI);
            }
        });
        builder.show();
    return null;
    }

    /**
     * Creating a new builder each time keeps the title, message and button of an earlier alert
     * from carrying over.
     */
    public void proceedToNextScreen(String vAlertMSGHeader, String vAlertMSG)
    {
        // Make sure the builder is not already used
        builder = new AlertDialog.Builder(this);
        Build_Show_OK_Alert(getApplicationContext(),vAlertMSGHeader, vAlertMSG, "OK");
    }

    // This function is defined in Lib to handle the selection of item from Drop Down
    @Override
    public void DDL_Selected_Listener(Obrifen_Control_Spinner vSpinner_Caller, String vID, String vValue)
    {
        Log.i("DDL_Selected_Listener", "vID = " + vID);
        Log.i("DDL_Selected_Listener", "vValue = " + vValue);

        try {

            // ID "-1" is treated as no selection, such as the prompt entry. That case clears the
            // text and hides the send button, so nothing can be sent without a chosen message.
            if (vSpinner_Caller.equals(vsp_MsgToClient)&& !vID.equals("-1"))
            {
                Log.i("DDL_Selected_Listener", " MsgToClient");
                vet_Comments.setText(vValue);
                vbtnSentMessage.setVisibility(View.VISIBLE);
            }else {
                vet_Comments.setText("");
                vbtnSentMessage.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // handle exception
            Log.e("DDL_Selected_Listener Excp=",String.valueOf(ex.getMessage()));
        }
    }


    /**
     * Only defers to the base class; the activity is not restarted here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    // Register the receiver for the client message sent broadcast
    @Override
    protected void onStart() {
        super.onStart();
        Log.e("SWIPE_ACTIVITY_LC", "On Start .....");
        try {
            IntentFilter vIntentFilter = new IntentFilter();
            vIntentFilter.addAction(getString(R.string.BROADCAST_7_CLIENT_MESSAGE_SENT_TO_SERVER).toString());
            // Registered on each start and removed in onStop, so the success alert only appears
            // while the screen is visible.
            registerReceiver(All_Possible_Broadcast_Receiver, vIntentFilter);
        }
        catch (Exception ex)
        {
            Log.e("SWIPE_ACTIVITY_LC", String.valueOf(ex.getMessage()));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart.
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, for
            // example when registration in onStart failed; the catch only logs it.
            unregisterReceiver(All_Possible_Broadcast_Receiver);
        } catch (Exception ex) {
            Log.e("SWIPE_ACTIVITY_LC", String.valueOf(ex.getMessage()));
        }
    }



}
