/*
 * Shows the pickup and drop-off details of one trip and lets the driver confirm cancelling it.
 * onCreate reads the trip from the OBJ_vSingleSelectedTripListObject intent extra into
 * vCurrentTripObject and fills the text views from it. fnProceedCancel later hands that same
 * object to Manager_AnyTrip. The views are filled after the extras check whether or not extras
 * were present, so the screen relies on the caller always supplying that serialized trip.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class B06_SingleTrip_Cancel_Step_1 extends Lib_ObrifenActivity {

	String vRefreshBtnClickStatus = "";
	TextView vTripDetails;
	String vServerResponse = "";
	TextView vtv_Pickup_Time,vtv_Start_Desc,vtv_Start_Addr1,vtv_PickPerform,vtv_status;
	TextView vtv_Dropoff_Time,vtv_Dest_Desc,vtv_Dest_Addr1,vtv_DropPerform;
	//
	Object_SingleTrip vCurrentTripObject;  // Current Trip Object
	//
	Button vBtnLogin, vBtnLogout;
	TextView vtxtLoginLogoutdetails;	
	String vAuthentication_Result = "";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b06_singletrip_cancel_step_1);
        
        /* Master Paging Start */
        fnCreateMasterPage(this,(ImageView)findViewById(R.id.btnDriverIcon),
        		(TextView)findViewById(R.id.txtDriverName),
         		(TextView)findViewById(R.id.CompanyName));
        /* Master Paging End */
        
        vtxtLoginLogoutdetails 	= (TextView)findViewById(R.id.txtLoginLogoutDetails);
        vtv_Pickup_Time = (TextView)findViewById(R.id.tv_Pickup_Time);
        vtv_Start_Desc = (TextView)findViewById(R.id.tv_Start_Desc);
        vtv_Start_Addr1 = (TextView)findViewById(R.id.tv_Start_Addr1);
        vtv_PickPerform = (TextView)findViewById(R.id.tv_PickPerform);
        vtv_status = (TextView)findViewById(R.id.tv_status);
        vtv_Dropoff_Time = (TextView)findViewById(R.id.tv_Dropoff_Time);
        vtv_Dest_Desc = (TextView)findViewById(R.id.tv_Dest_Desc);
        vtv_Dest_Addr1 = (TextView)findViewById(R.id.tv_Dest_Addr1);
        vtv_DropPerform = (TextView)findViewById(R.id.tv_DropPerform);
        //
        Bundle extras 	= 	getIntent().getExtras();  
        if (extras != null) 
		{	
        	extras.getString("TripID"); 
        	//
        	Object_SingleTrip vObje = 	(Object_SingleTrip)extras.getSerializable("OBJ_vSingleSelectedTripListObject");
        	// Kept in a field because fnProceedCancel, which runs later from the button, must act
        	// on the same trip that is shown here.
        	vCurrentTripObject = vObje;
        	//
		}
        //
        vtv_Pickup_Time.setText(vCurrentTripObject.getPickup_Time_WithPrefix());
        vtv_Start_Desc.setText(vCurrentTripObject.vStart_Desc);
        vtv_Start_Addr1.setText(vCurrentTripObject.vStart_Addr1);
        
        vtv_PickPerform.setText(vCurrentTripObject.vDest_Addr1);
        
        vtv_Dropoff_Time.setText(vCurrentTripObject.getvDropoff_Time_WithPrefix());
        vtv_Dest_Desc.setText(vCurrentTripObject.vDest_Desc);
        vtv_Dest_Addr1.setText(vCurrentTripObject.vDest_Addr1);
    }
    
    
    /**
     * Button handler that hands the shown trip to Manager_AnyTrip. Any exception is logged at
     * info level and a short message tells the driver that the cancel did not go through.
     */
    public void fnProceedCancel(View v) 
    {
    	try
    	{
    		// A new Manager_AnyTrip is built on each click, with this activity as its context.
    		// What happens after the cancel, including any move to another screen, is decided
    		// inside that manager.
    		Manager_AnyTrip vObjMgrAT	=	new Manager_AnyTrip(this);
    		vObjMgrAT.fnProceedCancel(vCurrentTripObject);
    	}
    	catch(Exception ex)
    	{
    		Log.i("fnDuplicateTrip-exce", " 8 " + ex.getMessage());
    		Toast.makeText(this, "Unable to cancel the trip. Please try again.", Toast.LENGTH_LONG).show();
    	}
    }
}
