/*
 * Receiver that records the latest screen state. On screen-on or screen-off it writes "SN" or "SF"
 * under the name DEVICE_ON_OFF_STATUS in the registration table through DatabaseHandler. Before
 * each insert it deletes the earlier row when the count check reports exactly one.
 */
package com.obrifen.shah.driver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ScreenOnOffReceiver extends BroadcastReceiver {

    
 
    @Override
    public void onReceive(Context context, Intent intent) {
  
        try{  
            String countCid ;
             DatabaseHandler db = new DatabaseHandler(context); 
         
            Log.e("ACTION_SCREEN_STATE"," Caught ");
            // A null action throws here; the catch at the end logs it and nothing is stored.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON) ) {
                Log.e("ACTION_SCREEN_STATE"," ACTION_SCREEN_ON ");
                 countCid = db.DoesNameExistIntbl_AndroidRegistration("DEVICE_ON_OFF_STATUS");
                 // Only a count of exactly "1" triggers the delete; with any other count the new
                 // row is inserted alongside any existing ones.
                 if(countCid.equals("1"))
                             {
                    //  only previous one is deleted
                   db.DeleteSingleRecord_tbl_AndroidRegistration("DEVICE_ON_OFF_STATUS");
                             }
                db.InsertSingleRecord_tbl_AndroidRegistration("DEVICE_ON_OFF_STATUS", "SN"); // SN=Screen ON

            }
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF) ) {
                
                Log.e("ACTION_SCREEN_STATE"," ACTION_SCREEN_OFF ");
            
                  countCid = db.DoesNameExistIntbl_AndroidRegistration("DEVICE_ON_OFF_STATUS");
                             if(countCid.equals("1"))
                             {
                    //  only previous one is deleted
                    db.DeleteSingleRecord_tbl_AndroidRegistration("DEVICE_ON_OFF_STATUS");
                             }
            
             db.InsertSingleRecord_tbl_AndroidRegistration("DEVICE_ON_OFF_STATUS", "SF"); // SF=Screen OFF

    
            }
            
            
        }catch(Exception e){
    
            Log.e("getDeviceStatus", e.getMessage());
            
               
       }
    
    
    }
   
  
  
}
