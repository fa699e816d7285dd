/*
 * Runs a one-shot check of the app's configured CID against a SOAP web service on a background
 * thread while a non-cancelable progress dialog covers the screen. onPreExecute builds and shows
 * the dialog on the UI thread. doInBackground calls CheckNAuthenticateCID, which checks
 * connectivity and, if online, calls wsAuthenticateCID. onPostExecute dismisses the dialog and
 * branches on the status strings that CheckNAuthenticateCID left in the instance fields. Those
 * fields are the only channel from the worker thread to the UI thread, and AsyncTask runs
 * onPostExecute after doInBackground returns.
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

public class Manager_Authentication3 extends AsyncTask<String, Void, String> {
	String response = "";
	String vAuthentication_Result = "";
	/**
	 * CheckNAuthenticateCID sets this to INTERNET_NOT_AVAILABLE or
	 * INTERNET_AVAILABLE_REQUIRED_REFRESH. It stays empty if that method throws first, and then
	 * onPostExecute matches no branch and only closes the dialog.
	 */
	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAsyncServerResponse = "";
	

	private ProgressDialog Dialog;
	String vLoadingMessage = "Loading...";
	public Context ctxt;

	public Manager_Authentication3(Context cnt, String vmsg) {
		ctxt = cnt;
		vLoadingMessage = vmsg;
	}

	@Override
	protected void onPreExecute() {
		Log.i("LB", "1");
		Dialog = new ProgressDialog(ctxt);
		Log.i("LB", "2");
		Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Log.i("LB", "3");
		Dialog.setMessage(vLoadingMessage);
		Log.i("LB", "4");
		// Not cancelable, so the dialog stays up until onPostExecute dismisses it.
		Dialog.setCancelable(false);
		Log.i("LB", "5");
		Dialog.show();
		Log.i("LB", "6");
	}

	@Override
	protected String doInBackground(String... urls) {

		Log.i("LB", "6.1");
		// Any exception from the check makes the result Failed. A rejected authentication does not
		// throw, so it still returns Success.
		try {
			Log.i("BG", "1");

			CheckNAuthenticateCID();

			Log.i("BG", "2");

			response = "Success";
			Log.i("BG", "3");
		} catch (Exception e) {
			Log.e("BG-Exc", "1");
			response = "Failed";
			Log.e("BG-Exc-Msg", e.getMessage());
		}
		return response;
	}

	@Override
	protected void onPostExecute(String result) {
		Log.i("PE", "1");
		Dialog.dismiss();

		// Decides from the fields, not from result. For example, no connection leaves
		// INTERNET_NOT_AVAILABLE and shows the alert, while a failed SOAP call still lands in the
		// refresh branch with AUTHENTICATION_FAILED.
		if (vRefreshBtnClickStatus.equalsIgnoreCase("INTERNET_NOT_AVAILABLE")) {

			new AlertDialog.Builder(ctxt)
					.setTitle("Alert")
					.setMessage(
							"\n It seems that you are not connected to internet. Please check your internet connection.")
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Log.i("Refresh", "4");
								}
							}).show();

		} else if (vRefreshBtnClickStatus
				.equalsIgnoreCase("INTERNET_AVAILABLE_REQUIRED_REFRESH")) {
			Log.i("PE", "2");
			// Received value from server
			Log.i("Auth", "1");
			if (vAuthentication_Result.equalsIgnoreCase("AUTHENTICATION_SUCCESS")) {
				Log.i("Auth", "2");
				Log.i("Action", "need to start take action ");
			} else if (vAuthentication_Result .equalsIgnoreCase("AUTHENTICATION_FAILED")) {
				Log.i("F60", "2");
				Log.i("FareClient_Records", vAsyncServerResponse);
				Log.i("NEed to show some user interface", "3");
			}

		} else if (vRefreshBtnClickStatus
				.equalsIgnoreCase("INTERNET_AVAILABLE_NO_NEED_REQUIRED_REFRESH")) {
			Log.i("PE", "3");

		}

		Log.i("PE", "4");
		Dialog = null;
		Log.i("PE", "5");
	}

	public void CheckNAuthenticateCID() {
		Log.i("CNR", "1");
		InternetChecker vInternetChecker = new InternetChecker();
		if (!vInternetChecker.isOnline(ctxt)) {
			Log.i("CNR", "2");
			vRefreshBtnClickStatus = "INTERNET_NOT_AVAILABLE";
		} else {
			Log.i("CNR", "3");
			String vRefNews = wsAuthenticateCID(ctxt.getString(R.string.app_CID));
			
			// Kept so onPostExecute can log the raw reply when authentication fails.
			vAsyncServerResponse = vRefNews;
			// This is a substring match. A reply of AUTH_SUCCESS counts as success, and the "0"
			// that wsAuthenticateCID returns on a SOAP error counts as failure.
			if (vRefNews.contains("SUCCESS")) {
				Log.i("CNR", "4");
				vRefreshBtnClickStatus = "INTERNET_AVAILABLE_REQUIRED_REFRESH";
				vAuthentication_Result = "AUTHENTICATION_SUCCESS";
				
			} else {
				vRefreshBtnClickStatus = "INTERNET_AVAILABLE_REQUIRED_REFRESH";
				vAuthentication_Result = "AUTHENTICATION_FAILED";
				Log.i("CNR", "5");
			}
			Log.i("CNR", "6");
		}
	}

	public String wsAuthenticateCID(String vCID) {
		String vRecordCount = "0";
		final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";

		String SOAP_ADDRESS = "";

		SOAP_ADDRESS += ctxt.getString(R.string.app_FC_WS_Server_HTTP_Protocol).toString();

		SOAP_ADDRESS += "://" + ctxt.getString(R.string.app_FC_WS_Server_IP).toString();

		SOAP_ADDRESS += "/" + ctxt.getString(R.string.app_FC_WS_Website_Name).toString();

		SOAP_ADDRESS += "/" + ctxt.getString(R.string.app_FC_WS_asmx_file_Name);

		Log.i("SOAP_ADDRESS", SOAP_ADDRESS);

		final String PROPERTY_1_NAME = ctxt.getString(R.string.app_FC_Param_1_wsGetPreferenceTable_Structure_vCID_String);

		// NO BLANK SPACE ALLOWED - FOR METHOD_NAME - GET THE EXACT NAME FROM WS
		final String METHOD_NAME = "wsAuthenticateCID";

		final String SOAP_ACTION = WSDL_TARGET_NAMESPACE + METHOD_NAME;

		SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE, METHOD_NAME);
		PropertyInfo pi = new PropertyInfo();
		pi.setName(PROPERTY_1_NAME);
		pi.setValue(vCID);
		pi.setType(String.class);
		request.addProperty(pi);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// Uses a SOAP 1.1 envelope with .NET-style serialization. The SOAPAction header is the
		// namespace followed by the method name.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);

		try {
			Log.i("SOAP", "1");

			httpTransport.call(SOAP_ACTION, envelope);
			Log.i("SOAP", "2");

			Object response = envelope.getResponse();
			vRecordCount = response.toString();
			Log.i("SOAP-Response", vRecordCount);

		} catch (Exception exception) {
			Log.e("SOAP-Exc", "2");
			// Any failure yields "0", including a null response that makes toString throw, and the
			// caller treats "0" as a failed authentication.
			vRecordCount = "0";
			Log.i("SOAP-Exc-Msg", "Manager_Authentication3  - " + exception.toString());

		}
		Log.i("SOAP-Exc", "3");
		return vRecordCount;
	}
}
