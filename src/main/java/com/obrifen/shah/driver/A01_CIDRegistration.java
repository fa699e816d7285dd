/*
 * Routes the device by its registration state and the driver's login state, or shows the code and
 * sticker form. onCreate reads the optional FROM and Object_ForceReset extras and hands the reset
 * object to Manager_Passenger_Registration. If the device is registered, it picks the next screen
 * from the Manager_Driver checks and the PrefSYSTEM string. If not, it deletes the local database,
 * rebuilds the registration structures, and on a forced reset submits the stored code and sticker
 * by itself. onResume asks for location and then storage permission, and onRestart reopens this
 * screen so the routing runs again.
 */
package com.obrifen.shah.driver;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class A01_CIDRegistration extends Lib_ObrifenActivity {

    String vRefreshBtnClickStatus = "";
    String vServerResponse = "";
    String vAuthentication_Result = "";
    EditText vCode;
    EditText vSticker;
    String vCODE_value = "";
    String vSTICKER_value = "";
    String vDriver_USERNAME = "";
    String vDriver_PASSWORD = "";
    String vDriver_ROUTEID = "";
    String vDriver_VEHICLEID = "";
    String vLOGINODOM = "";
    String vFrom = "";
    /**
     * Each flag allows at most one request per screen instance. onResume runs again after the
     * permission dialog closes, and without the flag it would ask again at once.
     */
    private boolean vLocationAsked = false;
    private boolean vStorageAsked = false;
    /**
     * Replaced in onCreate by the extra. If the extra is missing, the cast gives null, and the
     * next call throws into the catch block.
     */
    Object_ForceReset vObject_ForceReset = new Object_ForceReset();

    /**
     * The manager is given this activity twice and is created before onCreate runs.
     */
    Manager_Passenger_Registration vObj_Reg = new Manager_Passenger_Registration(this, this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Manager_Driver vObj_Drv = new Manager_Driver(this);

        Log.i("A01_CIDRegistration", "1");
        // get data via the key
        Bundle intent_Bundle = getIntent().getExtras();
        // With no extras, intent_Bundle is null and the first call throws, so vFrom, vCODE_value
        // and vSTICKER_value keep "" and the catch block only logs.
        try {
            vFrom = intent_Bundle.getString("FROM");

            vObject_ForceReset = (Object_ForceReset) intent_Bundle.getSerializable("Object_ForceReset");
            vCODE_value = vObject_ForceReset.getvFR_CODE();
            vSTICKER_value = vObject_ForceReset.getvFR_STICKER();

            // Reached only when both extras are read without an exception.
            vObj_Reg.Object_ForceReset = vObject_ForceReset;
        } catch (Exception ex) {
            Log.e("A01_CIDRegistration Bundle_EXCP=", ex.toString());

        } finally {

        }
        Log.i("A01_CIDRegistration", "1.1");

        Log.i("A01_CIDRegistration", "reach final");

        // The layout is set after the extras are read but before any findViewById, so vCode and
        // vSticker exist for the automatic fill further down.
        setContentView(R.layout.a01_cidregistration);


            vCode = (EditText) findViewById(R.id.Code);
            vSticker = (EditText) findViewById(R.id.Sticker);

            fnCreateMasterPage(A01_CIDRegistration.this, (ImageView) findViewById(R.id.btnDriverIcon),
                    (TextView) findViewById(R.id.txtDriverName),
                    (TextView) findViewById(R.id.CompanyName));


            // For a registered device, the branches below check the states in order: not logged
            // in, routes not fetched, lookup tables not filled, then everything complete.
            if (vObj_Reg.isRegistered()) {
                Log.i("A01_CIDRegistration", "2");
                //if driver is not login then take him/her to B01_DriverLogin_Step1
                //check if driver is not login
                if (vObj_Drv.isDriverLogin() == false) {
                    Log.i("A01_CIDRegistration", "3");
                    Intent intent = new Intent(A01_CIDRegistration.this, B01_DriverLogin_Step1.class);
                    startActivity(intent);
                    finish();
                } else if ((vObj_Drv.isDriverLogin() == true) && (vObj_Drv.isGetMyRoutesCompleted() == false)) {
                    Log.i("A01_CIDRegistration", "4");
                    Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(A01_CIDRegistration.this);
                    vBroker.Call_Logout_AfterLogoutScreen_RD_LoginStep01();

                } else if ((vObj_Drv.isDriverLogin() == true) && (vObj_Drv.isGetMyRoutesCompleted() == true) && (vObj_Drv.isAllLookupTableGetFilled() == false)) {
                    Log.i("A01_CIDRegistration", "5");
                    // Only NO or YES in PrefSYSTEM lead anywhere. Any other value leaves this
                    // screen showing with its form.
                    if(getString(R.string.PrefSYSTEM).toString().equalsIgnoreCase("NO")){
                        Intent intent = new Intent(A01_CIDRegistration.this, B01_DriverLogin_Step3.class);
                        startActivity(intent);
                        finish();
                    }
                    else if(getString(R.string.PrefSYSTEM).equalsIgnoreCase("YES")){
                        Intent intent = new Intent(A01_CIDRegistration.this, ZZInitialize_TXN_Tables.class);
                        startActivity(intent);
                        finish();
                    }



                } else if ((vObj_Drv.isDriverLogin() == true) && (vObj_Drv.isGetMyRoutesCompleted() == true) && (vObj_Drv.isAllLookupTableGetFilled() == true)) {
                    Log.i("A01_CIDRegistration", "6");

                    String vAFTER_LOGIN_REDIRECT_TO_SCREEN = "";
                    DatabaseHandler db = new DatabaseHandler(A01_CIDRegistration.this);
                    // Reads the post-login target screen from the DriverPreference table, by name.
                    vAFTER_LOGIN_REDIRECT_TO_SCREEN = db.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue",
                            "DPRF_PrefName", "AFTER_LOGIN_REDIRECT_TO_SCREEN", "DriverPreference");

                    Log.i("A01_CIDRegistration vAFTER_LOGIN_REDIRECT_TO_SCREEN=", vAFTER_LOGIN_REDIRECT_TO_SCREEN);
                    if(getString(R.string.PrefSYSTEM).toString().equalsIgnoreCase("NO")){
                        if (vObj_Drv.isLoginDateEqualToDeviceCurrentDate() == true) {
                            // TRIPS_SCREEN opens the trip list and VEHICLE_INSPECTION opens
                            // B13_Inspection. Any other stored value opens nothing, and the form
                            // stays on screen.
                            if (vAFTER_LOGIN_REDIRECT_TO_SCREEN.equals("TRIPS_SCREEN")) {
                                Intent intent = new Intent(A01_CIDRegistration.this, zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
                                startActivity(intent);
                                finish();
                            } else if (vAFTER_LOGIN_REDIRECT_TO_SCREEN.equals("VEHICLE_INSPECTION")) {
                                Intent intent = new Intent(A01_CIDRegistration.this, B13_Inspection.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            if (vAFTER_LOGIN_REDIRECT_TO_SCREEN.equals("TRIPS_SCREEN")) {
                                Intent intent = new Intent(A01_CIDRegistration.this, zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
                                startActivity(intent);
                                finish();
                            } else if (vAFTER_LOGIN_REDIRECT_TO_SCREEN.equals("VEHICLE_INSPECTION")) {
                                Intent intent = new Intent(A01_CIDRegistration.this, B13_Inspection.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                    else if(getString(R.string.PrefSYSTEM).equalsIgnoreCase("YES")){
                        // With PrefSYSTEM YES, the stored redirect preference is not read, and the
                        // driver always goes to ZZB02_LMB_Home.
                        Intent intent = new Intent(A01_CIDRegistration.this, ZZB02_LMB_Home.class);
                        startActivity(intent);
                        finish();
                    }

                }

            } else if (!vObj_Reg.isRegistered()) {
                Log.i("A01_CIDRegistration", "7");
                //unregisterd
                DatabaseHandler db = new DatabaseHandler(this);
                // An unregistered device loses all its local data first. If the delete fails, this
                // only logs, and the empty form stays up.
                if (db.deleteSSDatabase(this)) {
                    Log.i("A01_CIDRegistration", "8");
                    Log.i("A01_CIDRegistration Database deleted", "SUCCESS");

                    Manager_Passenger_Registration vMgr_Reg = new Manager_Passenger_Registration(this);
                    // Rebuilds the registration data structures right after the delete, before any
                    // registration attempt uses them.
                    vMgr_Reg.fnGetAndCreateREGDataSturcture();

                    //Register automatically if vFrom==FORCE_RESET
                    if (vFrom.equals("FORCE_RESET")) {
                        // vCallingFrom tells the registration manager where the request came from.
                        // The button path sets REGULAR_FLOW instead.
                        vObj_Reg.vCallingFrom=vFrom;
                        vCode.setText(vCODE_value);
                        vSticker.setText(vSTICKER_value);
                        // The stored values are put into the fields first, because validation
                        // reads them from the two EditTexts.
                        Fn_RegiserCodeSticker();

                    }


                } else {
                    Log.i("A01_CIDRegistration Database deleted", "FAILED");
                }

            }

    }


    @Override
    protected void onResume() {
        super.onResume();

        int accessFineLocationPermission;
        try {
            accessFineLocationPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            int accessCoarseLocationPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            int externalStoragePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Location is missing only when fine and coarse are both denied. Only fine location is
            // requested, with request code 1.
            if ((accessFineLocationPermission != PackageManager.PERMISSION_GRANTED)
                    && ((accessCoarseLocationPermission != PackageManager.PERMISSION_GRANTED))
                    ) {
                if (!vLocationAsked) {
                    vLocationAsked = true;
                    ActivityCompat.requestPermissions(A01_CIDRegistration.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                }
                // As long as location stays denied, each resume returns here, so storage is not
                // requested until location is granted.
                return;
            }

            if (!vStorageAsked && externalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                vStorageAsked = true;
                ActivityCompat.requestPermissions(A01_CIDRegistration.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return;
            }
        } catch (Exception ex) {
            Log.e("dialog_action mGetSign_EXCP=", ex.toString());
        } finally {

        }


    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Coming back to this screen always relaunches it with no extras, so onCreate routes again
        // with vFrom equal to "".
        Intent it = new Intent(A01_CIDRegistration.this, A01_CIDRegistration.class);
        startActivity(it);

        finish();
    }

    public void exitApp() {
        try {
            // System.exit does not return normally, so the catch and finally log lines run only if
            // it throws.
            System.exit(0);
        } catch (Exception ex) {
            Log.i("Catch REF_LOG", "01-" + ex.getMessage());
        } finally {
            Log.i("Finally exit", "01");
        }

    }

    public void fnRegisterCID(View v) {

        // Fades the pressed button from full to 0.8 opacity as visual feedback.
        AlphaAnimation btnAni = new AlphaAnimation(1, (float) 0.8);
        v.startAnimation(btnAni);

        try {
            // Marks this as a user-started registration, unlike the FORCE_RESET path in onCreate.
            vObj_Reg.vCallingFrom="REGULAR_FLOW";
            Fn_RegiserCodeSticker();

        } catch (Exception ex) {
            Log.e("Catch ", " Start_RegisterCID msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " Start_RegisterCID");
        }


    }

    public void Fn_RegiserCodeSticker() {
        try {
            Log.i("fnRegisterCID", " 1 ");
            // The manager reads the code and sticker straight from the two EditTexts. Anything it
            // throws is caught and only logged.
            vObj_Reg.ValidateRegistrationInput(vCode, vSticker);
            Log.i("fnRegisterCID", " 2 ");
        } catch (Exception ex) {
            Log.i("Fn_RegiserCodeSticker ", "01-" + ex.getMessage());
        } finally {
            Log.i("Finally Fn_RegiserCodeSticker", "01");
        }
    }


}
