/*
 * Checks this device's client ID against a SOAP web service and routes the user by the reply. A
 * click on fnTempActionButton starts AsyncTask4ValidateClient, whose background step calls
 * CheckNRefresh; that checks connectivity through InternetChecker and, when online, has
 * isValidClient post the app_CID resource value. CheckNRefresh leaves its outcome in the three
 * string fields, which onPostExecute reads on the main thread: offline shows an alert, a reply
 * containing SUCCESS opens MainActivity, and any other reply fills the list from the local
 * AndroidFCPref_Avl table and shows a notice.
 */
package com.obrifen.shah.driver;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SystemSetting extends Activity {
	/**
	 * Written by CheckNRefresh on the task's worker thread and read in onPostExecute, which runs
	 * after doInBackground returns; values persist across clicks until overwritten.
	 */
	String vAuthentication_Result = "";
	String vRefreshBtnClickStatus= "";
	String vServerResponse = "";
	private ListView m_listview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_setting);	
	}
	/**
	 * Click handler whose body only logs.
	 */
	public void fnGetStructure(View v) {
		try {
			Log.i("fnGetStructure ", " 1");
		} catch (Exception ex) {
			Log.e("Catch ", " Start_System_Setting msg" + ex.getMessage());			
		}
		finally {
			Log.i("Finally ", " Start_System_Setting");			
		}
	}
	
	/**
	 * A fresh task is built on each click because an AsyncTask instance can be executed only once.
	 */
	public void fnTempActionButton(View v) {
		try {
			AsyncTask4ValidateClient task = new AsyncTask4ValidateClient();
			task.execute();
			
		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());			
		}
	}
	
	public void BindDB_List() {
		
		m_listview = (ListView) findViewById(R.id.list_item);
    	ArrayList<HashMap<String, String>> menuItems = new ArrayList<HashMap<String, String>>(); 
    	SQLiteDatabase db2;
    	db2 = openOrCreateDatabase("shahfarecard", SQLiteDatabase.CREATE_IF_NECESSARY, null);
    	// Reads every row of AndroidFCPref_Avl, taking columns by position: 0 is the name, 1 the
    	// value, 2 the LS name; on an empty table isAfterLast is true at once and the list stays
    	// empty.
    	Cursor cur2 = db2.query("AndroidFCPref_Avl", null, "", null, null, null, null);
    	cur2.moveToFirst();
    	while (cur2.isAfterLast() == false) {
    		HashMap<String, String> map = new HashMap<String, String>();
            map.put("Pref_Name", cur2.getString(0));
            map.put("Pref_Value", cur2.getString(1));
            // Pref_Desc repeats column 0, so the name appears in two views of each row.
            map.put("Pref_Desc", cur2.getString(0));
            map.put("Pref_LSName", cur2.getString(2));
            menuItems.add(map);
    		cur2.moveToNext();
    	}
    	cur2.close();
    	db2.close();
    	
    	// Binds Pref_Name to R.id.name, Pref_Value to R.id.desciption and Pref_Desc to R.id.cost;
    	// Pref_LSName stays in the map without a view.
    	ListAdapter adapter = new SimpleAdapter(this, menuItems, R.layout.list_item,
                new String[] {"Pref_Name", "Pref_Value", "Pref_Desc" }, new int[] { R.id.name, R.id.desciption,
                        R.id.cost });
    	m_listview.setAdapter(adapter);		
	}
	
	/**
	 * Runs on the worker thread, so the blocking call inside isValidClient stays off the UI
	 * thread. Both online branches set the same status; only vAuthentication_Result tells success
	 * from failure.
	 */
	public void CheckNRefresh() {
		Log.i("CNR","1");

		InternetChecker vInternetChecker  = new InternetChecker();
		if (!vInternetChecker.isOnline(getApplicationContext())) {
			Log.i("CNR","2");
			vRefreshBtnClickStatus = "INTERNET_NOT_AVAILABLE";
		} else {
			Log.i("CNR","3");
			String vRefNews = isValidClient(getString(R.string.app_CID));
			vServerResponse = vRefNews;
			Log.i("CNR-Response",vRefNews);
			// Substring test: any reply containing SUCCESS passes, while the fallback "0" from
			// isValidClient always fails.
			if (vRefNews.contains("SUCCESS")) {
				Log.i("CNR","4");
				vRefreshBtnClickStatus = "INTERNET_AVAILABLE_REQUIRED_REFRESH";
				vAuthentication_Result = "AUTHENTICATION_SUCCESS";
			} else {
				vRefreshBtnClickStatus = "INTERNET_AVAILABLE_REQUIRED_REFRESH";
				vAuthentication_Result = "AUTHENTICATION_FAILED";
				Log.i("CNR","5");
			}
			Log.i("CNR","6");
		} 
	}
	
	public String isValidClient(String vCID) { 
		String NAMESPACE  = "http://tempuri.org/";
		String SOAP_ADDRESS = getString(R.string.app_FC_WS_Server_HTTP_Protocol).toString() + "://" + getString(R.string.app_FC_WS_Server_IP).toString() + "/" + 
								getString(R.string.app_FC_WS_Website_Name).toString()  + "/" + getString(R.string.app_FC_WS_asmx_file_Name);
		
		Log.i("SOAP_ADDRESS",SOAP_ADDRESS);
		
		String PROPERTY_1_NAME = getString(R.string.app_FC_Param_1_wsGetPreferenceTable_Structure_vCID_String);

		String METHOD_NAME = "wsGetFarecardWithClientData";
		String SOAP_ACTION = NAMESPACE + "wsGetFarecardWithClientData";
		
		// GET RESPONSE
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		PropertyInfo pi = new PropertyInfo();
		pi.setName(PROPERTY_1_NAME);
		pi.setValue(vCID);
		pi.setType(String.class);
		request.addProperty(pi);
		
		// SOAP 1.1 envelope; dotNet = true makes ksoap2 serialize the request in the form ASMX
		// services read.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		String vRecordCount = "0";
		
		HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
		try {
			Log.i("SOAP","1");
			httpTransport.call(SOAP_ACTION, envelope);
			Log.i("SOAP","2");

			Object response = envelope.getResponse();
			vRecordCount = response.toString();
			Log.i("SOAP-Response", vRecordCount);
		} catch (Exception exception) {
			vRecordCount = "0";
			Log.e("SOAP-Exc", "2");
			Log.i("SOAP-Exc-Msg", "SystemSetting  - " + exception.toString());
		}
		Log.i("SOAP-Exc", "3");
		return vRecordCount;
	}
	
	/**
	 * Runs CheckNRefresh off the main thread behind a modal progress dialog; onPostExecute
	 * branches on the activity fields rather than on the returned string.
	 */
	private class AsyncTask4ValidateClient extends AsyncTask<String, Void, String> {

		private ProgressDialog Dialog;
		String response = "";

		@Override
		protected void onPreExecute() {
			Log.i("LB","1");
			Dialog = new ProgressDialog(SystemSetting.this);
			Log.i("LB","2");
			// The no-title feature has to be requested before show builds the dialog window.
			Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			Log.i("LB","3");
			Dialog.setMessage("Authenticating...");
			Log.i("LB","4");
			// Not cancelable, so the back key cannot close it; only onPostExecute dismisses it.
			Dialog.setCancelable(false);
			Log.i("LB","5");
	        Dialog.show();
			Log.i("LB","6");

		}
		
		@Override
		protected String doInBackground(String... urls) {
			Log.i("LB","6.1");
			try {
				Log.i("BG", "1");
				CheckNRefresh();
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
			Log.i("PE-vRefreshBtnClickStatus", vRefreshBtnClickStatus);
			// Dismissed first so the alert or the next activity is not covered by the progress
			// dialog.
			Dialog.dismiss();
			if (vRefreshBtnClickStatus.equalsIgnoreCase("INTERNET_NOT_AVAILABLE")) {
		    	new AlertDialog.Builder(SystemSetting.this).setTitle("Alert").
		    	setMessage("\n It seems that you are not connected to internet. Please check your internet connection.")
		    	.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		    	    public void onClick(DialogInterface dialog, int which) {
		    	    	Log.i("Refresh","4");
		    	        return;
		    	    }
		    	}).show();
			} else if (vRefreshBtnClickStatus.equalsIgnoreCase("INTERNET_AVAILABLE_REQUIRED_REFRESH")) {
				Log.i("PE", "2");
				Log.i("Auth", "1");
				if (vAuthentication_Result.equalsIgnoreCase("AUTHENTICATION_SUCCESS")) {
					Log.i("Auth", "2");
					Log.i("vServerResponse", vServerResponse);
					Intent intent = new Intent(getApplicationContext(), MainActivity.class);
					startActivity(intent);
					// finish removes this screen, so back from MainActivity does not return here.
					finish();

				} else if (vAuthentication_Result.equalsIgnoreCase("AUTHENTICATION_FAILED")) {
					BindDB_List();
					Log.i("Auth", "3");
			    	new AlertDialog.Builder(SystemSetting.this).setTitle("Information").
			    	setMessage("\n User information is not found in the database. \n Please retry with correct information")
			    	.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			    	    public void onClick(DialogInterface dialog, int which) {
			    	    	Log.i("Refresh","4");
			    	        return;
			    	    }
			    	}).show();
				}
			} else if (vRefreshBtnClickStatus.equalsIgnoreCase("INTERNET_AVAILABLE_NO_NEED_REQUIRED_REFRESH")) {
				Log.i("PE", "3");
			}
			Log.i("PE", "4");
	        Dialog = null;
			Log.i("PE", "5");
		}
	}

}
