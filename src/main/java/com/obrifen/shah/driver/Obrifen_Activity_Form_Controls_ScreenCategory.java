/*
 * Diagnostic screen that reports what the display is like. onCreate binds the output TextView,
 * builds the shared header, then calls determineScreenDensity. That method appends the density
 * bucket, orientation, physical size, dp sizes and configuration widths to the one TextView, and
 * toasts the density bucket. The call order matters because determineScreenDensity writes to
 * vtxtScreenCategory, so it must run after findViewById.
 */
package com.obrifen.shah.driver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Obrifen_Activity_Form_Controls_ScreenCategory extends Lib_ObrifenActivity {


	Button vbtnObrifen_Activity_Form;

	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";
	

	private static BroadcastReceiver All_Possible_Broadcast_Receiver ;

	private TextView vtxtScreenCategory =null;
	
	public Context ctxt =null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		Log.i("Obrifen_Activity_Form_Controls_ScreenCategory", "1");

		setContentView(R.layout.obrifen_activity_form_controls_screencategory);
		Log.i("Obrifen_Activity_Form_Controls_Broadcast", "2");

		
		vtxtScreenCategory =(TextView) findViewById(R.id.txtScreenCategory);
		
		Log.i("Obrifen_Activity_Form_Controls_ScreenCategory", "3");

		fnCreateMasterPage( this ,  (ImageView) findViewById(R.id.btnDriverIcon),  (TextView) findViewById(R.id.txtDriverName), (TextView) findViewById(R.id.CompanyName));
		
		Log.i("Obrifen_Activity_Form_Controls_ScreenCategory", "4");


		determineScreenDensity();
		
	}

	
	
	/**
	 * Each call only appends, so the text builds up and is never cleared.
	 */
	public void determineScreenDensity() 
	{
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int density = metrics.densityDpi;
	
	    
		vtxtScreenCategory.append(" \n density  " + String.valueOf(density) + "\n");

	    
		// Only exact matches to 240, 160 or 120 dpi get a name. Values such as 320 or 480 fall to
		// the last branch.
		if (density == DisplayMetrics.DENSITY_HIGH) 
		{
			Toast.makeText(this , "DENSITY_HIGH" + ": " + String.valueOf(density) , Toast.LENGTH_LONG).show();
			vtxtScreenCategory.append("DENSITY_HIGH" + ": " + String.valueOf(density));

		}
		
		else if (density == DisplayMetrics.DENSITY_MEDIUM)
		{
			Toast.makeText(this, "DENSITY_MEDIUM" + ": " + String.valueOf(density) , Toast.LENGTH_LONG).show();
			vtxtScreenCategory.append("DENSITY_MEDIUM" + ": " + String.valueOf(density));

		}
		
		else if (density == DisplayMetrics.DENSITY_LOW) 
		{
			Toast.makeText(this , "DENSITY_LOW" + ":" + String.valueOf(density) , Toast.LENGTH_LONG).show();
			vtxtScreenCategory.append("DENSITY_LOW" + ":" + String.valueOf(density));
			
		}

		else
		{
			Toast.makeText(this, "Density is neither HIGH" + ", " + "MEDIUM" + " OR " + "LOW" + ": " + String.valueOf(density), Toast.LENGTH_LONG).show();

			vtxtScreenCategory.append("Density is neither HIGH" + ", " + "MEDIUM" + " OR " + "LOW" + ": " + String.valueOf(density));

		}		
		
				
		int orientation = getResources().getConfiguration().orientation;
		
		
		// Any orientation other than portrait, including undefined, is reported as LANDSCAPE.
		if(orientation == Configuration.ORIENTATION_PORTRAIT)
			vtxtScreenCategory.append(" \n PORTRAIT");
		else
			vtxtScreenCategory.append(" \n LANDSCAPE");
	    
	    
	    
		DisplayMetrics metricsInch = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metricsInch);

		// Inches on each axis are pixels divided by that axis's dpi. Example: 1920 / 420 gives
		// about 4.57 high and 1080 / 420 about 2.57 wide, so the diagonal is about 5.24.
		float yInches = metricsInch.heightPixels / metricsInch.ydpi;
		float xInches = metricsInch.widthPixels / metricsInch.xdpi;
		double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);
		
		Lib_Obrifen_Common_Util voijd = new Lib_Obrifen_Common_Util();
		
		// Only the shown value is rounded; the 6.5 test below uses the unrounded diagonal.
		vtxtScreenCategory.append(" \n DINCH  " + String.valueOf(voijd.Round(diagonalInches)));
		

	    vtxtScreenCategory.append(" \n heightPixels  " + String.valueOf(metricsInch.heightPixels)) ;
	    vtxtScreenCategory.append(" \n ydpi  " + String.valueOf(metricsInch.ydpi)) ;
	    
	    vtxtScreenCategory.append(" \n widthPixels  " + String.valueOf(metricsInch.widthPixels)) ;
	    vtxtScreenCategory.append(" \n xdpi  " + String.valueOf(metricsInch.xdpi)) ;
	    vtxtScreenCategory.append(" \n metrics2.scaledDensity  " + String.valueOf(metricsInch.scaledDensity)) ;
	    
	    
	    // Pixels divided by the float density scale gives dp: 1920 / 2.625 gives about 731.4.
	    float dpHeight = metricsInch.heightPixels / metricsInch.density  ; 
	    float dpWidth = metricsInch.widthPixels / metricsInch.density  ; 

	    vtxtScreenCategory.append(" \n dpHINCH  " + String.valueOf(dpHeight)) ;
	    vtxtScreenCategory.append(" \n dpWINCH " + String.valueOf(dpWidth)) ;
	    
	    
	    Configuration configuration = getResources().getConfiguration();
	    
	    
	    // screenWidthDp follows the current orientation, while smallestScreenWidthDp stays the
	    // narrower side whichever way the device is turned.
	    int vScreenWidthDP = configuration.screenWidthDp ; 
	    int vSmallestScreenWidthDP = configuration.smallestScreenWidthDp ; 
	    
	    
	    vtxtScreenCategory.append(" \n screenWidthDp  " + String.valueOf(vScreenWidthDP)) ;
	    vtxtScreenCategory.append(" \n smallestSWDp " + String.valueOf(vSmallestScreenWidthDP)) ;

	    // The 5.24-inch example above falls below 6.5 and takes the else branch.
	    if(diagonalInches>=6.5)
	    {
	    	vtxtScreenCategory.append(" \n gt 6.5 ");  
	    }
	    else
	    {
	    	vtxtScreenCategory.append(" \n do kno "); 

	    }
		
	}	
	
	
}
