/*
 * Activity base holding the shared header setup, the button click handlers and the process exit.
 * fnCreateMasterPage writes an app-name and version label and sets the visibility of the driver
 * name and icon views. The two click handlers follow the same order: scale animation, beep, then
 * starting another screen. Exceptions in them are logged under the tag Catch and not rethrown.
 */
package com.obrifen.shah.driver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class Lib_ObrifenActivity extends Activity
{
	/**
	 *   Common code shared by the activities.
	 */
	
	public void fnCreateMasterPage(Context ctx, ImageView vDrvIcon, TextView vDriverNm, TextView vCompanyName)
	{
		// The instance is built with the passed context and not kept.
		new Manager_Passenger_Registration(ctx);
		
		String vAppSubVersion = ""; 
		try 
		{
			// The label is the app name, a hyphen and the integer versionCode from the package
			// manager; an app named App with versionCode 12 shows App-12.
			vAppSubVersion  = this.getString(R.string.app_name) + "-" +  String.valueOf(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),0).versionCode);
			
		}
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace(); 
		}
		
		vCompanyName.setText(vAppSubVersion);
		
		// Built with this activity rather than the ctx argument, so a caller passing another
		// context still gets this activity here.
		Manager_Driver vObj_Psg = new Manager_Driver(this);
		
		if (vObj_Psg.isDriverLogin() == true)
		{
			vDriverNm.setVisibility(View.GONE);			
			vDrvIcon.setVisibility(View.GONE);
		}
		else
		{
			vDriverNm.setVisibility(View.GONE);			
			vDrvIcon.setVisibility(View.GONE);
		}
	}
	
	/**
	 *    Utility methods
	 *    ---------------
	 * 
	 */
	
	public void MakeSucessToggleBeep()
	{
		Lib_Obrifen_Common_Util vObj = new Lib_Obrifen_Common_Util();
		
		// Delegates to a new Lib_Obrifen_Common_Util on each call, passing this activity as the
		// context.
		vObj.MakeSucessToggleBeep(this);
	}
	
    public void DDL_Selected_Listener(Obrifen_Control_Spinner vSpinner_Caller, String vID, String vValue)
    {
         // Spinner selection callback; activities using a spinner override this.
    }
	
	/************************************************************************************************************************
	 *                                           STANDARD EVENTS
	 ************************************************************************************************************************
	 */
	    
    public void fnSettingWithMenuIcon(View v)
	{
    	// Has the single-View signature used by layout onClick attributes; the tapped view is the
    	// one animated before the settings screen opens.
    	try 
    	{
    		
    		v.startAnimation(AnimationUtils.loadAnimation(this,
    				R.anim.anim_scale));
    		this.MakeSucessToggleBeep();
    		
    		Log.i(" 2 ", v.toString());
    		 
    		Intent intent = new Intent(this, B31_SettingMenu.class);
    		startActivity(intent);
    	}
    	catch (Exception ex) 
    	{
    		Log.e("Catch ", " fnSettingWithMenuIcon msg" + ex.getMessage());
    	}
    	finally 
    	{
    		Log.i("Finally ", " 11fnSettingWithMenuIcon");
    	}
	}
    public void fnPassengerLoginLogout(View v)
	{
		// Same animation, beep and logging sequence as the settings handler, but the screen
		// started is B01_DriverLogin_Step1.
		try 
		{
			
			v.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.anim_scale));
			this.MakeSucessToggleBeep();
			
			Log.i(" 2 ", v.toString());
			 
			Intent intent = new Intent(this, B01_DriverLogin_Step1.class);
			startActivity(intent);
		}
		catch (Exception ex) 
		{
			Log.e("Catch ", " fnDriverLoginLogout msg" + ex.getMessage());
		}
		finally 
		{
			Log.i("Finally ", " fnDriverLoginLogout");
		}
	}
    
    /**
     * Ends the whole process with status 0; vCalledBy only labels the log lines, which run only if
     * System.exit throws, since it does not return normally.
     */
    public void exitApp(String vCalledBy)
	{
    	
    	try 
    	{
			System.exit(0);
		}
    	catch (Exception ex) 
		{
			Log.i("Catch exit called by "+vCalledBy, "01-"+ex.getMessage());
		}
    	finally 
		{
			Log.i("Finally exit called by "+vCalledBy, "01");
		}
	}
}
