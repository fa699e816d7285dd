/*
 * Sends one SOAP request to the "wsServiceGallery" web method on a background thread, with no
 * progress dialog, and passes the server's reply to a listener. After execute(), doInBackground
 * calls CheckNProcessAsync. That method checks connectivity and then either marks the task as
 * unable to proceed or calls wsProcessAsync, which builds and sends a 21-parameter request.
 * CheckNProcessAsync writes vCanAsyncProceed and vAsyncServerResponse on the worker thread, and
 * onPostExecute reads them on the UI thread. onPostExecute shows an alert when offline, then hands
 * the reply to the listener through JarTask4CallBack. A constructor must supply every request
 * field before execute(), since the worker thread reads them without locking.
 */
package com.obrifen.shah.driver;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Takes no progress type and yields a String, but that result only records whether the background
 * step threw. The data for the listener travels in vAsyncServerResponse instead.
 */
public class JarTask4AllWithoutDialogue extends AsyncTask<String, Void, String> {
    private ProgressDialog Dialog;

    String _vAppVersion = "", _vAppSubVersion = "";
    String _vCODE = "", _vSTICKER = "";

    String _vDeviceDetails = "", _vDeviceUID = "";
    String _vLatitude = "", _vLogitude = "", _vRequestedService = "", _vPostedData = "";
    String _vExtraParam1 = "", _vExtraParam2 = "";
    String _v_GPS_Provider = "", _v_GPS_Accuracy = "", _v_GPS_Speed = "", _v_GPS_Direction = "", _v_GPS_Altitude = "", _v_GPS_LocationAge = "",
            _v_GPS_GPSTimeStamp = "";
    String _v_vDriverID = "", _v_vDeviceRepetativeValue = "";

    /**
     * Empty until CheckNProcessAsync sets it to ASYNC_CANNOT_PROCEED or ASYNC_CAN_PROCEED. If that
     * method throws first, it stays empty, so onPostExecute shows no alert but still calls the
     * listener.
     */
    String vCanAsyncProceed = "";
    String response = "";
    String vServerResponse = "";
    /**
     * Holds the text of the web method's result, or "0" if the SOAP call failed. It stays empty
     * when the device is offline, and this is the value the listener receives.
     */
    String vAsyncServerResponse = "";
    String vLoadingMessage = "Loading...";

    /**
     * Kept as Object but must implement both JarTask4All_PreProcessing and JarTask4CallBack.
     * onPostExecute casts it to each, so a listener lacking JarTask4CallBack throws
     * ClassCastException on the UI thread.
     */
    private Object mylistener;

    /**
     * Used for three things: the connectivity check, reading the server address from string
     * resources, and building the offline alert.
     */
    public Context ctxt;

    /**
     * Only the listener, context, message, code and sticker are kept here. Every other request
     * field keeps its empty-string default, so the web method receives those as empty values.
     */
    public JarTask4AllWithoutDialogue(JarTask4All_PreProcessing vlistener,
                               Context cnt,
                               String vmsg,
                               String vCODE, String vSTICKER) {
        mylistener = vlistener;
        ctxt = cnt;
        vLoadingMessage = vmsg;
        _vCODE = vCODE;
        _vSTICKER = vSTICKER;

    }

    /**
     * Arguments are stored one-to-one in the matching fields, so their order must match the
     * parameter list exactly. All are plain Strings, so a swapped pair still compiles and is sent
     * under the wrong SOAP name.
     */
    public JarTask4AllWithoutDialogue(JarTask4All_PreProcessing vlistener,
                               Context cnt, String vloadingmsg,
                               String vAppVersion, String vAppSubVersion,
                               String vCODE, String vSTICKER,
                               String vDeviceDetails, String vDeviceUID,
                               String vLatitude, String vLogitude,
                               String vRequestedService,
                               String vPostedData,
                               String vExtraParam1, String vExtraParam2,
                                      String v_GPS_Provider, String v_GPS_Accuracy, String v_GPS_Speed,
                                      String v_GPS_Direction, String v_GPS_Altitude, String v_GPS_LocationAge, String v_GPS_GPSTimeStamp,
                                      String vPassengerID, String vDeviceRepetativeValue) {

        _vAppVersion = vAppVersion;
        _vAppSubVersion = vAppSubVersion;

        _vCODE = vCODE;
        _vSTICKER = vSTICKER;

        _vDeviceDetails = vDeviceDetails;
        _vDeviceUID = vDeviceUID;
        _vLatitude = vLatitude;
        _vLogitude = vLogitude;
        _vRequestedService = vRequestedService;
        _vPostedData = vPostedData;
        _vExtraParam1 = vExtraParam1;
        _vExtraParam2 = vExtraParam2;

        _v_GPS_Provider = v_GPS_Provider;
        _v_GPS_Accuracy = v_GPS_Accuracy;
        _v_GPS_Speed = v_GPS_Speed;
        _v_GPS_Direction = v_GPS_Direction;
        _v_GPS_Altitude = v_GPS_Altitude;
        _v_GPS_LocationAge = v_GPS_LocationAge;
        _v_GPS_GPSTimeStamp = v_GPS_GPSTimeStamp;

        // The argument named for a passenger is stored as the driver ID and sent under the SOAP
        // name vDriverID.
        _v_vDriverID = vPassengerID;
        _v_vDeviceRepetativeValue = vDeviceRepetativeValue;

        mylistener = vlistener;
        ctxt = cnt;
        vLoadingMessage = vloadingmsg;
        Log.i("JarTask4AllWithoutDialogue - Excp", " trace 71 ");

    }


    @Override
    protected void onPreExecute() {
        Log.i("onPreExecute", " 1");
        Log.i("onPreExecute", " 2");


    }

    /**
     * The urls arguments are ignored; every input comes from the fields set by the constructor.
     * Any exception from CheckNProcessAsync is caught and logged, so onPostExecute still runs with
     * the shared fields as far as they were set.
     */
    @Override
    protected String doInBackground(String... urls) {
        Log.i("doInBackground", " 1");
        Log.i("JarTask4AllWithoutDialogue  doInBackground- Excp", " trace 72 ");

        try {
            Log.i("doInBackground", " try");
            CheckNProcessAsync();
            response = "Success";
        } catch (Exception e) {
            response = "Failed";
            Log.i("doInBackground", " catch");
            Log.e("BG-Exc-Msg", String.valueOf(e.getMessage()));
        }

        return response;
    }

    /**
     * Runs on the UI thread after doInBackground and decides the outcome from vCanAsyncProceed,
     * not from result. The listener is notified in every case; offline it receives an empty
     * response string.
     */
    @Override
    protected void onPostExecute(String result) {
        Log.i("onPostExecute", " 1");

        // Failures to build or show the alert are caught and only logged, so the listener below is
        // still called.
        if (vCanAsyncProceed.equalsIgnoreCase("ASYNC_CANNOT_PROCEED")) {
            try {
                Log.i("onPostExecute", " ASYNC_CANNOT_PROCEED");
                new AlertDialog.Builder(ctxt).setTitle("Alert")
                        .setMessage(
                                "\n It seems that you are not connected to internet. Please check" +
                                        " your internet connection.")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // DoNothing
                            }
                        }).show();
            } catch (Exception ex) {
                Log.e("BG-Exc-Msg onPostExecute JarTask4AllWithoutDialogue", String.valueOf(ex.getMessage()));
            }

        } else if (vCanAsyncProceed.equalsIgnoreCase("ASYNC_CAN_PROCEED")) {
            Log.i("onPostExecute", " ASYNC_CAN_PROCEED");
            Log.i("onPostExecute-response", vAsyncServerResponse);
        }

        Dialog = null;

        Log.i("onPostExecute", " 2");

        Log.i("JarTask4AllWithoutDialogue onPostExecute- Excp", " trace 73 "
                + vCanAsyncProceed + (mylistener != null ? mylistener.getClass().toString() : "null"));

        // The listener's own v_android_CallerBackClass is passed back to it with the tag
        // ASYNC_WITHOUT_DIALOGUE. That tag lets the shared callback tell this dialog-free task
        // apart from other callers.
        if (mylistener != null) {
            Log.i("onPostExecute", " mylistener 1" + mylistener.getClass().toString());
            Log.i("onPostExecute", " mylistener 1");
            ((JarTask4CallBack) mylistener).JsonCallBack_AsyncTask4All(((JarTask4All_PreProcessing) mylistener).v_android_CallerBackClass, ctxt, vAsyncServerResponse, "ASYNC_WITHOUT_DIALOGUE");
            Log.i("onPostExecute", " mylistener 2");
        }
    }

    /**
     * Blocking: it performs network I/O, so it must only run off the UI thread, as doInBackground
     * does.
     */
    public void CheckNProcessAsync() {
        Log.i("CheckNProcessAsync", "1");
        InternetChecker vInternetChecker = new InternetChecker();
        // When offline, no request is built or sent, and vAsyncServerResponse keeps its previous
        // value (empty for a fresh task).
        if (!vInternetChecker.isOnline(ctxt)) {
            Log.i("CheckNProcessAsync", "2");
            vCanAsyncProceed = "ASYNC_CANNOT_PROCEED";

        } else {
            Log.i("CheckNProcessAsync", "just before wsProcessAsync");
            String vRefNews = wsProcessAsync();
            // The reply is stored before the proceed flag is set, so once the flag reads
            // ASYNC_CAN_PROCEED the response field is already filled.
            vAsyncServerResponse = vRefNews;
            vCanAsyncProceed = "ASYNC_CAN_PROCEED";
            Log.i("CheckNProcessAsync", "just after wsProcessAsync");
        }

    }

    /**
     * Builds the endpoint, packs the 21 fields into a SOAP 1.1 request and makes one synchronous
     * HTTP call. It returns the result's text, or "0" on any failure inside the call.
     */
    public String wsProcessAsync() {
        String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";

        String SOAP_ADDRESS = ctxt.getString(R.string.app_FC_WS_Server_HTTP_Protocol).toString()+"://" +ctxt.getString(R.string.app_FC_WS_Server_IP).toString()+ "/"+ctxt.getString(R.string.app_FC_WS_Website_Name).toString()+"/"+ctxt.getString(R.string.app_FC_WS_asmx_file_Name);


        Log.i("SOAP_ADDRESS", SOAP_ADDRESS);

        // These names must equal the web method's parameter names on the server. The GPS values
        // are sent without the GPS_ part of their field names, for example _v_GPS_Provider goes as
        // vProvider.
        String PROPERTY_1_vAppVersion = "vAppVersion";
        String PROPERTY_2_vAppSubVersion = "vAppSubVersion";

        String PROPERTY_3_vCODE = "vCODE";
        String PROPERTY_4_vSTICKER = "vSTICKER";

        String PROPERTY_5_vDeviceDetails = "vDeviceDetails";
        String PROPERTY_6_vDeviceUID = "vDeviceUID";

        String PROPERTY_7_vLatitude = "vLatitude";
        String PROPERTY_8_vLogitude = "vLogitude";

        String PROPERTY_9_vRequestedService = "vRequestedService";
        String PROPERTY_10_vPostedData = "vPostedData";

        String PROPERTY_11_vExtraParam1 = "vExtraParam1";
        String PROPERTY_12_vExtraParam2 = "vExtraParam2";

        String PROPERTY_13_vGPS_Provider = "vProvider";
        String PROPERTY_14_vGPS_Accuracy = "vAccuracy";
        String PROPERTY_15_vGPS_Speed = "vSpeed";
        String PROPERTY_16_vGPS_Direction = "vDirection";
        String PROPERTY_17_vGPS_Altitude = "vAltitude";
        String PROPERTY_18_vGPS_LocationAge = "vLocationAge";
        String PROPERTY_19_vGPS_GPSTimeStamp = "vGPSTimeStamp";
        String PROPERTY_20_vDriverID = "vDriverID";
        String PROPERTY_21_vDeviceRepetativeValue = "vDeviceRepetativeValue";

        String METHOD_NAME = "wsServiceGallery";
        // The action is the namespace followed directly by the method name, with no separator
        // added. It only forms a valid action because the namespace already ends with a slash.
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + METHOD_NAME;


        // Each property below is added in numbered order 1 to 21, and each is typed as String, so
        // empty defaults are sent as empty strings rather than omitted.
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE, METHOD_NAME);
        PropertyInfo pi = new PropertyInfo();
        PropertyInfo pi2 = new PropertyInfo();
        PropertyInfo pi3 = new PropertyInfo();
        PropertyInfo pi4 = new PropertyInfo();
        PropertyInfo pi5 = new PropertyInfo();
        PropertyInfo pi6 = new PropertyInfo();
        PropertyInfo pi7 = new PropertyInfo();
        PropertyInfo pi8 = new PropertyInfo();
        PropertyInfo pi9 = new PropertyInfo();
        PropertyInfo pi10 = new PropertyInfo();
        PropertyInfo pi11 = new PropertyInfo();
        PropertyInfo pi12 = new PropertyInfo();
        PropertyInfo pi13 = new PropertyInfo();
        PropertyInfo pi14 = new PropertyInfo();
        PropertyInfo pi15 = new PropertyInfo();
        PropertyInfo pi16 = new PropertyInfo();
        PropertyInfo pi17 = new PropertyInfo();
        PropertyInfo pi18 = new PropertyInfo();
        PropertyInfo pi19 = new PropertyInfo();
        PropertyInfo pi20 = new PropertyInfo();
        PropertyInfo pi21 = new PropertyInfo();

        pi.setName(PROPERTY_1_vAppVersion);
        pi.setValue(_vAppVersion);
        pi.setType(String.class);
        request.addProperty(pi);

        pi2.setName(PROPERTY_2_vAppSubVersion);
        pi2.setValue(_vAppSubVersion);
        pi2.setType(String.class);
        request.addProperty(pi2);

        pi3.setName(PROPERTY_3_vCODE);
        pi3.setValue(_vCODE);
        pi3.setType(String.class);
        request.addProperty(pi3);

        pi4.setName(PROPERTY_4_vSTICKER);
        pi4.setValue(_vSTICKER);
        pi4.setType(String.class);
        request.addProperty(pi4);

        pi5.setName(PROPERTY_5_vDeviceDetails);
        pi5.setValue(_vDeviceDetails);
        pi5.setType(String.class);
        request.addProperty(pi5);

        pi6.setName(PROPERTY_6_vDeviceUID);
        pi6.setValue(_vDeviceUID);
        pi6.setType(String.class);
        request.addProperty(pi6);

        pi7.setName(PROPERTY_7_vLatitude);
        pi7.setValue(_vLatitude);
        pi7.setType(String.class);
        request.addProperty(pi7);

        pi8.setName(PROPERTY_8_vLogitude);
        pi8.setValue(_vLogitude);
        pi8.setType(String.class);
        request.addProperty(pi8);

        pi9.setName(PROPERTY_9_vRequestedService);
        pi9.setValue(_vRequestedService);
        pi9.setType(String.class);
        request.addProperty(pi9);

        pi10.setName(PROPERTY_10_vPostedData);
        pi10.setValue(_vPostedData);
        pi10.setType(String.class);
        request.addProperty(pi10);
        Log.i("SOAP_POSTED_DATA", _vPostedData);

        pi11.setName(PROPERTY_11_vExtraParam1);
        pi11.setValue(_vExtraParam1);
        pi11.setType(String.class);
        request.addProperty(pi11);

        pi12.setName(PROPERTY_12_vExtraParam2);
        pi12.setValue(_vExtraParam2);
        pi12.setType(String.class);
        request.addProperty(pi12);

        pi13.setName(PROPERTY_13_vGPS_Provider);
        pi13.setValue(_v_GPS_Provider);
        pi13.setType(String.class);
        request.addProperty(pi13);

        pi14.setName(PROPERTY_14_vGPS_Accuracy);
        pi14.setValue(_v_GPS_Accuracy);
        pi14.setType(String.class);
        request.addProperty(pi14);

        pi15.setName(PROPERTY_15_vGPS_Speed);
        pi15.setValue(_v_GPS_Speed);
        pi15.setType(String.class);
        request.addProperty(pi15);

        pi16.setName(PROPERTY_16_vGPS_Direction);
        pi16.setValue(_v_GPS_Direction);
        pi16.setType(String.class);
        request.addProperty(pi16);

        pi17.setName(PROPERTY_17_vGPS_Altitude);
        pi17.setValue(_v_GPS_Altitude);
        pi17.setType(String.class);
        request.addProperty(pi17);

        pi18.setName(PROPERTY_18_vGPS_LocationAge);
        pi18.setValue(_v_GPS_LocationAge);
        pi18.setType(String.class);
        request.addProperty(pi18);

        pi19.setName(PROPERTY_19_vGPS_GPSTimeStamp);
        pi19.setValue(_v_GPS_GPSTimeStamp);
        pi19.setType(String.class);
        request.addProperty(pi19);

        pi20.setName(PROPERTY_20_vDriverID);
        pi20.setValue(_v_vDriverID);
        pi20.setType(String.class);
        request.addProperty(pi20);

        pi21.setName(PROPERTY_21_vDeviceRepetativeValue);
        pi21.setValue(_v_vDeviceRepetativeValue);
        pi21.setType(String.class);
        request.addProperty(pi21);

        // 110 = SOAP 1.1 envelope version
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        // ksoap2's dotNet flag serializes parameters in the namespace-qualified form an ASP.NET
        // service expects. Without it, the server may see the parameters as missing.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        Log.i("envelope.toString()", envelope.toString());
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        String vRecordCount = "";
        try {
            Log.i("SOAP", "2222222222222222222---" + httpTransport.requestDump);
            httpTransport.call(SOAP_ACTION, envelope);
            Log.i("SOAP", "2");
            // getResponse gives the method's return value, and toString turns it into the text
            // handed back. A null response throws here and falls into the catch, yielding "0".
            Object response = envelope.getResponse();
            vRecordCount = response.toString();
            Log.i("SOAP-Response", vRecordCount);
        } catch (Exception exception) {
            Log.i("SOAP", "3333333333333333333---" + httpTransport.responseDump);
            // A failed call returns "0", the same text a server reply of "0" would produce, so
            // callers cannot tell the two apart from the string alone.
            vRecordCount = "0";
            Object response = exception;

            Log.i("SOAP-Exc-Msg", "JarTaskAllWithoutDialogue -  " + response.toString());
        }

        return vRecordCount;
    }
}
