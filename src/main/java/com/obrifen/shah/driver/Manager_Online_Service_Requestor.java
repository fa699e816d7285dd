package com.obrifen.shah.driver;

import android.content.Context;
import android.util.Log;

/**
 * Holds a Context and a set of request fields that start as empty strings; the constructor only
 * logs and stores the context.
 */
public class Manager_Online_Service_Requestor {
	public Context ctxt = null;
	
	String vAppVersion="";
	String vAppSubVersion="";
	String vSTICKER="";
	String vDeviceDetails="";
	String vDeviceUID="";
	String vLatitude="";
	String vLogitude="";
	String vRequestedService="";
	String vPostedData="";
	String vExtraParam1="";
	String vExtraParam2="";
	
	
	public Manager_Online_Service_Requestor(Context cnt)
	{
		 Log.i("Manager_Online_Service_Requestor with context"," 1 ");
		ctxt = cnt;	
		
	}
	
}
