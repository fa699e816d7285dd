/*
 * Shows a passenger's full name, a server time passed in by the caller, and a list of fare card
 * balance records drawn from Manager_AnyTrip. onCreate sets up the shared header and binds the
 * views. It then reads the name from Manager_Passenger and the time from the FC_Bal_ServerTime
 * extra, and finally calls showList to attach an Adapter_FarecardBalance to the list view. An
 * exception anywhere in that sequence is only logged, so the screen keeps whatever was filled
 * before the failure.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class B08_FareCardBalance extends Lib_ObrifenActivity 
{
	
	String vLoadingMessage = "Loading...";      
			
	// Code for Listview
	Button vLoadButton=null;
	ListView vLV_AnyTrip=null;
	
	TextView vFC_PsgName,vFC_Bal_ServerTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b08_farecardbalance);
        
        
        /* Master Paging Start */
        fnCreateMasterPage(this,(ImageView)findViewById(R.id.btnDriverIcon),
        		(TextView)findViewById(R.id.txtDriverName),
         		(TextView)findViewById(R.id.CompanyName));
        /* Master Paging End */
        
		
	    // Code for Listview
		vLoadButton = (Button)findViewById(R.id.btnLoadTable);
		vLV_AnyTrip = (ListView)findViewById(R.id.lv_AnyTrip);
		vFC_Bal_ServerTime = (TextView)findViewById(R.id.tv_ServerTime);
		
		vFC_PsgName = (TextView)findViewById(R.id.tv_PsgName);
						
    	Log.e("ppppppp", "eeeeeee");    	
    	 	
    	try
		{	
    		Log.i("fnShowStoredData","1");
	    	
	    	Log.i("fnShowStoredData","2");
  		
        	Log.e("densitydensitydensitydensitydensity", String.valueOf(getResources().getDisplayMetrics().densityDpi));
        	
        	Manager_Passenger	vMgr_Psg	=	new Manager_Passenger(this);
        	
        	vFC_PsgName.setText("Name : " + vMgr_Psg.getPASSENGER_FULLNAME() );
        	
        	//
        	Bundle extras 	= 	getIntent().getExtras();  
        	
        	if (extras != null) 
    		{	
	        	String vFCBal_ServerTime = "";
	        	vFCBal_ServerTime 	= 	extras.getString("FC_Bal_ServerTime"); 
	        	// The value is wrapped in START and END markers. For a server time T the label
	        	// reads "START -Server Time : T- END", and a missing key shows T as null.
	        	vFC_Bal_ServerTime.setText("START -Server Time : " + vFCBal_ServerTime + "- END");
    		}
        	//
        	
        	showList();
		}
		catch(Exception ex)
		{
			Log.i("fnShowStoredData",String.valueOf(ex.getMessage()));
		}
     	
    	Log.i("fnShowStoredData ", " 1");
	}
    
    private void showList() 
    { 
    	Log.i("showList","1");
    	//
        Manager_AnyTrip vobj_MgnAnyTrip	=						new	Manager_AnyTrip(this);  
        
        ArrayList<Object_SingleFarecardBalanceRecord> FC_Bal_Record_List 	= new ArrayList<Object_SingleFarecardBalanceRecord>();
        
        FC_Bal_Record_List.clear();
        
        // The empty list built above is replaced by the one the manager returns, so the adapter
        // works on the manager's list.
        FC_Bal_Record_List										= 	vobj_MgnAnyTrip.getTripsArrayOfSingleFCBalObjects();  
        
        Log.i("showList size size size", String.valueOf(FC_Bal_Record_List.size()));
        //
        Adapter_FarecardBalance TripListAdapter = new Adapter_FarecardBalance(this, FC_Bal_Record_List);
        vLV_AnyTrip.setAdapter(TripListAdapter);
        
        Log.i("showList","2");
    }
}
