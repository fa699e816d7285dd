/*
 * Runs a caller-supplied sequence of named work steps one step at a time, each step being a string
 * matched against the public name fields. A SetArry overload loads the sequence, makes its first
 * entry current and may also store posted data and an intent for the end. ExecuteCurrentProcessID
 * builds the manager tied to the current name, usually handing it the context and this instance,
 * and calls the matching method. Proceed2NextProcess moves to the next entry, or to the end-of-day
 * marker after the last one, and executing that marker starts the stored intent and finishes the
 * activity.
 */
package com.obrifen.shah.driver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * One instance carries one run of a sequence. The managers built in ExecuteCurrentProcessID are
 * handed this same instance, and with it the sequence, current name and posted data it holds at
 * that moment.
 */
public class Lib_Obrifen_Manager_AsyncRegister {

    /**
     * Context used to construct every manager, to read string resources, to send the refresh
     * broadcast and to start the end-of-day activity. The end-of-day branch casts it to Activity,
     * so a run that reaches that branch with a non-null intent needs an Activity here.
     */
    public Context ctxt;
    /**
     * Intent started when the end-of-day marker executes. It stays null unless a SetArry overload
     * that takes an intent is called. The overloads without one leave an earlier value in place,
     * so if the object is reused, the intent from a previous run is reused too.
     */
    public Intent vEOO_Intent_4_Redirecting=null;

    //working variable will be populated as per requirement to process Sequence of process
    public String v_Current_P;

    /**
     * Step names the dispatch recognises. ExecuteCurrentProcessID compares the current name
     * against these fields with equalsIgnoreCase, so a sequence entry runs nothing unless it
     * equals one of them apart from letter case. The fields are not final, so reassigning one
     * changes which string selects its branch.
     */
    public String v_P01_GetRoute ="GetRoute";
    public String v_P02_GetVehicle ="GetVehicle";
    public String v_P03_GetMyTrips ="GetMyTrips";
    public String v_P04_GetDriverLookup ="GetDriverLookup";
    public String v_P05_GetFareType ="GetFareType";
    public String v_P06_GetNoShowReason ="GetNoShowReason";
    public String v_P07_GetBusStopsLookup ="GetBusStopsLookup";
    public String v_P08_GetCategory ="GetCategory";
    public String v_P09_GetMaintenancedata ="GetMaintenancedata";
    public String v_P10_GetPreInspectionData=  "GetPreInspectionData";
    public String v_P11_GetDriverPreference=  "GetDriverPreference";
    public String v_P12_Register_Code_Sticker =  "Register_Code_Sticker";
    public String v_P13_DriverLogout =  "DriverLogout";
    public String v_P14_DriverUnregister = "DriverUnregister";
    public String v_P15_GetMyTrips_Without_Dialogue  = "GetMyTrips_Without_Dialogue";
    public String v_P16_InsertRoute_Assignment  = "InsertRoute_Assignment";
    public String v_P17_Send_PICK_TXN_With_Dialogue  = "Send_PICK_TXN_With_Dialogue";
    public String v_P18_Send_PICK_TXN_Without_Dialogue   = "Send_PICK_TXN_Without_Dialogue";
    public String v_P19_Send_DROP_TXN_With_Dialogue  = "Send_DROP_TXN_With_Dialogue";
    public String v_P20_Send_DROP_TXN_Without_Dialogue   = "Send_DROP_TXN_Without_Dialogue";
    public String v_P21_Send_AVL_CURRENT_With_Dialogue  = "Send_AVL_CURRENT_With_Dialogue";
    public String v_P22_Send_AVL_CURRENT_Without_Dialogue  = "Send_AVL_CURRENT_Without_Dialogue";
    public String v_P23_Send_AVL_RECORD_With_Dialogue= "Send_AVL_RECORD_With_Dialogue";
    public String v_P24_Send_AVL_RECORD_Without_Dialogue= "Send_AVL_RECORD_Without_Dialogue";
    public String v_P26_Send_INSPECTION_RECORD_Without_Dialogue= "Send_INSPECTION_RECORD_Without_Dialogue";
    public String v_P27_Send_INSPECTION_RECORD_With_Dialogue= "Send_INSPECTION_RECORD_With_Dialogue";

    public String v_P28_FareAmount_Reconciliation_Data= "FareAmount_Reconciliation_Data";
    public String v_P29_GetMessage_Lkup= "GetMessage_Lkup";
    public String v_P30_GetTbl_Message_With_Dialogue= "GetTbl_Message_With_Dialogue";
    public String v_P31_GetTbl_Message_Without_Dialogue= "GetTbl_Message_Without_Dialogue";

    public String v_P32_Insert_Driver_Msg_Into_Local= "Insert_Driver_Msg_Into_Local";
    public String v_P33_Send_Driver_Msg_From_Local_To_Server_With_Dialogue= "Send_Driver_Msg_From_Local_To_Server_With_Dialogue";
    public String v_P34_Send_Driver_Msg_From_Local_To_Server_Without_Dialogue= "Send_Driver_Msg_From_Local_To_Server_Without_Dialogue";

    public String v_P35_CHECK_IS_THERE_ANY_DRIVER_MESSAGE_With_Dialogue= "CHECK_IS_THERE_ANY_DRIVER_MESSAGE_With_Dialogue";
    public String v_P36_CHECK_IS_THERE_ANY_DRIVER_MESSAGE_Without_Dialogue= "CHECK_IS_THERE_ANY_DRIVER_MESSAGE_Without_Dialogue";
    public String v_P37_Send_Digital_SIGN_TXN_Without_Dialogue= "Send_Digital_SIGN_TXN_Without_Dialogue";
    public String v_P38_Send_Digital_SIGN_TXN_With_Dialogue="Send_Digital_SIGN_TXN_With_Dialogue";
    public String v_P39_Send_DriverArrivalTime_TXN_Without_Dialogue="Send_DriverArrivalTime_TXN_Without_Dialogue";
    public String v_P40_wsGetVendorLookup="wsGetVendorLookup";

    public String v_P41_wsGeneric_SendOTP="wsGeneric_SendOTP";
    public String v_P42_wsGetMessageForDriver_Lkup="wsGetMessageForDriver_Lkup";
    public String v_P43_WsGetReminderData="WsGetReminderData";

    //Memory Processes
    public String v_M01_Create_TXN_Table_Struct = "Create_TXN_Table_Struct";
    /**
     * Names of the M steps. Of these, M01 builds the transaction table initialiser, M02 starts
     * background services through the utility manager and M03 sends a broadcast in
     * ExecuteCurrentProcessID.
     */
    public String v_M02_Call_All_BG_Service = "Call_All_BG_Service";
    public String v_M03_BROADCAST_COMPLETED_LOCAL_TRIPS_REFRESH = "BROADCAST_COMPLETED_LOCAL_TRIPS_REFRESH";
    public String v_M04_SECOND_STEP_TO_CHECK_ALL_AVLRECORD_PROCESSED = "SECOND_STEP_TO_CHECK_ALL_AVLRECORD_PROCESSED";
    public String v_M05_THIRD_STEP_TO_CHECK_ALL_PICK_DROP_TXN_PROCESSED = "THIRD_STEP_TO_CHECK_ALL_PICK_DROP_TXN_PROCESSED";

    /**
     * Name that Proceed2NextProcess assigns once the last entry of the sequence has been passed.
     * Executing it starts the stored intent, so it does not need to be listed in the sequence
     * itself.
     */
    public String v_EOD_Process = "EOD_Reached";


    //Arry_Sequence_Process array which will advise which nextProcess in need to be followed after current Process
    String[] Arry_Sequence_Process = null;
    /**
     * Payload handed to the registration, logout, unregister and route assignment steps. Only the
     * SetArry overloads with a pPostedData argument set it, and the others keep the previous
     * value, so it is null until the first such call.
     */
    public String vPostedData;

    /**
     * Leaves the sequence, current name and intent unset, so a SetArry overload must run before
     * ExecuteCurrentProcessID or Proceed2NextProcess. Otherwise the null current name or the null
     * array throws NullPointerException.
     */
    public Lib_Obrifen_Manager_AsyncRegister(Context cnt)
    {
        Log.i("Lib_Obrifen_Manager_AsyncRegister with context", " 1 " );
        ctxt=cnt;
    }

    /**
     * Stores the array without choosing a current step, so v_Current_P stays null.
     * ExecuteCurrentProcessID would throw until a SetArry call or a direct assignment sets it.
     * Proceed2NextProcess would find no index and move to the first entry.
     */
    public Lib_Obrifen_Manager_AsyncRegister(Context cnt, String[] vAry)
    {
        Log.i("Lib_Obrifen_Manager_AsyncRegister with context", " 1 " );
        ctxt=cnt;
        Arry_Sequence_Process= vAry;
    }

    /**
     * Starts a new run at the first entry. The array is stored by reference, so later changes by
     * the caller alter the remaining steps. An empty array throws ArrayIndexOutOfBoundsException
     * after the field has already been replaced.
     */
    public void SetArry(String[] vAry)
    {
        Arry_Sequence_Process= vAry;
        v_Current_P= vAry[0];
    }
    /**
     * Same as the one-argument form, and also sets the intent the end-of-day marker will start;
     * the posted data is left as it was.
     */
    public void SetArry(String[] vAry,Intent vEoP_Redirecting_IntentObj)
    {
        Arry_Sequence_Process= vAry;
        v_Current_P= vAry[0];

        vEOO_Intent_4_Redirecting= vEoP_Redirecting_IntentObj;
    }

    /**
     * Same as the one-argument form, and also replaces the payload read by the steps that take
     * posted data; the redirect intent keeps any earlier value.
     */
    public void SetArry(String[] vAry, String pPostedData)
    {
        Arry_Sequence_Process= vAry;
        v_Current_P= vAry[0];
        vPostedData=pPostedData;
    }

    /**
     * Sets the sequence, first step, redirect intent and payload together, replacing all the state
     * a run depends on.
     */
    public void SetArry(String[] vAry,Intent vEoP_Redirecting_IntentObj, String pPostedData)
    {
        Arry_Sequence_Process= vAry;
        v_Current_P= vAry[0];
        vEOO_Intent_4_Redirecting= vEoP_Redirecting_IntentObj;
        vPostedData=pPostedData;
    }

/**
 * Runs only the step named by v_Current_P and returns. It does not advance the sequence itself, so
 * Proceed2NextProcess must be called before the next step can run. Branches are tried top to
 * bottom, the first case-insensitive match wins, and a name with no branch does nothing. Most
 * branches catch Exception and only log it, so a failing manager does not reach the caller, while
 * the end-of-day branch has no catch.
 */
public void ExecuteCurrentProcessID()
{
    // v_Current_P must be non-null here, since equalsIgnoreCase is called on it.
    if (v_Current_P.equalsIgnoreCase(v_M01_Create_TXN_Table_Struct))
    {
        try
        {
            Manager_Initialization_Tables_TXN vObj_Initialization=
                    new Manager_Initialization_Tables_TXN(ctxt, this);
            vObj_Initialization.get_All_Table_Initiated();

        }
        catch (Exception ex)
        {
            Log.i("v_M01_Create_TXN_Table_Struct - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            // Each finally block only logs, so it runs after success and failure alike and changes
            // no state.
            Log.i("v_M01_Create_TXN_Table_Struct finally", "msg" );
        }

    }
    else if (v_Current_P.equalsIgnoreCase(v_P01_GetRoute))
    {
        try
        {
            // A fresh manager is built on each execution; no manager object is kept in a field
            // between steps.
            Manager_Route vObjMgrRoute =new Manager_Route(ctxt, this);
            vObjMgrRoute.fngetRouteDetails();
        }
        catch (Exception ex)
        {
            Log.i("v_P01_GetRoute - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P01_GetRoute finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P02_GetVehicle))
    {
        try
        {
            Manager_VehicleData vObjMgrVehicleData =new Manager_VehicleData(ctxt, this);
            vObjMgrVehicleData.fnGetVehicleDetails();
        }
        catch (Exception ex)
        {
            Log.i("v_P02_GetVehicle - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P02_GetVehicle finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P03_GetMyTrips))
    {
        try
        {
            // GetMyTrips and the lookup branches below it (driver, fare type, no-show reason, bus
            // stops, category, maintenance, pre-inspection, driver preference, trips without
            // dialogue, message lookups) all use Manager_GetMyTrips and differ only in which
            // method they call.
            Manager_GetMyTrips vObjMgrGetMyTrips =new Manager_GetMyTrips(ctxt, this);
            vObjMgrGetMyTrips.fnGetMyTrips();
        }
        catch (Exception ex)
        {
            Log.i("v_P03_GetMyTrips - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P03_GetMyTrips finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P04_GetDriverLookup))
    {
        try
        {
            Manager_GetMyTrips vObjMgrGetMyTrips =new Manager_GetMyTrips(ctxt, this);
            vObjMgrGetMyTrips.fnGetDriverLookup();
        }
        catch (Exception ex)
        {
            Log.i("v_P04_GetDriverLookup - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P04_GetDriverLookup finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P05_GetFareType))
    {
        try
        {
            Manager_GetMyTrips vObjMgrGetMyTrips =new Manager_GetMyTrips(ctxt, this);
            vObjMgrGetMyTrips.fnGetFareType();
        }
        catch (Exception ex)
        {
            Log.i("v_P05_GetFareType - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P05_GetFareType finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P06_GetNoShowReason))
    {
        try
        {
            Manager_GetMyTrips vObjMgrGetMyTrips =new Manager_GetMyTrips(ctxt, this);
            vObjMgrGetMyTrips.fnGetNoShowReason();
        }
        catch (Exception ex)
        {
            Log.i("v_P06_GetNoShowReason - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P06_GetNoShowReason finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P07_GetBusStopsLookup))
    {
        try
        {
            Manager_GetMyTrips vObjMgrGetMyTrips =new Manager_GetMyTrips(ctxt, this);
            vObjMgrGetMyTrips.fnGetBusStopsLookup();
        }
        catch (Exception ex)
        {
            Log.i("v_P07_GetBusStopsLookup - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P07_GetBusStopsLookup finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P08_GetCategory))
    {
        try
        {
            Manager_GetMyTrips vObjMgrGetMyTrips =new Manager_GetMyTrips(ctxt, this);
            vObjMgrGetMyTrips.fnGetCategory();
        }
        catch (Exception ex)
        {
            Log.i("v_P08_GetCategory - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P08_GetCategory finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P09_GetMaintenancedata))
    {
        try
        {
            Manager_GetMyTrips vObjMgrGetMyTrips =new Manager_GetMyTrips(ctxt, this);
            vObjMgrGetMyTrips.fnGetMaintenancedata();
        }
        catch (Exception ex)
        {
            Log.i("v_P09_GetMaintenancedata - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P09_GetMaintenancedata finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P10_GetPreInspectionData))
    {
        try
        {
            Manager_GetMyTrips vObjMgrGetMyTrips =new Manager_GetMyTrips(ctxt, this);
            vObjMgrGetMyTrips.fnGetPreInspectionData();
        }
        catch (Exception ex)
        {
            Log.i("v_P10_GetPreInspectionData - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P10_GetPreInspectionData finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P11_GetDriverPreference))
    {
        try
        {
            Manager_GetMyTrips vObjMgrGetMyTrips =new Manager_GetMyTrips(ctxt, this);
            vObjMgrGetMyTrips.fnGetDriverPreference();
        }
        catch (Exception ex)
        {
            Log.i("v_P11_GetDriverPreference - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P11_GetDriverPreference finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P12_Register_Code_Sticker))
    {
        try
        {
            // The payload is passed unchanged. This class neither parses nor checks it, so its
            // format is settled between the caller of SetArry and the manager.
            Manager_Passenger_Registration vObjMgrReg =new Manager_Passenger_Registration(ctxt, this);
            vObjMgrReg.fnRegister_Code_Sticker(vPostedData);
        }
        catch (Exception ex)
        {
            Log.i("v_P12_Register_Code_Sticker - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P12_Register_Code_Sticker finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P13_DriverLogout))
    {
        try
        {
            Manager_DriverLogout vobjDriver =new Manager_DriverLogout(ctxt, this);
            vobjDriver.fnDriverLogout(vPostedData);
        }
        catch (Exception ex)
        {
            Log.i("v_P13_DriverLogout - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P13_DriverLogout finally", "msg" );
        }

    }

    else if (v_Current_P.equalsIgnoreCase(v_P14_DriverUnregister))
    {
        try
        {
            Manager_Unregister vUnReg=  new Manager_Unregister(ctxt, this);
            vUnReg.fnUnRegisteration(vPostedData);
        }
        catch (Exception ex)
        {
            Log.i("v_P14_DriverUnregister - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P14_DriverUnregister finally", "msg" );
        }

    }
    else if (v_Current_P.equalsIgnoreCase(v_P15_GetMyTrips_Without_Dialogue ))
    {
        try
        {
            Manager_GetMyTrips vObjMgrGetMyTrips =new Manager_GetMyTrips(ctxt, this);
            vObjMgrGetMyTrips.fnGetMyTrips_WithoutDialogue();
        }
        catch (Exception ex)
        {
            Log.i("v_P15_GetMyTrips_Without_Dialogue - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P15_GetMyTrips_Without_Dialogue finally", "msg" );
        }
    }
    else if (v_Current_P.equalsIgnoreCase(v_P16_InsertRoute_Assignment ))
    {
        try
        {
            // Built with the context alone, unlike the route branch at the top, so this manager is
            // not handed this instance; the posted payload is still passed in.
            Manager_Route vObj_MngrRoute= new Manager_Route(ctxt);
            vObj_MngrRoute.fnInsert_Route_Assignment(vPostedData);
        }
        catch (Exception ex)
        {
            Log.i("v_P16_InsertRoute_Assignment - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P16_InsertRoute_Assignment finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P28_FareAmount_Reconciliation_Data ))
    {
        try
        {
            // Fare reconciliation takes no posted data and receives only the context and this
            // instance.
            Manager_FareReconciliation vObj_MngrFareReconc=
                    new Manager_FareReconciliation(ctxt, this);
            vObj_MngrFareReconc.fngetFareReconciliation();
        }
        catch (Exception ex)
        {
            Log.i("v_P28_FareAmount_Reconciliation_Data - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P28_FareAmount_Reconciliation_Data finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P29_GetMessage_Lkup ))
    {
        try
        {
            Manager_GetMyTrips vObjMgrGetMyTrips =new Manager_GetMyTrips(ctxt, this);
            vObjMgrGetMyTrips.fnGetMessageLookup();
        }
        catch (Exception ex)
        {
            Log.i("v_P07_GetBusStopsLookup - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P07_GetBusStopsLookup finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P30_GetTbl_Message_With_Dialogue ))
    {
        try
        {
            // The message branches P30, P31 and P33 to P36 each build a Manager_DriverMessage and
            // call one method. Within each With and Without Dialogue pair, only the method called
            // differs.
            Manager_DriverMessage vObjMgrDriverMessage =new Manager_DriverMessage(ctxt, this);
            vObjMgrDriverMessage.fnGET_DRIVER_MESSAGE_With_Dialogue();
        }
        catch (Exception ex)
        {
            Log.i("v_P30_GetTbl_Message_With_Dialogue - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P30_GetTbl_Message_With_Dialogue finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P31_GetTbl_Message_Without_Dialogue  ))
    {
        try
        {
            Manager_DriverMessage vObjMgrDriverMessage =new Manager_DriverMessage(ctxt, this);
            vObjMgrDriverMessage.fnGET_DRIVER_MESSAGE_WithOut_Dialogue();
        }
        catch (Exception ex)
        {
            Log.i("v_P31_GetTbl_Message_Without_Dialogue - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P31_GetTbl_Message_Without_Dialogue finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P32_Insert_Driver_Msg_Into_Local  ))
    {
        try
        {
            new Manager_DriverMessage(ctxt, this);
        }
        catch (Exception ex)
        {
            Log.i("v_P32_Insert_Driver_Msg_Into_Local - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P32_Insert_Driver_Msg_Into_Local finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P33_Send_Driver_Msg_From_Local_To_Server_With_Dialogue))
    {

        try
        {
            // The TRCK_WDS tag is also written by the P17, P19, P21 and P23 branches with their
            // step number, so these with-dialogue sends can be followed in the log.
            Log.i("TRCK_WDS","33");

            Manager_DriverMessage vObjMgrDriverMessage =new Manager_DriverMessage(ctxt, this);
            vObjMgrDriverMessage.fn_Send_DriverMsg_From_Local_To_Server_With_Dialogue();
        }
        catch (Exception ex)
        {
            Log.i("v_P33_Send_Driver_Msg_From_Local_To_Server_With_Dialogue - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P33_Send_Driver_Msg_From_Local_To_Server_With_Dialogue finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P34_Send_Driver_Msg_From_Local_To_Server_Without_Dialogue ))
    {
        try
        {
            Manager_DriverMessage vObjMgrDriverMessage =new Manager_DriverMessage(ctxt, this);
            vObjMgrDriverMessage.fn_Send_DriverMsg_From_Local_To_Server_WithOut_Dialogue();
        }
        catch (Exception ex)
        {
            Log.i("v_P34_Send_Driver_Msg_From_Local_To_Server_Without_Dialogue - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P34_Send_Driver_Msg_From_Local_To_Server_Without_Dialogue finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P35_CHECK_IS_THERE_ANY_DRIVER_MESSAGE_With_Dialogue ))
    {
        try
        {
            Manager_DriverMessage vObjMgrDriverMessage =new Manager_DriverMessage(ctxt, this);
            vObjMgrDriverMessage.fn_CHECK_IS_THERE_ANY_DRIVER_MESSAGE_With_Dialogue();
        }
        catch (Exception ex)
        {
            Log.i("v_P33_Send_Driver_Msg_From_Local_To_Server_With_Dialogue - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P33_Send_Driver_Msg_From_Local_To_Server_With_Dialogue finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P36_CHECK_IS_THERE_ANY_DRIVER_MESSAGE_Without_Dialogue  ))
    {
        try
        {
            Manager_DriverMessage vObjMgrDriverMessage =new Manager_DriverMessage(ctxt, this);
            vObjMgrDriverMessage.fn_CHECK_IS_THERE_ANY_DRIVER_MESSAGE_WithOut_Dialogue();
        }
        catch (Exception ex)
        {
            Log.i("v_P34_Send_Driver_Msg_From_Local_To_Server_Without_Dialogue - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P34_Send_Driver_Msg_From_Local_To_Server_Without_Dialogue finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_M03_BROADCAST_COMPLETED_LOCAL_TRIPS_REFRESH  ))
    {
        try
        {

            // Sends a broadcast whose action string is read from the
            // BROADCAST_2_COMPLETED_LOCAL_TRIPS_REFRESH string resource, so a receiver must
            // register for that same resource value. The intent carries no extras.
            final Intent intent = new Intent();
            Log.i("BC", "2");
            Log.i("BC", ctxt.getString(R.string.BROADCAST_2_COMPLETED_LOCAL_TRIPS_REFRESH).toString());
            intent.setAction(ctxt.getString(R.string.BROADCAST_2_COMPLETED_LOCAL_TRIPS_REFRESH).toString());
            Log.i("BC", "3");
            // sendBroadcast returns at once and receivers run afterwards, so this step finishes
            // before any refresh has happened.
            ctxt.sendBroadcast(intent);
        }
        catch(Exception ex)
        {
            Log.i("v_M03_BROADCAST_COMPLETED_LOCAL_TRIPS_REFRESH - Excp", "msg" + ex.getMessage() );
        }finally
        {
            Log.i("v_M03_BROADCAST_COMPLETED_LOCAL_TRIPS_REFRESH finally", "msg" );
        }
    }
    else if (v_Current_P.equalsIgnoreCase(v_M02_Call_All_BG_Service))
    {
        try
        {
            // Background services are started through the utility manager, which receives this
            // instance like most of the other managers.
            Manager_BGServiceUtility vObj_MgrBGServ = new Manager_BGServiceUtility(ctxt, this);
            vObj_MgrBGServ.StartAllBGServices();
        }
        catch(Exception ex)
        {
            Log.i("v_M02_Call_All_BG_Service - Excp", "msg" + ex.getMessage() );
        }finally
        {
            Log.i("v_M02_Call_All_BG_Service finally", "msg" );
        }
    }

    else if (v_Current_P.equalsIgnoreCase(v_P17_Send_PICK_TXN_With_Dialogue))

        {
            // The pick and drop sends with dialogue log START and END around the call under the
            // Call_Is_App_Ready_To_Logout tags. END is written only when the send method returns
            // without throwing.
            try {

                Log.i("TRCK_WDS", "17");

                Log.i("Call_Is_App_Ready_To_Logout PICK", "START");

                Manager_Pick_TXN vObjMgr_Pick_TXN = new Manager_Pick_TXN(ctxt, this);
                vObjMgr_Pick_TXN.fnSendPick_TXNData_With_Dialogue();

                Log.i("Call_Is_App_Ready_To_Logout PICK", "END");
            } catch (Exception e) {
                // String.valueOf turns a null getMessage result into the text null. This branch
                // logs at error level and has no finally.
                Log.e("Call_Is_App_Ready_To_Logout PICK-Excp", String.valueOf(e.getMessage()));
            }
        }
        else if (v_Current_P.equalsIgnoreCase(v_P18_Send_PICK_TXN_Without_Dialogue))

        {
            try
            {
                Manager_Pick_TXN vObjMgr_Pick_TXN = new Manager_Pick_TXN(ctxt, this);
                vObjMgr_Pick_TXN.fnSendPick_TXNData_WithOut_Dialogue();
            }
            catch (Exception ex)

            {
                Log.i("v_P18_Insert_PICK_TXN_Without_Dialogue - Excp", "msg" + ex.getMessage() );
            } finally
            {
                Log.i("v_P18_Insert_PICK_TXN_Without_Dialogue finally", "msg" );
            }
        }

        else if (v_Current_P.equalsIgnoreCase(v_P37_Send_Digital_SIGN_TXN_Without_Dialogue))

        {
            try
            {
                // The digital signature sends P37 and P38 build the same manager with this
                // instance and differ only in the method called.
                Manager_DigSignature_TXN vObjMgr_DigSignature_TXN = new Manager_DigSignature_TXN(ctxt, this);
                vObjMgr_DigSignature_TXN.fnSend_DIG_SIGN_TXN_Data_WithOut_Dialogue();
            }
            catch (Exception ex)
            {
                Log.i("v_P37_Send_Digital_SIGN_TXN_Without_Dialogue - Excp", "msg" + ex.getMessage() );
            } finally
            {
                Log.i("v_P37_Send_Digital_SIGN_TXN_Without_Dialogue finally", "msg" );
            }
        }

        else if (v_Current_P.equalsIgnoreCase(v_P38_Send_Digital_SIGN_TXN_With_Dialogue))

        {
            try
            {
                Manager_DigSignature_TXN vObjMgr_DigSignature_TXN = new Manager_DigSignature_TXN(ctxt, this);
                vObjMgr_DigSignature_TXN.fnSend_DIG_SIGN_TXN_Data_With_Dialogue();
            }
            catch (Exception ex)
            {
                Log.i("v_P37_Send_Digital_SIGN_TXN_Without_Dialogue - Excp", "msg" + ex.getMessage() );
            } finally
            {
                Log.i("v_P37_Send_Digital_SIGN_TXN_Without_Dialogue finally", "msg" );
            }
        }

        else if (v_Current_P.equalsIgnoreCase(v_P19_Send_DROP_TXN_With_Dialogue))

        {
            try {
                Log.i("TRCK_WDS","19");

                Log.i("Call_Is_App_Ready_To_Logout DROP", "START");

                Manager_Drop_TXN vObjMgr_Drop_TXN = new Manager_Drop_TXN(ctxt, this);
                vObjMgr_Drop_TXN.fnSendDrop_TXNData_With_Dialogue();

                Log.i("Call_Is_App_Ready_To_Logout DROP", "END");
            } catch (Exception e)
            {
                Log.e("Call_Is_App_Ready_To_Logout DROP-Excp", String.valueOf(e.getMessage()));
            }
        }
        else if (v_Current_P.equalsIgnoreCase(v_P20_Send_DROP_TXN_Without_Dialogue))

        {
            try
            {
                // The drop send without dialogue builds its manager from the context alone, as do
                // the AVL current and AVL record sends without dialogue. Their with-dialogue
                // versions also pass this instance.
                Manager_Drop_TXN vObjMgr_Drop_TXN = new Manager_Drop_TXN(ctxt);
                vObjMgr_Drop_TXN.fnSendDrop_TXNData_WithOut_Dialogue();
            }
            catch (Exception ex)
            {
                Log.i("v_P18_Insert_PICK_TXN_Without_Dialogue - Excp", "msg" + ex.getMessage() );
            }
            finally
            {
                Log.i("v_P18_Insert_PICK_TXN_Without_Dialogue finally", "msg" );
            }
        }

        else if (v_Current_P.equalsIgnoreCase(v_P21_Send_AVL_CURRENT_With_Dialogue))

        {
            try {
                Log.i("TRCK_WDS","21");

                Manager_AVLCurrent vObjMgr_AVLCurrent = new Manager_AVLCurrent(ctxt, this);
                vObjMgr_AVLCurrent.fnSend_AVL_CURRENT_With_Dialogue();
            }
            catch (Exception ex)
            {
                Log.i("v_P21_Send_AVL_CURRENT_With_Dialogue - Excp", "msg" + ex.getMessage() );
            }
            finally
            {
                Log.i("v_P21_Send_AVL_CURRENT_With_Dialogue finally", "msg" );
            }
        }

        else if (v_Current_P.equalsIgnoreCase(v_P22_Send_AVL_CURRENT_Without_Dialogue))

        {
            try
            {
                Manager_AVLCurrent vObjMgr_AVLCurrent = new Manager_AVLCurrent(ctxt);
                vObjMgr_AVLCurrent.fnSend_AVL_CURRENT_WithOut_Dialogue();
            }
            catch (Exception ex)
            {
                Log.i("v_P22_Send_AVL_CURRENT_Without_Dialogue - Excp", "msg" + ex.getMessage() );
            }
            finally
            {
                Log.i("v_P22_Send_AVL_CURRENT_Without_Dialogue finally", "msg" );
            }
        }

        else if (v_Current_P.equalsIgnoreCase(v_P23_Send_AVL_RECORD_With_Dialogue))

        {
            try {
                Log.i("TRCK_WDS","23");

                Manager_AVLRecord vObjMgr_AVLRecord = new Manager_AVLRecord(ctxt, this);
                vObjMgr_AVLRecord.fnSend_AVL_RECORD_With_Dialogue();
            }
            catch (Exception ex)
            {
                Log.i("v_P23_Send_AVL_RECORD_With_Dialogue - Excp", "msg" + ex.getMessage() );
            }
            finally
            {
                Log.i("v_P23_Send_AVL_RECORD_With_Dialogue finally", "msg" );
            }
        }

        else if (v_Current_P.equalsIgnoreCase(v_P24_Send_AVL_RECORD_Without_Dialogue))

        {
            try
            {
                Manager_AVLRecord vObjMgr_AVLRecord = new Manager_AVLRecord(ctxt);
                vObjMgr_AVLRecord.fnSend_AVL_RECORD_WithOut_Dialogue();
            }
            catch (Exception ex)
            {
                Log.i("v_P24_Send_AVL_RECORD_Without_Dialogue - Excp", "msg" + ex.getMessage() );
            }
            finally
            {
                Log.i("v_P24_Send_AVL_RECORD_Without_Dialogue finally", "msg" );
            }
        }

        else if (v_Current_P.equalsIgnoreCase(v_P26_Send_INSPECTION_RECORD_Without_Dialogue))

        {
            try
            {
                // The inspection sends P26 and P27 both pass this instance and differ only in the
                // method called.
                Manager_Inspection vObjMgr_Inspection = new Manager_Inspection(ctxt, this);
                vObjMgr_Inspection.fnSend_INSPECTION_RECORD_Without_Dialogue();
            }
            catch (Exception ex)
            {
                Log.i("v_P26_Send_INSPECTION_RECORD_Without_Dialogue - Excp", "msg" + ex.getMessage() );
            }
            finally
            {
                Log.i("v_P26_Send_INSPECTION_RECORD_Without_Dialogue finally", "msg" );
            }
        }

        else if (v_Current_P.equalsIgnoreCase(v_P27_Send_INSPECTION_RECORD_With_Dialogue))

        {
            try
            {
                Manager_Inspection vObjMgr_Inspection = new Manager_Inspection( ctxt, this);
                vObjMgr_Inspection.fnSend_INSPECTION_RECORD_With_Dialogue();
            }
            catch (Exception ex)
            {
                Log.i("v_P26_Send_INSPECTION_RECORD_Without_Dialogue - Excp", "msg" + ex.getMessage() );
            }
            finally
            {
                Log.i("v_P26_Send_INSPECTION_RECORD_Without_Dialogue finally", "msg" );
            }
        }

        else if (v_Current_P.equalsIgnoreCase(v_P39_Send_DriverArrivalTime_TXN_Without_Dialogue))

        {
            try
            {
                // Arrival time has only a without-dialogue step, and its manager receives this
                // instance.
                Manager_Driver_ArrivalTime vObjMgr_Driver_ArrivalTime = new Manager_Driver_ArrivalTime( ctxt, this);
                vObjMgr_Driver_ArrivalTime.fnSendDriver_ArrivalTime_TXNData_WithOut_Dialogue();
            }
            catch (Exception ex)
            {
                Log.i("v_P39_Send_DriverArrivalTime_TXN_Without_Dialogue - Excp", "msg" + ex.getMessage() );
            }
            finally
            {
                Log.i("v_P39_Send_DriverArrivalTime_TXN_Without_Dialogue finally", "msg" );
            }
        }

        else if (v_Current_P.equalsIgnoreCase(v_P40_wsGetVendorLookup))

        {
            try
            {
                // Vendor lookup uses its own manager rather than Manager_GetMyTrips.
                Manager_Vendorlookup vObjMgrVendorlookup =new Manager_Vendorlookup(ctxt, this);
                vObjMgrVendorlookup.fnGetVendorLookup();
            }
            catch (Exception ex)
            {
                Log.i("v_P40_wsGetVendorLookup - Excp", "msg" + ex.getMessage() );
            }
            finally
            {
                Log.i("v_P40_wsGetVendorLookup finally", "msg" );
            }
        }

        else if (v_Current_P.equalsIgnoreCase(v_P42_wsGetMessageForDriver_Lkup))

    {
        try
        {
            Manager_GetMyTrips vObjMgrGetMyTrips =new Manager_GetMyTrips(ctxt, this);
            vObjMgrGetMyTrips.fnGetMessageForDriver_Lkup();
        }
        catch (Exception ex)
        {
            Log.i("v_P40_wsGetVendorLookup - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P40_wsGetVendorLookup finally", "msg" );
        }
    }


        else if (v_Current_P.equalsIgnoreCase(v_P42_wsGetMessageForDriver_Lkup))

        {
            try
            {
                Manager_GetMyTrips vObjMgrGetMyTrips =new Manager_GetMyTrips(ctxt, this);
                vObjMgrGetMyTrips.fnGetMessageForDriver_Lkup();
            }
            catch (Exception ex)
            {
                Log.i("v_P40_wsGetVendorLookup - Excp", "msg" + ex.getMessage() );
            }
            finally
            {
                Log.i("v_P40_wsGetVendorLookup finally", "msg" );
            }
        }


     else if (v_Current_P.equalsIgnoreCase(v_P43_WsGetReminderData))

    {
        try
        {
            // The reminder data manager is built from the context alone. Both arguments are
            // evaluated before fn_Call_GetReminderData runs, so an exception while reading the
            // vehicle ID or the odometer is caught below, the same as a failure of the call
            // itself.
            Manager_GetReminderData vObjMgrGetMyTrips =new Manager_GetReminderData(ctxt);

            // The logged-in driver's vehicle and its current odometer.
            vObjMgrGetMyTrips.fn_Call_GetReminderData(new Manager_Driver(ctxt).getDRIVER_VehicleID(), new Lib_Obrifen_Common_Util().Get_ODOMETER(ctxt));
        }
        catch (Exception ex)
        {
            Log.i("v_P43_WsGetReminderData - Excp", "msg" + ex.getMessage() );
        }
        finally
        {
            Log.i("v_P43_WsGetReminderData finally", "msg" );
        }
    }
    //For intiatiation of next Activity
    else if (v_Current_P.equalsIgnoreCase(v_EOD_Process))
    {
        // vEOO_Intent_4_Redirecting object having intent of next Activity for redirection
        if(vEOO_Intent_4_Redirecting!=null)
        {
            // Runs only when an intent was stored; with no intent the marker does nothing and the
            // current activity stays open. The cast throws ClassCastException when the context is
            // not an Activity. Because this branch has no try, that exception reaches the caller
            // after the new activity has already been started.
            ctxt.startActivity(vEOO_Intent_4_Redirecting);
            ((Activity) ctxt).finish();
        }
    }

}


    //returns -1 when the current process is not in the array
    public int getIndex_Current_Proc()
    {
        // Linear scan with case-sensitive equals, unlike the case-insensitive dispatch, so an
        // entry that differs from the current name only in letter case is not found. With a
        // duplicated name the first position is returned. For {A, B, A, C} with A current, the
        // result is 0 whichever A was running, and the next step becomes B.
        int index=-1;
        // The array must be non-null, and each element checked must be non-null, since equals is
        // called on the element. A null current name simply matches nothing.
        for(int i = 0 ; i < Arry_Sequence_Process.length ; i++)
        {
            if(Arry_Sequence_Process[i].equals(v_Current_P))
            {
                index = i;
                break;
            }
        }
        return index;
    }


    /**
     * Moves v_Current_P one place forward without running anything; ExecuteCurrentProcessID must
     * be called afterwards to run the new step.
     */
    public void Proceed2NextProcess()
    {
        // Worked through with {GetRoute, GetVehicle}: GetRoute is at 0 and 0 < 1, so GetVehicle
        // becomes current. GetVehicle is at 1 and 1 < 1 fails, so the end-of-day marker is set.
        int vCurInd=getIndex_Current_Proc();
        int vArrLen=Arry_Sequence_Process.length;

        Log.i("vArrLen ",String.valueOf(Arry_Sequence_Process.length));
        Log.i("vArrLen ",    String.valueOf(vCurInd) + " --  " + String.valueOf(Arry_Sequence_Process.length));

        // When the current name is not in the sequence, the index is -1, which passes this test
        // for any non-empty array and makes the first entry current. Calling again after the
        // marker was set therefore restarts at entry 0, unless the marker name itself is in the
        // array. An empty array goes straight to the marker because -1 < -1 is false.
        if (vCurInd<vArrLen-1)
        {
            // The read at vCurInd + 1 stays in range because the test above keeps vCurInd at most
            // vArrLen - 2.
            v_Current_P = Arry_Sequence_Process[vCurInd+1];
            Log.i("next process name is ",v_Current_P);
        }
        else//Condition when Current Process is Last, End of Day execution achieved
        {
            // The marker is stored even when no redirect intent exists; executing it then does
            // nothing, so the run simply ends.
            v_Current_P = v_EOD_Process;
            Log.i("No process pending",v_Current_P);
        }

        Log.i("Call_Is_App_Ready_To_Logout v_Current_P=",v_Current_P);
    }
}
