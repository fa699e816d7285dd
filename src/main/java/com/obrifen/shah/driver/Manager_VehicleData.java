/*
 * Runs a screen's data requests against named web services and turns their replies into local
 * tables or new screens. The fn* methods each build a posted-data string and hand it, with a
 * service name and a progress message, to JarTask4All_PreProcessing, passing this object as the
 * callback. ProcessServerJsonResponse then reads the service name from the reply and branches:
 * vehicle and fare-card replies refill their tables after a drop and re-create, while the
 * duplicate, cancel and bus-location replies open the next screen with values cut from the reply.
 * Mgr_vCurrentTripObject is the shared state: a cancel request stores the trip first so the reply
 * branch can read it later. Paths that call finish() cast ctxt to Activity, so those flows need an
 * Activity context.
 */
package com.obrifen.shah.driver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends JarTask4CallBack so it can pass itself to JarTask4All_PreProcessing and have replies
 * come back through ProcessServerJsonResponse.
 */
public class Manager_VehicleData  extends  JarTask4CallBack{

    /**
     * Used to open DatabaseHandler instances, to build and start intents, and, on several reply
     * paths, cast to Activity so the current screen can be finished.
     */
    public Context ctxt;
    public B01_DriverLogin_Step2 myCaller ;
    String vBlankString = "Please fill required information";
    /**
     * Set by fnCheckCanWeCanelTrip and fnProceedCancel before their requests go out, and read when
     * the reply arrives. If a wsCancelTrip reply comes with this still null, the trip-id read
     * throws, and the catch at the end of ProcessServerJsonResponse shows the error in an alert.
     */
    Object_SingleTrip Mgr_vCurrentTripObject ;

    public Manager_VehicleData(B01_DriverLogin_Step2 vMycaller, Context cnt){
        Log.i("Manager_VehicleData", " 1 ");
        this.ctxt = cnt;
        this.myCaller = vMycaller;

    }
    /**
     * Stores the given broker in vCalling_BrokerObj, a field inherited from JarTask4CallBack. The
     * myCaller field stays null with this constructor.
     */
    public Manager_VehicleData(Context cnt, Lib_Obrifen_Manager_AsyncRegister vLoopObj){
        Log.i("Manager_VehicleData with context", " 1 ");
        this.ctxt = cnt;
        this.vCalling_BrokerObj = vLoopObj ;

    }
    /**
     * Sets only the context, so myCaller and vCalling_BrokerObj keep their defaults.
     */
    public Manager_VehicleData(Context cnt){
        Log.i("Manager_VehicleData with context", " 1 ");
        this.ctxt = cnt;
    }
    public void ProcessServerResponse(Context cnt, String vResp) {
    }

    /**
     * Each of these getters opens a new DatabaseHandler and looks up one named value in the
     * registration table. Nothing is cached, so every call reads the current stored value.
     */
    public String getDRIVER_ROUTEID() {
        DatabaseHandler db = new DatabaseHandler(ctxt);
        return (db.GetValueOfNameFromtbl_AndroidRegistration("ROUTE_ID"));
    }

    public String getDRIVER_VEHICLEID() {
        DatabaseHandler db = new DatabaseHandler(ctxt);
        return (db.GetValueOfNameFromtbl_AndroidRegistration("VEHICLE_ID"));
    }
    /**
     * The lookup key is LOGIN_ODOMETER, not a key built from the method name.
     */
    public String getDRIVER_LASTODOM() {
        DatabaseHandler db = new DatabaseHandler(ctxt);
        return (db.GetValueOfNameFromtbl_AndroidRegistration("LOGIN_ODOMETER"));
    }

    public String getDRIVER_DRIVERID() {
        DatabaseHandler db = new DatabaseHandler(ctxt);
        return (db.GetValueOfNameFromtbl_AndroidRegistration("D_DRIVERID"));
    }


    /**
     * Posts an empty data string under wsGetVehicleData. The reply is handled in the
     * wsGetVehicleData branch of ProcessServerJsonResponse, which rebuilds the VehicleData table.
     */
    public void fnGetVehicleDetails() {
        try  {
                String vPostedData =  "";

                JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
                // PreProcessing must run before processRequest, because it hands over the
                // callback, the progress text, the data and the service name that the request
                // uses.
                vObj.PreProcessing(this, "Loading Data...", vPostedData, "wsGetVehicleData");
                vObj.processRequest();
        }
        catch(Exception ex){
            Log.e("Catch-fnGetVehicleDetails ", " 1" + ex.getMessage());
        }
        finally{
            Log.i("Finally-fnGetVehicleDetails ", " 1");
        }
    }

    /* --------------------- Process Service Response actual methods START -------------*/
    public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,  Context vcnt, JSONObject vServerReturnJSonObject) {
        try {
            Log.i("Dev-ProcessServerResponse-response", vServerReturnJSonObject.toString());
            Log.i("ProcessServerResponse", " 1 ");
            String[] vData;

            Log.i("ProcessServerResponse", " 2 ");
            Log.i("ProcessServerResponse", " 3 ");
            // Splits on five literal plus signs; they are escaped because + is a regex quantifier.
            // For example "A+++++B+++++[...]" gives vData[0]="A", vData[1]="B" and
            // vData[2]="[...]". The split happens before the success check so the failure branch
            // can also show vData[1].
            vData = vServerReturnJSonObject.getString("Layer_Response").split("\\+\\+\\+\\+\\+");
            if (vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS")) {
                Log.i("ProcessServerResponse", " 4 ");
                // The service name is the part after the first "-@-". For example
                // "X-@-wsGetVehicleData" gives index 1 = "wsGetVehicleData". If the separator is
                // missing, index 1 is out of bounds, and the error lands in the catch below and
                // shows as an alert.
                String[] vResp_Title = vServerReturnJSonObject.getString("Layer_Name").split("-@-");
                Log.i("RRRRRRRRRRRRRRRRRR_1.1", vResp_Title[1]);

                // The order matters: drop, then create, then insert, so the table holds only this
                // reply's rows. ProceedNextIfAny comes from the parent class and runs only after
                // the rows are stored.
                if (vResp_Title[1].equalsIgnoreCase("wsGetVehicleData")) {
                    Log.i("RRRRRRRRRRRRRRRRRR", vData[2]);
                    DropDBStructure_4_VehicleData();
                    CreateDBStructure_4_VehicleData();
                    Process_JSONArry_Service_DA_102_wsGetVehicleData(vcnt, vData[2]);
                    ProceedNextIfAny(vSelfCaller);

                }else if (vResp_Title[1].equalsIgnoreCase("wsDuplicateTrip")) {
                    // Segment 4 has the form "label#####message". Index 1 after splitting on
                    // "#####" is the message sent on to the next screen.
                    String[] vDuplicate_Msg = vData[4].split("#####");
                    Log.i("fnProceedCancel-Trc", " 1 ");
                    Intent intent = new Intent(ctxt, B11_Duplicate_Step_2.class);
                    intent.putExtra("WSDuplicateServiceResponse", vDuplicate_Msg[1]);

                    // Starting the new screen and then finishing this one takes the current screen
                    // off the back stack. If ctxt is not an Activity, the cast throws after the
                    // new screen has already started.
                    ctxt.startActivity(intent);
                    ((Activity) ctxt).finish();
                    Log.i("fnProceedCancel-Trc", " 3 ");
                    Log.i("fnProceedCancel-Trc", " 3 ");

                }else if (vResp_Title[1].equalsIgnoreCase("wsFareCardBalance")) {
                    // The fare-card table is dropped and re-created before parsing, so balances
                    // from an earlier reply do not remain.
                    DropDBStructure_4_FarecardBalance();
                    CreateDBStructure_4_FarecardBalance();
                    // Segment 4 holds the server time as "label#####time". Index 1 is passed to
                    // the balance screen.
                    String[] vFCBal_ServerTimeStr = vData[4].split("#####");
                    Log.e("SERVERTIMESERVERTIMESERVERTIMESERVERTIME-SERVICE-RESPONSE", vFCBal_ServerTimeStr[1]);
                    Log.i("ProcessServerResponse-SERVICE-RESPONSE", "wsFareCardBalance");
                    Process_JSONArry_SERVICE_6_wsFareCardBalance(vcnt, vData[2]);
                    Log.i("A01", "2.2");

                    // Uses vcnt rather than ctxt and does not finish, so the calling screen stays
                    // under the balance screen.
                    Intent intent = new Intent(vcnt, B08_FareCardBalance.class);
                    intent.putExtra("FC_Bal_ServerTime", vFCBal_ServerTimeStr[1]);
                    vcnt.startActivity(intent);

                } else if (vResp_Title[1].equalsIgnoreCase("wsCanWeCancelGivenTrip")) {
                    // The verdict is in segment 4 after "#####". If it matches neither
                    // CANCELLATION_ALLOWED nor CANCELLATION_NOT_ALLOWED, the reply produces no
                    // screen and no alert.
                    String[] vCancle_Flag = vData[4].split("#####");
                    if (vCancle_Flag[1].equalsIgnoreCase("CANCELLATION_ALLOWED")) {
                        Intent intent = new Intent(ctxt, B06_SingleTrip_Cancel_Step_1.class);
                        // Hands the trip stored by fnCheckCanWeCanelTrip to the cancel screen.
                        intent.putExtra("OBJ_vSingleSelectedTripListObject", Mgr_vCurrentTripObject);
                        ctxt.startActivity(intent);
                        ((Activity) ctxt).finish();

                    } else if (vCancle_Flag[1].equalsIgnoreCase("CANCELLATION_NOT_ALLOWED")) {
                        // When cancellation is refused, the reason comes from segment 5 and is
                        // shown in an OK alert; the current screen stays open.
                        String[] vCancle_Msg = vData[5].split("#####");
                        new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt, "FAILED ", vCancle_Msg[1], "OK");

                    }
                } else if (vResp_Title[1].equalsIgnoreCase("wsCancelTrip")) {


                    // For wsCancelTrip the result text is in segment 3, not segment 4 as in the
                    // other branches.
                    String[] vCancle_Flag = vData[3].split("#####");

                    Log.i("fnProceedCancel-Trc", " 1 ");
                    Intent intent = new Intent(ctxt, B09_SingleTrip_Cancel_Step_2.class);
                    // The trip id comes from the object stored by fnProceedCancel, so that call
                    // must come before this reply.
                    intent.putExtra("CancelledTripid", Mgr_vCurrentTripObject.vTrip_ID);

                    intent.putExtra("WSServiceResponse", vCancle_Flag[1]);
                    ctxt.startActivity(intent);
                    ((Activity) ctxt).finish();
                    Log.i("fnProceedCancel-Trc", " 3 ");
                    Log.i("fnProceedCancel-Trc", " 3 ");


                } else if (vResp_Title[1].equalsIgnoreCase("wsWhereIsMyBus")) {


                    // The bus-location reply spreads its fields over segments 5 to 8: bus number
                    // in 5, time in 6, disclaimer in 7 and map URL in 8. Each has the form
                    // "label#####value", and index 1 is the value.
                    String[] vWMB_MapURL_String = vData[8].split("#####");
                    String[] vWMB_BusNO_String = vData[5].split("#####");
                    String[] vWMB_BusAVLTime_String = vData[6].split("#####");
                    String[] vWMB_DISCLAIMER_String = vData[7].split("#####");

                    Log.i("ProcessServerResponse", " 4.1 ");
                    Intent intent = new Intent(ctxt, B07_WhereIsBus.class);
                    intent.putExtra("MAP_URL", vWMB_MapURL_String[1]);

                    intent.putExtra("BUS_NO", vWMB_BusNO_String[1]);
                    intent.putExtra("BUS_AVL_TIME", vWMB_BusAVLTime_String[1]);
                    intent.putExtra("DISCLAIMER_TEXT", vWMB_DISCLAIMER_String[1]);

                    // No finish here, so the bus-location screen opens on top of the current one.
                    ctxt.startActivity(intent);

                }
            }
            else
            {
                Log.i("ProcessServerResponse", " 5 ");
                // On a non-SUCCESS reply, segment 1 carries the text shown to the user.
                new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt, "Response From Server", "Details are: \n" + vData[1], "OK");
            }
        } catch (Exception ex) {
            // Any JSON, index or cast error from the branches above ends here and is shown to the
            // user as an alert with the exception message.
            Log.e("escape escape escape escape  length  ", ex.getMessage());
            new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt, "Exception in Response From Server", "Details are: \n " + ex.getMessage(), "OK");
        }
    }
    /* --------------------- Process Service Response actual methods END -------------*/


    /* ------------ Database DROP & ReCreate methods START ---------*/

    public void DropDBStructure_4_FarecardBalance() {
        try{
            Log.i("DropDBStructure_4_FarecardBalance", "1");
            DatabaseHandler db = new DatabaseHandler(ctxt);
            // Drop errors are logged and swallowed, so callers go straight on to the create step.
            db.DropSpecifiedTable("tbl_FarecardBalance");
        }catch(Exception ex){
            Log.e("Catch-DropDBStructure_4_AnyTrip ", " 1" + ex.getMessage());
        }
        finally{
            Log.i("Finally-DropDBStructure_4_AnyTrip ", " 1");
        }
    }
    public void DropDBStructure_4_VehicleData() {
        try{
            Log.i("DropDBStructure_4_VehicleData", "1");
            DatabaseHandler db = new DatabaseHandler(ctxt);
            db.DropSpecifiedTable("VehicleData");
        }catch(Exception ex){
            Log.e("Catch-DropDBStructure_4_VehicleData ", " 1" + ex.getMessage());
        }
        finally{
            Log.i("Finally-DropDBStructure_4_VehicleData ", " 1");
        }
    }

    public void CreateDBStructure_4_FarecardBalance() {
        try{
            Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
            // The CREATE statement is built from the fare-card column-name array.
            // Create_Specified_Struct runs the given SQL string; this class also uses it to run
            // insert statements.
            String vqry = vo.getCreateQueryFromArry("tbl_FarecardBalance", Lib_Util_Database.vFB_Columns_Ary_Name);
            Log.i("CreateDBStructure_4_FarecardBalance", vqry);

            DatabaseHandler db = new DatabaseHandler(ctxt);
            Log.i("CreateDBStructure_4_FarecardBalance", "2");
            db.Create_Specified_Struct(ctxt, vqry);

        }catch(Exception ex){
            Log.e("Catch-CreateDBStructure_4_AnyTrip ", " 1" + ex.getMessage());
        }
        finally{
            Log.i("Finally-CreateDBStructure_4_AnyTrip ", " 1");
        }
    }
    public void CreateDBStructure_4_VehicleData() {
        try{
            Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
            // Same pattern as the fare-card table, using the vehicle column array and the
            // VehicleData table name.
            String vqry = vo.getCreateQueryFromArry("VehicleData", Lib_Util_Database.vVEH_Columns_Ary_Name);
            Log.i("CallBack_General", vqry);

            DatabaseHandler db = new DatabaseHandler(ctxt);
            Log.i("CallBack_General", "2");
            db.Create_Specified_Struct(ctxt, vqry);

        }catch(Exception ex){
            Log.e("Catch-CreateDBStructure_4_AnyTrip ", " 1" + ex.getMessage());
        }
        finally{
            Log.i("Finally-CreateDBStructure_4_AnyTrip ", " 1");
        }
    }
    /* ------------ Database DROP & ReCreate methods End ---------*/

    /* ------------ Database I/O methods START ---------*/
    public  ArrayList<Object_SingleTrip> getTripsArrayOfSingleTripObjects(String vTripSet_WhereCond) {

        // The where-condition string goes straight through to DatabaseHandler, which does the
        // query.
        DatabaseHandler db = new DatabaseHandler(ctxt);
        return db.getTripsArrayOfSingleTripObjects(vTripSet_WhereCond);

    }

    public   ArrayList<Object_SingleFarecardBalanceRecord> getTripsArrayOfSingleFCBalObjects() {
        DatabaseHandler db = new DatabaseHandler(ctxt);

        return db.getTripsArrayOfSingleFCBalObjects();
    }

    //wsFareCardBalance
    public  void Process_JSONArry_SERVICE_6_wsFareCardBalance(Context vcnt, String vServerReturnJsonArryObjectValue) {
            try{
                DatabaseHandler db = new DatabaseHandler(ctxt);
                Log.e("escape escape escape escape", vServerReturnJsonArryObjectValue);

                JSONArray vJsoArrObj = new JSONArray(vServerReturnJsonArryObjectValue);
                Log.e("escape escape escape escape  length  ", String.valueOf(vJsoArrObj.length()));

                for(int i =0;i<vJsoArrObj.length();i++){
                    JSONObject c = vJsoArrObj.getJSONObject(i);
                    Log.e("json-item-seq", String.valueOf(i));
                    Log.e("json-1", c.getString("Fc_id"));
                    String vFB_Fc_id = c.getString("Fc_id");
                    Log.e("json-2", String.format("%.2f", c.getDouble("Fc_bal")));
                    String vFB_Fc_bal = String.format("%.2f", c.getDouble("Fc_bal"));
                    db.InsertSingleFareBalanceRecord(String.valueOf(i), vFB_Fc_id, vFB_Fc_bal);
                }

            }catch(Exception ex){
                Log.e("Catch-CreateDBStructure_4_AnyTrip ", " 1" + ex.getMessage());
            }
            finally{
                Log.i("Finally-CreateDBStructure_4_AnyTrip ", " 1");
            }
        }

    //wsGetVehicleData
    public  void Process_JSONArry_Service_DA_102_wsGetVehicleData(Context vcnt, String vServerReturnJsonArryObjectValue) {
        try{
            DatabaseHandler db = new DatabaseHandler(ctxt);
            Log.e("escape escape escape escape", vServerReturnJsonArryObjectValue);

            JSONArray vJsoArrObj = new JSONArray(vServerReturnJsonArryObjectValue);
            Log.e("escape escape escape escape  length  ", String.valueOf(vJsoArrObj.length()));

            for(int i =0;i<vJsoArrObj.length();i++){
                JSONObject c = vJsoArrObj.getJSONObject(i);
                Log.i("json-item-seq", String.valueOf(i));
                Log.i("json-1", c.getString("Vehicle"));
                String vVEH_Vehicle_Number = c.getString("Vehicle");
                Log.i("json-2", c.getString("Vehicle_ID"));
                String vVEH_VehicleID = c.getString("Vehicle_ID");
                Log.i("json-3", c.getString("Last_Odom"));
                String vVEH_Last_Odom = c.getString("Last_Odom");

                db.InsertSingleVehicleData(String.valueOf(i), vVEH_Vehicle_Number, vVEH_VehicleID, vVEH_Last_Odom );
            }

        }catch(Exception ex){
            Log.e("Catch-CreateDBStructure_4_AnyTrip ", " 1" + ex.getMessage());
        }
        finally{
            Log.i("Finally-CreateDBStructure_4_AnyTrip ", " 1");
        }
    }

    /* ------------ Database I/O methods END ---------*/

    public void fnAnyTripWithStaticData() {
        try  {
            DatabaseHandler db = new DatabaseHandler(ctxt);

            Log.i("CallBack_General", "2");

            String v1 =    "insert into tbl_AnyTrip values ('0', 'false','false','88946','123240','DEMOUSERDEV','01-16-2017','06:30','08:00','Sample Park And Ride','(S) 100 Example Ave','Sample Depot','200 Sample Rd')";
            String v2 =   "insert into tbl_AnyTrip values ('1', 'false','false','88946','123322','DEMOUSERDEV','01-16-2017','17:00','19:00','Sample Depot','(S) 200 Sample Rd','Sample Park And Ride','100 Example Ave')";


            String v3 =    "insert into tbl_AnyTrip values ('0', 'false','false','88946','123240','DEMOUSERDEV','01-16-2017','06:30','08:00','Sample Park And Ride','(S) 100 Example Ave','Sample Depot','200 Sample Rd')";
            String v4 =    "insert into tbl_AnyTrip values ('1', 'false','false','88946','123322','DEMOUSERDEV','01-16-2017','17:00','19:00','Sample Depot','(S) 200 Sample Rd','Sample Park And Ride','100 Example Ave')";

            db.Create_Specified_Struct(ctxt, v1);
            db.Create_Specified_Struct(ctxt, v2);
            db.Create_Specified_Struct(ctxt, v3);
            db.Create_Specified_Struct(ctxt, v4);
            String v5 =    "insert into tbl_AnyTrip values ('0', 'false','false','88946','123240','DEMOUSERDEV','01-16-2017','06:30','08:00','Sample Park And Ride','(S) 100 Example Ave','Sample Depot','200 Sample Rd')";
            String v6 =   "insert into tbl_AnyTrip values ('1', 'false','false','88946','123322','DEMOUSERDEV','01-16-2017','17:00','19:00','Sample Depot','(S) 200 Sample Rd','Sample Park And Ride','100 Example Ave')";
            db.Create_Specified_Struct(ctxt, v5);
            db.Create_Specified_Struct(ctxt, v6);

            Log.i("A01", "2.2");
            Intent intent = new Intent(ctxt, R01_AnyTripDb.class);
            ctxt.startActivity(intent);
            ((Activity) ctxt).finish();


        }
        catch(Exception ex){
            Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + ex.getMessage());
        }
        finally{
            Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }

    }



    /* ------------ WS methods START ---------*/


    public void fnWhereIsMyBus() {
        try  {

            Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt);
            String vPostedData =  "PASSENGER_ID:" +  vObj_Psg.getPASSENGER_CLIENTID();

            JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
            vObj.PreProcessing(this, "Fetching bus location details ....", vPostedData, "wsWhereIsMyBus");
            vObj.processRequest();
        }
        catch(Exception ex){
            Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + ex.getMessage());
        }
        finally{
            Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }
    }

    /**
     * Same request shape as fnWhereIsMyBus. The wsFareCardBalance reply refills
     * tbl_FarecardBalance and then opens the balance screen.
     */
    public void fnFarecardBalance() {
        try  {

            Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt);
            String vPostedData =  "PASSENGER_ID:" +  vObj_Psg.getPASSENGER_CLIENTID();

            JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
            vObj.PreProcessing(this, "Fetching your Farecard balance details ....", vPostedData, "wsFareCardBalance");
            vObj.processRequest();
        }
        catch(Exception ex){
            Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + ex.getMessage());
        }
        finally{
            Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }

    }
    /**
     * Sends the passenger id under wsAnyTripForToday with a two-line progress message.
     */
    public void fnAnyTrip() {
        try  {

            Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt);
            String vPostedData =  "PASSENGER_ID:" +  vObj_Psg.getPASSENGER_CLIENTID();

            JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
            vObj.PreProcessing(this, "Checking : \n  for your trips ....", vPostedData, "wsAnyTripForToday");
            vObj.processRequest();
        }
        catch(Exception ex){
            Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + ex.getMessage());
        }
        finally{
            Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }

    }

    /**
     * Unlike the other requests, this one uses "$" between key and value and "#" between pairs.
     * For example:
     * "TRIP_ID$5#DUPLICATETRIP_DATE$d#DUPLICATETRIP_PICKUPTIME$p#DUPLICATETRIP_DROPOFFPTIME$o#PASSENGER_ID$id".
     */
    public void fnDuplicateTrip(String vTripID, String vDupcateTripDate, String vTripTime_PickTime, String vTripTime_DropOff) {
        try  {

            Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt);
            String vPostedData =  "TRIP_ID$"+vTripID+ "#DUPLICATETRIP_DATE$"+vDupcateTripDate +
                                "#DUPLICATETRIP_PICKUPTIME$"+vTripTime_PickTime+"#DUPLICATETRIP_DROPOFFPTIME$"+vTripTime_DropOff+
                                                "#PASSENGER_ID$"+ vObj_Psg.getPASSENGER_CLIENTID();

            JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
            vObj.PreProcessing(this, "Duplicating your trip ....", vPostedData, "wsDuplicateTrip");
            vObj.processRequest();

        }
        catch(Exception ex){
            Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + ex.getMessage());
        }
        finally{
            Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }
    }

    /**
     * Stores the trip before the request so the wsCanWeCancelGivenTrip branch can pass it to the
     * cancel screen. A null trip throws on the id read, so no request is sent and the error is
     * only logged.
     */
    public void fnCheckCanWeCanelTrip(Object_SingleTrip vCurrentTripObject) {
        try  {
            Mgr_vCurrentTripObject = vCurrentTripObject;
            String vTripID = Mgr_vCurrentTripObject.vTrip_ID;

            Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt);
            // The data takes the form "PASSENGER_ID:<id>#TRIP_ID:<trip>", with ":" after each key
            // and "#" between pairs.
            String vPostedData =  "PASSENGER_ID:" +  vObj_Psg.getPASSENGER_CLIENTID()+
                                  "#TRIP_ID:" +  vTripID;

            JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
            vObj.PreProcessing(this, "Processing for cancellation ....", vPostedData, "wsCanWeCancelGivenTrip");
            vObj.processRequest();
        }
        catch(Exception ex){
            Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + ex.getMessage());
        }
        finally{
            Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }
    }

    /**
     * Follows the same store-then-request order as fnCheckCanWeCanelTrip, because the wsCancelTrip
     * branch reads the trip id from the stored object.
     */
    public void fnProceedCancel(Object_SingleTrip vCurrentTripObject) {
        try  {
            Log.i("fnProceedCancel-Trc", " 3 ");
            Mgr_vCurrentTripObject = vCurrentTripObject;
            String vTripID = Mgr_vCurrentTripObject.vTrip_ID;

            Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt);
            Log.i("fnProceedCancel-Trc", " 2 ");
            // Same key and separator style as the cancel check, but with TRIP_ID first.
            String vPostedData =  "TRIP_ID:" +  vTripID+ "#PASSENGER_ID:"+ vObj_Psg.getPASSENGER_CLIENTID();
            JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
            vObj.PreProcessing(this, "Cancellation is in process....", vPostedData, "wsCancelTrip");
            vObj.processRequest();

        }
        catch(Exception ex){
            Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + ex.getMessage());
        }
        finally{
            Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }
    }




    /* ----------------- ROUTE ASSIGNMENT WS CALL START --------------------------*/
    public void RegisterVehicleDetails(String vRouteID, String vVehicleID, String vDriverEnterOdometer) {
        try  {

            Log.i("Process_ODOMETER_With_BingMap", " 0.1 ");
            if ((ctxt.getString(R.string.PrefSYSTEM).toString()).equalsIgnoreCase("NO")) {
                Log.i("Process_ODOMETER_With_BingMap", " 0.2 ");

                Manager_Driver vObj_Drv = new Manager_Driver(ctxt);
                // Only for a logged-in driver, this creates the odometer table and then starts GPS
                // odometer processing with "0". The route-assignment post below runs whether or
                // not the driver is logged in.
                if (vObj_Drv.isDriverLogin()) {
                    Manager_Odometer_With_BingMap obj_Odometer_With_BingMap = new Manager_Odometer_With_BingMap(ctxt);
                    obj_Odometer_With_BingMap.fnCreateTable_Odometer_WithBingMap();
                    Log.i("Process_ODOMETER_With_BingMap", " 0.3 ");

                    Log.i("ODOM_UPDATE_onStart-", "01");
                    Manager_Odometer_With_BingMap vObj = new Manager_Odometer_With_BingMap(ctxt);
                    vObj.Process_GPS_and_CalculateOdometer("0");
                }

            /* ---------------- Route Assignment WS call ------------------*/

                String vPostedData = Get_Route_Assignment_vPostedData(vRouteID, vVehicleID, vDriverEnterOdometer);
                // The route assignment goes through Lib_Obrifen_Manager_AsyncBroker rather than
                // JarTask4All_PreProcessing.
                Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(ctxt);
                vBroker.Call_WS_To_InsertRouteAssignment(vPostedData);

            }else if ((ctxt.getString(R.string.PrefSYSTEM)).equalsIgnoreCase("YES")) {
                Intent intent = new Intent(ctxt, ZZInitialize_TXN_Tables.class);
                ctxt.startActivity(intent);
                ((Activity) ctxt).finish();
            }

    }
    catch(Exception ex){
        Log.e(" Catch - RegisterVehicleDetails =", ex.getMessage());
    }
    finally{
        Log.i(" finally - RegisterVehicleDetails =", "01");
    }
    }

    /**
     * Builds "KEY~~~~~value" pairs joined by "#####", for example
     * "ROUTE_DATE~~~~~t#####ROUTE_ID~~~~~r#####DRIVER_ID~~~~~d...". The fields are ROUTE_DATE,
     * ROUTE_ID, DRIVER_ID, VEHICLE_ID, START_ROUTE_TIME, START_LATITUDE, START_LONGITUDE,
     * CREATED_BY, LID, CREATED_ON, START_ODOMETER, IS_LOCKED and DRIVER_LOGIN_TIME.
     */
    public String Get_Route_Assignment_vPostedData(String vRouteID, String vVehicleID, String vDriverEnterOdometer){
        String vPostedData = "";
        try {
            Log.i("Get_Route_Assignment_vPostedData", " 1");
            Lib_Obrifen_Common_Util vObj_Lib_Obrifen_Common_Util = new Lib_Obrifen_Common_Util();
            Manager_Driver vObj_Driver = new Manager_Driver(ctxt);

            // The time is read once, so ROUTE_DATE, START_ROUTE_TIME, CREATED_ON and
            // DRIVER_LOGIN_TIME all carry the same value.
            String vDeviceLocalDateTime = vObj_Lib_Obrifen_Common_Util.getObrifen_DateNow();
            Log.i("Get_Route_Assignment_vPostedData", " 2");

            long locationAge = 0;
            long time = 0;
            String vSTART_LATITUDE = "";
            String vSTART_LONGITUDE = "";
            GPSTracker gps;
            gps = new GPSTracker(ctxt);
            // When no location is available, START_LATITUDE and START_LONGITUDE are sent as empty
            // values.
            if (gps.canGetLocation()) {
                Log.i("Get_Route_Assignment_vPostedData", " 3");
                double latitude = gps.getLatitude();
                double longitude = gps.getLongitude();
                try {
                    long currentTime = System.currentTimeMillis();
                    locationAge = (currentTime - time);
                    String vTime = Long.toString(locationAge);


                } catch (Exception ex) {

                    Log.e("Get_Route_Assignment_vPostedData-exc", ex.getMessage());

                }
                Log.i("Get_Route_Assignment_vPostedData", " 4");
                if ((latitude != 0) && (locationAge <= 120000)) {
                    vSTART_LATITUDE = Double.toString(latitude);
                    vSTART_LONGITUDE = Double.toString(longitude);
                } else {
                    vSTART_LATITUDE = Double.toString(latitude);
                    vSTART_LONGITUDE = Double.toString(longitude);
                }
                Log.i("Get_Route_Assignment_vPostedData", " 5");

            }

            // The first pair has no leading separator and each later pair adds one, so the string
            // neither starts nor ends with "#####".
            vPostedData = vPostedData + "ROUTE_DATE" + "~~~~~" +
                                    vDeviceLocalDateTime ;
            vPostedData = vPostedData + "#####ROUTE_ID" + "~~~~~" +
                                        vRouteID ;

            vPostedData = vPostedData + "#####DRIVER_ID" + "~~~~~" +
                vObj_Driver.getDRIVER_DRIVERID() ;


            vPostedData = vPostedData + "#####VEHICLE_ID" + "~~~~~" +
                                                vVehicleID ;
            vPostedData = vPostedData + "#####START_ROUTE_TIME" + "~~~~~" +
                          vDeviceLocalDateTime ;
            vPostedData = vPostedData + "#####START_LATITUDE" + "~~~~~" +
                                     vSTART_LATITUDE ;

            vPostedData = vPostedData + "#####START_LONGITUDE" + "~~~~~" +
                                        vSTART_LONGITUDE ;
            vPostedData = vPostedData + "#####CREATED_BY" + "~~~~~" +
                                        vObj_Driver.getDRIVER_USERNAME() ;
            // LID is sent as the literal text "LID", and IS_LOCKED below as "TRUE".
            vPostedData = vPostedData + "#####LID" + "~~~~~" +
                                        "LID" ;

            vPostedData = vPostedData + "#####CREATED_ON" + "~~~~~" +
                                        vDeviceLocalDateTime ;
            vPostedData = vPostedData + "#####START_ODOMETER" + "~~~~~" +
                          vDriverEnterOdometer ;
            vPostedData = vPostedData + "#####IS_LOCKED" + "~~~~~" +
                                        "TRUE" ;
            vPostedData = vPostedData + "#####DRIVER_LOGIN_TIME" + "~~~~~" +
                        vDeviceLocalDateTime ;


            Log.i("Get_Route_Assignment_vPostedData", " 6");
        }
        catch(Exception ex){
            // On an exception the method returns whatever has been built so far, which may be an
            // empty string.
            Log.e("Catch-Get_Route_Assignment_vPostedData ", ex.getMessage());
        }

    return vPostedData ;
    }
    /* ---------------- ROUTE ASSIGNMENT WS CALL END -------------------*/


}
