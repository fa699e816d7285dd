/*
 * Syncs driver arrival-time records with the server: rows of Driver_ArrivalTime_Details marked
 * UNPROCESSED are read by prepareCursor_Driver_ArrivalTime_TXN, flattened into one string by
 * getPrepared_PostedData and posted as wsUpdateArrivalTime_TXN through JarTask4All_PreProcessing,
 * started by either processRequest or processRequestWithOutDialogue. The reply returns through the
 * ProcessServerJsonResponse callback, which hands the layer response to
 * Process_JSONArry_Service_DA_134_wsInsertArrival_TXN to mark each returned trip PROCESSED and
 * store its server message. Table creation, the query and the update all index the same column
 * definition array, so its order fixes which column each index means.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.json.JSONObject;

public class Manager_Driver_ArrivalTime extends JarTask4CallBack {

    public B02_LMB_Home myCaller;
    Object_SingleTrip Mgr_vCurrentTripObject;
    public Context ctxt;
    String vBlankString = "Please fill required information";
    /**
     * Mode selectors for fnSendDriver_ArrivalTime_TXNData_BasedOnGivenType, matched
     * case-insensitively; a mode equal to neither builds the request but starts neither
     * processRequest nor processRequestWithOutDialogue.
     */
    String v_Prop_1_Send_DRIVER_ARRIVALTIME_TXN_With_Dialogue = "Send_DRIVER_ARRIVALTIME_TXN_With_Dialogue";
    String v_Prop_2_Send_DRIVER_ARRIVALTIME_TXN_WithOut_Dialogue = "Send_DRIVER_ARRIVALTIME_TXN_WithOut_Dialogue";

    public Manager_Driver_ArrivalTime(Context cnt) {

        Log.i("Manager_Driver_ArrivalTime with context", " 1 ");
        this.ctxt = cnt;
    }

    /**
     * Also records vLoopObj in the inherited vCalling_BrokerObj field, which the one-argument
     * constructor leaves unset.
     */
    public Manager_Driver_ArrivalTime(Context cnt, Lib_Obrifen_Manager_AsyncRegister vLoopObj) {
        Log.i("Manager_Driver_ArrivalTime with context", " 1 ");
        this.ctxt = cnt;
        this.vCalling_BrokerObj = vLoopObj;
    }

    /**
     * Plain-string server replies are ignored; only the JSON callback below acts on the response.
     */
    @Override
    public void ProcessServerResponse(Context vcnt, String vServerReturnValue) {
    }

    @Override
    public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller, Context vcnt,
                                          JSONObject vServerReturnJSonObject) {
        try {
            Log.i("ProcessServerJsonResponse-response", "1");

            Log.i("Process_JSONArry_Service_DA_134_wsInsertArrival_TXN-Layer_Response wsUpdateArrivalTime="
                    , vServerReturnJSonObject.getString("Layer_Response"));

            // Only a SUCCESS reply, in any letter case, is acted on; any other value is dropped
            // without an alert.
            if (vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS")) {

                Log.i("ProcessServerJsonResponse", " 3 ");

                // Layer_Name carries the service name after a "-@-" separator, e.g.
                // "X-@-wsUpdateArrivalTime_TXN" splits into ["X", "wsUpdateArrivalTime_TXN"]; a
                // name without the separator makes index 1 throw, which lands in the catch below.
                String[] vResp_Title = vServerReturnJSonObject.
                        getString("Layer_Name").split("-@-");

                Log.i("ProcessServerJsonResponse", " 4 ");

                if (vResp_Title[1].equalsIgnoreCase("wsUpdateArrivalTime_TXN")) {
                    String vLayer_Response = vServerReturnJSonObject.
                            getString("Layer_Response");

                    Log.i("Process_JSONArry_Service_DA_134_wsInsertArrival_TXN " +
                            "wsUpdateArrivalTime=", vLayer_Response);

                    // to Process JSONARRY TYPE Response of wsInsertArrival_TXN
                    Process_JSONArry_Service_DA_134_wsInsertArrival_TXN(vcnt,
                            vLayer_Response);

                }
            }

        } catch (Exception ex) {
            // Any failure here, including a missing JSON key, ends in an OK alert showing the
            // exception message instead of propagating to the caller.
            Log.e("escape escape escape escape  length  ", ex.getMessage());
            Lib_ObrifenAlert vobjAlert = new Lib_ObrifenAlert(vcnt);

            vobjAlert.Build_Show_OK_Alert(vcnt, "Exception in Response From Server",
                    "Details are: \n " + ex.getMessage(), "OK");
        }
    }

    /**
     * Always sends through processRequestWithOutDialogue and, unlike the typed variant, has no
     * branch that hands control on when the check below fails.
     */
    public void fnSendArrival_TXNData() {
        try {
            Log.i("fnSendArrival_TXNData ", "1");

            String vPostedData = getPrepared_PostedData();

            Log.i("fnSendArrival_TXNData ", "2");

            Log.i("fnSendArrival_TXNData-vPostedData ", vPostedData);

            if (vPostedData != "") {
                JarTask4All_PreProcessing vObj;
                vObj = new JarTask4All_PreProcessing(ctxt);

                // Registers this object as the callback so the server reply comes back to
                // ProcessServerJsonResponse; the service name given here must match the one
                // checked there.
                vObj.PreProcessing(this, "Sending Data...", vPostedData,
                        "wsUpdateArrivalTime_TXN");
                vObj.processRequestWithOutDialogue();
            }

            Log.i("fnSendArrival_TXNData ", "3");

        } catch (Exception ex) {
            Log.e("Catch-fnSendArrival_TXNData ", " 4" + ex.getMessage());
        } finally {
            Log.i("Finally-fnSendArrival_TXNData ", " 5");
        }
    }

    public void fnSendDriver_ArrivalTime_TXNData_With_Dialogue() {

        fnSendDriver_ArrivalTime_TXNData_BasedOnGivenType(
                v_Prop_1_Send_DRIVER_ARRIVALTIME_TXN_With_Dialogue);
    }

    public void fnSendDriver_ArrivalTime_TXNData_WithOut_Dialogue() {

        fnSendDriver_ArrivalTime_TXNData_BasedOnGivenType(
                v_Prop_2_Send_DRIVER_ARRIVALTIME_TXN_WithOut_Dialogue);
    }

    public void fnSendDriver_ArrivalTime_TXNData_BasedOnGivenType(
            String vWith_Or_WithOut_Dialogue) {

        try {
            Log.i("fnSendDriver_ArrivalTime_TXNData_BasedOnGivenType ", "1");

            String vPostedData = getPrepared_PostedData();

            Log.i("fnSendDriver_ArrivalTime_TXNData_BasedOnGivenType ", "2");

            if (vPostedData != "") {
                Log.i("fnSendDriver_ArrivalTime_TXNData_BasedOnGivenType-vPostedData ", vPostedData);
                JarTask4All_PreProcessing vObj;
                vObj = new JarTask4All_PreProcessing(ctxt);

                vObj.PreProcessing(this, "Sending Data...", vPostedData,
                        "wsUpdateArrivalTime_TXN");

                if (vWith_Or_WithOut_Dialogue.equalsIgnoreCase(v_Prop_1_Send_DRIVER_ARRIVALTIME_TXN_With_Dialogue)) {
                    vObj.processRequest();
                } else if (vWith_Or_WithOut_Dialogue.equalsIgnoreCase(v_Prop_2_Send_DRIVER_ARRIVALTIME_TXN_WithOut_Dialogue)) {
                    vObj.processRequestWithOutDialogue();
                }

            } else {
                Log.i("Clear_Logout_Process PICK_TXN_WS called", " 5.3000");
                // Hands control to the inherited ProceedNextIfAny_WhenNoPostedData, passing this
                // manager.
                this.ProceedNextIfAny_WhenNoPostedData(this);
            }

            Log.i("fnSendDriver_ArrivalTime_TXNData_BasedOnGivenType ", "3");

        } catch (Exception ex) {
            Log.e("Catch-fnSendDriver_ArrivalTime_TXNData_BasedOnGivenType ", " 4" + ex.getMessage());
        } finally {
            Log.i("Finally-fnSendDriver_ArrivalTime_TXNData_BasedOnGivenType ", " 5");
        }
    }

    /**
     * Builds the payload: for each row, columns 1 to 5 joined by "$$$$$", rows joined by "#####";
     * column 0 is never sent. Rows (a,b,c,d,e) and (f,g,h,i,j) give
     * "a$$$$$b$$$$$c$$$$$d$$$$$e#####f$$$$$g$$$$$h$$$$$i$$$$$j". If any step throws, the rows
     * appended so far are returned; no rows gives an empty string.
     */
    public String getPrepared_PostedData() {
        String vConStr = "";
        DatabaseHandler vobj = new DatabaseHandler(ctxt);
        SQLiteDatabase sqlcon = vobj.getWritableDatabase();
        Cursor c = null;
        try {
            String vs = "$$$$$";


            Log.i("try-getPrepared_PostedData ", " 1");

            c = this.prepareCursor_Driver_ArrivalTime_TXN();

            Log.i("tracegetPrepared_PostedData", " 4 ");

            int rows = c.getCount();

            Log.i("tracegetPrepared_PostedData", " 5 "
                    + String.valueOf(rows));
            int cols = c.getColumnCount();

            Log.i("tracegetPrepared_PostedData", " 6 "
                    + String.valueOf(cols));

            // Reads from the current position without moving first, relying on
            // prepareCursor_Driver_ArrivalTime_TXN having called moveToFirst; moveToNext at the
            // end advances one row per pass.
            for (int i = 0; i < rows; i++) {
                Log.i("try-getPrepared_PostedData-in loop ", " 2.1");

                // The separator goes before every row except the first, so the string never ends
                // in "#####".
                if (vConStr.length() > 0) {
                    vConStr += "#####";
                }

                Log.i("try-getPrepared_PostedData-data ", " 2.2"
                        + c.getString(1));

                vConStr += (c.getString(1)) + vs
                        + (c.getString(2)) + vs
                        + (c.getString(3)) + vs
                        + (c.getString(4)) + vs
                        + (c.getString(5));

                c.moveToNext();
            }

            Log.i("try-getPrepared_PostedData-vConStr ", " =" + vConStr);

        } catch (Exception ex) {
            Log.e("Catch-getPrepared_PostedData ", " 3" + ex.getMessage());
        } finally {
            Log.i("finally-getPrepared_PostedData ", " 4");
            if (c != null) {
                // The cursor's database is fetched before closing the cursor and closed after it,
                // because prepareCursor_Driver_ArrivalTime_TXN opens its own handle and never
                // closes it; sqlcon is a separate handle opened here only to be closed.
                SQLiteDatabase vCursorDb = (c instanceof SQLiteCursor)
                        ? ((SQLiteCursor) c).getDatabase() : null;
                c.close();
                if (vCursorDb != null) {
                    vCursorDb.close();
                }
            }
            sqlcon.close();
        }

        return vConStr;
    }

    /**
     * Returns a cursor over all defined columns of UNPROCESSED rows, already moved to the first
     * row; the caller must close both the cursor and its database.
     */
    public Cursor prepareCursor_Driver_ArrivalTime_TXN() {
        DatabaseHandler vobj;
        vobj = new DatabaseHandler(this.ctxt);

        Log.i("trace", " 3.1 ");

        SQLiteDatabase db = vobj.getWritableDatabase();

        Log.i("trace", " 3.2 ");

        String TABLE_Tbl_Driver_ArrivalTime_TXN = "Driver_ArrivalTime_Details";

        Log.i("trace", " 3.3 ");

        Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();

        Log.i("prepareCursor_Driver_ArrivalTime_TXN", " 3.4 ");

        // Column names are taken with index 0 from each definition, the same position the update
        // uses for column names, so cursor index i matches definition row i, which
        // getPrepared_PostedData relies on for indexes 1 to 5.
        String[] allColumns = vob.get_i_Th_Column_from_MD_Arry
                (0, Lib_Util_Database.vDriver_ArrivalTime_Details_Columns_Ary_Name);

        Log.i("prepareCursor_Driver_ArrivalTime_TXN", " 3.5 ");

        String why = "Driver_Arrival_TXN_ProcessUnProcessData";
        String value = "UNPROCESSED";
        // The filter is literal text, Driver_Arrival_TXN_ProcessUnProcessData='UNPROCESSED', so
        // rows switched to PROCESSED by the response handler drop out of later sends.
        String vWhere = " " + why + "=" + "'" + value + "' ";

        Cursor c = db.query(TABLE_Tbl_Driver_ArrivalTime_TXN,
                allColumns, vWhere, null, null, null, null);

        Log.i("trace", " 3.4 ");

        if (c != null) {
            Log.i("trace", " 3.5 ");
            c.moveToFirst();
            Log.i("trace", " 3.6 ");
        }

        Log.i("trace", " 3.7 ");

        return c;
    }

    /**
     * Builds the CREATE statement from the same column array and table name that the query and
     * update use, so all three agree only while they share that array.
     */
    public void fnCreateTable_Driver_ArrivalTime() {
        try {
            Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();

            String vqry = vo.getCreateQueryFromArry(
                    "Driver_ArrivalTime_Details",
                    Lib_Util_Database.vDriver_ArrivalTime_Details_Columns_Ary_Name);

            Log.i("fnCreateTable_Driver_ArrivalTime", vqry);

            DatabaseHandler db = new DatabaseHandler(ctxt);

            Log.i("fnCreateTable_Driver_ArrivalTime", "2");

            db.Create_Specified_Struct(ctxt, vqry);

        } catch (Exception ex) {
            Log.e("Catch-fnCreateTable_Driver_ArrivalTime ", " 1" + ex.getMessage());
        } finally {
            Log.i("Finally-fnCreateTable_Driver_ArrivalTime ", " 1");
        }
    }

    public void fnDropTable_Arrival_TXN() {
        try {
            Log.i("fnDropTable_Arrival_TXN", "1");
            DatabaseHandler db = new DatabaseHandler(ctxt);
            // Removes the table along with any unsent rows; until fnCreateTable_Driver_ArrivalTime
            // runs again, the query in getPrepared_PostedData throws, is caught there, and an
            // empty string is returned.
            db.DropSpecifiedTable("Driver_ArrivalTime_Details");

        } catch (Exception ex) {
            Log.e("Catch-fnDropTable_Arrival_TXN ", " 1" + ex.getMessage());
        } finally {
            Log.i("Finally-fnDropTable_Arrival_TXN ", " 1");
        }
    }

    public void fnDeleteTable_Arrival_TXN() {
    }

    /**
     * Applies the server's per-trip results: each record sets column 6 to PROCESSED and column 7
     * to the server message for rows matching column 1 (trip ID) and column 2 (trip type); field 2
     * of a record is never read. The catch sits outside the loop, so a failure on one record skips
     * all records after it.
     */
    public void Process_JSONArry_Service_DA_134_wsInsertArrival_TXN(Context vcnt, String vServerReturnJsonArryObjectValue) {
        try {
            Log.i("Process_JSONArry_Service_DA_134_wsInsertArrival_TXN", "1");

            Log.i("Process_JSONArry_Service_DA_134_wsInsertArrival_TXN-vData_0",
                    vServerReturnJsonArryObjectValue);

            // The plus signs are escaped because split takes a regular expression, where a bare +
            // is a quantifier.
            String[] vData = vServerReturnJsonArryObjectValue.split("\\+\\+\\+\\+\\+");

            DatabaseHandler db = new DatabaseHandler(ctxt);

            for (int i = 0; i < vData.length; i++) {
                // The -1 limit keeps trailing empty fields, so "T7#####pick#####x#####" still
                // yields four fields with an empty message at index 3 instead of an index error.
                String[] vArrival_TXN_PerRow_RESP = vData[i].split("#####", -1);
                String vArrivalTXN_TripID = vArrival_TXN_PerRow_RESP[0];
                String vArrivalTXN_TripType = vArrival_TXN_PerRow_RESP[1];
                String vArrivalTXN_SuccessFailureMSG = vArrival_TXN_PerRow_RESP[3];

                // server values are quoted as SQL literals, so embedded quotes are doubled
                String vqry = "update Driver_ArrivalTime_Details Set "
                        + Lib_Util_Database.vDriver_ArrivalTime_Details_Columns_Ary_Name[6][0]
                        + "='PROCESSED',"
                        + Lib_Util_Database.vDriver_ArrivalTime_Details_Columns_Ary_Name[7][0]
                        + " = '"
                        + vArrivalTXN_SuccessFailureMSG.replace("'", "''")
                        + "'  where "
                        + Lib_Util_Database.vDriver_ArrivalTime_Details_Columns_Ary_Name[1][0]
                        + "="
                        + "'" + vArrivalTXN_TripID.replace("'", "''") + "'"
                        + " and "
                        + Lib_Util_Database.vDriver_ArrivalTime_Details_Columns_Ary_Name[2][0]
                        + "="
                        + "'" + vArrivalTXN_TripType.toUpperCase().toString().replace("'", "''") + "'";

                // For "T7#####pick#####x#####Done" the update sets the message to Done where the
                // trip ID is T7 and the type is PICK; the type is upper-cased first, so under
                // SQLite's default binary comparison only rows storing the type in upper case
                // match.
                Log.i("Process_JSONArry_Service_DA_134_wsInsertArrival_TXN vqry==", vqry);

                // Runs the UPDATE through the same helper fnCreateTable_Driver_ArrivalTime uses
                // for its CREATE statement.
                db.Create_Specified_Struct(ctxt, vqry);
            }

        } catch (Exception ex) {
            Log.e("Catch-Process_JSONArry_Service_DA_134_wsInsertArrival_TXN ", " 1" + ex.getMessage());
        } finally {
            Log.i("Finally-Process_JSONArry_Service_DA_134_wsInsertArrival_TXN ", " 1");
        }
    }
}
