/*
 * Android screen whose button handlers inspect and manage the locally stored fare client data and
 * start a client check against a SOAP web service. The check runs in AsyncTask4ValidateClient. Its
 * onPreExecute shows a blocking progress dialog. Its doInBackground calls CheckNRefresh, which
 * tests connectivity and then calls isValidClient. Its onPostExecute reads the outcome back from
 * the three status fields and either opens MainActivity or shows an alert. The status fields are
 * the only channel between the background step and the UI step, so CheckNRefresh must set them
 * before onPostExecute reads them.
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
import android.view.animation.AlphaAnimation;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class MenuManager_Trial_1 extends Activity {
	
	/**
	 * Outcome of the connectivity step, as written by CheckNRefresh. It starts empty, and an empty
	 * value matches no branch in onPostExecute, so only the dialog is dismissed.
	 */
	String vRefreshBtnClickStatus="";
	/**
	 * Raw text returned by isValidClient; it is "0" when the call failed.
	 */
	String  vServerResponse = "";
	/**
	 * AUTHENTICATION_SUCCESS or AUTHENTICATION_FAILED once the server was reached. It is left as
	 * it was when the device is offline.
	 */
	String vAuthentication_Result = "";
	
	/**
	 * Looked up again on each BindDB_List call rather than once in onCreate.
	 */
	private ListView m_listview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// BindDB_List looks up R.id.list_item in this layout, so that view must exist here.
		setContentView(R.layout.menumanager_trial_1);

	}

	
	/**
	 * Plays a short fade from full to 80% opacity on the pressed view and logs. Any failure is
	 * logged rather than thrown.
	 */
	public void fnGetAndCreateFareDataSturcture(View v) {

		 
		try
		{
		final AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		}
		catch (Exception ex) {
		Log.e("Catch-fnGetAndCreateFareDataSturcture ", " 1"+ ex.getMessage());
		}
		finally {

		Log.i("Finally-fnGetAndCreateFareDataSturcture ", " 1");

		}

	}
	
	
	
	
	public void fnSettingWithIcon(View v) {

		try {

			// Starts a fresh instance of this same activity and then finishes the current one, so
			// the screen is rebuilt without leaving the old copy on the back stack.
			Intent intent = new Intent(MenuManager_Trial_1.this,
					MenuManager_Trial_1.class);
			startActivity(intent);

			finish();
		} catch (Exception ex) {

			Log.e("Catch ", " Start_fnSettingWithIcon msg" + ex.getMessage());

		
		} finally

		{

			Log.i("Finally ", " Start_fnSettingWithIcon");

		}

	}
	
	
	public void fnGetDataFromServer(View v) {

		 
		try
		{
			
			Log.i("fnGetDataFromServer ", " 1");

			Log.i("fnGetDataFromServer ", " 2");

		}
		catch (Exception ex) {
		Log.e("Catch-fnGetDataFromServer ", " 1"+ ex.getMessage());
		}
		finally {

		Log.i("Finally-fnGetDataFromServer ", " 1");

		}

	}
	public void fnShowStoredData(View v) {

		 
		try
		{
			Log.i("fnShowStoredData ", " 1");
			// Reloads the list from the local database on the UI thread. An exception such as a
			// missing table is logged, not rethrown.
			BindDB_List();
			
		}
		catch (Exception ex) {
		Log.e("Catch-fnShowStoredData ", " 1"+ ex.getMessage());
		}
		finally {

		Log.i("Finally-fnShowStoredData ", " 1");

		}

	}	
	
	
	public void fnFareDataRecordCount(View v)
	{            
		final AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try {    
		    // A new DatabaseHandler is made per click from the application context, so it does not
		    // hold on to this activity.
		    DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		    Log.i("Setup", "01");

		     // The count comes back as a String and is only logged, not shown on screen.
		     String vFC_RecordCount = db.Rec_Count_From_SpecifiedTable("FareClientData");
		     Log.i("RecordCount", vFC_RecordCount);
			Log.i("fnFareDataRecordCount ", " 1");

		}
		catch (Exception ex) {
		Log.e("Catch-fnFareDataRecordCount ", " 1"+ ex.getMessage());
		}
		finally {

		Log.i("Finally-fnFareDataRecordCount ", " 1");

		}
	
	}
	
	public void fnDeleteFareDataTable(View v)
	{
		try {    
		    DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		 Log.i("fnDeleteFareDataTable", "01");
		 // Asks DatabaseHandler to delete the records of FareClientData, while
		 // fnDeleteEntireFareClientTable below asks it to drop the table.
		 db.DeleteRecordsFromSpecifiedTable("FareClientData");
		
			Log.i("fnDeleteFareDataTable ", " 1");

		}
		catch (Exception ex) {
		Log.e("Catch-fnDeleteFareDataTable ", " 1"+ ex.getMessage());
		}
		finally {

		Log.i("Finally-fnDeleteFareDataTable ", " 1");

		}
	
	}
	
	//Deleting the full table structure 
	
	public void fnDeleteEntireFareClientTable(View v)
	{
		try {    
		    DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		 Log.i("fnDeleteEntireFareClientTable", "01");
		 db.DropSpecifiedTable("FareClientData");
		
			Log.i("fnDeleteEntireFareClientTable ", " 1");

		}
		catch (Exception ex) {
		Log.e("Catch-fnDeleteEntireFareClientTable ", " 1"+ ex.getMessage());
		}
		finally {

		Log.i("Finally-fnDeleteEntireFareClientTable ", " 1");

		}
	
	}
	
	
	
	public void fnTempActionButton(View v) {

		 
		try
		{
			try {    
				
				// *************Internet Connection & Client Authentication - Core Steps*******//
				 AsyncTask4ValidateClient task4ValidateClient = new AsyncTask4ValidateClient();
				   // execute returns at once, and the outcome arrives later in onPostExecute on
				   // the UI thread. An AsyncTask instance can run only once, so a new one is made
				   // on each click.
				   task4ValidateClient.execute();
				
				 }
				 catch(Exception ex)
				 {Log.i("REF_LOG","msg"+ex.getMessage());}
			
		}
		finally{}

	}
	
	
	   /**
	    * Fills m_listview from the fareclientdata table of the shahfarecard database, opened
	    * directly rather than through DatabaseHandler. It runs on the calling thread, and its
	    * callers here (fnShowStoredData, onPostExecute) are on the UI thread.
	    */
	   public void BindDB_List()
	    {
	    	
	    	
	         // Found ListView to populate
	            m_listview=(ListView)findViewById(R.id.list_item);
	            
	            ArrayList<HashMap<String, String>> menuItems=new ArrayList<HashMap<String, String>>();
	          
	            
	            // CREATE_IF_NECESSARY creates an empty database file if none exists. The query
	            // then throws if the table is missing, and that exception reaches the caller.
	            SQLiteDatabase db2 = openOrCreateDatabase("shahfarecard", SQLiteDatabase.CREATE_IF_NECESSARY, null);
	             
	            
	            // Read the fare client records with a sequence number above 200
	            
	            final Cursor cur2 = db2.query("fareclientdata",null," cast(FC_FCLient_SeqNo as Integer)>200 ",null,null,null,null);
	            // The WHERE clause casts FC_FCLient_SeqNo to an integer before comparing, so a
	            // stored "201" is listed and "200" or "99" are not. On an empty result,
	            // moveToFirst leaves the cursor after the last row, the loop is skipped and the
	            // list shows no rows.
	            cur2.moveToFirst();
	             while (cur2.isAfterLast() == false)

	             {

	            HashMap<String, String> map=new HashMap<String, String>();
	                 // Columns are read by position (16, 17, 1, 0), so each key's content depends
	                 // on the table's column order.
	                 map.put("Pref_Name",cur2.getString(16));
	                 map.put("Pref_Value", cur2.getString(17));
	                 map.put("Pref_Desc",cur2.getString(1));
	                 map.put("Pref_LSName",cur2.getString(0));
	                 
	                 menuItems.add(map);
	                 
	                 cur2.moveToNext();

	             }
	             
	             
	             // The cursor and database are closed before the adapter is built; the adapter
	             // only needs the maps already filled.
	             cur2.close();
	             db2.close();  

	             // Binds Pref_Name to R.id.name, Pref_Value to R.id.desciption and Pref_Desc to
	             // R.id.cost, pairing the two arrays by position.
	             ListAdapter adapter=new SimpleAdapter(this, menuItems, R.layout.list_item,
	               new String[] { "Pref_Name","Pref_Value", "Pref_Desc" }, new int[] {R.id.name,R.id.desciption, R.id.cost});

	    
	            m_listview.setAdapter(adapter);
	    }
	   
	   /**
	    * Runs on the background thread of AsyncTask4ValidateClient because isValidClient does
	    * network I/O. It reports through the three status fields instead of returning a value.
	    */
	   public void CheckNRefresh()
	   {
		   Log.i("CNR", "1");
		   //1. If there is no internet, display a warning for user to give priority to internet connection
		   InternetChecker vInternetChecker = new InternetChecker(); 
		   if(vInternetChecker.isOnline(getApplicationContext())==false)
		   {         Log.i("CNR", "2");
			   vRefreshBtnClickStatus = "INTERNET_NOT_AVAILABLE";
			
		   }
		   else
		   {  Log.i("CNR", "3");
			   //1. Validate the authentication key
			   vServerResponse = isValidClient(getString(R.string.app_CID));
			   
			   Log.i("CNR-Response",vServerResponse);
			   
			   // This is a substring test: any response containing SUCCESS passes. The "0"
			   // returned on a failed call does not pass, so a network error reads as
			   // AUTHENTICATION_FAILED rather than as offline.
			   if(vServerResponse.contains("SUCCESS"))
			   { Log.i("CNR", "4");
			    // if authentication is Success, set vRefreshBtnClickStatus to INTERNET_AVAILABLE_REQUIRED_REFRESH and AUTHENTICATION_SUCCESS
				   vRefreshBtnClickStatus = "INTERNET_AVAILABLE_REQUIRED_REFRESH";
				   vAuthentication_Result = "AUTHENTICATION_SUCCESS";   
			   }
			   else
			   {
		   	   // Both branches mark the refresh as required; only vAuthentication_Result tells
		   	   // them apart.
		   	   vRefreshBtnClickStatus = "INTERNET_AVAILABLE_REQUIRED_REFRESH";
			   vAuthentication_Result = "AUTHENTICATION_FAILED";
	   	       Log.i("CNR", "5");
			   }
		       Log.i("CNR", "6");
		   }
	   }
	   
	   
	   /**
	    * Calls the wsGetFarecardWithClientData operation with vCID as its single string parameter.
	    * It returns the response text, or "0" if the call or the reading of the response throws.
	    */
	   public String isValidClient(String vCID) {
			
			final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
		    
		    // Update SOAP_ADDRESS
	        final String SOAP_ADDRESS = getString(R.string.app_FC_WS_Server_HTTP_Protocol).toString()+"://"+getString(R.string.app_FC_WS_Server_IP).toString()+"/"+getString(R.string.app_FC_WS_Website_Name).toString()+"/"+getString(R.string.app_FC_WS_asmx_file_Name);
		   
		    Log.i("SOAP_ADDRESS",SOAP_ADDRESS);
		    
		    
		   	final String PROPERTY_1_NAME = getString(R.string.app_FC_Param_1_wsGetPreferenceTable_Structure_vCID_String);
			
			final String METHOD_NAME = "wsGetFarecardWithClientData";
			
			// The SOAPAction is the namespace followed directly by the method name, the form ASMX
			// services use.
			final String SOAP_ACTION = WSDL_TARGET_NAMESPACE +METHOD_NAME;
			
			
			// Dummy Output - Defaulting to 0;".
			String vReceivedOutput = "0";
			
		  	//### Build the SoapObject with the method to call.
		  	SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE, METHOD_NAME);
		  	// #### Create a PropertyInfo Object, this is where the name and the VALUE of the WebService parameter get stored.
		  	PropertyInfo pi = new PropertyInfo();
		  	// #### Define the name of the parameter and then it's VALUE to the PropertInfo methods. 
		  	pi.setName(PROPERTY_1_NAME);
		  	
		  	pi.setValue(vCID);
		  	
		  	// #### Define the type of the Property of the PropertyInfo Object
		  	pi.setType(String.class);
		  	// #### Add the Property to the Request Object.
		  	request.addProperty(pi);

		  	// #### Create Envelope of type Soap Envelope.
		  	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		  	// Switches ksoap2 to its .NET-compatible encoding for this ASMX endpoint.
		  	envelope.dotNet = true;
		  	// #### Set output SOAP Object
		  	envelope.setOutputSoapObject(request);

		  	// #### Create HttpTransportSE Object.
		  	HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
		
			try
			{
				Log.i("SOAP","1");
				// #### Invoke the webservice.
				httpTransport.call(SOAP_ACTION, envelope);
				Log.i("SOAP","2");	
				
				
				// #### Get the Response
				Object response = envelope.getResponse();
				
				// A null response throws here and falls into the catch, which yields "0".
				vReceivedOutput = response.toString();
				
				Log.i("SOAP-Response",vReceivedOutput);
				 	 
				
			}
			catch(Exception exc)
			{
				
				vReceivedOutput = "0";
				
				Log.e("SOAP-Exc","2");
				Log.i("SOAP-Exc-Msg","MenuManager_Trial_1  - "+exc.toString());
				
			}

			Log.i("SOAP-Exc","3");	
			
			return vReceivedOutput;
		}
	   
		/**
		 * Runs the client check off the UI thread. onPostExecute branches on the activity's status
		 * fields written by CheckNRefresh.
		 */
		private class AsyncTask4ValidateClient extends AsyncTask<String, Void, String>{

			

			
			String response = "";
		
		    /**
		     * Created in onPreExecute and set to null in onPostExecute, so it is non-null only
		     * while the task runs.
		     */
		    private ProgressDialog Dialog ;
		        
		    
			@Override
			protected void onPreExecute() {

				Log.i("LB", "1");
		    	Dialog = new ProgressDialog(MenuManager_Trial_1.this);
		    	Log.i("LB", "2");
		    	Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    	Log.i("LB", "3");
		        Dialog.setMessage("Authenticating...");
		        Log.i("LB", "4");
		        // Not cancelable, so Back cannot close it while the request is pending; only
		        // onPostExecute dismisses it.
		        Dialog.setCancelable(false);
		        Log.i("LB", "5");
		        Dialog.show();
		        Log.i("LB", "6");

			}
			
			
			@Override
			protected String doInBackground(String... urls) {
				
				Log.i("LB", "6.1");
				
				try{
					Log.i("BG", "1");
					 
					// Any exception escaping CheckNRefresh is caught here and gives "Failed". The
					// status fields then keep whatever they held before.
					CheckNRefresh();
			        
			
				
				  Log.i("BG", "2");
				   response = "Success"; 
				  Log.i("BG", "3");
				   
				
				  }
				  catch(Exception ex){
				  Log.e("BG-Exc", "1");
				   response = "Failed";
				   Log.e("BG-Exc-Msg", ex.getMessage());
				  }
				  
				  return response; 
				  
				}
					
			
			@Override
			protected void onPostExecute(String result) {
				
				Log.i("PE", "1");
				
				Log.i("PE-vRefreshBtnClickStatus", vRefreshBtnClickStatus);
				
				// Close the progress dialog
		  		Dialog.dismiss();
				
		  		
		  	//If internet is not available, display a message	
		  		
			  if(vRefreshBtnClickStatus.equalsIgnoreCase("INTERNET_NOT_AVAILABLE"))
				{
				   // Offline case: an alert only. The OK listener just logs, and the user stays on
				   // this screen.
				   new AlertDialog.Builder(MenuManager_Trial_1.this)
					 .setTitle("Alert")
					 .setMessage("\n It seems that you are not connected to internet. Please check your internet connection.")
					 .setPositiveButton("OK",
						new DialogInterface.OnClickListener(){
							 
							 public void onClick(DialogInterface dialog, int which) {
							 Log.i("Refresh", "4");
														 
							 
							  }
						})
					 
					 .show();
				}
			  
			  // If internet is available, act on the authentication result
			  else if(vRefreshBtnClickStatus.equalsIgnoreCase("INTERNET_AVAILABLE_REQUIRED_REFRESH"))
			  { Log.i("PE", "2");
			     Log.i("Auth", "1");
			     
			     // If vAuthentication_Result is success, then straigh forward launch the Main activity
			     if(vAuthentication_Result.equalsIgnoreCase("AUTHENTICATION_SUCCESS"))
			     {
			    	 Log.i("Auth", "2");
			    	Log.i("vServerResponse",vServerResponse);
			    	 
				   		// Bring the Main Activity
				   		
				   	Intent i6 = new Intent(getApplicationContext(), MainActivity.class);   
					// On success, this opens MainActivity and finishes this screen so Back does
					// not return to it.
					startActivity(i6);

					finish();
						
			     }
			    
			     else if(vAuthentication_Result.equalsIgnoreCase("AUTHENTICATION_FAILED"))
			     { 
			    	//Bring the List View //
			    	BindDB_List();
			    	 
			    	 // On failure, the stored fare client list was just loaded behind the alert;
			    	 // that database read runs on the UI thread.
			    	 Log.i("Auth", "3");
			    	// display an alert that the user information was not found
					   
					    new AlertDialog.Builder(MenuManager_Trial_1.this)
						 .setTitle("Information")
						 .setMessage("\n User information is not found in the database. \n Please retry with correct information")
						 .setPositiveButton( "OK",
							new DialogInterface.OnClickListener(){
								 
								 public void onClick(DialogInterface dialog, int which) {
								 Log.i("Refresh", "4");
								
								  }
							})
						 
						 .show();
			     }	
						
			  }
			  
			  else if(vRefreshBtnClickStatus.equalsIgnoreCase("INTERNET_AVAILABLE_NO_NEED_REQUIRED_REFRESH"))
			  { Log.i("PE", "3");
				// Do nothing
			  }
	
		    Log.i("PE", "4");
		    // Drops the dialog reference after dismissal.
		    Dialog = null;
		    
		    Log.i("PE", "5");
			}
			
			
			}
}
