/*
 * Keeps vehicle location (AVL) rows in the local table Driver_AVLRecord and uploads them in
 * batches to the wsInsertQAndroidDriver_AVLRecord service. A send method calls
 * getPrepared_PostedData, which reads up to a preference-limited batch of UNPROCESSED rows through
 * prepareCursor_AVLREcord and joins them into one delimited string. That string is handed to
 * JarTask4All_PreProcessing with this object as the callback. When ProcessServerJsonResponse gets
 * a successful reply for that service,
 * Process_JSONArry_Service_DA_122_wsInsertQAndroidDriver_AVLRecord marks the matching rows
 * PROCESSED, and ProceedNextIfAny is called. The create, drop and insert helpers manage the same
 * table through DatabaseHandler, using the context passed to the constructor.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.json.JSONObject;

/**
 * Acts as a JarTask4CallBack, so server replies for the requests it starts come back through the
 * two overridden Process methods below.
 */
public class Manager_AVLRecord extends JarTask4CallBack {
    public B02_LMB_Home myCaller;
    public Context ctxt;
    Object_SingleTrip Mgr_vCurrentTripObject;

    String vBlankString = "Please fill required information";
    /**
     * Mode keys for fnSend_AVL_RECORD_BasedOnGivenType, which compares them ignoring case; any
     * other string prepares a request but sends nothing.
     */
    String v_Prop_1_Send_AVL_RECORD_With_Dialogue = "Send_AVL_RECORD_With_Dialogue";
    String v_Prop_2_Send_AVL_RECORD_WithOut_Dialogue = "Send_AVL_RECORD_WithOut_Dialogue";


    /**
     * Only the context is stored, so vCalling_BrokerObj keeps whatever value the base class gives
     * it.
     */
    public Manager_AVLRecord(Context cnt)
    {
        Log.i("Manager_Registration with context", " 1 ");
        ctxt = cnt;
    }


    /**
     * Also sets the inherited vCalling_BrokerObj to the given loop object, so this manager can run
     * as one step of that broker's sequence.
     */
    public Manager_AVLRecord(Context cnt,Lib_Obrifen_Manager_AsyncRegister vLoopObj)
    {
        Log.i("Manager_AVLRecord with context", " 1 ");
        ctxt = cnt;
        vCalling_BrokerObj=vLoopObj;
    }

    /**
     * Plain-string replies are ignored; upload results are handled only through the JSON callback.
     */
    @Override
    public void ProcessServerResponse(Context vcnt, String vServerReturnValue){
    }



    /**
     * Acts only when Layer_SuccessFailure equals SUCCESS in any case, and when the part of
     * Layer_Name after the first "-@-" is this service's name. For example,
     * "X-@-wsInsertQAndroidDriver_AVLRecord" splits to index 1 = the service name, so the rows get
     * marked and the chain goes on. A non-success reply does nothing and does not call
     * ProceedNextIfAny. A missing key, or a Layer_Name without "-@-" (index 1 out of range),
     * throws and ends in the alert below.
     */
    @Override
    public void ProcessServerJsonResponse (JarTask4CallBack vSelfCaller,Context vcnt, JSONObject vServerReturnJsonObjectValue)
    {
        try
        {
            Log.i("ProcessServerJsonResponse-response", "1");
            // Layer_Response is read before the success check, so a reply without it fails here
            // even when it reports failure.
            Log.i("ProcessServerJsonResponse-Layer_Response=", vServerReturnJsonObjectValue.getString("Layer_Response"));
            if(vServerReturnJsonObjectValue.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS")){

                Log.i("ProcessServerJsonResponse", " 3 ");
                String[] vResp_Title=vServerReturnJsonObjectValue.getString("Layer_Name").split("-@-");
                Log.i("ProcessServerJsonResponse", " 4 ");
                Log.i("RRRRRRRRRRRRRRRRRR_1.1",vResp_Title[1]);
                if(vResp_Title[1].equalsIgnoreCase("wsInsertQAndroidDriver_AVLRecord"))
                {
                    Process_JSONArry_Service_DA_122_wsInsertQAndroidDriver_AVLRecord
                    (
                            vcnt,
                            vServerReturnJsonObjectValue.getString("Layer_Response")
                    );
                    // Runs after the rows are marked, so any next step sees the updated table.
                    ProceedNextIfAny(vSelfCaller);
                }

            }

        } catch (Exception ex) {
            Log.e("escape escape escape escape  length  ", ex.getMessage());
            // Every exception in the handler, JSON or database, ends in this single OK alert that
            // shows the message text.
            Lib_ObrifenAlert vob=new Lib_ObrifenAlert(vcnt);
            // Call Show Method
            vob.Build_Show_OK_Alert(vcnt,"Exception in Response From Server","Details are: \n " + ex.getMessage(),"OK");
        }

    }



    /**
     * Always sends without a dialogue; unlike fnSend_AVL_RECORD_BasedOnGivenType, it has no else
     * branch that calls ProceedNextIfAny_WhenNoPostedData.
     */
    public void fnSendAVLRecordData() {
        try {

            Log.i("fnSendAVLRecordData ", "1");
            //Send details to Server

            String vPostedData=getPrepared_PostedData();
            Log.i("fnSendAVLRecordData ", "2");
            Log.i("fnSendAVLRecordData ", vPostedData);
            if(vPostedData !="")
            {
                JarTask4All_PreProcessing vObj=new JarTask4All_PreProcessing(ctxt);
                // Passes this object as the callback target along with the service name;
                // ProcessServerJsonResponse checks that same name on the reply.
                vObj.PreProcessing(this,"Authentication is in process....",
                        vPostedData,
                        "wsInsertQAndroidDriver_AVLRecord");
                vObj.processRequestWithOutDialogue();



            }

            Log.i("fnSendAVLRecordData ", "3");


        } catch (Exception ex) {
            Log.e("Catch-fnSendAVLRecordData ", " 4" + ex.getMessage());
        } finally {
            Log.i("Finally-fnSendAVLRecordData ", " 5");
        }


    }


    /**
     * Sends the pending batch through processRequest, the with-dialogue path.
     */
    public void fnSend_AVL_RECORD_With_Dialogue()
    {
        fnSend_AVL_RECORD_BasedOnGivenType(v_Prop_1_Send_AVL_RECORD_With_Dialogue);
    }
    /**
     * Sends the pending batch through processRequestWithOutDialogue.
     */
    public void fnSend_AVL_RECORD_WithOut_Dialogue()
    {
        fnSend_AVL_RECORD_BasedOnGivenType(v_Prop_2_Send_AVL_RECORD_WithOut_Dialogue);
    }


    /**
     * Builds the batch, then picks the request call from the mode string.
     */
    public void fnSend_AVL_RECORD_BasedOnGivenType(String vWith_Or_WithOut_Dialogue) {
        try {

            Log.i("fnSend_AVL_RECORD_BasedOnGivenType ", "1");
            //Send details to Server
            String vPostedData=getPrepared_PostedData();
            Log.i("fnSend_AVL_RECORD_BasedOnGivenType ", "2");
            Log.i("fnSend_AVL_RECORD_BasedOnGivenType ", vPostedData);
            if(vPostedData !="")
            {
                JarTask4All_PreProcessing vObj=new JarTask4All_PreProcessing(ctxt);

                vObj.PreProcessing(this,"Authentication is in process....",
                        vPostedData,
                        "wsInsertQAndroidDriver_AVLRecord");
                if(vWith_Or_WithOut_Dialogue.equalsIgnoreCase(v_Prop_1_Send_AVL_RECORD_With_Dialogue))
                {
                    vObj.processRequest();
                }
                else if(vWith_Or_WithOut_Dialogue.equalsIgnoreCase(v_Prop_2_Send_AVL_RECORD_WithOut_Dialogue))
                {
                    vObj.processRequestWithOutDialogue();
                }
            }  else {
                Log.i("Clear_Logout_Process AVL_RECORD_TXN_WS called"," 5.3002");
                // With nothing queued, no request is made, but the chain is told to move on so
                // later steps are not held up.
                ProceedNextIfAny_WhenNoPostedData(this);
            }

            Log.i("fnSend_AVL_RECORD_BasedOnGivenType ", "3");


        } catch (Exception ex) {
            Log.e("Catch-fnSend_AVL_RECORD_BasedOnGivenType ", " 4" + ex.getMessage());
        } finally {
            Log.i("Finally-fnSend_AVL_RECORD_BasedOnGivenType ", " 5");
        }


    }

    /**
     * Returns the batch as one string, or the text built so far if an exception stops the loop; a
     * null cursor makes getCount throw, so the result stays empty.
     */
    public String getPrepared_PostedData()
    {
        String vConStr="";
        DatabaseHandler vobj =new DatabaseHandler(ctxt);
        SQLiteDatabase sqlcon = vobj.getWritableDatabase();
        Cursor c = null;
        try {

            Log.i("try-getPrepared_PostedData ", " 1");

            Manager_Passenger_Registration vMgr=new Manager_Passenger_Registration(ctxt);
            vMgr.GetValueOfNameFromtbl_AndroidRegistration("CODE");
            // Field separator; with "#####" between records, two rows give
            // "a$$$$$b…#####c$$$$$d…".
            String vs="$$$$$";

            // The cursor comes back already moved to its first row, which is why the loop reads
            // before calling moveToNext.
            c = prepareCursor_AVLREcord();

            Log.i("tracegetPrepared_PostedData"," 4 ");


            int rows = c.getCount();
            Log.i("tracegetPrepared_PostedData"," 5 "+String.valueOf(rows));

            int cols = c.getColumnCount();
            Log.i("tracegetPrepared_PostedData"," 6 "+String.valueOf(cols));


            // Records are joined by "#####", columns 1..27 of a record by "$$$$$"
            for (int rowIndex = 0; rowIndex < rows; rowIndex++) {

                Log.i("try-getPrepared_PostedData-in loop ", " 2.1");
                // Adds the separator only before the second and later records, so the string never
                // starts or ends with "#####".
                if (vConStr.length() > 0) {
                    vConStr = vConStr + "#####";
                }
                Log.i("try-getPrepared_PostedData-data ", " 2.2"+c.getString(1));
                // Column 0 is left out; a NULL column gives null from getString and is joined as
                // the text "null".
                vConStr=vConStr+
                        c.getString(1)+vs+
                        c.getString(2)+vs+
                        c.getString(3)+vs+
                        c.getString(4)+vs+
                        c.getString(5)+vs+
                        c.getString(6)+vs+
                        c.getString(7)+vs+
                        c.getString(8)+vs+
                        c.getString(9)+vs+
                        c.getString(10)+vs+
                        c.getString(11)+vs+
                        c.getString(12)+vs+
                        c.getString(13)+vs+
                        c.getString(14)+vs+
                        c.getString(15)+vs+
                        c.getString(16)+vs+
                        c.getString(17)+vs+
                        c.getString(18)+vs+
                        c.getString(19)+vs+
                        c.getString(20)+vs+
                        c.getString(21)+vs+
                        c.getString(22)+vs+
                        c.getString(23)+vs+
                        c.getString(24)+vs+
                        c.getString(25)+vs+
                        c.getString(26)+vs+
                        c.getString(27);


                // Loop length comes from getCount, so the return value of moveToNext is not
                // checked.
                c.moveToNext();
            }

            Log.i("try-getPrepared_PostedData-vConStr ", " ="+vConStr);


        } catch (Exception ex) {
            Log.e("Catch-getPrepared_PostedData ", " 3" + ex.getMessage());
        } finally {
            Log.i("finally-getPrepared_PostedData ", " 4");
            if (c != null) {
                // The cursor belongs to the connection opened in prepareCursor_AVLREcord, so that
                // database is taken before closing the cursor and closed only when it is a
                // different, still-open object than sqlcon.
                SQLiteDatabase cdb = (c instanceof SQLiteCursor) ? ((SQLiteCursor) c).getDatabase() : null;
                c.close();
                if (cdb != null && cdb != sqlcon && cdb.isOpen()) {
                    cdb.close();
                }
            }
            // Closed on every path, including when the cursor is null.
            sqlcon.close();
        }

        return vConStr;
    }

    /**
     * Returns a cursor on the first row of at most TOTAL_BATCHSIZE_TO_SEND_AVL_RECORD unprocessed
     * rows, or null if anything throws. The caller must close the cursor and its database.
     */
    public Cursor prepareCursor_AVLREcord(){
        DatabaseHandler vobj =new DatabaseHandler(ctxt);

        // Read from the DriverPreference table and placed directly after LIMIT, so the stored text
        // must be a valid number or the query throws and null is returned.
        String vPrefValue_FOR_TOTAL_BATCHSIZE_TO_SEND_AVL_RECORD = vobj.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue","DPRF_PrefName","TOTAL_BATCHSIZE_TO_SEND_AVL_RECORD","DriverPreference");

        Cursor c = null;
        try {
            Log.i("trace"," 3.1 ");
            // Left open here on purpose; getPrepared_PostedData closes it through the cursor's
            // getDatabase.
            SQLiteDatabase db = vobj.getWritableDatabase();
            Log.i("trace", " 3.2 ");

            Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
            Log.i("prepareCursor_AVLREcord", " 3.4 ");
            vob.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vDAVLRecord_Columns_Ary_Name);
            Log.i("prepareCursor_AVLREcord", " 3.5 ");

            // The match on UNPROCESSED is exact and case-sensitive in SQLite, so rows are sent
            // only while they hold that exact text; rows marked PROCESSED drop out of later
            // batches.
            String selectQuery = "SELECT * FROM Driver_AVLRecord  WHERE DAVL_ProcessUnProcessData='UNPROCESSED' limit " + vPrefValue_FOR_TOTAL_BATCHSIZE_TO_SEND_AVL_RECORD;
            Log.i("prepareCursor_AVLREcord selectQuery ", selectQuery);

            Log.i("prepareCursor_AVLREcord", " 3.7 ");
            c = db.rawQuery(selectQuery, null);
            Log.i("prepareCursor_AVLREcord", " 3.8 ");
            if (c != null) {
                Log.i("prepareCursor_AVLREcord", " 3.9 ");
                // On an empty result this returns false, but getCount is 0, so the caller's loop
                // does not run.
                c.moveToFirst();
                Log.i("prepareCursor_AVLREcord", " 4.0 ");
            }
            Log.i("prepareCursor_AVLREcord", " 4.1 ");
        }
        catch(Exception e)
        {
            Log.e("prepareCursor_AVLREcord catch", e.getMessage());
        }
        return c;
    }



    /**
     * Forwards all 29 values in this order to DatabaseHandler.InserTable_Driver_AVLRecord, so both
     * parameter lists must stay aligned. A row is picked up for upload only if
     * vAVL_ProcessUnProcessData is UNPROCESSED. Insert errors are only logged, and the point is
     * not stored.
     */
    public  void fnInserTable_AVLRecord_SingleRecord(String vRecSeq,
                                                     String vAVL_Vehicle_ID,
                                                     String vAVL_Driver_ID,
                                                     String vAVL_DateTime,
                                                     String vAVL_Latitude,
                                                     String vAVL_Longitude,

                                                     String vAVL_CID,
                                                     String vAVL_LID,

                                                     String vAVL_Speed,
                                                     String vAVL_Odometer,
                                                     String vAVL_ProcessUnProcessData,

                                                     String vAVL_DeviceUID,
                                                     String vAVL_GPSTimeStamp,
                                                     String vAVL_DeviceTime,
                                                     String vAVL_Accuracy,
                                                     String vAVL_Altitude,
                                                     String vAVL_Provider,
                                                     String vAVL_Direction,
                                                     String vAVL_LocationAge,
                                                     String vBattery_Charge_Percentage,
                                                     String AVL_Vehicle_Number,
                                                     String AVL_Driver_Name,
                                                     String AVL_Device_Screen_ON_OFF,
                                                     String AVL_Total_Passengers_In_BUS,
                                                     String AVL_Passengers_Name_List,
                                                     String AVL_RouteID,
                                                     String AVL_RouteName,
                                                     String AVL_Driver_Last_Action_Perform,
                                                     String AVL_Is_BUS_Delayed
                                                     ) {
        try {
                DatabaseHandler db = new DatabaseHandler(ctxt);
                db.InserTable_Driver_AVLRecord(

                        vRecSeq, vAVL_Vehicle_ID, vAVL_Driver_ID, vAVL_DateTime, vAVL_Latitude,
                       vAVL_Longitude,                vAVL_CID,vAVL_LID,                        vAVL_Speed,                                vAVL_Odometer,
                       vAVL_ProcessUnProcessData,            vAVL_DeviceUID,                         vAVL_GPSTimeStamp,            vAVL_DeviceTime,            vAVL_Accuracy,
                        vAVL_Altitude,             vAVL_Provider,         vAVL_Direction,            vAVL_LocationAge,                      vBattery_Charge_Percentage,
                       AVL_Vehicle_Number,                  AVL_Driver_Name,                         AVL_Device_Screen_ON_OFF,             AVL_Total_Passengers_In_BUS,
                       AVL_Passengers_Name_List,                AVL_RouteID,                 AVL_RouteName,                  AVL_Driver_Last_Action_Perform,             AVL_Is_BUS_Delayed


                );
        } catch (Exception e) {
            Log.e(" InserTable_AVLRecord =" + vRecSeq, e.getMessage());
        } finally {
            Log.i("Finally-InserTable_AVLRecord ", " 1");
        }
    }

    /**
     * Builds the CREATE statement from Lib_Util_Database.vDAVLRecord_Columns_Ary_Name, so the
     * table's columns, and the indexes the reader and updater use, follow that array.
     */
    public void fnCreateTable_AVLRecord()
    {


        try {

            Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
            String vqry = vo.getCreateQueryFromArry("Driver_AVLRecord", Lib_Util_Database.vDAVLRecord_Columns_Ary_Name);
            Log.i("fnCreateTable_AVLRecord", vqry);

            DatabaseHandler db = new DatabaseHandler(ctxt);
            Log.i("fnCreateTable_AVLRecord", "2");
            db.Create_Specified_Struct(ctxt,vqry);

        } catch (Exception ex) {
            Log.e("Catch-fnCreateTable_AVLRecord ", " 1" + ex.getMessage());
        } finally {
            Log.i("Finally-fnCreateTable_AVLRecord ", " 1");
        }

    }
    /**
     * Removes the whole table with its queued rows; fnCreateTable_AVLRecord must run again before
     * the next insert or send.
     */
    public void fnDropTable_AVLRecord() {


        try {
            Log.i("fnDropTable_AVLRecord", "1");
            DatabaseHandler db = new DatabaseHandler(ctxt);
            db.DropSpecifiedTable("Driver_AVLRecord");

        } catch (Exception ex) {
            Log.e("Catch-fnDropTable_AVLRecord ", " 1" + ex.getMessage());
        } finally {
            Log.i("Finally-fnDropTable_AVLRecord ", " 1");
        }
    }
    public void fnDeleteTable_AVLRecord() {
    }

    /**
     * Marks uploaded rows from the server's reply. Each row's field 0 is the record time and field
     * 2 is the message. The column at array index 28 is set to PROCESSED and the one at 29 to the
     * message, wherever the column at index 5 equals that time. For example,
     * "T1#####x#####OK+++++T2#####y#####BAD" runs two updates, giving T1 the message OK and T2 the
     * message BAD. A row with fewer than three fields throws, so the rows after it stay
     * UNPROCESSED and go out again in the next batch.
     */
    public void Process_JSONArry_Service_DA_122_wsInsertQAndroidDriver_AVLRecord(
            Context vcnt,
            String vServerReturnJsonArryObjectValue) {

        try {
            Log.i("Process_JSONArry_Service_DA_122_wsInsertQAndroidDriver_AVLRecord", "1");
            Log.i("Process_JSONArry_Service_DA_122_wsInsertQAndroidDriver_AVLRecord-vData_0", vServerReturnJsonArryObjectValue);
            // Rows are separated by "+++++", fields within a row by "#####"
            String[] vData=vServerReturnJsonArryObjectValue.split("\\+\\+\\+\\+\\+");
            Log.i("Process_JSONArry_Service_DA_122_wsInsertQAndroidDriver_AVLRecord", "2");
            // One handler is reused for every update in the reply.
            DatabaseHandler db = new DatabaseHandler(ctxt);
            for (int dataIndex = 0; dataIndex < vData.length; dataIndex++) {

                Log.i("AVLArray=["+dataIndex+"]" , vData[dataIndex]);

                String[] vAVL_PerRow_RESP=vData[dataIndex].split("#####");
                String vAVLRecordTime=vAVL_PerRow_RESP[0];
                String vAVLSuccessFailureMSG=vAVL_PerRow_RESP[2];

                Log.i("AVLArray-vAVLRecordTime=["+dataIndex+"]" , vAVLRecordTime);
                Log.i("AVLArray-vAVLSuccessFailureMSG=["+dataIndex+"]" , vAVLSuccessFailureMSG);

                // Server values are quoted into the SQL, so single quotes are doubled
                String vqry = "update Driver_AVLRecord Set " + Lib_Util_Database.vDAVLRecord_Columns_Ary_Name[28][0] + "='PROCESSED'," + Lib_Util_Database.vDAVLRecord_Columns_Ary_Name[29][0] + " = '" + vAVLSuccessFailureMSG.replace("'", "''") + "'  where " + Lib_Util_Database.vDAVLRecord_Columns_Ary_Name[5][0] + "='" + vAVLRecordTime.replace("'", "''") + "'";
                Log.i("CallBack_General-vqry", vqry);

                Log.i("CallBack_General", "2");
                // Runs the UPDATE through the same raw-SQL method used for CREATE statements.
                db.Create_Specified_Struct(ctxt,vqry);
            }


        } catch (Exception ex) {
            Log.e("Catch-Process_JSONArry_Service_DA_122_wsInsertQAndroidDriver_AVLRecord ", " 1" + ex.getMessage());
        } finally {
            Log.i("Finally-Process_JSONArry_Service_DA_122_wsInsertQAndroidDriver_AVLRecord ", " 1");
        }
    }
}
