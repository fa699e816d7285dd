/*
 * Turns each driver-app action into a list of process IDs taken from a single
 * Lib_Obrifen_Manager_AsyncRegister and hands that list off for execution. Each action method
 * builds a String array of the register's v_* fields. It passes the array to one of four SetArry
 * overloads: the array alone, with an Intent naming a follow-up class, with posted data, or with
 * both. It then calls ExecuteCurrentProcessID on the same register (the lookup method only does
 * this inside its two branches). The register is created once in the constructor from the given
 * Context and reused by every call. Every method catches Exception and only logs it, so callers
 * get no return value or thrown error that tells success from failure.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class Lib_Obrifen_Manager_AsyncBroker {

    /**
     * One register per broker, shared by all action methods. Its v_* fields supply the process
     * IDs. Each method calls SetArry on it immediately before ExecuteCurrentProcessID, so keep
     * that pair together and in that order when editing or adding actions.
     */
    public Lib_Obrifen_Manager_AsyncRegister vRegisterObj;
    /**
     * The Context passed to the constructor. It is used to build the register, every Intent in
     * this class and the DatabaseHandler in the lookup method.
     */
    public Context ctxt;
    /**
     * Created along with the broker and read only in DoRegistration, which attaches it to the
     * Step1 intent under the extra key "Object_ForceReset". The field has the same name as its
     * type; Java still resolves the name as the type after new and as the field elsewhere.
     */
    public Object_ForceReset Object_ForceReset = new Object_ForceReset();
    /**
     * Empty by default and public, so a caller can set it before calling DoRegistration, which
     * copies it into the "FROM" extra. No other method reads it.
     */
    public String vCallingFrom = "";

    /**
     * The register is built here, before any action method can run, so every method can use
     * vRegisterObj without creating it.
     */
    public Lib_Obrifen_Manager_AsyncBroker(Context cnt) {
        Log.i("Lib_Obrifen_Manager_AsyncBroker with context", " 1 ");
        this.ctxt = cnt;
        vRegisterObj = new Lib_Obrifen_Manager_AsyncRegister(ctxt);
    }


    //--------------DRIVER SECTION From BackGround API ------------

    public void DriverLogout(String vPostedData) {
        // Sends v_P13_DriverLogout with the caller's posted data and an intent for
        // B01_DriverLogout_Clear_StackedActivity, using the three-argument SetArry. Failures are
        // only logged below, so the caller cannot tell whether the logout request was queued.
        try {
            Log.i("DriverLogout index is ", "1");
            String vAry[] = {
                    vRegisterObj.v_P13_DriverLogout,
            };

            Intent in = new Intent(ctxt, B01_DriverLogout_Clear_StackedActivity.class);
            vRegisterObj.SetArry(vAry, in, vPostedData);
            vRegisterObj.ExecuteCurrentProcessID();
        } catch (Exception ex) {
            Log.e("Catch ", " DriverLogout msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " DriverLogout");
        }
    }

    /**
     * Same single logout ID and posted data as DriverLogout, but through the two-argument
     * SetArry(array, data) overload. No Intent is built, so no follow-up class is handed to the
     * register.
     */
    public void DriverLogout_ForceToReset(String vPostedData) {
        try {
            Log.i("DriverLogout index is ", "1");
            String vAry[] = {
                    vRegisterObj.v_P13_DriverLogout,
            };

            vRegisterObj.SetArry(vAry, vPostedData);
            vRegisterObj.ExecuteCurrentProcessID();
        } catch (Exception ex) {
            Log.e("Catch ", " DriverLogout msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " DriverLogout");
        }
    }

    /**
     * Requests v_P03_GetMyTrips with neither an intent nor posted data. The next method differs
     * only in sending v_P15_GetMyTrips_Without_Dialogue instead.
     */
    public void getMyTrips() {  // call with dailogue
        try {

            String vAry[] = {
                    vRegisterObj.v_P03_GetMyTrips,
            };
            vRegisterObj.SetArry(vAry);
            vRegisterObj.ExecuteCurrentProcessID();

        } catch (Exception ex) {
            Log.e("Catch ", " fnGetMyTrips msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " fnGetMyTrips");
        }
    }


    /**
     * Apart from its log tags, this method differs from getMyTrips only in the ID it sends. Both
     * use the array-only SetArry overload.
     */
    public void getMyTrips_WithoutDialogue() {
        try {

            String vAry[] = {
                    vRegisterObj.v_P15_GetMyTrips_Without_Dialogue,
            };
            vRegisterObj.SetArry(vAry);
            vRegisterObj.ExecuteCurrentProcessID();

        } catch (Exception ex) {
            Log.e("Catch ", " fnGetMyTrips msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " fnGetMyTrips");
        }
    }

    // Fetches trips, then broadcasts that the local trips were refreshed
    public void getMyTrips_Broadcast() {
        try {
            Log.i("getMyTrips_Broadcast", "1");
            // Entries are handed over in the listed order: v_P03_GetMyTrips first, then
            // v_M03_BROADCAST_COMPLETED_LOCAL_TRIPS_REFRESH, matching the fetch-then-announce
            // sequence. Keep the broadcast entry after the fetch if IDs are added.
            String vAry[] = {
                    vRegisterObj.v_P03_GetMyTrips,
                    vRegisterObj.v_M03_BROADCAST_COMPLETED_LOCAL_TRIPS_REFRESH,
            };
            vRegisterObj.SetArry(vAry);
            vRegisterObj.ExecuteCurrentProcessID();

        } catch (Exception ex) {
            Log.e("Catch ", " getMyTrips_Broadcast" + ex.getMessage());
        } finally {
            Log.i("Finally ", "getMyTrips_Broadcast");
        }
    }

    /* ---------DRIVER REGISTRATION-----------------------   */

    public void DoRegistration(String vPostedData) {
        try {
            Log.i("DoRegistration index is ", "1");
            Log.i("DoRegistration vPostedData ", vPostedData);
            new Object_ForceReset();
            // Only v_P12_Register_Code_Sticker is sent. The posted data travels with it through
            // the three-argument SetArry, together with the Step1 intent built below.
            String vAry[] = {
                    vRegisterObj.v_P12_Register_Code_Sticker,
            };

            // Both extras are put on the intent before SetArry hands the intent to the register.
            // "FROM" carries whatever vCallingFrom held at call time, which is the empty string
            // unless a caller changed it.
            Intent in = new Intent(ctxt, B01_DriverLogin_Step1.class);
            // After a force reset, Step1 logs in again with the user name and password kept here.
            in.putExtra("FROM", vCallingFrom);
            in.putExtra("Object_ForceReset", Object_ForceReset);
            vRegisterObj.SetArry(vAry, in, vPostedData);
            vRegisterObj.ExecuteCurrentProcessID();
        } catch (Exception ex) {
            Log.e("Catch ", " DoRegistration msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " DoRegistration");
        }
    }

    public void DoUnRegistration(String vPostedData) {
        // Sends v_P14_DriverUnregister with posted data and an intent for A01_CIDRegistration. The
        // unregister and logout pairs share the same pattern: the plain form passes a follow-up
        // intent and the _ForceToReset form does not.
        try {
            Log.i("DoUnRegistration index is ", "1");
            Log.i("DoUnRegistration vPostedData ", vPostedData);
            String vAry[] = {
                    vRegisterObj.v_P14_DriverUnregister,
            };

            Intent in = new Intent(ctxt, A01_CIDRegistration.class);
            vRegisterObj.SetArry(vAry, in, vPostedData);
            vRegisterObj.ExecuteCurrentProcessID();
        } catch (Exception ex) {
            Log.e("Catch ", " DoUnRegistration msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " DoUnRegistration");
        }
    }

    public void DoUnRegistration_ForceToReset(String vPostedData) {
        // Sends the same unregister ID and posted data as DoUnRegistration but uses SetArry(array,
        // data), so no follow-up class is given.
        try {
            Log.i("DoUnRegistration index is ", "1");
            Log.i("DoUnRegistration vPostedData ", vPostedData);
            String vAry[] = {
                    vRegisterObj.v_P14_DriverUnregister,
            };

            vRegisterObj.SetArry(vAry, vPostedData);
            vRegisterObj.ExecuteCurrentProcessID();
        } catch (Exception ex) {
            Log.e("Catch ", " DoUnRegistration msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " DoUnRegistration");
        }
    }


    public void getRouteVehicle_RD_DriverLoginStep2() {
        try {
            Log.i("getRouteVehicle_RD_DriverLoginStep2 index is ", "1");

            // Five IDs in one batch: driver preference, route, vehicle, vendor lookup and
            // driver-message lookup, followed by the intent for B01_DriverLogin_Step2. This is the
            // only batch in this class that lists v_P11_GetDriverPreference.
            String vAry[] = {
                    vRegisterObj.v_P11_GetDriverPreference,
                    vRegisterObj.v_P01_GetRoute,
                    vRegisterObj.v_P02_GetVehicle,
                    vRegisterObj.v_P40_wsGetVendorLookup,
                    vRegisterObj.v_P42_wsGetMessageForDriver_Lkup,

            };


            Intent in = new Intent(ctxt, B01_DriverLogin_Step2.class);
            vRegisterObj.SetArry(vAry, in);
            vRegisterObj.ExecuteCurrentProcessID();
        } catch (Exception ex) {
            Log.e("Catch ", " getRouteVehicle_RD_DriverLoginStep2 msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " getRouteVehicle_RD_DriverLoginStep2");
        }
    }



    /* After the Route Vehicle screen, load the set of lookups and go to the preferred screen */

    public void get_SetOfLookup_AfterRouteVehicleScreen_RD_HOME() {
        try {

            Log.i("get_SetOfLookup_AfterRouteVehicleScreen_RD_HOME index is ", "1");
            // Twelve entries, opening with v_M01_Create_TXN_Table_Struct and closing with
            // v_M02_Call_All_BG_Service. Both branches below use this same array; only the intent
            // target changes.
            String vAry[] = {
                    vRegisterObj.v_M01_Create_TXN_Table_Struct,
                    vRegisterObj.v_P04_GetDriverLookup,
                    vRegisterObj.v_P05_GetFareType,
                    vRegisterObj.v_P06_GetNoShowReason,
                    vRegisterObj.v_P07_GetBusStopsLookup,
                    vRegisterObj.v_P29_GetMessage_Lkup,
                    vRegisterObj.v_P08_GetCategory,
                    vRegisterObj.v_P09_GetMaintenancedata,
                    vRegisterObj.v_P10_GetPreInspectionData,
                    vRegisterObj.v_P03_GetMyTrips,
                    vRegisterObj.v_P36_CHECK_IS_THERE_ANY_DRIVER_MESSAGE_Without_Dialogue,
                    vRegisterObj.v_M02_Call_All_BG_Service, //to start service for call Service
            };
            // Builds a DatabaseHandler on the broker's context and reads the
            // AFTER_LOGIN_REDIRECT_TO_SCREEN value from the DriverPreference table. This read
            // happens before any ID in the array is executed, so the choice depends on what is
            // already stored on the device when the method is called.
            DatabaseHandler db = new DatabaseHandler(ctxt);
            String vAFTER_LOGIN_REDIRECT_TO_SCREEN = db.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "AFTER_LOGIN_REDIRECT_TO_SCREEN", "DriverPreference");
            Log.i("get_SetOfLookup_AfterRouteVehicleScreen_RD_HOME vAFTER_LOGIN_REDIRECT_TO_SCREEN= ", vAFTER_LOGIN_REDIRECT_TO_SCREEN);


            // The driver preference decides which screen opens once the lookups are done
            if (vAFTER_LOGIN_REDIRECT_TO_SCREEN.equals("TRIPS_SCREEN")) {
                Intent in = new Intent(ctxt, zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
                vRegisterObj.SetArry(vAry, in);
                vRegisterObj.ExecuteCurrentProcessID();

            } else if (vAFTER_LOGIN_REDIRECT_TO_SCREEN.equals("VEHICLE_INSPECTION")) {

                Intent in = new Intent(ctxt, B13_Inspection.class);
                vRegisterObj.SetArry(vAry, in);
                vRegisterObj.ExecuteCurrentProcessID();

            }

        } catch (Exception ex) {
            Log.e("Catch ", " get_SetOfLookup_AfterRouteVehicleScreen_RD_HOME msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", "get_SetOfLookup_AfterRouteVehicleScreen_RD_HOME ");
        }
    }

    public void Call_Logout_AfterLogoutScreen_RD_LoginStep01() {
        // Same v_P13_DriverLogout ID as DriverLogout, but with no posted data. The intent points
        // at B01_DriverLogin_Step1 instead of the clear-stack logout class.
        try {
            Log.i("Call_Logout_AfterLogoutScreen_RD_LoginStep01 index is ", "1");
            String vAry[] = {
                    vRegisterObj.v_P13_DriverLogout,
            };

            Intent in = new Intent(ctxt, B01_DriverLogin_Step1.class);
            vRegisterObj.SetArry(vAry, in);
            vRegisterObj.ExecuteCurrentProcessID();
        } catch (Exception ex) {
            Log.e("Catch ", " Call_Logout_AfterLogoutScreen_RD_LoginStep01 msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", "Call_Logout_AfterLogoutScreen_RD_LoginStep01 ");
        }
    }


    public void Call_WS_To_InsertRouteAssignment(String vPostedData) {
        // Sends v_P16_InsertRoute_Assignment with the caller's posted data and no intent, through
        // the two-argument SetArry.
        try {
            String vAry[] = {
                    vRegisterObj.v_P16_InsertRoute_Assignment,
            };

            vRegisterObj.SetArry(vAry, vPostedData);
            vRegisterObj.ExecuteCurrentProcessID();
        } catch (Exception ex) {
            Log.e("Catch ", " Call_WS_To_InsertRouteAssignment msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " Call_WS_To_InsertRouteAssignment");
        }
    }

    public void Send_PICK_TXN_WithDialogue() {
        // Sends v_P17 alone and with no intent. Call_SEND_PICK_TXN further down sends the same ID
        // but also hands over an intent for B17_ShowUnprocessStatus.
        try {

            String vAry[] = {
                    vRegisterObj.v_P17_Send_PICK_TXN_With_Dialogue,

            };
            vRegisterObj.SetArry(vAry);
            vRegisterObj.ExecuteCurrentProcessID();

        } catch (Exception ex) {
            Log.e("Catch ", " Send_PICK_TXN_WithDialogue msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " Send_PICK_TXN_WithDialogue");
        }
    }

    //NO DIALOGUE

    public void Send_PICK_TXN_WithoutDialogue() {
        // Each With/Without pair in this section differs only in which v_* ID it puts in the
        // array. Both use the array-only SetArry and pass no intent.
        try {

            String vAry[] = {
                    vRegisterObj.v_P18_Send_PICK_TXN_Without_Dialogue,

            };
            vRegisterObj.SetArry(vAry);
            vRegisterObj.ExecuteCurrentProcessID();

        } catch (Exception ex) {
            Log.e("Catch ", " Send_PICK_TXN_WithoutDialogue msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " Send_PICK_TXN_WithoutDialogue");
        }
    }



//NO DIALOGUE

    public void Send_Digital_SIGN_TXN_WithoutDialogue() {
        // This is the only single-ID digital-sign method here. Its with-dialogue counterpart,
        // v_P38_Send_Digital_SIGN_TXN_With_Dialogue, is sent only inside the
        // Call_Is_App_Ready_To_Logout batch.
        try {

            String vAry[] = {
                    vRegisterObj.v_P37_Send_Digital_SIGN_TXN_Without_Dialogue,

            };
            vRegisterObj.SetArry(vAry);
            vRegisterObj.ExecuteCurrentProcessID();

        } catch (Exception ex) {
            Log.e("Catch ", " Send_Digital_SIGN_TXN_WithoutDialogue msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " Send_Digital_SIGN_TXN_WithoutDialogue");
        }
    }

    public void Send_DROP_TXN_WithDialogue() {
        // Sends v_P19 alone. The same ID is also sent by Call_SEND_DROP_OF_TXN with a B17 intent
        // and appears in two multi-ID batches.
        try {

            String vAry[] = {
                    vRegisterObj.v_P19_Send_DROP_TXN_With_Dialogue,

            };
            vRegisterObj.SetArry(vAry);
            vRegisterObj.ExecuteCurrentProcessID();

        } catch (Exception ex) {
            Log.e("Catch ", " Send_DROP_TXN_WithDialogue msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " Send_DROP_TXN_WithDialogue");
        }
    }

    //NO DIALOGUE

    public void Send_DROP_TXN_WithoutDialogue() {
        try {

            String vAry[] = {
                    vRegisterObj.v_P20_Send_DROP_TXN_Without_Dialogue,

            };
            vRegisterObj.SetArry(vAry);
            vRegisterObj.ExecuteCurrentProcessID();

        } catch (Exception ex) {
            Log.e("Catch ", " Send_DROP_TXN_WithoutDialogue msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " Send_DROP_TXN_WithoutDialogue");
        }
    }

    public void Send_AVL_CURRENT_WithDialogue() {
        // v_P21_Send_AVL_CURRENT_With_Dialogue sent alone. The same ID is also part of the six-ID
        // batch in Call_Is_App_Ready_To_Logout and of Call_SEND_AVL_CURRENT_TXN.
        try {

            String vAry[] = {
                    vRegisterObj.v_P21_Send_AVL_CURRENT_With_Dialogue,

            };
            vRegisterObj.SetArry(vAry);
            vRegisterObj.ExecuteCurrentProcessID();

        } catch (Exception ex) {
            Log.e("Catch ", " Send_DROP_TXN_WithDialogue msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " Send_DROP_TXN_WithDialogue");
        }
    }
    //NO DIALOGUE

    public void Send_AVL_CURRENT_WithoutDialogue() {
        // Without-dialogue counterpart using v_P22. It appears in no batch, so this method is its
        // only sender here.
        try {

            String vAry[] = {
                    vRegisterObj.v_P22_Send_AVL_CURRENT_Without_Dialogue,

            };
            vRegisterObj.SetArry(vAry);
            vRegisterObj.ExecuteCurrentProcessID();

        } catch (Exception ex) {
            Log.e("Catch ", " Send_DROP_TXN_WithoutDialogue msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " Send_DROP_TXN_WithoutDialogue");
        }
    }

    public void Send_AVL_RECORD_WithDialogue() {
        // v_P23_Send_AVL_RECORD_With_Dialogue sent alone. It is also sent with the B17 intent by
        // Call_SEND_AVL_RECORD_TXN.
        try {

            String vAry[] = {
                    vRegisterObj.v_P23_Send_AVL_RECORD_With_Dialogue,

            };
            vRegisterObj.SetArry(vAry);
            vRegisterObj.ExecuteCurrentProcessID();

        } catch (Exception ex) {
            Log.e("Catch ", " Send_DROP_TXN_WithDialogue msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " Send_DROP_TXN_WithDialogue");
        }
    }
    //NO DIALOGUE

    public void Send_AVL_RECORD_WithoutDialogue() {
        // Sends v_P24. Like v_P22, this ID is sent only by its own single-ID method.
        try {

            String vAry[] = {
                    vRegisterObj.v_P24_Send_AVL_RECORD_Without_Dialogue,

            };
            vRegisterObj.SetArry(vAry);
            vRegisterObj.ExecuteCurrentProcessID();

        } catch (Exception ex) {
            Log.e("Catch ", " Send_DROP_TXN_WithoutDialogue msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " Send_DROP_TXN_WithoutDialogue");
        }
    }


    public void Call_Is_App_Ready_To_Logout() {
        try {
            Log.i("Call_Is_App_Ready_To_Logout INSIDE", "1");
            // Six with-dialogue send IDs in one batch: pick, drop, AVL current, AVL record, local
            // driver messages and digital sign, followed by the B17_ShowUnprocessStatus intent.
            // Five of them also have their own single-ID method in this class, so changes to how
            // the register handles those IDs affect both paths.
            String vAry[] = {
                    vRegisterObj.v_P17_Send_PICK_TXN_With_Dialogue,
                    vRegisterObj.v_P19_Send_DROP_TXN_With_Dialogue,
                    vRegisterObj.v_P21_Send_AVL_CURRENT_With_Dialogue,
                    vRegisterObj.v_P23_Send_AVL_RECORD_With_Dialogue,
                    vRegisterObj.v_P33_Send_Driver_Msg_From_Local_To_Server_With_Dialogue,
                    vRegisterObj.v_P38_Send_Digital_SIGN_TXN_With_Dialogue,

            };


            Intent in = new Intent(ctxt, B17_ShowUnprocessStatus.class);
            vRegisterObj.SetArry(vAry, in);
            vRegisterObj.ExecuteCurrentProcessID();
            Log.i("Call_Is_App_Ready_To_Logout INSIDE ", "2");
        } catch (Exception ex) {
            // This is the only method here without a finally block. String.valueOf turns a null
            // exception message into the text "null" instead of passing null to Log.e.
            Log.e("Call_Is_App_Ready_To_Logout ", String.valueOf(ex.getMessage()));
        }
    }

/* -----------------------------END DRiver MODULE--- --------------------------------------*/


/*------------------Preinspection Module----------*/


    public void SendDriverInspection() {  // call with dailogue
        try {
            Log.i("SendDriverInspection index is ", "1");

            // Sends v_P27_Send_INSPECTION_RECORD_With_Dialogue with no intent and no posted data.
            String vAry[] = {
                    vRegisterObj.v_P27_Send_INSPECTION_RECORD_With_Dialogue,
            };
            vRegisterObj.SetArry(vAry);
            vRegisterObj.ExecuteCurrentProcessID();
        } catch (Exception ex) {
            Log.e("Catch ", " SendDriverInspection msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " SendDriverInspection");
        }
    }


    public void Call_FareAmount_Reconciliation_Data() {
        try {


            Log.i("Call_FareAmount_Reconciliation_Data Calling_STEP-3-BROKER ", "START");

            // Sends the single ID v_P28_FareAmount_Reconciliation_Data with an intent for
            // B16_Fare_Reconcialiation, so the data request and its follow-up class are handed
            // over together.
            String vAry[] = {
                    vRegisterObj.v_P28_FareAmount_Reconciliation_Data,

            };

            Intent in = new Intent(ctxt, B16_Fare_Reconcialiation.class);
            vRegisterObj.SetArry(vAry, in);
            vRegisterObj.ExecuteCurrentProcessID();

            Log.i("Call_FareAmount_Reconciliation_Data Calling_STEP-3-BROKER ", "END");


        } catch (Exception ex) {
            Log.e("Call_FareAmount_Reconciliation_Data ", String.valueOf(ex.getMessage()));
        } finally {
            Log.i("Call_FareAmount_Reconciliation_Data ", " 3");
        }
    }


    public void Call_SEND_PICK_TXN() {
        try {
            Log.i("Call_SEND_PICK_TXN  ", "START");

            // The Call_SEND_* methods each pair one with-dialogue send ID with an intent for
            // B17_ShowUnprocessStatus, the same target used by Call_Is_App_Ready_To_Logout. The
            // Send_*_WithDialogue methods above send the same IDs with no intent.
            String vAry[] = {
                    vRegisterObj.v_P17_Send_PICK_TXN_With_Dialogue,

            };

            Intent in = new Intent(ctxt, B17_ShowUnprocessStatus.class);
            vRegisterObj.SetArry(vAry, in);
            vRegisterObj.ExecuteCurrentProcessID();

            Log.i("Call_SEND_PICK_TXN  ", "END");

        } catch (Exception ex) {
            Log.e("Call_SEND_PICK_TXN ", String.valueOf(ex.getMessage()));
        } finally {
            Log.i("Call_SEND_PICK_TXN ", " 3");
        }
    }

    public void Call_SEND_DROP_OF_TXN() {
        try {
            Log.i("Call_SEND_DROP_OF_TXN  ", "START");

            // Drop counterpart of Call_SEND_PICK_TXN: v_P19 plus the B17 intent.
            String vAry[] = {
                    vRegisterObj.v_P19_Send_DROP_TXN_With_Dialogue,

            };

            Intent in = new Intent(ctxt, B17_ShowUnprocessStatus.class);
            vRegisterObj.SetArry(vAry, in);
            vRegisterObj.ExecuteCurrentProcessID();

            Log.i("Call_SEND_DROP_OF_TXN  ", "END");

        } catch (Exception ex) {
            Log.e("Call_SEND_DROP_OF_TXN ", String.valueOf(ex.getMessage()));
        } finally {
            Log.i("Call_SEND_DROP_OF_TXN ", " 3");
        }
    }

    public void Call_SEND_AVL_CURRENT_TXN()
    {
        try {

            Log.i("Call_SEND_AVL_CURRENT_TXN  ", "START");

            // v_P21 plus the B17 intent.
            String vAry[] = {
                    vRegisterObj.v_P21_Send_AVL_CURRENT_With_Dialogue,

            };

            Intent in = new Intent(ctxt, B17_ShowUnprocessStatus.class);
            vRegisterObj.SetArry(vAry, in);
            vRegisterObj.ExecuteCurrentProcessID();

            Log.i("Call_SEND_AVL_CURRENT_TXN  ", "END");

        } catch (Exception ex) {
            Log.e("Call_SEND_AVL_CURRENT_TXN ", String.valueOf(ex.getMessage()));
        } finally {
            Log.i("Call_SEND_AVL_CURRENT_TXN ", " 3");
        }
    }

    public void Call_SEND_AVL_RECORD_TXN() {
        try {

            Log.i("Call_SEND_AVL_RECORD_TXN  ", "START");

            // v_P23 plus the B17 intent. This is the last of the four Call_SEND_* variants.
            String vAry[] = {
                    vRegisterObj.v_P23_Send_AVL_RECORD_With_Dialogue,

            };

            Intent in = new Intent(ctxt, B17_ShowUnprocessStatus.class);
            vRegisterObj.SetArry(vAry, in);
            vRegisterObj.ExecuteCurrentProcessID();

            Log.i("Call_SEND_AVL_RECORD_TXN  ", "END");

        } catch (Exception ex) {
            Log.e("Call_SEND_AVL_RECORD_TXN ", String.valueOf(ex.getMessage()));
        } finally {
            Log.i("Call_SEND_AVL_RECORD_TXN ", " 3");
        }
    }

    public void Get_Tbl_Message_With_Dialogue() {
        try {

            Log.i("Get_Tbl_Message  ", "START");

            // Message table read using v_P30. The next method sends v_P31 instead, and neither
            // passes an intent.
            String vAry[] = {
                    vRegisterObj.v_P30_GetTbl_Message_With_Dialogue,

            };

            vRegisterObj.SetArry(vAry);
            vRegisterObj.ExecuteCurrentProcessID();

            Log.i("Get_Tbl_Message  ", "END");

        } catch (Exception ex) {
            Log.e("Get_Tbl_Message ", String.valueOf(ex.getMessage()));
        } finally {
            Log.i("Get_Tbl_Message ", " 3");
        }
    }


    public void Get_Tbl_Message_Without_Dialogue() {
        try {

            Log.i("Get_Tbl_Message  ", "START");

            // Same structure as the previous method. Only the ID differs, so the two share
            // identical log tags.
            String vAry[] = {
                    vRegisterObj.v_P31_GetTbl_Message_Without_Dialogue,

            };

            vRegisterObj.SetArry(vAry);
            vRegisterObj.ExecuteCurrentProcessID();

            Log.i("Get_Tbl_Message  ", "END");

        } catch (Exception ex) {
            Log.e("Get_Tbl_Message ", String.valueOf(ex.getMessage()));
        } finally {
            Log.i("Get_Tbl_Message ", " 3");
        }
    }

    public void Send_Driver_Msg_From_Local_To_Server_With_Dialogue() {
        try {

            Log.i("Send_Driver_Msg_From_Local_To_Server_With_Dialogue  ", "START");

            // v_P33 is also one of the six IDs in Call_Is_App_Ready_To_Logout. v_P34 in the next
            // method is the without-dialogue form.
            String vAry[] = {
                    vRegisterObj.v_P33_Send_Driver_Msg_From_Local_To_Server_With_Dialogue,

            };

            vRegisterObj.SetArry(vAry);
            vRegisterObj.ExecuteCurrentProcessID();

            Log.i("Send_Driver_Msg_From_Local_To_Server_With_Dialogue  ", "END");

        } catch (Exception ex) {
            Log.e("Send_Driver_Msg_From_Local_To_Server_With_Dialogue ", String.valueOf(ex.getMessage()));
        } finally {
            Log.i("Send_Driver_Msg_From_Local_To_Server_With_Dialogue ", " 3");
        }
    }

    public void Send_Driver_Msg_From_Local_To_Server_Without_Dialogue() {
        try {

            Log.i("Send_Driver_Msg_From_Local_To_Server_Without_Dialogue  ", "START");

            // Sends v_P34 alone with no intent. No batch in this class includes it.
            String vAry[] = {
                    vRegisterObj.v_P34_Send_Driver_Msg_From_Local_To_Server_Without_Dialogue,

            };

            vRegisterObj.SetArry(vAry);
            vRegisterObj.ExecuteCurrentProcessID();

            Log.i("Send_Driver_Msg_From_Local_To_Server_Without_Dialogue  ", "END");

        } catch (Exception ex) {
            Log.e("Send_Driver_Msg_From_Local_To_Server_Without_Dialogue ", String.valueOf(ex.getMessage()));
        } finally {
            Log.i("Send_Driver_Msg_From_Local_To_Server_Without_Dialogue ", " 3");
        }
    }


    public void CHECK_IS_THERE_ANY_DRIVER_MESSAGE_Without_Dialogue() {
        try {

            Log.i("CHECK_IS_THERE_ANY_DRIVER_MESSAGE_Without_Dialogue  ", "START");

            // Sends v_P36 alone. The same ID also appears near the end of the twelve-entry lookup
            // batch in get_SetOfLookup_AfterRouteVehicleScreen_RD_HOME.
            String vAry[] = {
                    vRegisterObj.v_P36_CHECK_IS_THERE_ANY_DRIVER_MESSAGE_Without_Dialogue,

            };

            vRegisterObj.SetArry(vAry);
            vRegisterObj.ExecuteCurrentProcessID();

            Log.i("CHECK_IS_THERE_ANY_DRIVER_MESSAGE_Without_Dialogue  ", "END");

        } catch (Exception ex) {
            Log.e("CHECK_IS_THERE_ANY_DRIVER_MESSAGE_Without_Dialogue ", String.valueOf(ex.getMessage()));
        } finally {
            Log.i("CHECK_IS_THERE_ANY_DRIVER_MESSAGE_Without_Dialogue ", " 3");
        }
    }

    public void Call_SendPICK_DROP_TXN_And_GetMyTrips() {
        try {

            Log.i("Call_SendPICK_DROP_TXN_And_GetMyTrips ", "1");
            // Three IDs in listed order: pick send, drop send, then the trip fetch. The fetch is
            // listed after both pending sends. No intent is passed, so no follow-up class goes
            // with the batch.
            String vAry[] = {
                    vRegisterObj.v_P17_Send_PICK_TXN_With_Dialogue,
                    vRegisterObj.v_P19_Send_DROP_TXN_With_Dialogue,
                    vRegisterObj.v_P03_GetMyTrips,

            };


            vRegisterObj.SetArry(vAry);
            vRegisterObj.ExecuteCurrentProcessID();
            Log.i("Call_SendPICK_DROP_TXN_And_GetMyTrips ", "2");
        } catch (Exception ex) {
            Log.e("Call_SendPICK_DROP_TXN_And_GetMyTrips ", String.valueOf(ex.getMessage()));
        } finally {
            Log.i("Call_SendPICK_DROP_TXN_And_GetMyTrips ", " 3");
        }
    }

    public void Send_DriverArrivalTime_TXN_WithoutDialogue() {
        try {

            // Sends v_P39_Send_DriverArrivalTime_TXN_Without_Dialogue alone. This class has no
            // with-dialogue arrival-time method and no batch that includes this ID.
            String vAry[] = {
                    vRegisterObj.v_P39_Send_DriverArrivalTime_TXN_Without_Dialogue,

            };
            vRegisterObj.SetArry(vAry);
            vRegisterObj.ExecuteCurrentProcessID();

        } catch (Exception ex) {
            Log.e("Catch ", " Send_DriverArrivalTime_TXN_WithoutDialogue msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " Send_DriverArrivalTime_TXN_WithoutDialogue");
        }
    }
}
