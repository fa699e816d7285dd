/*
 * Shows one break's details from the extras sent by the break list and switches between two modes.
 * When both times are "00:00" it is in add mode, with time spinners and an Add button. When both
 * are set it is in view mode, with labels and a Clear button. fnSubmit checks the chosen times
 * against the driver login time read from the local database, then records the break through
 * Manager_Break_TXN and sends it as "ADD". fnClear records "00:00" times and sends "CLEAR". A
 * receiver for a fuel-expense-sent broadcast shows a success alert whose OK button opens another
 * screen, and the alert needs the builder field to be created first.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class B102_AddBreakDetails extends Lib_ObrifenActivity implements I_Lib_ObrifenAlert {

    /**
     * onStart registers whatever this static field holds, so fn_Broadcast_Receiver must build it
     * first for the broadcast to reach proceedToNextScreen. Being static, it is shared by every
     * instance of this activity.
     */
    private static BroadcastReceiver All_Possible_Broadcast_Receiver;
    Button vbtnAdd, vbtnClear, vbtnBack;

    /**
     * Filled from the intent extras in onCreate. fnClear and the ADD send in fnSubmit use
     * vBreakType, not the on-screen label.
     */
    String vBreakType;
    String vBreakStartTime;
    String vBreakEndTime;

    Object_SingleTrip vCurrentTripObject;
    Obrifen_Control_Spinner vsp_BreakType, vsp_BreakStartTime, vsp_BreakEndTime;
    TextView vtv_CurrentDate, vtv_LoginTimeValue, vtv_BreakTypeValue, vtv_StartTimeValue, vtv_EndTimeValue;

    LinearLayout vLL_StartTime, vLL_EndTime, vLL_BreakStartTimelabel, vLL_BreakEndTimelabel;
    /**
     * Created afresh by proceedToNextScreen and proceedToNextScreen_FromVendor before
     * Build_Show_OK_Alert uses it.
     */
    AlertDialog.Builder builder;
    RelativeLayout vsp_Vendor_withdownarrow;
    double vFareAmount = 0;
    String vIs_FareAmount_Editable_For_Driver = "";
    String vValidationMsg = "Please fill required information";
    String vValidationMsgForSpinner = "Please select required information";
    String vValidationMsgForNoShowSpinner = "Please select No Show reason";
    String vValidationMsgForFareAmount = "Please enter valid fare amount";
    String vValidationMsgForOdometer = "Please enter valid Odometer";
    /**
     * Login time as "HH:mm" text from tbl_AndroidRegistration. It is shown on screen and used as
     * the lower bound for a break start in fnSubmit.
     */
    String vDriver_Login_Time_HH_MM = "";
    Lib_Obrifen_Common_Util vObj_LibComUtil = new Lib_Obrifen_Common_Util();
    /**
     * Handed to Manager_Expense_TXN.fn_Insert_Expense when callback receives "OK".
     */
    String vExpenseDetails_Array[] = new String[7];

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below can find its views.
        setContentView(R.layout.b102_addbreakdetails);

        fnCreateMasterPage(this, (ImageView) findViewById(R.id.btnDriverIcon), (TextView) findViewById(R.id.txtDriverName), (TextView) findViewById(R.id.CompanyName));

        Log.i("B102_AddBreakDetails-Oncreate", "1");

        vsp_BreakStartTime = (Obrifen_Control_Spinner) findViewById(R.id.sp_BreakStartTime);
        vsp_BreakEndTime = (Obrifen_Control_Spinner) findViewById(R.id.sp_BreakEndTime);
        vbtnAdd = (Button) findViewById(R.id.btnSubmit);
        vbtnClear = (Button) findViewById(R.id.btnClear);
        vLL_StartTime = (LinearLayout) findViewById(R.id.LL_StartTime);
        vLL_EndTime = (LinearLayout) findViewById(R.id.LL_EndTime);
        vLL_BreakStartTimelabel = (LinearLayout) findViewById(R.id.LL_BreakStartTimelabel);
        vLL_BreakEndTimelabel = (LinearLayout) findViewById(R.id.LL_BreakEndTimelabel);
        vbtnBack = (Button) findViewById(R.id.btnBack);
        vtv_LoginTimeValue = (TextView) findViewById(R.id.tv_LoginTimeValue);
        vtv_BreakTypeValue = (TextView) findViewById(R.id.tv_BreakTypeValue);
        vtv_StartTimeValue = (TextView) findViewById(R.id.tv_StartTimeValue);
        vtv_EndTimeValue = (TextView) findViewById(R.id.tv_EndTimeValue);

        // Populate DDL from Lookup.
        //Initialize the Spinner control and fill in the data using helper methods
        Log.i("B102_AddBreakDetails-Oncreate", "2");
        DatabaseHandler db = new DatabaseHandler(this);
        try {

            // Fetch login time from the local database
            vDriver_Login_Time_HH_MM = db.GetValueOfNameFromtbl_AndroidRegistration("DRIVER_LOGIN_TIME");

            //--------------------------------------
            final Bundle intent = this.getIntent().getExtras();
            // With no extras, the break fields stay null, the label texts are not set and the
            // layout's default visibility is kept.
            if (intent != null) {
                Log.i("B102_AddBreakDetails Good intent", "");

                vBreakType = intent.getString("BreakType");
                vBreakStartTime = intent.getString("BreakStartTime");
                vBreakEndTime = intent.getString("BreakEndTime");

                // Display driver login time
                vtv_LoginTimeValue.setText(vDriver_Login_Time_HH_MM);
                // Display break type
                vtv_BreakTypeValue.setText(vBreakType);
                // Display break start time
                vtv_StartTimeValue.setText(vBreakStartTime);
                // Display break end time
                vtv_EndTimeValue.setText(vBreakEndTime);


                Log.i("B102_AddBreakDetails vBreakType=", vBreakType);
                Log.i("B102_AddBreakDetails vBreakStartTime=", vBreakStartTime);
                Log.i("B102_AddBreakDetails vBreakEndTime=", vBreakEndTime);


                // New Break creation   VS Existing Break update
                if (vBreakStartTime.equals("00:00") && vBreakEndTime.equals("00:00")) {
                    // Display break start and End time spinners
                    vLL_StartTime.setVisibility(View.VISIBLE);
                    vLL_EndTime.setVisibility(View.VISIBLE);
                    //  Show ADD button
                    vbtnAdd.setVisibility(View.VISIBLE);
                    // Hide CLEAR button
                    vbtnClear.setVisibility(View.GONE);
                    // Hide break start time label
                    vLL_BreakStartTimelabel.setVisibility(View.GONE);
                    // Hide break end time label
                    vLL_BreakEndTimelabel.setVisibility(View.GONE);

                } else if ((!vBreakStartTime.equals("00:00")) && (!vBreakEndTime.equals("00:00"))) {
                    // Hide break start and End time spinners
                    vLL_StartTime.setVisibility(View.GONE);
                    vLL_EndTime.setVisibility(View.GONE);
                    //  Hide ADD button
                    vbtnAdd.setVisibility(View.GONE);
                    // Show CLEAR button
                    vbtnClear.setVisibility(View.VISIBLE);
                    // Display break start time label
                    vLL_BreakStartTimelabel.setVisibility(View.VISIBLE);
                    // Display break end time label
                    vLL_BreakEndTimelabel.setVisibility(View.VISIBLE);

                }
            }
            //--------------------------------------

            //Initialize the Spinner control and fill in the data using helper methods
            // Break Start Time
            Lib_Obrifen_Control_Spinner_Adapter BreakStartTime_customAdapter = new Lib_Obrifen_Control_Spinner_Adapter(getApplicationContext(), "Break_StartEndTime_Lkup", "Break_StartEndTime", "Break_StartEndTime", "Select Start Time");
            // Both spinners are filled from the same "Break_StartEndTime_Lkup" lookup. Only the
            // prompt text differs between them.
            new Lib_Obrifen_Control_Spinner(this, BreakStartTime_customAdapter,
                    vsp_BreakStartTime, BreakStartTime_customAdapter.vDDL_Array_Of_Invisible_ID, BreakStartTime_customAdapter.vDDL_Array_Of_Visible_Text).prepareDDL();

            Log.i("B102_AddBreakDetails-Oncreate", "2.2");

            // Break End Time
            Lib_Obrifen_Control_Spinner_Adapter BreakEndTime_customAdapter = new Lib_Obrifen_Control_Spinner_Adapter(getApplicationContext(), "Break_StartEndTime_Lkup", "Break_StartEndTime", "Break_StartEndTime", "Select End Time");
            Lib_Obrifen_Control_Spinner vobjSpinner_BreakEndTime = new Lib_Obrifen_Control_Spinner(this, BreakEndTime_customAdapter,
                    vsp_BreakEndTime, BreakEndTime_customAdapter.vDDL_Array_Of_Invisible_ID, BreakEndTime_customAdapter.vDDL_Array_Of_Visible_Text);
            vobjSpinner_BreakEndTime.prepareDDL();

            Log.i("B102_AddBreakDetails-Oncreate", "2.3");

            // Only the start spinner's selection is preset, to the incoming start time. fnSubmit
            // later reads vSelectedID from both spinners.
            vsp_BreakStartTime.vSelectedID = vBreakStartTime;


            Log.i("B102_AddBreakDetails-Oncreate", "2.4");

        } catch (Exception ex) {

            // Any failure above is only logged, and every setup step after the failing one is
            // skipped.
            Log.e("B102_AddBreakDetails-exce", " 8 " + ex.getMessage());
        }

    }



    /**
     * Handler for the Add button. It takes the break type from the label and the times from the
     * two spinner selections.
     */
    @SuppressWarnings("static-access")
    public void fnSubmit(View v) {
        try {
            // An empty string means the input is valid. Each later check overwrites the message,
            // so the last failing check decides what is shown.
            String vValidationMSG = "";
            DatabaseHandler db = new DatabaseHandler(this);
            Manager_Driver vObj_Manager_Driver = new Manager_Driver(this);

            Log.i("fnSubmit Trace=", " 1");
            String vBreakTypeTXT = "";
            String vBreakStartTimeTXT = "";
            String vBreakEndTimeTXT = "";


            // Set BreakType to the value specified in the screen
            vBreakTypeTXT = vtv_BreakTypeValue.getText().toString();

            // Get Start time from the screen
            vBreakStartTimeTXT = vsp_BreakStartTime.vSelectedID;
            // "-1" from an unselected spinner becomes "0", so one check below covers it. For
            // example, no start chosen gives "-1", then "0", then "Please select Break Start
            // Time".
            if (vBreakStartTimeTXT.equals("-1")) {
                vBreakStartTimeTXT = "0";
            }

            // Get End time from the screen
            vBreakEndTimeTXT = vsp_BreakEndTime.vSelectedID;
            if (vBreakEndTimeTXT.equals("-1")) {
                vBreakEndTimeTXT = "0";
            }

            if (vBreakStartTimeTXT.equals("0")) {
                vValidationMSG = "Please select Break Start Time";
            }
            // Checked after the start time, so when neither time is chosen the end-time message is
            // the one shown.
            if (vBreakEndTimeTXT.equals("0")) {
                vValidationMSG = "Please select Break End Time";
            }

            Log.i("fnSubmit vValidationMSG=", vValidationMSG);

            Log.i("fnSubmit vBreakStartTime=", vBreakStartTimeTXT);
            Log.i("fnSubmit vBreakEndTime=", vBreakEndTimeTXT);
            Log.i("fnSubmit LogTime=", vDriver_Login_Time_HH_MM);


            // If any of the block times are less than the Login time, Break time cannot be processed
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            // A value of "0" or an empty login time fails HH:mm parsing. The catch then keeps the
            // message set earlier and skips the time checks.
            try {
                Date time_Login_Time = sdf.parse(vDriver_Login_Time_HH_MM);
                Date time1 = sdf.parse(vBreakStartTimeTXT);
                Date time2 = sdf.parse(vBreakEndTimeTXT);

                int comparisonResult_LoginTime_StartTime = time_Login_Time.compareTo(time1);
                // All three values parse onto the same day, so compareTo orders them by clock
                // time. With login 08:30 and start 08:00, the login comparison is greater than 0.
                int comparisonResult = time1.compareTo(time2);

                Log.i("fnSubmit LogTime_StartTimeDiff=", String.valueOf(comparisonResult_LoginTime_StartTime));

                // The login-time check runs first. Start after end gives "Invalid Break Time",
                // while a start equal to the end passes.
                if (comparisonResult_LoginTime_StartTime > 0) {
                    vValidationMSG = "Break start time cannot be less than login time";
                } else if (comparisonResult > 0) {
                    vValidationMSG = "Invalid Break Time";
                }

                Log.i("fnSubmit vValidationMSG=", vValidationMSG);
                Log.i("fnSubmit comparisonResult=", String.valueOf(comparisonResult));
            } catch (Exception ex) {
                Log.e("fnSubmit-EXCP_02=", String.valueOf(ex.getMessage()));
            }

            // When any message was set, only the alert is shown and nothing is stored or sent.
            if (vValidationMSG != "") {
                Lib_ObrifenAlert vObj_LibAlert = new Lib_ObrifenAlert(this);
                vObj_LibAlert.Build_Show_OK_Alert(this, "Alert !", vValidationMSG, "OK");
            } else {
                Log.i("fnSubmit Trace=", " 3");

                // Insert record into local database and send notification to server. Server will process at the time of synchronization
                Manager_Break_TXN vObj_Break_TXN = new Manager_Break_TXN(this);
                // Stored locally with status "UNPROCESSED" first, then sent with action "ADD".
                vObj_Break_TXN.fnUpdateTable_Break_TXN(vBreakTypeTXT, vBreakStartTimeTXT, vBreakEndTimeTXT, "UNPROCESSED", "");
                vObj_Break_TXN.fnSend_BreakTXN_Data("ADD", vBreakType);


                Log.i("fnSubmit Trace=", " 5");
            }

        } catch (Exception e) {
            Log.e("fnSubmit-EXCP=", String.valueOf(e.getMessage()));
        }
    }

    @SuppressWarnings("static-access")
    public void fnClear(View v) {
        try {
            DatabaseHandler db = new DatabaseHandler(this);
            Manager_Driver vObj_Manager_Driver = new Manager_Driver(this);

            Log.i("fnSubmit Trace=", " 1");

            // Insert record into local database and send notification to server. Server will process at the time of synchronization
            Manager_Break_TXN vObj_Break_TXN = new Manager_Break_TXN(this);
            // Writes back the "00:00" pair that onCreate treats as a break with no times, then
            // sends "CLEAR".
            vObj_Break_TXN.fnUpdateTable_Break_TXN(vBreakType, "00:00", "00:00", "UNPROCESSED", "");
            vObj_Break_TXN.fnSend_BreakTXN_Data("CLEAR", vBreakType);


            Log.i("fnSubmit Trace=", " 5");

        } catch (Exception e) {
            Log.e("fnSubmit-EXCP=", String.valueOf(e.getMessage()));
        }
    }

    public void fnBack(View v) {
        try {

            // Finishing after starting the break list keeps this details screen off the back
            // stack.
            Intent intent2 = new Intent(this, B101_AddBreak.class);
            startActivity(intent2);
            finish();

        } catch (Exception ex) {

            Log.i("fnBack-exce", " 8 " + ex.getMessage());
        }
    }

    public void fn_Broadcast_Receiver() {

        try {
            // Only builds the receiver; onStart does the registering. Any action other than the
            // fuel-expense one is ignored.
            All_Possible_Broadcast_Receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (context.getString(R.string.BROADCAST_6_FUEL_EXPENSE_SENT_TO_SERVER).toString().equals(intent.getAction())) {
                        proceedToNextScreen();
                    }
                }
            };
        } catch (Exception e) {
            Log.e("fn_Broadcast_Receiver Excp=", String.valueOf(e.getMessage()));
        }
    }


    /**
     * Uses the builder field, so one of the proceedToNextScreen methods must create it first. The
     * return type is Void, so the method can only return null.
     */
    public Void Build_Show_OK_Alert(Context vcnt, String vTitle, String vMsg, final String vOK_Btn_Text) {

        builder.setTitle(vTitle);
        builder.setMessage(vMsg);
        builder.setPositiveButton(vOK_Btn_Text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Log.i("Lib_ObrifenAlert", "1");

                Intent intent = new Intent(getApplicationContext(), zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application
                // context rather than an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);
            }

        });
        builder.show();
        return null;
    }

    public void proceedToNextScreen() {
        // An AlertDialog.Builder needs this activity as its context, which is why it is created
        // here rather than from getApplicationContext().
        builder = new AlertDialog.Builder(this);
        Build_Show_OK_Alert(getApplicationContext(), "Success!", "Fuel expense submitted.", "OK");
    }

    public void proceedToNextScreen_FromVendor(String vMSG) {
        builder = new AlertDialog.Builder(this);
        Build_Show_OK_Alert(getApplicationContext(), "Alert!", vMSG, "OK");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // land
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // port
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("SWIPE_ACTIVITY_LC", "On Start .....");

        try {
            IntentFilter intentFilter = new IntentFilter();
            // Filters on the same action string the receiver checks, so the receiver only gets the
            // broadcast it acts on.
            intentFilter.addAction(getString(R.string.BROADCAST_6_FUEL_EXPENSE_SENT_TO_SERVER).toString());

            registerReceiver(All_Possible_Broadcast_Receiver, intentFilter);
        } catch (Exception ex) {
            Log.e("SWIPE_ACTIVITY_LC", String.valueOf(ex.getMessage()));
        }
    }

    /**
     * CallBack mechanism User 1 : Calling class User 2 : Alert class
     */
    public void callback(String vmsg) {

        // Matched without regard to case. Any message other than OK or CANCEL is ignored.
        if (vmsg.equalsIgnoreCase("OK")) {
            Log.i("fnSubmit Trace=", " 3");
            Manager_Expense_TXN vObj_Expense_TXN = new Manager_Expense_TXN(this);
            vObj_Expense_TXN.fn_Insert_Expense(vExpenseDetails_Array);

            Log.i("fnSubmit Trace=", " 5");

        } else if (vmsg.equalsIgnoreCase("CANCEL")) {
            // Alert was canceled by the user
            Log.i("callback ", " User clicked on cancel alert");
        }

    }

}
