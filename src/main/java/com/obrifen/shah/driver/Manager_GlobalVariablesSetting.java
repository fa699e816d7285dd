/*
 * Shows and cycles three device settings kept as name/value records in tbl_AndroidRegistration:
 * PIPELINE_MODE, SCAN_NFC_MODE and NFC_LISTENING_MODE. Each Show method reads the stored value
 * through Manager_Passenger_Registration and writes a short label to the given TextView. Each
 * Toggle method reads the same value, replaces the record with the next value in its cycle and
 * updates the label to match. Values are matched ignoring case. A value outside the known set
 * shows as "No Set", and a toggle leaves it unchanged.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

public class Manager_GlobalVariablesSetting {
	
	
	public Lib_Obrifen_Common_Util v_Comm_Util = new Lib_Obrifen_Common_Util(); 
	public Context ctxt ;
	
	public Manager_GlobalVariablesSetting(Context cnt){
		Log.i("zManager_TestForm with context", " 1 ");
		ctxt = cnt ;
	}

	//////////////////////Show Current Values////////////////////////////////////
	public void ShowCurrentPipeline(TextView vtv){
		Manager_Passenger_Registration vMgrObj =   new Manager_Passenger_Registration(ctxt);
	
		// The stored value is read again on every call, so the label reflects any change made
		// since the screen was built.
		String vMode =  vMgrObj.GetValueOfNameFromtbl_AndroidRegistration("PIPELINE_MODE");
		
		if (vMode.equalsIgnoreCase("PICKUP_PIPELINE")){
			vtv.setText("Pick");
		}else if (vMode.equalsIgnoreCase("DROP_OFF_PIPELINE")){
			
			vtv.setText("Drop");
		}else{
			vtv.setText("No Set");
		}		
	}
	
	public void ShowCurrentScanMode(TextView vtv){
		Manager_Passenger_Registration vMgrObj =   new Manager_Passenger_Registration(ctxt);
	
		String vMode =  vMgrObj.GetValueOfNameFromtbl_AndroidRegistration("SCAN_NFC_MODE");
		
		if (vMode.equalsIgnoreCase("MANUAL")){
			vtv.setText("Manual");
		}else if (vMode.equalsIgnoreCase("AUTO")){
			
			vtv.setText("Auto");
		}else{
			vtv.setText("No Set");
		}		
	}
	
	public void ShowCurrentNFCListeningMode(TextView vtv){
		Manager_Passenger_Registration vMgrObj =   new Manager_Passenger_Registration(ctxt);
	
		// Only the three listening modes get a label; any other stored value shows "No Set".
		String vMode =  vMgrObj.GetValueOfNameFromtbl_AndroidRegistration("NFC_LISTENING_MODE");
		
		if (vMode.equalsIgnoreCase("LISTEN_TO_DRIVER_CARD")){
			vtv.setText("Driver");
		}else if (vMode.equalsIgnoreCase("LISTEN_TO_PASSENGER_CARD_FOR_SCANNING")){
			
			vtv.setText("Scanning");
		}
		else if (vMode.equalsIgnoreCase("LISTEN_TO_PASSENGER_CARD_FOR_RELOADING")){
			
			vtv.setText("Reloading");
		}
		else{
			vtv.setText("No Set");
		}		
	}
	
	
	//////////////////////Process Current Values////////////////////////////////////
	
	public void TogglePipeline(TextView vtv){
		DatabaseHandler db = new DatabaseHandler(ctxt);
		
		Manager_Passenger_Registration vMgrObj =   new Manager_Passenger_Registration(ctxt);
		String vMode =  vMgrObj.GetValueOfNameFromtbl_AndroidRegistration("PIPELINE_MODE");
		
		
		// The pipeline alternates between PICKUP_PIPELINE (label Pick) and DROP_OFF_PIPELINE
		// (label Drop). If neither is stored, nothing is written and the label keeps its text.
		if (vMode.equalsIgnoreCase("PICKUP_PIPELINE")){
			Log.i("fnImgPipeline","01");
			
			
				// The old record is deleted before the new one is inserted, so the new value takes
				// the place of the old one.
				db.DeleteSingleRecord_tbl_AndroidRegistration("PIPELINE_MODE");
				db.InsertSingleRecord_tbl_AndroidRegistration("PIPELINE_MODE", "DROP_OFF_PIPELINE");
				
				vtv.setText("Drop");
		}else if (vMode.equalsIgnoreCase("DROP_OFF_PIPELINE")){
			Log.i("fnImgPipeline","02");
			
			
				db.DeleteSingleRecord_tbl_AndroidRegistration("PIPELINE_MODE");
				db.InsertSingleRecord_tbl_AndroidRegistration("PIPELINE_MODE", "PICKUP_PIPELINE");
		
				vtv.setText("Pick");
		}	
	}
	
	
	public void ToggleScanMode(TextView vtv){
		DatabaseHandler db = new DatabaseHandler(ctxt);
		
		Manager_Passenger_Registration vMgrObj =   new Manager_Passenger_Registration(ctxt);
		String vMode =  vMgrObj.GetValueOfNameFromtbl_AndroidRegistration("SCAN_NFC_MODE");
		
		
		// Scan mode alternates between MANUAL and AUTO, labelled Manual and Auto.
		if (vMode.equalsIgnoreCase("MANUAL")){
			Log.i("ToggleScanMode","01");
			
			
				db.DeleteSingleRecord_tbl_AndroidRegistration("SCAN_NFC_MODE");
				db.InsertSingleRecord_tbl_AndroidRegistration("SCAN_NFC_MODE", "AUTO");
				
				vtv.setText("Auto");
		}else if (vMode.equalsIgnoreCase("AUTO")){
			Log.i("ToggleScanMode","02");
			
			
				db.DeleteSingleRecord_tbl_AndroidRegistration("SCAN_NFC_MODE");
				db.InsertSingleRecord_tbl_AndroidRegistration("SCAN_NFC_MODE", "MANUAL");
		
				vtv.setText("Manual");
		}	
	}
	
	public void ToggleNFCListeningMode(TextView vtv){
		DatabaseHandler db = new DatabaseHandler(ctxt);
		
		Manager_Passenger_Registration vMgrObj =   new Manager_Passenger_Registration(ctxt);
		String vMode =  vMgrObj.GetValueOfNameFromtbl_AndroidRegistration("NFC_LISTENING_MODE");
		
		
		// A three-step cycle runs LISTEN_TO_DRIVER_CARD to LISTEN_TO_PASSENGER_CARD_FOR_SCANNING
		// to LISTEN_TO_PASSENGER_CARD_FOR_RELOADING and back to the driver card. For example,
		// Reloading becomes Driver.
		if (vMode.equalsIgnoreCase("LISTEN_TO_DRIVER_CARD")){
			Log.i("ToggleScanMode","01");
			
			
				db.DeleteSingleRecord_tbl_AndroidRegistration("NFC_LISTENING_MODE");
				db.InsertSingleRecord_tbl_AndroidRegistration("NFC_LISTENING_MODE", "LISTEN_TO_PASSENGER_CARD_FOR_SCANNING");
				
				vtv.setText("Scanning");
		}else if (vMode.equalsIgnoreCase("LISTEN_TO_PASSENGER_CARD_FOR_SCANNING")){
			Log.i("ToggleScanMode","02");
			
			
				db.DeleteSingleRecord_tbl_AndroidRegistration("NFC_LISTENING_MODE");
				db.InsertSingleRecord_tbl_AndroidRegistration("NFC_LISTENING_MODE", "LISTEN_TO_PASSENGER_CARD_FOR_RELOADING");
		
				vtv.setText("Reloading");
		}
		else if (vMode.equalsIgnoreCase("LISTEN_TO_PASSENGER_CARD_FOR_RELOADING")){
			Log.i("ToggleScanMode","02");
			
			
				db.DeleteSingleRecord_tbl_AndroidRegistration("NFC_LISTENING_MODE");
				db.InsertSingleRecord_tbl_AndroidRegistration("NFC_LISTENING_MODE", "LISTEN_TO_DRIVER_CARD");
		
				vtv.setText("Driver");
		}	
	}
	
	
	
}
