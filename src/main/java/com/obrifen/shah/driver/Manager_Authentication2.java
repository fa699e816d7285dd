/*
 * Runs a background check of the app's CID against a SOAP service while a progress dialog is
 * shown. onPreExecute shows a dialog that cannot be cancelled. doInBackground calls
 * CheckNAuthenticateCID, which tests connectivity, calls wsAuthenticateCID with the app_CID
 * resource and records the outcome in the status fields. onPostExecute reads those fields, not its
 * result argument, and dismisses the dialog. It shows an alert only when there is no internet; the
 * other outcomes are only logged.
 */
package com.obrifen.shah.driver;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Manager_Authentication2 extends AsyncTask<String, Void, String> {
	
	
/**
 * Created in onPreExecute, then dismissed and set to null in onPostExecute.
 */
private ProgressDialog Dialog;
	
	String response="";
	public Context ctxt ;
	
	
	/**
	 * Status fields written on the background thread by CheckNAuthenticateCID and read on the UI
	 * thread in onPostExecute.
	 */
	String vAuthentication_Result = "";
	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAsyncServerResponse = "";
	String vLoadingMessage = "Loading...";
	
	/**
	 * vmsg becomes the progress dialog message.
	 */
	public Manager_Authentication2(Context cnt ,String vmsg) {
		this.ctxt = cnt ;
		vLoadingMessage = vmsg;
	}
	
	 @Override
	 protected void onPreExecute() {
		 Log.i("LB","1");
			
	  Dialog = new ProgressDialog(ctxt);
	  
	  Log.i("LB","2");
	  
	  // The title-less window feature has to be requested before the dialog is shown.
	  Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	  
				Log.i("LB","3");		
				Dialog.setMessage(vLoadingMessage);		
				Log.i("LB","4");				
				Dialog.setCancelable(false);				
				Log.i("LB","5");				
				Dialog.show();				
				Log.i("LB","6");				
	  
	 }

	 
	 /**
	  * The urls argument is not read; the result is "Success" unless CheckNAuthenticateCID throws,
	  * and onPostExecute does not use it.
	  */
	 @Override
	 protected String doInBackground(String... urls) {
		 Log.i("LB","6.1");
		 	
 	 try
	 {
 		 Log.i("BG","1");		
	   
	    CheckNAuthenticateCID();
	   
 		 Log.i("BG","2");	 		 
 		response = "Success";
 		 Log.i("BG","3");
	   
	   
	   
	 }
	 catch(Exception e)
	 {
		 Log.e("BG-Exc","1");
		 response = "Failed";
		 Log.e("BG-Exc-Msg", e.getMessage());
	   
	 }

	 return response;
	  
	 }

	 @Override
	 protected void onPostExecute(String result) {
		 Log.i("PE","1");		 
	  Dialog.dismiss();
	  
	  // Offline is the only outcome that shows an alert, and its OK button only logs.
	  if(vRefreshBtnClickStatus.equalsIgnoreCase("INTERNET_NOT_AVAILABLE"))
	  {
		  
		  new AlertDialog.Builder(ctxt)
			    .setTitle("Alert")
	        .setMessage("\n It seems that you are not connected to internet. Please check your internet connection.")
	        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	            	Log.i("Refresh","4");	            	   	

	               //Acitvity will not be refreshed here....            	
	            }
	         })
	        .show();
	  }
	  else if(vRefreshBtnClickStatus.equalsIgnoreCase("INTERNET_AVAILABLE_REQUIRED_REFRESH"))
	  {
		  Log.i("PE","2"); 
		  Log.i("Auth","1");
		  
		  // Both authentication outcomes currently only write log lines.
		  if(vAuthentication_Result.equalsIgnoreCase("AUTHENTICATION_SUCCESS"))
    	  {
    		  Log.i("Auth","2");  
    		  			
					Log.i("Action","need to start take action ");					
    		  
    	  }
	    else if(vAuthentication_Result.equalsIgnoreCase("AUTHENTICATION_FAILED"))
		  {
		  		Log.i("F60","2");		  		
		  		Log.i("FareClient_Records",vAsyncServerResponse);
		  		
		  		Log.i("NEed to show some user interface","3");
		  	
		  }	 
	  }
	  else if(vRefreshBtnClickStatus.equalsIgnoreCase("INTERNET_AVAILABLE_NO_NEED_REQUIRED_REFRESH"))
	  {
		  Log.i("PE","3"); 		  
	  }
	  
	 Log.i("PE","4"); 
	 Dialog = null;	 
	 Log.i("PE","5"); 
	 
	 }

	 
	 /**
	  * Sets one of two outcomes: "INTERNET_NOT_AVAILABLE", or
	  * "INTERNET_AVAILABLE_REQUIRED_REFRESH" with a success or failure result.
	  */
	 public void CheckNAuthenticateCID()
	 {	
		 Log.i("CNR","1"); 
		 InternetChecker vInternetChecker = new InternetChecker();
	
		 if (vInternetChecker.isOnline(this.ctxt) == false)
		 {
			 Log.i("CNR","2");
			 
			 vRefreshBtnClickStatus = "INTERNET_NOT_AVAILABLE";

		 }
		 else
		 {
			 Log.i("CNR","3");
			 
			    String vRefNews = wsAuthenticateCID(this.ctxt.getString(R.string.app_CID));  		
				vAsyncServerResponse = vRefNews;

			 
			 // The check is case-sensitive, and the "0" that wsAuthenticateCID returns on failure
			 // has no "SUCCESS", so it counts as a failed authentication.
			 if(vRefNews.contains("SUCCESS"))
			 {

			 Log.i("CNR","4");
			
				vRefreshBtnClickStatus = "INTERNET_AVAILABLE_REQUIRED_REFRESH";
				vAuthentication_Result = "AUTHENTICATION_SUCCESS";
				
			 }
			else
			 {
			 
				vRefreshBtnClickStatus = "INTERNET_AVAILABLE_REQUIRED_REFRESH";
				vAuthentication_Result = "AUTHENTICATION_FAILED";
				
				 
			 
				 Log.i("CNR","5");
				
				
				
			 }
			 
			 Log.i("CNR","6"); 	
			 
		 }
	 }
	 
	 
	 public String wsAuthenticateCID(String vCID)
		{
	     String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";     
	     
		String SOAP_ADDRESS = this.ctxt.getString(R.string.app_FC_WS_Server_HTTP_Protocol).toString() + "://" +   
	    		   			  this.ctxt.getString(R.string.app_FC_WS_Server_IP).toString() + "/" +                
	    		   			  this.ctxt.getString(R.string.app_FC_WS_Website_Name).toString() + "/" +              
	    		   			  this.ctxt.getString(R.string.app_FC_WS_asmx_file_Name);                                                   	    	
	    	Log.i("SOAP_ADDRESS",SOAP_ADDRESS); 
	    	
	    	
	    	String PROPERTY_1_NAME = this.ctxt.getString(R.string.app_FC_Param_1_wsGetPreferenceTable_Structure_vCID_String);	    	
	    	
	    	String response = "0";
	        
	        String METHOD_NAME = "wsAuthenticateCID";
	      
	        // The SOAPAction header is the namespace followed by the method name.
	        String SOAP_ACTION = WSDL_TARGET_NAMESPACE +  METHOD_NAME;
	        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE, METHOD_NAME);
	        
	         
	      //Use this to add parameters        
	        PropertyInfo pi=new PropertyInfo();
	        pi.setName(PROPERTY_1_NAME);
	        pi.setValue(vCID);
	        pi.setType(String.class);
	        request.addProperty(pi);
	        
	        // 110 equals ksoap2's SoapEnvelope.VER11, so the envelope is built as SOAP 1.1.
	        final int version_SOAP_11_Marhmallow_Fix = 110;//SoapEnvelope.VER11
	        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(version_SOAP_11_Marhmallow_Fix);	        
	         // The dotNet flag makes ksoap2 encode the parameters the way ASP.NET web services
	         // expect.
	         envelope.dotNet = true;
	         envelope.setOutputSoapObject(request);	         
	        
	        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
	        try {
	        	Log.i("SOAP","1");	        	
	            httpTransport.call(SOAP_ACTION, envelope);
	            Log.i("SOAP","2");
		
	            Object result = (Object)envelope.getResponse();
	            response = result.toString();
	            Log.i("SOAP-Response", response);
	        
	        } catch (Exception exception) {
	        	Log.e("SOAP-Exc","2");
	        	
	        	// Any transport or parse failure gives "0" instead of throwing, so doInBackground
	        	// still reports "Success".
	        	response = "0";
	        	Log.i("SOAP-Exc-Msg", "Manager_Authentication2 -  "+exception.toString());

	        }
	        
	        
	        Log.i("SOAP-Exc","3");
	        
	        
	        return response;
	        
		}


}
