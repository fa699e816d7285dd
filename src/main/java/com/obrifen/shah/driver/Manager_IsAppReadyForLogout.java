/*
 * Decides whether the driver may log out by counting rows still marked UNPROCESSED in six local
 * tables through DatabaseHandler. It answers "NO" only when every count is the string "0". The
 * caller builds the manager with a Context, then calls CHECK_ANY_LOCAL_TXN_PENDING_FOR_PROCESS,
 * which opens its own DatabaseHandler on that Context on each call. Any failure while querying
 * leaves the answer at "YES", so logout stays blocked.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.util.Log;

public class Manager_IsAppReadyForLogout {

    /**
     * Context used to build a DatabaseHandler on every check; only the constructor sets it.
     */
    public  Context ctxt;


   public Manager_IsAppReadyForLogout(Context cnt ) {
        Log.i("Manager_IsAppReadyForLogout", " 1 ");

        ctxt = cnt;

    }

    /**
     * Returns the text "YES" or "NO" rather than a boolean, so callers must compare strings. Each
     * count query yields one value read as text, and the test compares it with "0", so a count of
     * 3 arrives as "3" and keeps the result "YES".
     */
    public  String CHECK_ANY_LOCAL_TXN_PENDING_FOR_PROCESS() {
        String vANY_LOCAL_TXN_PENDING_FOR_PROCESS="YES";  /// default is YES to block log out
        Log.i("CHECK_ANY_LOCAL_TXN_PENDING_FOR_PROCESS", " 1 ");

        try
        {
                DatabaseHandler vobj_DBHandler = null;
                vobj_DBHandler = new DatabaseHandler(ctxt);

                Log.i("CHECK_ANY_LOCAL_TXN_PENDING_FOR_PROCESS", " 2 ");

                String vAVLCurrent_Qry = "select count(*) from Driver_AVLCurrent where DAVL_ProcessUnProcessData='UNPROCESSED'";
                // If this or a later count comes back null, the equals test below throws, the
                // catch logs it and the method returns the default "YES".
                String vAVLCurrent_Count = vobj_DBHandler.getSingleColumnSingleRecordFromQry(vAVLCurrent_Qry);

                Log.i("CHECK_ANY_LOCAL_TXN_PENDING_FOR_PROCESS vAVLCurrent_Count", vAVLCurrent_Count);


                String vAVLRecord_Qry = "select count(*) from Driver_AVLRecord where DAVL_ProcessUnProcessData='UNPROCESSED'";

                String vAVLRecord_Count = vobj_DBHandler.getSingleColumnSingleRecordFromQry(vAVLRecord_Qry);
                Log.i("CHECK_ANY_LOCAL_TXN_PENDING_FOR_PROCESS vAVLRecord_Count", vAVLRecord_Count);


                String vPick_TXN_Qry = "select count(*) from Pick_TXN where Pick_TXN_ProcessUnProcessData='UNPROCESSED'";
                String vPick_TXN_Count = vobj_DBHandler.getSingleColumnSingleRecordFromQry(vPick_TXN_Qry);
                Log.i("CHECK_ANY_LOCAL_TXN_PENDING_FOR_PROCESS vPick_TXN_Count", vPick_TXN_Count);


                String vDrop_TXN_Qry = "select count(*) from Drop_TXN where Drop_TXN_ProcessUnProcessData='UNPROCESSED'";
                String vDrop_TXN_Count = vobj_DBHandler.getSingleColumnSingleRecordFromQry(vDrop_TXN_Qry);
                Log.i("CHECK_ANY_LOCAL_TXN_PENDING_FOR_PROCESS vDrop_TXN_Count", vDrop_TXN_Count);


                String vDriverMsg_TXN_Qry = "select count(*) from DriverMsg_TXN where DriverMsg_TXN_ProcessUnProcessData='UNPROCESSED'";
                String vDriverMsg_TXN_Count = vobj_DBHandler.getSingleColumnSingleRecordFromQry(vDriverMsg_TXN_Qry);
                Log.i("CHECK_ANY_LOCAL_TXN_PENDING_FOR_PROCESS vDriverMsg_TXN_Count", vDriverMsg_TXN_Count);


                // signatures still unsent for trips whose pick/drop was already processed
                String vDIGSign_TXN_Qry =  "select count(*) from Driver_DigitalSign where (Driver_TripID,Driver_TripType)  in (  select Pick_TXN_TripID,'P' as type from Pick_TXN where Pick_TXN_ProcessUnProcessData='PROCESSED'  union  select Drop_TXN_TripID,'D' as type from Drop_TXN where Drop_TXN_ProcessUnProcessData='PROCESSED'  )  and Driver_DigitalSign.Driver_DigitalSign_ProcessUnProcessData='UNPROCESSED' ";
                String vDIGSign_TXN_Count = vobj_DBHandler.getSingleColumnSingleRecordFromQry(vDIGSign_TXN_Qry);
                Log.i("CHECK_ANY_LOCAL_TXN_PENDING_FOR_PROCESS vDIGSign_TXN_Count", vDIGSign_TXN_Count);



                // All six counts must be exactly "0"; for example Pick 0, Drop 0, AVL current 0
                // and AVL record 2 fails here, and the else branch keeps "YES".
                if( (   vPick_TXN_Count.equals("0") ) && ( vDrop_TXN_Count.equals("0") ) &&
                    ( vAVLCurrent_Count.equals("0") ) && ( vAVLRecord_Count.equals("0") ) &&  ( vDriverMsg_TXN_Count.equals("0") )  &&   ( vDIGSign_TXN_Count.equals("0") )
                        )
                {
                    // no data is pending for process // so we can safely log out
                    Log.i("CHECK_ANY_LOCAL_TXN_PENDING_FOR_PROCESS", " 7 ");
                    vANY_LOCAL_TXN_PENDING_FOR_PROCESS ="NO";
                }
                else
                {
                    // data pending.. please don't user logout
                    vANY_LOCAL_TXN_PENDING_FOR_PROCESS ="YES";
                    Log.i("CHECK_ANY_LOCAL_TXN_PENDING_FOR_PROCESS", " 8 ");
                }


            Log.i("CHECK_ANY_LOCAL_TXN_PENDING_FOR_PROCESS", " 9 ");



        }
        catch(Exception ex)
        {
            // There is no rethrow, so an exception anywhere in the try returns the initial "YES".
            Log.e("CHECK_ANY_LOCAL_TXN_PENDING_FOR_PROCESS ",ex.getMessage());
        }

        Log.i("CHECK_ANY_LOCAL_TXN_PENDING_FOR_PROCESS", " 10 ");

        return vANY_LOCAL_TXN_PENDING_FOR_PROCESS;
    }
}
