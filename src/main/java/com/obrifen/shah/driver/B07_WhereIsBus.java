/*
 * Shows a map page for the driver's vehicle in a WebView, with a caption built from the vehicle
 * number and a time, plus a disclaimer, all taken from intent extras. onCreate sets up the shared
 * page header and then calls LoadMapWebView. That method shows a progress dialog and configures
 * the WebView with a client that shows and hides the dialog around each page load. It then loads
 * MAP_URL. onDestroy stops any load in progress and dismisses the dialog so it does not outlive
 * the activity.
 */
package com.obrifen.shah.driver;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

public class B07_WhereIsBus extends Lib_ObrifenActivity 
{	
	// Code for Web View
	private WebView wv;
	/**
	 * Shared by LoadMapWebView, the WebViewClient callbacks and onDestroy, which is why it is a
	 * field and not a local.
	 */
	private ProgressDialog pd;
	
	WebView myBrowser;
	TextView txtBusDetails,txtDisclaimer;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b07_whereismybus);
        
        /* Master Paging Start */
        fnCreateMasterPage(this,(ImageView)findViewById(R.id.btnDriverIcon),
        		(TextView)findViewById(R.id.txtDriverName),
         		(TextView)findViewById(R.id.CompanyName));
        /* Master Paging End */
        
        LoadMapWebView();
    }

    @Override
    protected void onDestroy()
    {
    	if (wv != null) {
    		wv.stopLoading();
    	}
    	if (pd != null && pd.isShowing()) {
    		pd.dismiss();
    	}
    	super.onDestroy();
    }
    
    public void LoadMapWebView()
    {
    	
    	Log.i("Trc","1");

    	// Setting WebView
    	pd = ProgressDialog.show(this, "", "Loading...",true);
    
    	wv = (WebView) findViewById(R.id.mybrowser);
    		
    	wv.getSettings().setJavaScriptEnabled(false);
    	wv.getSettings().setLoadWithOverviewMode(true);
    	wv.getSettings().setUseWideViewPort(true);
    	wv.getSettings().setBuiltInZoomControls(false);
    	Log.i("Trc","2");
    	wv.setWebViewClient(new WebViewClient() 
    	{
    		@Override
    		public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) 
    		{ 
        
    		} 
        
    		@Override
    		public void onPageStarted(WebView view, String url, Bitmap favicon)
    		{
    			pd.show();
    		}
   
    		@Override
    		public void onPageFinished(WebView view, String url) 
    		{
    			pd.dismiss();
    			wv.getUrl();
    		}   
    	});
  
    	Log.i("Trc","3");
  		
    	// Getting Map URL
    	
    	Bundle extras 	= 	getIntent().getExtras();
    	String vMapURL = "";
    	String vBUS_NO = "";
    	String vBUS_AVL_TIME = "";
    	String vDISCLAIMER_TEXT = "";
    	//
		if (extras != null) 
		{
			vMapURL 				= 	extras.getString("MAP_URL");
    
			vBUS_NO					= 	extras.getString("BUS_NO");
			vBUS_AVL_TIME			=	extras.getString("BUS_AVL_TIME");
			vDISCLAIMER_TEXT		=	extras.getString("DISCLAIMER_TEXT");
		}
		
        // A key missing from a non-null Bundle makes getString return null, and concatenation
        // prints it as text. For example, a missing BUS_NO gives "... vehicle number null - is at
        // above location".
        String vBottomText = " On " + vBUS_AVL_TIME + " your ride, " + "vehicle number " + vBUS_NO + " - is at above location";
      
		txtBusDetails	=	(TextView)findViewById(R.id.txtBusDetails);
		txtBusDetails.setText(vBottomText);
		
		txtDisclaimer	=	(TextView)findViewById(R.id.txtDISCLAIMER);
		txtDisclaimer.setText(vDISCLAIMER_TEXT);
      
		wv.loadUrl(vMapURL);
    
		Log.i("Trc","4");
		Log.i("Map_URL", vMapURL);
    }
}
