/*
 * Reports whether the device has a usable network connection by asking ConnectivityManager for the
 * active network.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class InternetChecker 
{	 
	 ConnectivityManager connectivityManager;
	 /**
	  * Kept as a field, so if a later isOnline call throws, it returns the previous result on this
	  * instance, or false if there was none.
	  */
	 boolean connected = false;
	
	public boolean isOnline(Context con) 
	{
		Log.i("ChkIC","1");
		
	    try 
	    {
	    	Log.i("ChkIC","2");
	    	
			
			// ==== Connection Manager ========== //

	         connectivityManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
	         Log.i("ChkIC","3");
	         NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
	         
	         // True only when an active network exists and reports both available and connected;
	         // no active network gives false.
	         connected = mNetworkInfo != null && mNetworkInfo.isAvailable() && mNetworkInfo.isConnected();
	         
	         Log.i("ChkIC","3.5");
	         
	         if(connected)
	         {
	        	 Log.i("ChkIC","3.6");
	         }
	         else if(!connected)
	         {
	        	 Log.i("ChkIC","3.7"); 
	         }
	         else
	         {
	        	 Log.i("ChkIC","3.8"); 
	         }
	         
	         Log.i("ChkIC","3.6");
	         
	    } 
	    catch (Exception e) 
	    {
	    	Log.i("ChkIC","4");
	    	
	        Log.i("ChkIC_Xcpn",e.getMessage());
	        Log.v("connectivity", e.toString());
	        
	        Log.i("ChkIC","4");
	    }
	    
	    return connected;
	}
}
