/*
 * Unregisters the driver device from the server and clears its local registration.
 * fnCheckAndUnRegisterCID refuses while a driver is logged in. Otherwise it reads CODE and STICKER
 * from tbl_AndroidRegistration and passes a "CODE#####…|||||STICKER#####…" body to the async
 * broker. fnUnRegisteration posts such a body to "wsAndroidDRIVERUnRegister" with this object as
 * the callback. A JSON reply drops tbl_AndroidRegistration, while a plain string reply deletes the
 * database and opens A01_CIDRegistration.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import org.json.JSONObject;

public class Manager_Unregister extends JarTask4CallBack {
	public Context ctxt;
	public A05_CIDErasing myCaller;
	/**
	 * Only the value "FORCE_RESET" sends the force-reset broker route; the empty default uses the
	 * normal route.
	 */
	public String vCallingFrom="";

	public Manager_Unregister(Context cnt, Lib_Obrifen_Manager_AsyncRegister vLoopObj) {
		Log.i("Manager_VehicleData with context", " 1 ");
		ctxt = cnt;
		vCalling_BrokerObj = vLoopObj;
	}
	
	public Manager_Unregister(Context cnt) {
		ctxt = cnt;
	}

	public Manager_Unregister(Context cnt, A05_CIDErasing callingObject) {
		ctxt = cnt;
		myCaller = callingObject;
	}

	@Override
	public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,Context vcnt,
			JSONObject vServerReturnJSonObject) {
		try {

			String vChk_SuccessFailure = vServerReturnJSonObject.getString("Layer_Name");
			String vResp_Title[] = vChk_SuccessFailure.split("-@-");
			
			// The payload is split before the service check, and the failure alert reads vData[1],
			// so a failure reply with a single part throws and shows the catch alert instead.
			String vData[] = vServerReturnJSonObject.getString("Layer_Response").split("\\+\\+\\+\\+\\+");
			if (vResp_Title[1].equalsIgnoreCase("wsAndroidDRIVERUnRegister")) {

				vChk_SuccessFailure = vServerReturnJSonObject.getString("Layer_SuccessFailure");
				if (vChk_SuccessFailure.equalsIgnoreCase("SUCCESS")) {
					Boolean vTblExist = false;

					DatabaseHandler db = new DatabaseHandler(ctxt);

					// The table is dropped only if it exists, and the chain continues only when
					// the drop reports "SUCCESS"; otherwise nothing further happens.
					vTblExist = db.isTableExists("tbl_AndroidRegistration");
					if (vTblExist) {
						String vRespone = db.DropSpecifiedTable("tbl_AndroidRegistration");
						if ("SUCCESS".equals(vRespone)) {
							ProceedNextIfAny(vSelfCaller);
						}
					} else {
						Log.i(" Registeration Table does not exist ", "");
					}
				} else {
					Log.i("ProcessServerResponse", " 4 ");

					Lib_ObrifenAlert obj_ObrifenAlert = new Lib_ObrifenAlert(vcnt);
					obj_ObrifenAlert.Build_Show_OK_Alert(vcnt, "FAILED @ ProcessServerResponse ",
							"Details are: \n " + vData[1], "OK");

				}

			}

		} catch (Exception ex) {

			Lib_ObrifenAlert obj_ObrifenAlert = new Lib_ObrifenAlert(vcnt);
			obj_ObrifenAlert.Build_Show_OK_Alert(vcnt, "Catch Exception @ ProcessServerResponse ",
					"Details are: \n " + ex.getMessage(), "OK");

		}
		
	}

	@Override
	public void ProcessServerResponse(Context vcnt, String vServerReturnValue) {
		// All brackets are stripped, then the value is split on "#@#": [0] is the status and [2]
		// is the payload. With fewer than three parts the payload is left empty.
		String vReturnValue = vServerReturnValue.replace("[", "").replace("]", "");
		Intent intent = null;
		Log.i("ProcessServerResponse", " 1 ");

		String[] vDblHash = vReturnValue.split("#@#");

		Log.i("ProcessServerResponse", " 2 ");

		Log.i("ProcessServerResponse", " 3 ");
		String[] vData = vDblHash.length > 2 ? vDblHash[2].split("\\+\\+\\+\\+\\+") : new String[0];

		// split always returns at least one element, so index 0 is safe even without "#@#".
		if (vDblHash[0].equalsIgnoreCase("SUCCESS")) {

			DatabaseHandler db = new DatabaseHandler(vcnt);
			// The registration screen opens only if the database deletion reports true; otherwise
			// nothing is shown.
			if (db.deleteSSDatabase(vcnt)) {

				Log.i("000000000000000000000000000", "1");
				Log.i("000000000000000000000000000", "2");

				 intent = new Intent(ctxt, A01_CIDRegistration.class);
				// CLEAR_TOP together with the "EXIT" extra asks the registration activity to clear
				// the activities above it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("EXIT", true);				
				Log.i("000000000000000000000000000", "3");
				ctxt.startActivity(intent);
			}
			
			
			
		}

		else {

			Lib_ObrifenAlert obj_ObrifenAlert = new Lib_ObrifenAlert(vcnt);
			// This alert shows the second and third "+++++" parts of the payload when present.
			obj_ObrifenAlert.Build_Show_OK_Alert(vcnt, "FAILED @ ProcessServerResponse ",
					"Details are: \n" + vServerReturnValue + (vData.length > 1 ? "\n" + vData[1] : "")
							+ (vData.length > 2 ? "\n" + vData[2] : ""), "OK");
		}
	}

	public void fnCheckAndUnRegisterCID(TextView vtxtUnregisterDetails) {

		try {
			Log.i("fnCheckAndUnRegisterCID ", " 1");

			vtxtUnregisterDetails.setText("");

			Manager_Driver vObj_Drv = new Manager_Driver(ctxt);
			
            if(vObj_Drv.isDriverLogin()){
			vtxtUnregisterDetails.setText("You need to first logout from application. ");

            }else if(!vObj_Drv.isDriverLogin()){
			Log.i("fnCheckAndUnRegisterCID ", " 3");
			DatabaseHandler db = new DatabaseHandler(ctxt);
			String vGet_CODE = db.GetValueOfNameFromtbl_AndroidRegistration("CODE");
			String vGet_STICKER = db.GetValueOfNameFromtbl_AndroidRegistration("STICKER");

			// For CODE "C1" and STICKER "S9" the body is "CODE#####C1|||||STICKER#####S9".
			String vPostedData = "CODE#####" + vGet_CODE;
			vPostedData += "|||||STICKER#####" + vGet_STICKER;
			
			Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(ctxt);
			vBroker.DoUnRegistration(vPostedData);
            }
			Log.i("fnCheckAndUnRegisterCID ", " 2");

		} catch (Exception ex) {
			Log.e("Catch-fnCheckAndUnRegisterCID ", " 1" + ex.getMessage());

		} finally {
			Log.i("Finally-fnCheckAndUnRegisterCID ", " 1");

		}
	}

	/**
	 * Builds the same body from the given values without a login check, and vCallingFrom chooses
	 * the broker route.
	 */
	public void fnCheckAndUnRegisterCID_FromForceToReset(String vGet_CODE,String vGet_STICKER) {

		try {
			Log.i("fnCheckAndUnRegisterCID_FromForceToReset ", " 1");

			DatabaseHandler db = new DatabaseHandler(ctxt);

			String vPostedData = "";
			
				vPostedData ="CODE#####" + vGet_CODE;
			
			vPostedData += "|||||STICKER#####" + vGet_STICKER;
			

			
			Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(ctxt);
			
			if(vCallingFrom.equals("FORCE_RESET"))
			{
			     vBroker.DoUnRegistration_ForceToReset(vPostedData);
			}else{
			     vBroker.DoUnRegistration(vPostedData);
			}

			 
			Log.i("fnCheckAndUnRegisterCID_FromForceToReset ", " 2");

		} catch (Exception ex) {
			Log.e("Catch-fnCheckAndUnRegisterCID_FromForceToReset ", " 1" + ex.getMessage());

		} finally {
			Log.i("Finally-fnCheckAndUnRegisterCID_FromForceToReset ", " 1");

		}
	}

	/**
	 * Registers this object as the callback; the service name here must match the one tested in
	 * ProcessServerJsonResponse.
	 */
	public void fnUnRegisteration(String vPostedData) {

		JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);

		String vTask_ActivityTitle = "Authentication : \n CODE....";
		String vService_Name = "wsAndroidDRIVERUnRegister";
		vObj.PreProcessing(this, vTask_ActivityTitle, vPostedData, vService_Name);
		vObj.processRequest();

	}
}
