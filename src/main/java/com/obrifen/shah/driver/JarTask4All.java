/*
 * Runs one SOAP call to a web service off the UI thread while a progress dialog the user cannot
 * cancel is shown, then passes the service's reply to a listener. A constructor stores the request
 * values and the listener. AsyncTask then calls onPreExecute on the UI thread to show the dialog,
 * doInBackground on a worker thread (which goes through CheckNProcessAsync to wsProcessAsync), and
 * finally onPostExecute on the UI thread. The worker records its outcome in vCanAsyncProceed and
 * vAsyncServerResponse, and onPostExecute reads those fields rather than its result argument,
 * relying on AsyncTask to make the worker's writes visible there. Exceptions in each method are
 * logged and swallowed, so the listener gets "0" or an empty string instead of an error.
 */
package com.obrifen.shah.driver;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * An AsyncTask instance runs only once, so each request needs a new JarTask4All. The String
 * arguments given to execute are ignored, because every request value comes from the constructor.
 */
public class JarTask4All extends AsyncTask<String, Void, String>

{
	/**
	 * Request values, each sent to the service as one string property. Any value a constructor
	 * does not set goes out as an empty string.
	 */
	String _vAppVersion = "",
			_vAppSubVersion = "",
			_vCODE = "",
			_vSTICKER = "",
			_vDeviceDetails = "",
			_vDeviceUID = "",
			_vLatitude = "",
			_vLogitude = "",
			_vRequestedService = "",
			_vPostedData = "",
			_vExtraParam1 = "",
			_vExtraParam2 = "", 
			_v_GPS_Provider="",
			_v_GPS_Accuracy="",
			_v_GPS_Speed="",
			_v_GPS_Direction="",
			_v_GPS_Altitude="",
			_v_GPS_LocationAge="",
			_v_GPS_GPSTimeStamp="",
			_v_vDriverID="", 
			_v_vDeviceRepetativeValue="";
	
	/**
	 * vCanAsyncProceed stays empty until CheckNProcessAsync sets one of its two tags. response
	 * holds doInBackground's "Success" or "Failed" and is what the catch blocks log.
	 * vAsyncServerResponse holds the SOAP reply text, "0" on failure, or stays empty when offline.
	 */
	String vCanAsyncProceed="", response = "", vServerResponse = "", vAsyncServerResponse = "";
	private ProgressDialog Dialog;
	String vLoadingMessage="Loading...";
	
	/**
	 * Held as Object and cast only when the reply is delivered. It must be both a
	 * JarTask4All_PreProcessing, whose v_android_CallerBackClass is passed along, and a
	 * JarTask4CallBack, which receives the reply.
	 */
	private Object mylistener;
	/**
	 * Used for both dialogs, the connectivity check and the string resources that make up the
	 * service address.
	 */
	public Context ctxt;

	
	/**
	 * This constructor stores the listener, context, message, vCODE and vSTICKER. Every other
	 * request field keeps its empty default.
	 */
	public JarTask4All (JarTask4All_PreProcessing vlistener, Context cnt, String vmsg, String vCODE, String vSTICKER) 
	{
		try
		{
			this.mylistener = vlistener; 
			this.ctxt = cnt;
			this.vLoadingMessage = vmsg;
			this._vCODE = vCODE;
			this._vSTICKER = vSTICKER;
		} 
		catch (Exception e)  	// error, if any
		{
			Log.i("JarTask4All-Exc-Msg", "JarTask4All -  " + response.toString());
		}
	} 

	
	/**
	 * Stores each request value in its matching field as given, with no checks, so nulls are kept.
	 */
	public JarTask4All (JarTask4All_PreProcessing vlistener, Context cnt, String vloadingmsg,  String vAppVersion, String vAppSubVersion, String vCODE, String vSTICKER, String vDeviceDetails, String vDeviceUID, String vLatitude, String vLogitude, String vRequestedService, String vPostedData, String vExtraParam1, String vExtraParam2, String v_GPS_Provider, String v_GPS_Accuracy, String v_GPS_Speed, String v_GPS_Direction, String v_GPS_Altitude, String v_GPS_LocationAge, String v_GPS_GPSTimeStamp, String vDriverID, String vDeviceRepetativeValue) 
	{
		try
		{
			this._vAppVersion = vAppVersion;
			this._vAppSubVersion = vAppSubVersion;
			this._vCODE = vCODE;
			this._vSTICKER = vSTICKER;
			this._vDeviceDetails = vDeviceDetails;
			this._vDeviceUID = vDeviceUID;
			this._vLatitude = vLatitude;
			this._vLogitude = vLogitude;
			this._vRequestedService = vRequestedService;
			this._vPostedData = vPostedData;
			this._vExtraParam1 = vExtraParam1;
			this._vExtraParam2 = vExtraParam2;
			this._v_GPS_Provider = v_GPS_Provider;
			this._v_GPS_Accuracy = v_GPS_Accuracy;
			this._v_GPS_Speed = v_GPS_Speed;
			this._v_GPS_Direction = v_GPS_Direction;
			this._v_GPS_Altitude = v_GPS_Altitude;
			this._v_GPS_LocationAge = v_GPS_LocationAge;
			this._v_GPS_GPSTimeStamp = v_GPS_GPSTimeStamp;
			this._v_vDriverID = vDriverID;
			this._v_vDeviceRepetativeValue = vDeviceRepetativeValue;
				 
			// All fields are assigned before the logging below, so an exception from a log call
			// still leaves the task fully configured.
			this.mylistener = vlistener; 
			this.ctxt = cnt;
			this.vLoadingMessage = vloadingmsg;
 
			Log.i("JarTask4All vDeviceUID_1", "aaaaaaaaaaaaaa");
			Log.i("JarTask4All vDeviceUID", vDeviceUID);
			Log.i("JarTask4All vAppVersion", vAppVersion);
			Log.i("JarTask4All vAppSubVersion", vAppSubVersion);
			Log.i("JarTask4All vCODE=", vCODE);
			Log.i("JarTask4All vSTICKER", vSTICKER);
			Log.i("JarTask4All vDeviceDetails", vDeviceDetails);
			Log.i("JarTask4All vLatitude", vLatitude);
			Log.i("JarTask4All vLogitude", vLogitude);
			Log.i("JarTask4All vRequestedService", vRequestedService);
			Log.i("JarTask4All vPostedData", vPostedData);
			Log.i("JarTask4All vDeviceRepetativeValue", vDeviceRepetativeValue);
			Log.i("JarTask4All vloadingmsg", vloadingmsg);
		} 
		catch (Exception e)  	// error, if any
		{
			Log.e("JarTask4All-Exc-Msg", "JarTask4All -  " + response.toString());
		}
	} 


	/**
	 * Runs on the UI thread before doInBackground. Because the dialog is not cancelable, it stays
	 * up until onPostExecute dismisses it.
	 */
	@Override
	protected void onPreExecute()	// 1st method called 
	{
		try
		{
			Log.i("onPreExecute", " 1");
			
			// progressdialog - Waiting.... 
			Dialog = new ProgressDialog(ctxt);
	    	// The no-title feature has to be requested before show, since window features cannot
	    	// change once the dialog's content exists.
	    	Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        Dialog.setMessage(vLoadingMessage); 
	        Dialog.setCancelable(false);
	        Dialog.show();
	        
	        Log.i("onPreExecute", " 2");
		}
		catch (Exception e) 	// error, if any
		{    	
			Log.i("onPreExecute-Exc-Msg", "JarTask4All -  " + response.toString());
		}
	}       
       
	
	/**
	 * The returned string becomes onPostExecute's result, which that method never reads. The real
	 * outcome travels in vCanAsyncProceed and vAsyncServerResponse.
	 */
	@Override
	protected String doInBackground(String... urls)	// 2nd method called
	{ 
		Log.i("doInBackground", " 1");
			try
			{
				// making async call        			
  	        	Log.i("doInBackground", " try");
				
				CheckNProcessAsync();     
				
	        	response = "Success";
	        }
	        catch (Exception e) 
	        {
	        	response = "Failed";
	        	Log.i("doInBackground", " catch");
				Log.e("BG-Exc-Msg", String.valueOf(e.getMessage()));
	        }
		return response;
	}
 
	
	@Override
	protected void onPostExecute(String result)		// last method called
	{
		try
		{
			Log.i("onPostExecute", " 1");
			
					
			// If CheckNProcessAsync threw before setting the tag, vCanAsyncProceed is still empty.
			// Then neither branch runs, and the listener is still called with the empty default
			// reply.
			if(vCanAsyncProceed.equalsIgnoreCase("ASYNC_CANNOT_PROCEED"))
			{
				Log.i("onPostExecute", " ASYNC_CANNOT_PROCEED");
				
				// The OK button only closes this alert. The listener is still notified below, with
				// an empty reply.
				new AlertDialog.Builder(ctxt)
		        .setTitle("Alert")
		        .setMessage("\n" + " It seems that you are not connected to internet. Please check your internet connection.")
		        .setPositiveButton("OK", new DialogInterface.OnClickListener() 
		        {				
		            public void onClick(DialogInterface dialog, int which) 
		            {
		            }
		        })
		        .show();				
			}
			else if(vCanAsyncProceed.equalsIgnoreCase("ASYNC_CAN_PROCEED"))
			{
				Log.i("onPostExecute", " ASYNC_CAN_PROCEED");
				Log.i("onPostExecute-response", vAsyncServerResponse);
			}

			Log.i("onPostExecute", " 2");
			
			// hand the server response back to the calling class

			if(mylistener!=null)
			{
				// The callback receives the caller class, the context, the reply and the mode tag
				// "ASYNC_WITH_DIALOGUE". The dismiss further down runs only after this callback
				// returns normally.
				Log.i("onPostExecute", " mylistener 1" + mylistener.getClass().toString());
				Log.i("onPostExecute", " mylistener 1");
				
				((JarTask4CallBack) mylistener).JsonCallBack_AsyncTask4All(((JarTask4All_PreProcessing) mylistener).v_android_CallerBackClass,  ctxt, vAsyncServerResponse, "ASYNC_WITH_DIALOGUE");
				Log.i("onPostExecute", " mylistener 2");
			}
						
			// dismiss the progressdialog once the data is fetched
	        Dialog.dismiss();
	        // Cleared so the finished task no longer holds the dialog.
	        Dialog = null;
		}
		catch (Exception e) 	// error, if any
		{    	
			Log.i("onPostExecute-Exc-Msg", "JarTask4All -  " + response.toString());
		}
	}


	/**
	 * Runs on the worker thread. It sets vCanAsyncProceed to the tag that onPostExecute branches
	 * on, and stores a reply only when the device is online.
	 */
	public void CheckNProcessAsync()
	{
		try 
		{
			Log.i("CheckNProcessAsync", "1");
			
			// 1. call the ChckInternet function, if it is connected, then process the resultant xml doc
			// 2. else, show message which ask you to connect to internet
			
			InternetChecker vInternetChecker = new InternetChecker();

			// When offline, no request is made and vAsyncServerResponse keeps its empty default.
			if (!vInternetChecker.isOnline(ctxt))
			{ 
				Log.i("CheckNProcessAsync", "2");
				
				// prompt proper message to tell user to connect to internet
				vCanAsyncProceed = "ASYNC_CANNOT_PROCEED";
			}
			else
			{
				Log.i("CheckNProcessAsync", "just before wsProcessAsync");
				
				// The tag is set only after this call returns. Because wsProcessAsync catches its
				// own failures and returns "0", a failed request still ends as ASYNC_CAN_PROCEED
				// with reply "0".
				vAsyncServerResponse = wsProcessAsync();
				
				vCanAsyncProceed = "ASYNC_CAN_PROCEED";
				
				Log.i("CheckNProcessAsync", "just after wsProcessAsync");
			}
		}
		catch (Exception e) 
		{
			Log.i("CheckNProcessAsync-Exc-Msg", "CheckNProcessAsync -  " + response.toString());
		}
	}
	
	
	/**
	 * Builds one SOAP 1.1 request for the method wsServiceGallery with 21 string properties taken
	 * from the fields, and returns the reply as text.
	 */
	public String wsProcessAsync()
	{
		// This default is returned whenever no response text is obtained.
		String vReturnString = "0";
		
		try
		{
			//Creating SoapObject
 			
 			//WS NameSpace
 			String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
		     
 			String SOAP_ADDRESS = ctxt.getString(R.string.app_FC_WS_Server_HTTP_Protocol).toString() + "://" +
               		ctxt.getString(R.string.app_FC_WS_Server_IP).toString()  + "/" + 
            		ctxt.getString(R.string.app_FC_WS_Website_Name).toString() + "/" + ctxt.getString(R.string.app_FC_WS_asmx_file_Name);
 			
 			Log.i("SOAP_ADDRESS", SOAP_ADDRESS);

			 // WS request property names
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
				// The GPS property names drop the GPS part of the field names; for example,
				// _v_GPS_Speed goes out as vSpeed. These names must match the service's parameter
				// names.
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
			 // No separator is added between the two parts, so the namespace's trailing slash is
			 // what separates it from the method name in the action.
			 String SOAP_ACTION = WSDL_TARGET_NAMESPACE + METHOD_NAME;

			SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
			        METHOD_NAME);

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

			
			// Properties are added in this order and serialized in the same order. Each is typed
			// String, so every value is sent as text.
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
			
			   
			// With dotNet set to true, ksoap2 formats the body the way .NET ASMX services expect,
			// qualifying the parameter elements with the request namespace.
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			Log.i("envelope.toString()", envelope.toString());
			
			// The transport's own timeout, as the other requests use, so a stalled server ends the
			// request and its non-cancelable dialog.
			HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);

			 try
		     {  
				 Log.i("SOAP", "2222222222222222222---" + httpTransport.requestDump );
		       
				 // This is a blocking network call, which is why the whole chain must run from
				 // doInBackground and never on the UI thread.
				 httpTransport.call(SOAP_ACTION, envelope);
				    
				 Log.i("SOAP", "2");
				 
				 // Any exception from here on, such as a SOAP fault or a null response reaching
				 // toString, leaves the result as "0".
				 Object response = (Object)envelope.getResponse();
				 
				 vReturnString = response.toString();  
				 
				 Log.i("SOAP-Response", vReturnString);
			 } 
			 catch (Exception e) 
			 {
				 Log.i("SOAP", "3333333333333333333---Hello" );
				 Log.i("SOAP-Exc-Msg", "JarTask4All -  " + e.toString());

				 vReturnString = "0";
			 }
		}
		catch(Exception exp)
		{
			// Reached for failures outside the call itself, such as a missing string resource. In
			// that case vReturnString keeps its initial "0".
			Log.i("SOAP-Exc-Msg", "wsProcessAsync -  " + exp.getMessage());
		}
		
		return vReturnString;	// server response
	}
	
	
	
}
