/*
 * Runs the first OTP step: fnOTP_Step_1_Create_OTP posts the passenger id and mobile number to the
 * wsCreateOTP service through JarTask4All_PreProcessing. The reply comes back through one of two
 * JarTask4CallBack overrides, one for a JSON object and one for a delimited string. On SUCCESS
 * both store SHAH_OTP_CREATED in the local registration table and replace the B03_OTP_Step1 screen
 * with B04_OTP_Step2. On FAILED they show an alert with the server's detail text.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

public class Manager_OTP_Step_1 extends JarTask4CallBack {

    public  Context ctxt;
    public  B03_OTP_Step1 myCaller;
    public Lib_Obrifen_Manager_AsyncRegister vCalling_LoopObj;
    String vBlankString = "Please fill required information";

    public Manager_OTP_Step_1(Context cnt ) {
        Log.i("Manager_OTP with context", " 1 ");

        ctxt = cnt;
    }

    public Manager_OTP_Step_1(Context cnt, Lib_Obrifen_Manager_AsyncRegister vLoopObj) {
        Log.i("Manager_VehicleData with context", " 1 ");

        ctxt = cnt;

        vCalling_BrokerObj = vLoopObj;
    }



    /**
     * This is the only constructor that sets myCaller, which the success branches and the alert in
     * MarkOTPCreated_On_Android need.
     */
    public Manager_OTP_Step_1(B03_OTP_Step1 vMycaller, Context cnt) {
        Log.i("Manager_Registration", " 1 ");

        ctxt = cnt;

        myCaller = vMycaller;
    }


    public  String getPASSENGER_FIRSTNAME()
    {
        DatabaseHandler vLocalDB = new  DatabaseHandler(ctxt);
        return vLocalDB.GetValueOfNameFromtbl_AndroidRegistration("P_FIRSTNAME");
    }

    public  String getPASSENGER_LASTNAME()
    {
        DatabaseHandler vLocalDB = new  DatabaseHandler(ctxt);
        return vLocalDB.GetValueOfNameFromtbl_AndroidRegistration("P_LASTNAME");
    }

    public String getPASSENGER_MOBILE()
    {
        DatabaseHandler vLocalDB = new  DatabaseHandler(ctxt);
        return vLocalDB.GetValueOfNameFromtbl_AndroidRegistration("P_MOBILENO");
    }

    public String getPASSENGER_CLIENTID()
    {
        DatabaseHandler vLocalDB = new  DatabaseHandler(ctxt);
        return vLocalDB.GetValueOfNameFromtbl_AndroidRegistration("P_CLIENTID");
    }

    /**
     * Joins last name, two spaces, then first name; for example last name B and first name A gives
     * "B  A".
     */
    public String getPASSENGER_FULLNAME()
    {
        DatabaseHandler vLocalDB = new  DatabaseHandler(ctxt);

        String vName =  vLocalDB.GetValueOfNameFromtbl_AndroidRegistration("P_LASTNAME")+"  "+ vLocalDB.GetValueOfNameFromtbl_AndroidRegistration("P_FIRSTNAME");

        return vName;

    }




    /**
     * The service name is the part after "-@-" in Layer_Name, and the status is the text before
     * "+++++" in Layer_Response; for example "SUCCESS+++++ok" gives vData ["SUCCESS","ok"]. The
     * FAILED test reads Layer_SuccessFailure instead, so a reply that is neither SUCCESS nor
     * FAILED does nothing.
     */
    @Override
    public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,Context vcnt,JSONObject vServerReturnJSonObject)
    {
        try {

            Log.i("Alex-ProcessServerResponse-response", vServerReturnJSonObject.toString());

            String[] vResp_Title = vServerReturnJSonObject.getString("Layer_Name").split("-@-");

            String[] vData = vServerReturnJSonObject.getString("Layer_Response").split("\\+\\+\\+\\+\\+");

            if(vResp_Title[1].equalsIgnoreCase("wsCreateOTP"))
            {

                if (vData[0].equalsIgnoreCase("SUCCESS")) {

                    // update in local DB and take to next screen...
                    MarkOTPCreated_On_Android();

                    Intent intent = new Intent(myCaller, B04_OTP_Step2.class);
                    myCaller.startActivity(intent);
                    myCaller.finish();
                    // Runs after finish() so that the inherited ProceedNextIfAny still receives
                    // vSelfCaller; the string handler makes no such call.
                    ProceedNextIfAny(vSelfCaller);

                }
                else  if (vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("FAILED"))
                {
                    Log.i("ProcessServerResponse", " 7 ");

                    Lib_ObrifenAlert vAlertObj = new Lib_ObrifenAlert(vcnt);
                    vAlertObj.Build_Show_OK_Alert(vcnt, "FAILED @ ProcessServerResponse ", "Details are: \n" + vData[1], "OK");
                }

            }

        }
        catch (Exception ex) {
            // Missing JSON keys, a title without "-@-" or data without a second part all throw
            // inside the try and end here as an alert instead of a crash.
            Lib_ObrifenAlert vAlertObj = new Lib_ObrifenAlert(vcnt);
            vAlertObj.Build_Show_OK_Alert(vcnt, "Catch Exception @ ProcessServerResponse ", "Details are: \n " + ex.getMessage(), "OK");
        }
    }



    /**
     * Handles the plain-text reply. Every "[" and "]" is stripped before splitting, so
     * "[FAILED#@#T-@-wsCreateOTP#@#ERR+++++bad number]" gives vDblHash
     * ["FAILED","T-@-wsCreateOTP","ERR+++++bad number"], service "wsCreateOTP", vData ["ERR","bad
     * number"], and the alert shows "bad number".
     */
    @Override
    public void ProcessServerResponse(Context vcnt,String vServerReturnValue)
    {



        try {

            Log.i("Alex-ProcessServerResponse-response", vServerReturnValue);

            // response format: status#@#title-@-service#@#data+++++details
            String[] vDblHash = vServerReturnValue.replace("[", "").replace("]","").split("#@#");

            String[] vResp_Title = vDblHash[1].split("-@-");

            String[] vData =  vDblHash[2].split("\\+\\+\\+\\+\\+");


            if(vResp_Title[1].equalsIgnoreCase("wsCreateOTP"))
            {

                  if (vData[0].equalsIgnoreCase("SUCCESS")) {

                // update in local DB and take to next screen...
                    MarkOTPCreated_On_Android();

                    Intent intent = new Intent(myCaller, B04_OTP_Step2.class);
                    myCaller.startActivity(intent);
                    myCaller.finish();


                  }
                 else  if (vDblHash[0].equalsIgnoreCase("FAILED"))
                  {
                      Log.i("ProcessServerResponse", " 7 ");

                      Lib_ObrifenAlert vAlertObj = new Lib_ObrifenAlert(vcnt);
                      vAlertObj.Build_Show_OK_Alert(vcnt, "FAILED @ ProcessServerResponse ", "Details are: \n" + vData[1], "OK");
                  }

            }

        }
        catch (Exception ex) {
            Lib_ObrifenAlert vAlertObj = new Lib_ObrifenAlert(vcnt);
            vAlertObj.Build_Show_OK_Alert(vcnt, "Catch Exception @ ProcessServerResponse ", "Details are: \n " + ex.getMessage(), "OK");
        }
    }








    /**
     * Records the OTP-created state as a name/value pair in the registration table. Its own catch
     * swallows errors, so callers still move to the next screen after a failed write.
     */
    public   void  MarkOTPCreated_On_Android()
    {
        try
        {
            DatabaseHandler vobj_DBHandler = new DatabaseHandler(ctxt);
            Log.i("MarkOTPCreated_On_Android", "01");
            vobj_DBHandler.InsertSingleRecord_tbl_AndroidRegistration("SHAH_OTP_CREATED","OTP_CREATED");
        }
        catch(Exception ex)
        {
            Log.e(" Catch - MarkOTPCreated_On_Android =",ex.getMessage());
            Lib_ObrifenAlert ObrifenALert_obj = new Lib_ObrifenAlert(myCaller);
            ObrifenALert_obj.Build_Show_OK_Alert(myCaller, "Exception", ex.getMessage(), "Try again");

        }
        finally {
            Log.i(" finally - MarkOTPCreated_On_Android =", "01");
        }
    }




    public void fnOTP_Step_1_Create_OTP() {
        try {

            Manager_Passenger vObjPsg = new Manager_Passenger(ctxt);
            // Built as key:value pairs joined by "#", for example
            // "PASSENGER_ID:12#PASSENGER_MOBILENO:555"; the values come from Manager_Passenger,
            // not from this class's getters.
            String vPostedData = "PASSENGER_ID:" + vObjPsg.getPASSENGER_CLIENTID() + "#PASSENGER_MOBILENO:" + vObjPsg.getPASSENGER_MOBILE();


            JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
            vObj.PreProcessing(this, "Authentication : \n Generating OTP....", vPostedData, "wsCreateOTP");
            // The request is sent only after PreProcessing has received this object as callback,
            // the progress message and the service name wsCreateOTP that the reply handlers match
            // on.
            vObj.processRequest();

        } catch (Exception ex) {
            Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + ex.getMessage());
        } finally {
            Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }

    }



}
