/*
 * Shows the cancellation response text the caller passed in the WSServiceResponse extra, and lets
 * the driver return to B02_LMB_Home. fnBackToMainPage starts the home screen and finishes this
 * activity.
 */
package com.obrifen.shah.driver;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class B09_SingleTrip_Cancel_Step_2 extends Lib_ObrifenActivity {

	String vRefreshBtnClickStatus = "";
	TextView vTripDetails;
	String vServerResponse = "";
	TextView vtv_CancelMsg;
	//
	Object_SingleTrip vCurrentTripObject;  // Current Trip Object
	//
	Button vBtnLogin, vBtnLogout;
	TextView vtxtLoginLogoutdetails;	
	String vAuthentication_Result = "";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b09_singletrip_cancel_step_2);
        
        /* Master Paging Start */
        fnCreateMasterPage(this,(ImageView)findViewById(R.id.btnDriverIcon),
        		(TextView)findViewById(R.id.txtDriverName),
         		(TextView)findViewById(R.id.CompanyName));
        /* Master Paging End */
        
        vtxtLoginLogoutdetails 	= (TextView)findViewById(R.id.txtLoginLogoutDetails);
        vtv_CancelMsg = (TextView)findViewById(R.id.tv_CancelMsg);
        
        Log.i("fnProceedCancel-Trc"," landed ");
        
        Bundle extras 	= 	getIntent().getExtras();  
        if (extras != null) 
		{
        	extras.getString("CancelledTripid"); 
        	// Shown exactly as received. If the key is absent, the message view is given null and
        	// displays as empty.
        	String vWSServiceResponse 	= 	extras.getString("WSServiceResponse");
        	//
        
        	vtv_CancelMsg.setText(vWSServiceResponse);
		}
    }
    
    
    public void fnBackToMainPage(View v) 
    {
    	try
    	{
    		Log.i("fnBackToMainPage-Trc"," 1 ");
    		Intent intent = new Intent(this, B02_LMB_Home.class);
    		Log.i("fnProceedCancel-Trc"," 2");
    	    // Calling finish() after startActivity takes this screen off the back stack, so Back
    	    // on the home screen does not return to the cancel result.
    	    startActivity(intent);
    	    finish();
    	    Log.i("fnBackToMainPage-Trc"," 3 ");
    	}
    	catch(Exception ex)
    	{
    		Log.i("fnBackToMainPage-exce", " 8 " + ex.getMessage());
    	}
    }
}
