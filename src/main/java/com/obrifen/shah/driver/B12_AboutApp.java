package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

public class B12_AboutApp extends Lib_ObrifenActivity
{

	TextView lblCopyRight;	
	TextView txtVersion;
	TextView txtWelcome;
	
	private static String TAG = B12_AboutApp.class.getName();
	private static long SLEEP_TIME = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b12_aboutapp);
                        
        // common lib
        fnCreateMasterPage(this,
    			(ImageView)findViewById(R.id.btnDriverIcon),
    			(TextView)findViewById(R.id.txtDriverName),
    			(TextView)findViewById(R.id.CompanyName));

        lblCopyRight=(TextView)findViewById(R.id.lblCopyRight);
        lblCopyRight.setText(getString(R.string.app_Copyright));
        
        txtWelcome=(TextView)findViewById(R.id.textView1);
        txtWelcome.setText(getString(R.string.app_WelcomeMsg));
        
        txtVersion =(TextView)findViewById(R.id.txtVersion);        
        String vVerDet="";
			try
			{
				// Flags 0 asks for the basic package info of this app itself. versionCode is its
				// integer build number, so a code of 12 is shown as " Version 12".
				int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
				vVerDet = String.valueOf(versionCode);
			}
			catch(Exception e)
			{
				// If the lookup throws, the number is left empty and the view shows just " Version
				// ".
				vVerDet="";
				Log.e("VersionCode", e.getMessage());
			}

			// The trailing newline adds an empty line under the version text.
			txtVersion.setText(" Version " + vVerDet +  "\n" );
    }
    
    
}
