/*
 * Shows a server web page for one of four actions named by the intent extra "ActionTaken". The
 * action picks the window title and is sent as the Svc query value. onCreate loads the page
 * directly. LicenceCheckAndLoadMap instead runs AsyncTask4Licence, which calls the SOAP licence
 * service off the UI thread and stores the reply in vIsLicenseExpired_ServerResponse.
 * onPostExecute then reads that reply and either loads the page or shows a contact dialog. The
 * progress dialog pd is created in LoadCommonWebView, driven by the web view's page events and
 * dismissed in onDestroy.
 */
package com.obrifen.shah.driver;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class AndroidServerDelegate extends Activity  {
	
	/**
	 * Each title pairs with the action string of the same number below; LoadCommonWebView matches
	 * the action to set the title.
	 */
	final static String  vTitle_1_WhereIsMyBus="Where is my ride?";
	final static String  vTitle_2_AnyTripsForToday="Any trips for today?";	
	final static String  vTitle_3_LocateMyBus="Locate my bus?";	
	final static String  vTitle_4_GetFareCardBalance="Farecard Balance";	
	
	
	final static String  vAction_1_WhereIsMyBus="WhereIsMyRide";
	final static String  vAction_2_AnyTripsForToday="AnyTripsForToday";	
	final static String  vAction_3_LocateMyBus="LocateMyBus";	
	final static String  vAction_4_GetFareCardBalance="GetFareCardBalance";	
	
	/**
	 * The intent extra key that carries the action string.
	 */
	final static String  vCUSTOMTITLE="ActionTaken";	
	
	
	private static String TAG = "";
	private static long SLEEP_TIME = 4;  //In Seconds
	
	String vRefreshBtnClickStatus="";
	String vIsLicenseExpired_ServerResponse="";
	
	String vActionTakenSignal="";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_android_server_delegate_web_view);
	
		 //Get Data from intent
		 vActionTakenSignal=getIntent().getStringExtra(vCUSTOMTITLE); 
		 // The extra is required: LoadCommonWebView calls equalsIgnoreCase on it, so a missing
		 // extra makes onCreate throw.
		 Log.i("ActionTaken",vActionTakenSignal);
        
        //Load common webview
        LoadCommonWebView();
	
	}
	
	
	WebView myBrowser;
	/**
	 * Only starts the background check; the page loads later, in onPostExecute, and only for a
	 * not-expired reply. An exception from starting the task is logged and nothing is loaded.
	 */
	public void LicenceCheckAndLoadMap() {
	 	
			try {
				
				AsyncTask4Licence objAsyncTask =  new  AsyncTask4Licence();
				
				
				objAsyncTask.execute();
		    	   
			} 
			 catch (Exception ee) {
				 Log.i("REF_LOG","msg" + ee.getMessage());
			}   
			
				
		}
	
	
	
	//Check for license expired, by consuming the SOAP web service
		public String CheckForLicenseExpired(String vCID){   
		
			
			 String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
		        
		         String SOAP_ADDRESS =getString(R.string.app_ValidClientWSpath);
				 String PROPERTY_1_NAME =getString(R.string.app_isLicenseExpired_Param_1_vString);
				 String METHOD_NAME =getString(R.string.app_isLicenseExpired_Method_Name);
				 String SOAP_ACTION =getString(R.string.app_isLicenseExpired_SOAP_ACTION);
				 
			  
			  
			  // The request carries one string parameter, the client id, under the name and method
			  // read from string resources.
			  SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE, METHOD_NAME);

			     PropertyInfo pi = new PropertyInfo();
			     
			     PropertyInfo pi2_MapCenterLatitude = new PropertyInfo();
			     PropertyInfo pi3_MapCenterLongitude = new PropertyInfo();
			     PropertyInfo pi4_CurrentZoomLevel = new PropertyInfo();
			     
			     
			     pi.setName(PROPERTY_1_NAME);
			     pi.setValue(vCID);
			     pi.setType(String.class);
			     request.addProperty(pi);
			     
			    
			     
			      
			     SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

			     // Formats the SOAP 1.1 request in the style a .NET web service expects.
			     envelope.dotNet = true;
			     
			     envelope.setOutputSoapObject(request);
			     
			    
			     HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);

			     // The reply defaults to "0" and is reset to "0" on any failure, including a null
			     // reply, so callers never get null. "0" matches neither licence marker.
			     String response="0";
			      try {
			    	  
			    	  Log.i("SOAP","1");
					// The call blocks on network I/O, so it must run off the main thread, as it
					// does from doInBackground.
					httpTransport.call(SOAP_ACTION, envelope);
					Log.i("SOAP","2");
					Object result = (Object) envelope.getResponse();
		        	response = result.toString(); 
		        	
		        	Log.i("SOAP-PassParam-1",vCID);
					
				} catch (Exception exception) {
					Log.e("SOAP-Exc","2");
					response="0"; 
					Log.i("SOAP-Exc-Msg", "AndroidServerDelegate - " + exception.toString());

				}
			      Log.i("SOAP-Exc","3");
			     return response;
			     
					
			  
		} 
	
		
		//****************************** Page Load Event Related Code *******************************************//
		private WebView wv;
		private ProgressDialog pd;

		@Override
		protected void onDestroy() {
			// Loading is stopped and the dialog dismissed only if they exist and are showing, so a
			// dialog is not left on a destroyed window.
			if (wv != null) {
				wv.stopLoading();
			}
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}
			super.onDestroy();
		}
		
	
	 public void LoadCommonWebView(){
		 
		 // An unknown action keeps the default title, but the page is still requested with that
		 // Svc value.
		 if(vActionTakenSignal.equalsIgnoreCase(vAction_1_WhereIsMyBus)){
			 setTitle(vTitle_1_WhereIsMyBus);
		 }
		 else if(vActionTakenSignal.equalsIgnoreCase(vAction_2_AnyTripsForToday)){
			 setTitle(vTitle_2_AnyTripsForToday);  
		 }
		 else if(vActionTakenSignal.equalsIgnoreCase(vAction_3_LocateMyBus)){
			 setTitle(vTitle_3_LocateMyBus);  
		 }
		 else if(vActionTakenSignal.equalsIgnoreCase(vAction_4_GetFareCardBalance)){
			 setTitle(vTitle_4_GetFareCardBalance);  
		 }
		 
		 
		 
		 // The indeterminate dialog is reshown on each page start and dismissed on each page
		 // finish and at onDestroy.
		 pd = ProgressDialog.show(this, "", "Loading...", true);
		
		 
		 wv = (WebView) findViewById(R.id.mybrowser);
	        
		 //WebView webSettings
		 WebSettings webSettings = wv.getSettings();
		 // JavaScript is on, and overview mode with a wide viewport fits the page width to the
		 // screen.
		 webSettings.setJavaScriptEnabled(true);
		 webSettings.setLoadWithOverviewMode(true);
		 webSettings.setUseWideViewPort(true);
	     	
		 webSettings.setBuiltInZoomControls(true);
	     	
	     	
	     	//---gets the pages rendering progress---	
	     	wv.setWebViewClient(new WebViewClient() {
	     		
	     		  @Override
	     		  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	     		   } 
	     		
	              @Override
	              public void onPageStarted(WebView view, String url, Bitmap favicon) {
	            	// Every new page, including redirects and in-page links, shows the loading
	            	// dialog again.
	            	pd.show();
	              }                           
	     
	                                                                  
	              @Override
	              public void onPageFinished(WebView view, String url) {                                                          
	              	pd.dismiss();
	              	
	              	//This will get the url for the current page
	     			wv.getUrl();
	     			
	     			
	              }                                                                 
	          });  
	     	                              	                                 
	     	
	     	// For example, the action "LocateMyBus" gives MServer_URL followed by
	     	// "?Svc=LocateMyBus&Mc=Adr&Trk=29777&C=RCT". The action is inserted without URL
	     	// encoding.
	     	final String sURL4Site=getString(R.string.MServer_URL) + "?Svc=" + vActionTakenSignal + "&Mc=Adr&Trk=29777&C=RCT"; 
	        //load web page
	        wv.loadUrl(sURL4Site);
	        
	        //Print Company Name
	        TextView lblCompanyName=(TextView)findViewById(R.id.lblCompanyName);
	        // The company name resource is parsed as HTML, so markup in it is rendered rather than
	        // shown.
	        lblCompanyName.setText(Html.fromHtml(getString(R.string.app_CompanyName)));

		 
	 }
	 
	 	 
 //**************************************ASYNC*************************************//

	 private class AsyncTask4Licence extends AsyncTask<String, Void, String> {
			String response = "";
			private ProgressDialog Dialog;

			@Override
			protected void onPreExecute() {
				Log.i("LB","1");
				        // The dialog cannot be cancelled, so it blocks the screen until
				        // onPostExecute dismisses it.
				        Dialog=new ProgressDialog(AndroidServerDelegate.this) ;
				        Log.i("LB","2");
						Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						Log.i("LB","3");
						Dialog.setMessage("Licence Verification...");
						Log.i("LB","4");
						Dialog.setCancelable(false);
						Log.i("LB","5");
						Dialog.show();
						Log.i("LB","6");
			}

			@Override
			protected String doInBackground(String... urls) {
				Log.i("LB","6.1");
				try {

					Log.i("BG","1");
					// CheckForLicenseExpired catches its own errors, so "Success" only means the
					// call returned. The verdict comes from the reply text in onPostExecute, which
					// ignores this result string.
					vIsLicenseExpired_ServerResponse=CheckForLicenseExpired(getString(R.string.app_CID));
		        	  
		        	Log.i("BG_expiry_Resp",vIsLicenseExpired_ServerResponse);
		        	Log.i("BG","2");
		        		response = "Success";
		        	
		          Log.i("BG","3"); 
					
				} catch (Exception e) {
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
				Log.i("PE","2");
				
		    	  Log.i("Auth","1");
		    	  Log.i("Auth", String.valueOf(   vIsLicenseExpired_ServerResponse.contains("LICENCE_NOT_EXPIRED")));
		    	  // "LICENCE_NOT_EXPIRED" does not contain "LICENCE_EXPIRED", so the two checks
		    	  // never both match. A "0" or any other reply matches neither, and only the
		    	  // dialog closes.
		    	  if(vIsLicenseExpired_ServerResponse.contains("LICENCE_NOT_EXPIRED"))
		    	  {
		    		  Log.i("Auth","2");
		    		  
		    		//LOAD COMMON WEBVIEW
					  LoadCommonWebView();

		    	  }
		    	  else if(vIsLicenseExpired_ServerResponse.contains("LICENCE_EXPIRED"))
		    	  {
		    		  
		    		  	 String vContactNo="";
			  			
			  			try{
			  			  
			  			  // The text after the first dash is taken as the contact number, so
			  			  // "LICENCE_EXPIRED-ABC" gives "ABC". A reply without a dash throws,
			  			  // which is caught here and leaves the number empty.
			  			  String[] response_1 = vIsLicenseExpired_ServerResponse.split("-");
			  			  Log.i("CID-Contact-Number",response_1[1]);
			  			  vContactNo=response_1[1];
			  			
			  			}catch(Exception e)
			  			{
			  				//Some error in splitting happened
			  				Log.i("CID-Contact-Number-Exc",e.getMessage());
			  			}
		    		 
		    		  Log.i("Auth","3");
		    		  // OK only logs and closes; the page is not loaded in this branch.
		    		  AlertDialog dialogBox = new AlertDialog.Builder(AndroidServerDelegate.this)
						.setTitle("Information")
					
						.setMessage("Unable to access your information \nPlease contact "+ 
						 getString(R.string.app_CompanyName) + "\n(" + vContactNo + ")")
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialogBox,
											int whichButton) {
										Log.i("Refresh","4");
										
									}
								})
								 .show();
		    		
		    	  }
		    	  
		    	Log.i("PE","4");
		    	  
				Dialog=null;
				Log.i("PE","5");
				
			}
		}
}
