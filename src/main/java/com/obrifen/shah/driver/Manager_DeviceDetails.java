/*
 * Gathers device, build, battery, clock, account and screen facts from Android system services and
 * packs them into tilde-separated "KEY:value" strings. The constructor calls SetProperties at
 * once, which fills the private fields from the getShah_ helpers. getDevice_NR_Paramters and
 * getDevice_RP_Paramters only read those cached fields, so their output reflects construction time
 * unless SetProperties runs again. makeConcateString instead calls the helpers afresh and tags
 * each value by its position as P0, P1 and so on. Each getShah_ helper catches its own exceptions
 * and then returns its starting empty string, so one unreadable value does not stop the rest.
 */
package com.obrifen.shah.driver;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class Manager_DeviceDetails {

	
	/**
	 * Identity fields, written only by SetProperties and read only by getDevice_NR_Paramters; they
	 * stay null until SetProperties has run.
	 */
	private String v_NR_Prop_AndoridID;
	private String v_NR_Prop_Device_UniqueID;
	private String v_NR_Prop_Model;
	private String v_NR_Prop_Mfg;
	private String v_NR_Prop_Serial;
	private String v_NR_Prop_Brand;
	private String v_NR_Prop_IMEI;
	private String v_NR_Prop_PhoneType;
	
	/**
	 * Runtime fields, written only by SetProperties and read only by getDevice_RP_Paramters.
	 */
	private String v_RP_Prop_BuildNo;
	private String v_RP_Prop_AndOS;
	private String v_RP_Prop_ChargingState;
	private String v_RP_Prop_BatteryLevel;
	private String v_RP_Prop_TimeZone;
	private String v_RP_Prop_CurrentTime;
	private String v_RP_Prop_PrimaryEmail;
	
	/**
	 * Screen fields, set only inside the try block of SetProperties; if that block throws before
	 * reaching one of them, it stays null and later prints as "null".
	 */
	private String v_RP_Prop_SCREEN_Density_DEN;
	private String v_RP_Prop_SCREEN_Orientation_ORI;
	private String v_RP_Prop_SCREEN_HEIGHT_HGH;
	private String v_RP_Prop_SCREEN_WIDTH_WID;
	private String v_RP_Prop_SCREEN_DIAGONAL_DIG;
	private String v_RP_Prop_SCREEN_SMALLEST_SCREEN_WIDTH_SSW;
	private String v_RP_Prop_SCREEN_OTHER_SMALLEST_SCREEN_WIDTH_OSW;
	

	/**
	 * Read at call time by all three string builders, so changing this public field after
	 * construction changes the separator in every later result.
	 */
	public String vSeperator = "~";
	/**
	 * Must be an Activity for the screen values to be filled, because SetProperties casts it to
	 * reach the window manager.
	 */
	public Context ctxt;
	
	/**
	 * The constructor needs a usable context, because SetProperties and every helper it calls read
	 * it.
	 */
	public Manager_DeviceDetails(Context cnt){
		Log.i("Manager_DeviceDetails with context", " 1 ");
		ctxt = cnt;
		SetProperties();
		
	}
	
    /**
     * String concatenation turns a null field into the text "null", so an unread value still takes
     * its slot, e.g. "AID:null~UID:...". Values are not escaped, so a value that itself holds the
     * separator or a colon makes the result hard to split back apart.
     */
    public String getDevice_NR_Paramters(){
    	String vreturn_NR_String = "AID:" + v_NR_Prop_AndoridID;
    	vreturn_NR_String = vreturn_NR_String + vSeperator + "UID:" + v_NR_Prop_Device_UniqueID ;
    	vreturn_NR_String = vreturn_NR_String + vSeperator + "MOD:" + v_NR_Prop_Model ;
    	vreturn_NR_String = vreturn_NR_String + vSeperator + "MFG:" + v_NR_Prop_Mfg ;
    	vreturn_NR_String = vreturn_NR_String + vSeperator + "SRN:" + v_NR_Prop_Serial ;
    	vreturn_NR_String = vreturn_NR_String + vSeperator + "BRA:" + v_NR_Prop_Brand ;
    	vreturn_NR_String = vreturn_NR_String + vSeperator + "IME:" + v_NR_Prop_IMEI ;
    	vreturn_NR_String = vreturn_NR_String + vSeperator + "SIM:" + v_NR_Prop_PhoneType;
    	return vreturn_NR_String;
    }

    /**
     * Builds the runtime and screen string the same way, in a fixed key order from BLD to OSW; any
     * screen field left null by a failed metrics read appears as "KEY:null".
     */
    public String getDevice_RP_Paramters(){
    	String vreturn_RP_String = "BLD:" + v_RP_Prop_BuildNo;
    	vreturn_RP_String = vreturn_RP_String + vSeperator + "AOS:" + v_RP_Prop_AndOS ;
    	vreturn_RP_String = vreturn_RP_String + vSeperator + "CHG:" + v_RP_Prop_ChargingState ;
    	vreturn_RP_String = vreturn_RP_String + vSeperator + "BAT:" + v_RP_Prop_BatteryLevel ;
    	vreturn_RP_String = vreturn_RP_String + vSeperator + "TMZ:" + v_RP_Prop_TimeZone ;
    	vreturn_RP_String = vreturn_RP_String + vSeperator + "TIM:" + v_RP_Prop_CurrentTime ;
    	vreturn_RP_String = vreturn_RP_String + vSeperator + "EML:" + v_RP_Prop_PrimaryEmail ;
    	vreturn_RP_String = vreturn_RP_String + vSeperator + "DEN:" + v_RP_Prop_SCREEN_Density_DEN;
    	vreturn_RP_String = vreturn_RP_String + vSeperator + "ORI:" + v_RP_Prop_SCREEN_Orientation_ORI;
    	vreturn_RP_String = vreturn_RP_String + vSeperator + "HGH:" + v_RP_Prop_SCREEN_HEIGHT_HGH;
    	vreturn_RP_String = vreturn_RP_String + vSeperator + "WID:" + v_RP_Prop_SCREEN_WIDTH_WID;
    	vreturn_RP_String = vreturn_RP_String + vSeperator + "DIG:" + v_RP_Prop_SCREEN_DIAGONAL_DIG;
    	vreturn_RP_String = vreturn_RP_String + vSeperator + "SSW:" + v_RP_Prop_SCREEN_SMALLEST_SCREEN_WIDTH_SSW;
    	vreturn_RP_String = vreturn_RP_String + vSeperator + "OSW:" + v_RP_Prop_SCREEN_OTHER_SMALLEST_SCREEN_WIDTH_OSW;
    	
    	return vreturn_RP_String;
    }

    
    /**
     * The non-screen helpers run first and catch their own failures, so a failure in the screen
     * block below cannot undo them.
     */
    public void SetProperties(){
    	v_NR_Prop_AndoridID = getShah_AndroidID();
    	v_NR_Prop_Device_UniqueID = getShah_Device_UniqueID();
    	v_NR_Prop_Model = getShah_Model();
    	v_NR_Prop_Mfg = getShah_Mfg();
    	v_NR_Prop_Serial = getShah_Serial();
    	v_NR_Prop_Brand = getShah_Brand();
    	v_NR_Prop_IMEI = getShah_IMEI();
    	v_NR_Prop_PhoneType = getShah_PhoneType();
    	v_RP_Prop_BuildNo = getShah_BuildNo();
    	v_RP_Prop_AndOS = getShah_AndOS();
    	v_RP_Prop_ChargingState = getShah_ChargingState();
    	v_RP_Prop_BatteryLevel = getShah_BatteryLevel();
    	v_RP_Prop_TimeZone = getShah_TimeZone();
    	v_RP_Prop_CurrentTime = getShah_CurrentTime();
    	v_RP_Prop_PrimaryEmail = getShah_PrimaryEmail();
    	
    	try{
    		// The cast on the next line throws ClassCastException when ctxt is not an Activity;
    		// the empty catch at the end then leaves every screen field null while the fields set
    		// above stay filled.
    		DisplayMetrics metrics = new DisplayMetrics();
    		((Activity) ctxt).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    		int density, orientation;
    		float width = 0, height = 0;
    	    	density = metrics.densityDpi;
    	    	v_RP_Prop_SCREEN_Density_DEN = String.valueOf(density);
    	    	
    	    	orientation = ctxt.getResources().getConfiguration().orientation;
    	    	// The values 1 and 2 are Configuration.ORIENTATION_PORTRAIT and
    	    	// ORIENTATION_LANDSCAPE; any other value, such as an undefined orientation, is
    	    	// stored as "UNKNOWN".
    	    	if( orientation == 1){
    	    		v_RP_Prop_SCREEN_Orientation_ORI = "PORTRAIT";
    	    	}else {
    	    		if(orientation == 2){
    	    			v_RP_Prop_SCREEN_Orientation_ORI = "LANDSCAPE";
    	    		}else{
    	    			v_RP_Prop_SCREEN_Orientation_ORI = "UNKNOWN";
    	    		}
    	    	}
    	    	

    	    	
    			// Pixels over dots per inch, with the fraction kept, e.g. 1920 / 420 = 4.571.
    			height = (float) metrics.heightPixels/density;
                // The float cast comes before the division, so a density of 0 yields Infinity or
                // NaN rather than an ArithmeticException.
                width = (float) metrics.widthPixels /density;
                v_RP_Prop_SCREEN_HEIGHT_HGH = String.valueOf(height);
                v_RP_Prop_SCREEN_WIDTH_WID = String.valueOf(width);
                
    	    	
                // Uses the physical dpi on each axis rather than densityDpi; e.g. 1080 by 1920
                // pixels at 400 dpi on both axes gives 2.7 and 4.8 inches, and a diagonal of
                // sqrt(7.29 + 23.04) = 5.507.
                float yInches= metrics.heightPixels/metrics.ydpi;
                float xInches= metrics.widthPixels/metrics.xdpi;
                Lib_Obrifen_Common_Util vObjRound = new Lib_Obrifen_Common_Util();
                double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);
                v_RP_Prop_SCREEN_DIAGONAL_DIG = String.valueOf(vObjRound.Round(diagonalInches));
                
    			// screenWidthDp is the current width in dp and follows rotation, while
    			// smallestScreenWidthDp stays fixed; note the crossing below, where value2 goes to
    			// SSW and value1 to OSW.
    			int value1 = ctxt.getResources().getConfiguration().screenWidthDp;
    			// This variable holds the provided value for the smallest screen width qualifier in DP
    			int value2 = ctxt.getResources().getConfiguration().smallestScreenWidthDp;
    			v_RP_Prop_SCREEN_SMALLEST_SCREEN_WIDTH_SSW = String.valueOf(value2);
    			v_RP_Prop_SCREEN_OTHER_SMALLEST_SCREEN_WIDTH_OSW = String.valueOf(value1);
    			
    	}catch(Exception ex){
    	}
    	

    	
    }
    
    /*
     * DevicePropertySequence
     * 0	Android ID
     * 1	DeviceID  --Unique Name
     * 2 	MODEL
     * 3 	BUILD
     * 4 	MANUFACTURE
     * 5    SERIAL
     * 6 	AndroidOS
     * 7 	BRAND
     * 8 	IMEI
     * 9	Phone Type - NONE / GSM / CDMA
     * 10   Charging State
     * 11	Battery Level
     * 12	TimeZone Zone Name and Time Zone Code
     * 13	Current Time
     * 14   Primary Email
     * 
     */
    public String makeConcateString(){
    	// Only slots 0 to 14 are filled, so slots 15 to 19 stay null; calling length() on them
    	// throws NullPointerException, which the per-slot catch swallows, so they add nothing.
    	String[] myStringArray = new String[20];
    	
    	myStringArray[0]= getShah_AndroidID();
    	myStringArray[1]= getShah_Device_UniqueID();
    	myStringArray[2]= getShah_Model();
    	myStringArray[3]= getShah_BuildNo();
    	myStringArray[4]= getShah_Mfg();
    	myStringArray[5]= getShah_Serial();
    	myStringArray[6]= getShah_AndOS();
    	myStringArray[7]= getShah_Brand();
    	myStringArray[8]= getShah_IMEI();
    	myStringArray[9]= getShah_PhoneType();
    	myStringArray[10]= getShah_ChargingState();
    	myStringArray[11]= getShah_BatteryLevel();
    	myStringArray[12]= getShah_TimeZone();
    	myStringArray[13]= getShah_CurrentTime();
    	myStringArray[14]= getShah_PrimaryEmail();
    	
    	String vretStr = "";
    	
    	 // Empty or null values are skipped without adding a separator, but each kept value keeps
    	 // its own index, so the numbering can have gaps; e.g. an empty IMEI gives
    	 // "...~P7:brand~P9:GSM~...".
    	 for (int i=0; i < myStringArray.length; i++) {
    		try{
	    		 if(myStringArray[i].length() > 0){
	    			 if( vretStr.length() > 0){
	    				vretStr = vretStr + vSeperator; 
	    			 }
	    			 vretStr = vretStr + "P" + String.valueOf(i) + ":"+ myStringArray[i];
	    		 }
    		}catch(Exception ex){
    			
    		}
    	 }
    	
    	return vretStr;
    }

    
    
    private void RandD_Function_DeviceDetails(){
    	try{

    		Log.e(" getLine1Number", "01");
        	TelephonyManager tManager2 = (TelephonyManager) ctxt.getSystemService(Context.TELEPHONY_SERVICE);
        	String getLine1Number = tManager2.getLine1Number();
        	Log.e(" getLine1Number", "02");
        	Log.e(" getLine1Number", getLine1Number);
        	Log.e(" getLine1Number", "03");
    		
    	}catch(Exception ex){
    		Log.i("Catch getLine1Number", "01" + "-" + ex.getMessage());
    	}finally{
    		Log.i("Finally getLine1Number", "01");
    	}
    	
    	Log.i("Language : ", Locale.getDefault().getLanguage());
    	
    	
    }
    /*
     * Return_ChargingState 
     * "charging" : charging or full
     * "not charging" : any other state
     */
    private String getShah_ChargingState(){
    	String return_ChargingState = "" ;
    	try{
    			IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    			// Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast
    			// returns its last intent without registering anything; a null result makes the
    			// next line throw, and the method then returns "".
    			Intent batteryStatus = ctxt.registerReceiver(null, ifilter);

    			// A missing status extra reads as -1, which falls to the default branch and yields
    			// "not charging".
    			int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
    			switch (status) {
    			case BatteryManager.BATTERY_STATUS_CHARGING:
    			case BatteryManager.BATTERY_STATUS_FULL:
    			    
    			    return_ChargingState =  "charging";
    			    break;
    			default:
   
    				return_ChargingState =  "not charging";
    				break;
    				
    				
    			}
    	}catch(Exception ex){
    		Log.i("Catch return_ChargingState", "01" + "-" + ex.getMessage());
    	}finally{
    		Log.i("Finally return_ChargingState", "01");
    	}
    	return return_ChargingState;
    	
    }
    
    
    /*
     * getShah_BatteryLevel : battery level as a percentage
     */
    protected String getShah_BatteryLevel(){
    	String return_BatteryLevel = "" ;
    	try{
			IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			Intent batteryStatus = ctxt.registerReceiver(null, ifilter);

			int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

			// Level over scale as a percentage, e.g. 45 / 100 * 100 = 45.0. If both extras are
			// missing, -1 / -1 * 100 gives 100.0, and a scale of 0 gives Infinity or NaN rather
			// than an exception.
			float batteryPct = level / (float)scale * 100;
			Log.e("batteryPct", Float.toString(batteryPct));
			
			return_BatteryLevel =  Float.toString(batteryPct);
    	}catch(Exception ex){
    		Log.i("Catch getShah_BatteryLevel", "01" + "-" + ex.getMessage());
    	}finally{
    		Log.i("Finally getShah_BatteryLevel", "01");
    	}
    	return return_BatteryLevel;
    	
    }

    
    /*
     * getShah_AndroidID : Settings.Secure ANDROID_ID
     */
    private String getShah_AndroidID(){
    	String return_AndroidID = "" ;
    	try{
    		// Settings.Secure.getString can return null, and that null is passed on unchanged
    		// instead of the empty string.
    		String mydate = Settings.Secure.getString(this.ctxt.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
    		return_AndroidID = mydate;
    	}catch(Exception ex){
    		Log.i("Catch getShah_AndroidID", "01" + "-" + ex.getMessage());
    	}finally{
    		Log.i("Finally getShah_AndroidID", "01");
    	}
    	return return_AndroidID;
    	
    }

    /*
     * Current date and time
     */
    private String getShah_CurrentTime(){
    	String return_CurrentTime = "" ;
    	try{
    		// Formatted in the default locale's default date and time style, so the text differs
    		// from one device locale to another.
    		String mydate = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
    		return_CurrentTime = mydate;
    	}catch(Exception ex){
    		Log.i("Catch return_CurrentTime", "01" + "-" + ex.getMessage());
    	}finally{
    		Log.i("Finally return_CurrentTime", "01");
    	}
    	return return_CurrentTime;
    	
    	
    }


    /*
     * TimeZone Zone Name and Time Zone Code
     */
    private String getShah_TimeZone(){
    	String return_TimeZone = "" ;
    	try{
       		TimeZone tz = TimeZone.getDefault();
    		// Short standard-time name, a space, then the zone ID, e.g. "UTC UTC" for the UTC
    		// zone; passing false means the daylight-time name is never used, even during daylight
    		// time.
    		return_TimeZone = tz.getDisplayName(false, TimeZone.SHORT) + " " + tz.getID();
    	}catch(Exception ex){
    		Log.i("Catch return_TimeZone", "01" + "-" + ex.getMessage());
    	}finally{
    		Log.i("Finally return_TimeZone", "01");
    	}
    	return return_TimeZone;
    	
    }


	      
	/*
	 * Device IMEI
	 * 
	 * */
	private String getShah_IMEI(){
		String return_IMEI = "" ;
		try{
			// getDeviceId is called twice, once for the log and once for the value; a
			// SecurityException, for example when the phone-state permission is missing, is caught
			// and "" is returned, while a null ID is returned as null.
			TelephonyManager mTelephony = (TelephonyManager) this.ctxt.getSystemService(Context.TELEPHONY_SERVICE);
		       Log.i("TAG", "IMEI: "+ mTelephony.getDeviceId());
		       return_IMEI = mTelephony.getDeviceId();
		}catch(Exception ex){
			Log.i("Catch getShah_IMEI", "01" + "-" + ex.getMessage());
		}finally{
			Log.i("Finally getShah_IMEI", "01");
		}
		return return_IMEI;
	    	
	}
	/*
	 * Android Phone Type : NONE / GSM / CDMA / UNKNOWN
	 * 
	 * */
	private String getShah_PhoneType(){
		String return_PhoneType = "" ;
		try{
			Log.e(" getPhoneType", "01");
			TelephonyManager telephonyManager = (TelephonyManager) ctxt.getSystemService(Context.TELEPHONY_SERVICE);
			// Maps the telephony constant to a label; any value other than CDMA, GSM or NONE, for
			// example SIP, becomes "UNKNOWN".
			int phoneType = telephonyManager.getPhoneType();
			switch (phoneType)
			{
			case (TelephonyManager.PHONE_TYPE_CDMA):
			  return_PhoneType = "CDMA";
			  break;
			case (TelephonyManager.PHONE_TYPE_GSM):
			  return_PhoneType = "GSM";
			  break;
			case (TelephonyManager.PHONE_TYPE_NONE):
				return_PhoneType = "NONE";
			  break;
			default:
				return_PhoneType = "UNKNOWN";
				  break;
			}
		}catch(Exception ex){
			Log.i("Catch getShah_IMEI", "01" + "-" + ex.getMessage());
		}finally{
			Log.i("Finally getShah_IMEI", "01");
		}
		// Logged after the try block, so these lines run even when the lookup failed, and the
		// result is then "".
		Log.d("Phone Type ","return_PhoneType  " +  return_PhoneType);
		Log.e(" getPhoneType", "03");
		return return_PhoneType;
	    	
	}
	
	

	/*
	* Android Brand
	* 
	* */
	private String getShah_Brand(){
		String return_Brand = "" ;
		try{
			Log.i("TAG", "brand: "+ Build.BRAND);
			return_Brand = Build.BRAND;
		}catch(Exception ex){
			Log.i("Catch return_Brand", "01" + "-" + ex.getMessage());
		}finally{
			Log.i("Finally return_Brand", "01");
		}
		return return_Brand;
    	
	}

	
	/*
	* Android OS version and API level
	* 
	* */
	private String getShah_AndOS(){
		String return_AndOS = "" ;
		try{
				String release = Build.VERSION.RELEASE;
				int sdkVersion = Build.VERSION.SDK_INT;
				// Release name, a space, then the API level, e.g. "8.1.0 27".
				return_AndOS = release + " "+ sdkVersion;
		}catch(Exception ex){
			Log.i("Catch return_AndOS", "01" + "-" + ex.getMessage());
		}finally{
			Log.i("Finally return_AndOS", "01");
		}
		return return_AndOS;
    	
	}

	/*
	* Android Serial Number
	* 
	* */
	private String getShah_Serial(){
		String return_Serial = "" ;
		try{
			  Log.i("TAG", "SERIAL: "+ Build.SERIAL);
			  return_Serial = Build.SERIAL;
		}catch(Exception ex){
			Log.i("Catch getShah_Serial", "01" + "-" + ex.getMessage());
		}finally{
			Log.i("Finally getShah_Serial", "01");
		}
		return return_Serial;
    	
	}

	/*
	* Android MANUFACTURER  NAME
	* 
	* */
	private String getShah_Mfg(){
		String return_Mfg = "" ;
		try{
			Log.i("TAG", "Manufacture: "+ Build.MANUFACTURER);
			return_Mfg = Build.MANUFACTURER;
			
			
		}catch(Exception ex){
			Log.i("Catch getShah_Model", "01" + "-" + ex.getMessage());
		}finally{
			Log.i("Finally getShah_Model", "01");
		}
		return return_Mfg;
    	
	}

	/*
	* Android Build ID 
	* 
	* */
	private String getShah_BuildNo(){
		String return_BuildNo = "" ;
		try{
			  Log.i("TAG", "ID: "+ Build.ID);
			  return_BuildNo = Build.ID;
		}catch(Exception ex){
			Log.i("Catch getShah_BuildNo", "01" + "-" + ex.getMessage());
		}finally{
			Log.i("Finally getShah_BuildNo", "01");
		}
		return return_BuildNo;
    	
	}
	
	/*
	* Android Model Number
	* 
	* */
	private String getShah_Model(){
		String return_Model = "" ;
		try{
			Log.i("return_Model", "MODEL: "+ Build.MODEL);
			return_Model = Build.MODEL;
		}catch(Exception ex){
			Log.i("Catch getShah_Model", "01" + "-" + ex.getMessage());
		}finally{
			Log.i("Finally getShah_Model", "01");
		}
		return return_Model;
    	
	}
	
	
		
    /*
     * getShah_Device_UniqueID : DEVID + Device ID, or ANDID + Android ID
     */
    private String getShah_Device_UniqueID(){
        String myAndroidDeviceId = "";

    	try{
    		  // Return Value [DEVID<DEVICE ID> Or ANDID<ANDROID ID> if Device ID is not available]

    			final TelephonyManager mTelephony = (TelephonyManager) this.ctxt.getSystemService(Context.TELEPHONY_SERVICE);
                // Only a null device ID chooses the Android ID fallback; if the lookup throws
                // instead, the fallback is skipped and "" is returned, so the result is
                // "DEVID<id>", "ANDID<id>" or "".
                if (mTelephony.getDeviceId() != null){
                    myAndroidDeviceId = "DEVID" + mTelephony.getDeviceId() ;
                }
                else{
                        String mydate = Settings.Secure.getString(this.ctxt.getApplicationContext().getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        myAndroidDeviceId =  "ANDID" + mydate ;

                }
            	
    	}catch(Exception ex){
    		Log.i("Catch getShah_Device_UniqueID", "01" + "-" + ex.getMessage());
    	}finally{
    		Log.i("Finally getShah_Device_UniqueID", "01");
    	}
    	return myAndroidDeviceId;
    	
    }
    
    
   
    //***************************USER SPECIFIED EMAIL ID**************
    
    private ArrayList<String> GET_EMAIL_ADDRESSES() {
    	// Queries the e-mail app's account provider and collects each row's emailAddress column.
    	// It returns null, not an empty list, both when the provider cannot be reached and when it
    	// has no rows, so a caller must check for null; the cursor is closed on both paths that
    	// reach it.
    	Uri EMAIL_ACCOUNTS_DATABASE_CONTENT_URI = Uri.parse("content://com.android.email.provider/account");
    	ArrayList<String> names = new ArrayList<String>();
    	ContentResolver cr = this.ctxt.getContentResolver();
    	Cursor cursor = cr.query(EMAIL_ACCOUNTS_DATABASE_CONTENT_URI, null, null, null, null);

    	if (cursor == null) {
    		Log.e("TEST", "Cannot access email accounts database");
    		return null;
    	}

    	if (cursor.getCount() <= 0) {
    		Log.e("TEST", "No accounts");
    		cursor.close();
    		return null;
    	}

    	while (cursor.moveToNext()) {
    		String VR_UserGuidString = cursor.getString(cursor.getColumnIndex("emailAddress"));
    		names.add(VR_UserGuidString);
    		Log.i("TEST", cursor.getString(cursor.getColumnIndex("emailAddress")));
    	}
    	cursor.close();
    	return names;
    }
	
    
	/*
	* Screen Dimension Info
	* 
	* */
	public void screenDimensionInfo(){
		try{
			
			 // Uses the resources' display metrics, so unlike SetProperties this needs no
			 // Activity.
			 DisplayMetrics dm            = ctxt.getResources().getDisplayMetrics();
			 double x=0, y=0;
			 int screenType;
			 // The switch has only a default branch, so this calculation runs for every density.
			 // Dividing pixels by density times 160 gives inches on a 160 dpi baseline, e.g. 1080
			 // pixels at density 2.625 gives 1080 / 420 = 2.571.
			 switch(dm.densityDpi)
			 {
			 default:
			   x = Math.pow(dm.widthPixels/(double)(dm.density * 160), 2);
			   y = Math.pow(dm.heightPixels/(double)(dm.density * 160), 2);
			 }
			 double screenInches               = Math.sqrt(x+y);
			 // Normal and large layouts are both folded into SCREENLAYOUT_SIZE_LARGE; any other
			 // size keeps the whole screenLayout value, with the other layout bits still set.
			 if((this.ctxt.getResources().getConfiguration().screenLayout &Configuration.SCREENLAYOUT_SIZE_MASK) ==Configuration.SCREENLAYOUT_SIZE_LARGE ||
					 (this.ctxt.getResources().getConfiguration().screenLayout &Configuration.SCREENLAYOUT_SIZE_MASK) ==Configuration.SCREENLAYOUT_SIZE_NORMAL)
			 {
			    screenType = Configuration.SCREENLAYOUT_SIZE_LARGE;
			 }else{
				 screenType = this.ctxt.getResources().getConfiguration().screenLayout;
			 }
		}catch(Exception ex){
			Log.i("Catch screenDimensionInfo", "01" + "-" + ex.getMessage());
		}finally{
			Log.i("Finally screenDimensionInfo", "01");
		}
	}
	
	
	   /**
	    * Collects every account name that matches the e-mail pattern and joins them with " and ",
	    * e.g. "first and second" for two matching accounts; names that do not match are only
	    * logged. With no accounts, or when getAccounts throws, the result is "".
	    */
	   private String getShah_PrimaryEmail(){
	    	String return_PrimaryEmail = "" ;
	    	try{
	    		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
	            Account[] accounts = AccountManager.get(this.ctxt).getAccounts();

	            for (Account account : accounts) {
	                if (emailPattern.matcher(account.name).matches()) {
	                    if(return_PrimaryEmail.length() > 0){
	                    	return_PrimaryEmail = return_PrimaryEmail + " and " + account.name;
	                    }else{
	                    	 return_PrimaryEmail = account.name;
	                    }
	                    Log.i("Primary EMAIL EMAILEMAILEMAIL", return_PrimaryEmail + account.type);
	                }else{
	                	Log.i("dddPrimary EMAIL EMAILEMAILEMAIL", return_PrimaryEmail + account.type);
	                }
	            }
	                
	    	}catch(Exception ex){
	    		Log.i("Catch return_PrimaryEmail", "01" + "-" + ex.getMessage());
	    	}finally{
	    		Log.i("Finally return_PrimaryEmail", "01");
	    	}
	    	
	    	return return_PrimaryEmail;
	    	
	    }
	

}
