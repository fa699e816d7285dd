/*
 * Records a driver's fuel purchase as an expense. onCreate reads driver preferences and either
 * fills the vendor spinner and the odometer field or shows an alert whose OK leads back to the
 * trip list. fnSubmit checks the entered values, copies them into vExpenseDetails_Array, and
 * inserts the expense either at once or, when the odometer is above tolerance, through callback
 * once the shared alert reports the driver's choice. A receiver created in onCreate and registered
 * only between onStart and onStop turns the fuel-expense-sent broadcast into a success alert. The
 * two proceedToNextScreen methods rebuild the shared builder that Build_Show_OK_Alert needs.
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

/**
 * Implements I_Lib_ObrifenAlert so that the continue/cancel alert raised for an out-of-range
 * odometer can report the driver's choice back through callback.
 */
public class B51_AddFuelDetails extends Lib_ObrifenActivity implements I_Lib_ObrifenAlert {

    /**
     * Created in onCreate through fn_Broadcast_Receiver, registered in onStart and unregistered in
     * onStop, so success alerts only arrive while the activity is started.
     */
    private BroadcastReceiver All_Possible_Broadcast_Receiver;
    /**
     * Null until proceedToNextScreen or proceedToNextScreen_FromVendor assigns it, and
     * Build_Show_OK_Alert dereferences it, so those two methods must run first.
     */
    AlertDialog.Builder builder;
    //region Variables Declaration
    Object_SingleTrip vCurrentTripObject;
    String vType;
    Button vbtnSubmit;
    // Custom Control - Spinner
    Obrifen_Control_Spinner vsp_Vendor;
    RelativeLayout vsp_Vendor_withdownarrow;

    double vFareAmount = 0.00;
    String vIs_FareAmount_Editable_For_Driver = "";

    TextView vtv_CurrentDate;
    String vValidationMsg = "Please fill required information";
    String vValidationMsgForSpinner = "Please select required information";
    String vValidationMsgForNoShowSpinner = "Please select No Show reason";
    String vValidationMsgForFareAmount = "Please enter valid fare amount";
    String vValidationMsgForOdometer = "Please enter valid Odometer";

    EditText vet_Fuel_Quantity = null;
    EditText vet_Cost = null;
    EditText vet_LastOdomValue = null;

    //endregion

    Lib_Obrifen_Common_Util vObj_LibComUtil = new Lib_Obrifen_Common_Util();

    // Variables to store session variables.
    String vGlobal_TripID = "";
    String vGlobal_TripType = "";

    String vBackFromDigSignScreen = "";

    /**
     * Shown with Continue and Cancel when the entered odometer is above the stored odometer plus
     * the tolerance preference.
     */
    String vCustomValidationMsg_OutOfRange = "The entered odometer is out of tolerance range. Please click cancel to edit the entered value or click continue to proceed.";
    String vCustomValidationMsg2_BelowRequired = "Entered odometer is lesser than last recorded odometer.";

    /**
     * Slots hold, in order, vendor id, quantity, cost, odometer, login user, driver id and vehicle
     * id; callback inserts whatever the last fnSubmit stored here.
     */
    String[] vExpenseDetails_Array = new String[7];

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.b51_addfueldetails);

        fnCreateMasterPage(B51_AddFuelDetails.this, (ImageView) findViewById(R.id.btnDriverIcon),
                (TextView) findViewById(R.id.txtDriverName), (TextView) findViewById(R.id.CompanyName));
        Log.i("fnAddFuel-Oncreate", "1");

        // Spinner - Vendor
        vsp_Vendor_withdownarrow = (RelativeLayout) findViewById(R.id.sp_Vendor_withdownarrow);
        vet_Fuel_Quantity = (EditText) findViewById(R.id.et_Fuel_Quantity);
        vet_Cost = (EditText) findViewById(R.id.et_Cost);
        vet_LastOdomValue = (EditText) findViewById(R.id.et_LastOdomValue);
        vsp_Vendor = (Obrifen_Control_Spinner) findViewById(R.id.sp_Vendor);
        vbtnSubmit = (Button) findViewById(R.id.btnSubmit);
        Log.i("fnAddFuel-Oncreate", "2");

        DatabaseHandler db = new DatabaseHandler(B51_AddFuelDetails.this);
        try {
            fn_Broadcast_Receiver();

            // All three values come from the DriverPreference name/value rows.
            String vIS_TO_ALLOW_ADDFUEL_FEATURE = db.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "FUEL_IS_TO_ALLOW_ADDFUEL_FEATURE", "DriverPreference");
            String vMESSAGE_WHEN_ADDFUEL_SETUP_INCOMPLETE = db.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "FUEL_MESSAGE_WHEN_ADDFUEL_SETUP_INCOMPLETE", "DriverPreference");
            String vFUEL_EXPENSE_CATEGORY_ID = db.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "FUEL_EXPENSE_CATEGORY_ID", "DriverPreference");

            // A category of "-1" or "0" counts as not configured and is cleared, so the check
            // below takes the setup-incomplete path.
            if (vFUEL_EXPENSE_CATEGORY_ID.equals("-1")) {
                vFUEL_EXPENSE_CATEGORY_ID = "";
            } else if (vFUEL_EXPENSE_CATEGORY_ID.equals("0")) {
                vFUEL_EXPENSE_CATEGORY_ID = "";
            }

            Log.i("fnAddFuel vIS_TO_ALLOW_ADDFUEL_FEATURE=", vIS_TO_ALLOW_ADDFUEL_FEATURE);
            Log.i("fnAddFuel vMESSAGE_WHEN_ADDFUEL_SETUP_INCOMPLETE=", vMESSAGE_WHEN_ADDFUEL_SETUP_INCOMPLETE);
            Log.i("fnAddFuel vFUEL_EXPENSE_CATEGORY_ID=", vFUEL_EXPENSE_CATEGORY_ID);

            // Returned as text and parsed below; a value that is not a whole number throws and
            // ends in the catch, which only logs.
            String vVendor_RecordCount = db.Rec_Count_From_SpecifiedTable("Vendor_lookup");
            Log.i("fnAddFuel Vendor_RecordCount=", vVendor_RecordCount);

            // The feature stays on unless the preference is exactly "NO" (case-sensitive) or no
            // category is set.
            if (!vIS_TO_ALLOW_ADDFUEL_FEATURE.equals("NO") && !vFUEL_EXPENSE_CATEGORY_ID.equals(""))
            {
                // A count of -1 is treated like a disabled feature: the alert is shown and OK
                // returns to the trip list.
                if (Integer.parseInt(vVendor_RecordCount) == -1) {
                    proceedToNextScreen_FromVendor(vMESSAGE_WHEN_ADDFUEL_SETUP_INCOMPLETE);
                } else {
                    // Ids come from Vendorlookup_ID and labels from Vendorlookup_TXT, with "Select
                    // Vendor" as the placeholder entry.
                    Lib_Obrifen_Control_Spinner_Adapter Vendor_customAdapter = new Lib_Obrifen_Control_Spinner_Adapter(getApplicationContext(),
                            "Vendor_lookup", "Vendorlookup_ID",
                            "Vendorlookup_TXT", "Select Vendor");


                    Lib_Obrifen_Control_Spinner vobjSpinner_Vendor = new Lib_Obrifen_Control_Spinner
                            (B51_AddFuelDetails.this,
                                    Vendor_customAdapter,
                                    vsp_Vendor,
                                    Vendor_customAdapter.vDDL_Array_Of_Invisible_ID,
                                    Vendor_customAdapter.vDDL_Array_Of_Visible_Text
                            );

                    vobjSpinner_Vendor.prepareDDL();

                    // Prefills the odometer so the driver usually only has to confirm it.
                    String vCurrentOdometer = vObj_LibComUtil.Get_ODOMETER_BASED_ON_PREFERENCE(getBaseContext());
                    vet_LastOdomValue.setText(vCurrentOdometer);
                }
            } else {
                proceedToNextScreen_FromVendor(vMESSAGE_WHEN_ADDFUEL_SETUP_INCOMPLETE);
            }
        } catch (Exception ex) {
            // Any failure here is only logged, leaving the screen with whatever was set up before
            // it.
            Log.e("fnAddFuel-exce", " 8 " + ex.getMessage());
        }
    }

    //region fnSubmit
    public void fnSubmit(View v) {
        try {
            String vValidationMSG = "";
            DatabaseHandler vobj_DBHandler = new DatabaseHandler(B51_AddFuelDetails.this);
            Manager_Driver vObj_Driver = new Manager_Driver(B51_AddFuelDetails.this);
            Log.i("fnSubmit Trace=", " 1");

            String vFuel_VendorID = vsp_Vendor.vSelectedID;
            // Both "-1" and "0" end up as "0", the single value the vendor check below treats as
            // no selection.
            if (vFuel_VendorID.equals("-1")) {
                vFuel_VendorID = "0";
            }
            String vFuel_Quantity = vet_Fuel_Quantity.getText().toString();
            String vFuel_Cost = vet_Cost.getText().toString();
            String vFuel_Odometer = vet_LastOdomValue.getText().toString();
            Log.i("fnSubmit vFuel_Quantity=", vFuel_Quantity);

            // Messages accumulate; each later one is prefixed with a newline so the alert lists
            // every problem.
            if (vFuel_VendorID.equals("0")) {
                vValidationMSG = "Please select vendor";
            }

            if ((vFuel_Quantity.equals(""))) {
                vValidationMSG = vValidationMSG + "\nPlease enter fuel quantity";
            } else if (!vFuel_Quantity.equals("")) {

                // check for 2 decimals - Start
                int vposition = vFuel_Quantity.toString().indexOf('.');
                Log.i("fnSubmit Fuel_Quantity_vposition=", String.valueOf(vposition));

                if (vposition > 0) {
                    String vNumber_After_Decimal = vFuel_Quantity.toString().substring(vposition + 1);
                    int vLength = vNumber_After_Decimal.length();

                    if (vLength > 2) {
                        vValidationMSG = vValidationMSG + "\nFuel quantity can only be two decimal places";
                    }
                }
                // check for 2 decimals - End
            }
            if ((vFuel_Cost.equals(""))) {
                vValidationMSG = vValidationMSG + "\nPlease enter fuel cost";
            } else if (!vFuel_Cost.equals("")) {
                // check for 2 decimals - Start
                int vposition2 = vFuel_Cost.toString().indexOf('.');
                Log.i("fnSubmit Fuel_Cost_vposition2=", String.valueOf(vposition2));

                if (vposition2 > 0) {
                    String vNumber_After_Decimal2 = vFuel_Cost.toString().substring(vposition2 + 1);

                    if (vNumber_After_Decimal2.length() > 2) {
                        vValidationMSG = vValidationMSG + "\nFuel cost can only be two decimal places";
                    }
                }
                // check for 2 decimals - End
            }
            if (vFuel_Odometer.equals("")) {
                vValidationMSG = vValidationMSG + "\nPlease enter fuel odometer";
            }

            String vFuel_LoginUser = vObj_Driver.getDRIVER_USERNAME();
            String vFuel_DriverID = vObj_Driver.getDRIVER_DRIVERID();
            String vFuel_VehicleID = vObj_Driver.getDRIVER_VehicleID();

            // The tolerance and the vehicle's last stored odometer are both read as text and
            // parsed below.
            String vDriverPref_Value = vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "RANGE_FOR_LOGIN_ODOM_VALUE", "DriverPreference");
            String vVehicle_LastOdom_DBValue = vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("VEH_Vehicle_LastOdom", "VEH_Vehicle_ID", vFuel_VehicleID, "VehicleData");
            // These parses throw if the preference, the stored odometer or the entered odometer is
            // not a whole number, which shows an alert.
            Integer vInt_DriverPrefValue = Integer.parseInt(vDriverPref_Value);
            Integer vInt_VehicleLastOdomDBValue = Integer.parseInt(vVehicle_LastOdom_DBValue);
            // An empty odometer is reported by the validation alert below
            Integer vInt_EntetredOdomValue = vFuel_Odometer.equals("") ? 0 : Integer.parseInt(vFuel_Odometer);
            // With a stored odometer of 50000 and a tolerance of 300, the most accepted without
            // confirmation is 50300.
            Integer vMaxAllowed_Odom_Value = vInt_VehicleLastOdomDBValue + vInt_DriverPrefValue;

            Log.i("fnSubmit Trace=", " 2");

            // vValidationMSG is still the same "" literal object unless a check appended text, so
            // this reference comparison detects whether any message was added.
            if (vValidationMSG != "") {
                Lib_ObrifenAlert vObj_Lib_ObrifenAlert = new Lib_ObrifenAlert(B51_AddFuelDetails.this);
                vObj_Lib_ObrifenAlert.Build_Show_OK_Alert(B51_AddFuelDetails.this, "Alert !", vValidationMSG, "OK");
            } else {

                // Filled before the range check so that callback can insert the same values if the
                // driver chooses Continue.
                vExpenseDetails_Array[0] = vFuel_VendorID;
                vExpenseDetails_Array[1] = vFuel_Quantity;
                vExpenseDetails_Array[2] = vFuel_Cost;
                vExpenseDetails_Array[3] = vFuel_Odometer;
                vExpenseDetails_Array[4] = vFuel_LoginUser;
                vExpenseDetails_Array[5] = vFuel_DriverID;
                vExpenseDetails_Array[6] = vFuel_VehicleID;

                // With 50000 stored and tolerance 300: 50301 asks for confirmation, 49999 is
                // refused with nothing saved, and anything from 50000 to 50300 is inserted at
                // once.
                if (vInt_EntetredOdomValue > vMaxAllowed_Odom_Value) {
                    // Passing this as the listener routes the Continue or Cancel choice to
                    // callback instead of inserting here.
                    Lib_ObrifenAlert vObj_Lib_ObrifenAlert = new Lib_ObrifenAlert(B51_AddFuelDetails.this, this);
                    vObj_Lib_ObrifenAlert.Build_Show_OK_CANCEL_Alert(B51_AddFuelDetails.this, "Alert", vCustomValidationMsg_OutOfRange, "Continue", "Cancel");
                } else if (vInt_EntetredOdomValue < vInt_VehicleLastOdomDBValue) {
                    Lib_ObrifenAlert vObj_Lib_ObrifenAlert = new Lib_ObrifenAlert(B51_AddFuelDetails.this);
                    vObj_Lib_ObrifenAlert.Build_Show_OK_Alert(B51_AddFuelDetails.this, "Alert", vCustomValidationMsg2_BelowRequired, "OK");
                } else {

                    Log.i("fnSubmit Trace=", " 3");
                    Manager_Expense_TXN vObj_Expense_TXN = new Manager_Expense_TXN(B51_AddFuelDetails.this);

                    // The success alert is not shown here; it comes from the broadcast receiver
                    // when the expense reaches the server.
                    vObj_Expense_TXN.fn_Insert_Expense(vExpenseDetails_Array);

                    Log.i("fnSubmit Trace=", " 5");
                }
            }

        } catch (NumberFormatException vExec) {
            Log.e("fnSubmit-EXCP=", String.valueOf(vExec.getMessage()));
            new Lib_ObrifenAlert(B51_AddFuelDetails.this).Build_Show_OK_Alert(B51_AddFuelDetails.this, "Alert !", "Please enter valid fuel odometer", "OK");
        } catch (Exception vExec) {
            // Other failures are only logged and the driver sees nothing.
            Log.e("fnSubmit-EXCP=", String.valueOf(vExec.getMessage()));
        }
    }

    //endregion

    //region fnBack
    public void fnBack(View v) {
        try {

            // Finishing after the start keeps this screen out of the back stack.
            Intent intent2 = new Intent(B51_AddFuelDetails.this, zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
            startActivity(intent2);
            finish();

        } catch (Exception ex) {
            Log.i("fnBack-exce", " 8 " + ex.getMessage());
        }
    }

    //endregion

    //region All_Possible_Broadcast_Receiver
    public void fn_Broadcast_Receiver() {
        try {
            All_Possible_Broadcast_Receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only the fuel-expense-sent action, taken from a string resource, leads to
                    // the success alert.
                    if (context.getString(R.string.BROADCAST_6_FUEL_EXPENSE_SENT_TO_SERVER).toString().equals(intent.getAction())) {
                        proceedToNextScreen();
                    }
                }
            };
        } catch (Exception excp) {

            Log.e("fn_Broadcast_Receiver Excp=", String.valueOf(excp.getMessage()));

        }
    }
    //endregion

    //region Build_Show_OK_Alert
    public Void Build_Show_OK_Alert(Context vcnt, String vTitle, String vMsg, String vOK_Btn_Text) {

        builder.setTitle(vTitle);
        builder.setMessage(vMsg);
        builder.setPositiveButton(vOK_Btn_Text, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Return to the trip list screen
                Log.i("Lib_ObrifenAlert", "1");
                // OK opens the trip list without finishing this activity.
                Intent intent2 = new Intent(getApplicationContext(), zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
                // Needed because the start goes through the application context, which is not an
                // activity.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent2);
            }
        });

        builder.show();


        return null;
    }
    //endregion

    public void proceedToNextScreen() {
        // A fresh builder on the activity context each time keeps an earlier title, message or
        // button from carrying over, and a dialog needs an activity window.
        builder = new AlertDialog.Builder(B51_AddFuelDetails.this);

        B51_AddFuelDetails vObj_LibObrifenActivity_ObrifenAlert = (B51_AddFuelDetails) B51_AddFuelDetails.this;
        vObj_LibObrifenActivity_ObrifenAlert.Build_Show_OK_Alert(getApplicationContext(), "Success!",
                "Fuel expense submitted.",
                "OK");

    }

    /**
     * Used by onCreate when the feature is off, no category is set or the vendor count is -1; the
     * OK button then leads to the trip list.
     */
    public void proceedToNextScreen_FromVendor(String vMSG) {
        builder = new AlertDialog.Builder(B51_AddFuelDetails.this);
        B51_AddFuelDetails vObj_LibObrifenActivity_ObrifenAlert = (B51_AddFuelDetails) B51_AddFuelDetails.this;
        vObj_LibObrifenActivity_ObrifenAlert.Build_Show_OK_Alert(getApplicationContext(), "Alert!",
                vMSG,
                "OK");

    }

    // Restart the activity when the orientation changes
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation 2 is landscape and 1 is portrait; both restart the screen with the same
        // extras, so typed values are lost, and an undefined orientation (0) changes nothing.
        if (newConfig.orientation == 2) {
            Intent intent2 = new Intent(B51_AddFuelDetails.this, B51_AddFuelDetails.class);
            intent2.putExtra("TripID", vType);
            intent2.putExtra("OBJ_vSingleSelectedTripListObject", vCurrentTripObject);
            startActivity(intent2);
            finish();

        } else if (newConfig.orientation == 1) {

            Intent intent2 = new Intent(B51_AddFuelDetails.this, B51_AddFuelDetails.class);
            intent2.putExtra("TripID", vType);
            intent2.putExtra("OBJ_vSingleSelectedTripListObject", vCurrentTripObject);
            startActivity(intent2);
            finish();
        }
    }

    @Override
    protected void onStart() {

        super.onStart();
        Log.e("SWIPE_ACTIVITY_LC", "On Start .....");
        try {
            // Make sure to put these lines in every activity which needs to be synced. This is Broadcast receiver process necessary for all activities.
            IntentFilter filter = new IntentFilter();
            // The filter matches the same resource action the receiver compares against.
            filter.addAction(getString(R.string.BROADCAST_6_FUEL_EXPENSE_SENT_TO_SERVER).toString());
            registerReceiver(All_Possible_Broadcast_Receiver, filter);
        } catch (Exception Ex) {
            Log.e("SWIPE_ACTIVITY_LC", String.valueOf(Ex.getMessage()));
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart.
        try {
            // Unregistering a receiver that was never registered throws, and the catch only logs
            // it.
            unregisterReceiver(All_Possible_Broadcast_Receiver);
        } catch (Exception ex) {
            Log.e("SWIPE_ACTIVITY_LC", String.valueOf(ex.getMessage()));
        }
    }

    @Override
    public void callback(String vmsg) {
        if (vmsg.equalsIgnoreCase("OK")) {
            Log.i("fnSubmit Trace=", " 3");
            Manager_Expense_TXN vObj_Expense_TXN = new Manager_Expense_TXN(B51_AddFuelDetails.this);

            vObj_Expense_TXN.fn_Insert_Expense(vExpenseDetails_Array);

            Log.i("fnSubmit Trace=", " 5");
        } else if (vmsg.equalsIgnoreCase("CANCEL")) {
            Log.i("callback ", " User clicked on cancel alert");
        }
    }
}
