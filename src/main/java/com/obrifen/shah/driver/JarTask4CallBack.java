/*
 * Base for objects that receive server replies. JsonCallBack_AsyncTask4All parses a reply that
 * holds four layers and checks the DM, AUTH and licence layers in that order. Only when all three
 * report SUCCESS does it pass the response layer to the target's ProcessServerJsonResponse. Any
 * failure becomes a titled message that goes through ShowMessageBaseOnDialogueType. The broker
 * field lets a subclass move a chain of processes along through the ProceedNext methods.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public abstract class JarTask4CallBack {

	/**
	 * Must be assigned before either ProceedNext method runs; a null broker throws inside their
	 * try blocks and the error is only logged.
	 */
	public Lib_Obrifen_Manager_AsyncRegister vCalling_BrokerObj;

	/**
	 * Shows an OK alert only for "ASYNC_WITH_DIALOGUE", compared without case;
	 * "ASYNC_WITHOUT_DIALOGUE" and any other value show nothing.
	 */
	protected void ShowMessageBaseOnDialogueType(Context vcnt, String vDialogueType, String vMsgTitle, String vMsgBody){
		if(vDialogueType.equalsIgnoreCase("ASYNC_WITH_DIALOGUE")){				
			new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(
					vcnt, vMsgTitle, vMsgBody,"OK");
		}
		else if(vDialogueType.equalsIgnoreCase("ASYNC_WITHOUT_DIALOGUE")){					
			//do nothing
		}		
	}


	////// ================================================================
	////// Call / Process from Jar Task -All call to the Client App 
	////// ================================================================
	public void JsonCallBack_AsyncTask4All(Object vob, Context vcnt, String vServerReturnValue, String vDialogueType) {
		// A parse error, a missing key, a short split result or a failed cast of vob is caught at
		// the end and only logged, so no message is shown in those cases.
		Log.i("JsonCallBack_AsyncTask4All - Excp", " trace 81 "+vServerReturnValue);
		try {
				Log.i("JsonCallBack_AsyncTask4All - Excp", " trace 41 ");
				
				Log.e("SERVER RESPONSE", " Before Json interpretation "
						+ vServerReturnValue);

				JSONObject jsonObj = new JSONObject(vServerReturnValue);
				Log.e("SERVER RESPONSE", vServerReturnValue);

				// Each layer arrives as a string holding JSON and is parsed a second time into its
				// own object.
				JSONObject vObj_LAYER_DM = new JSONObject(
						jsonObj.getString("LAYER_DM"));
				JSONObject vObj_LAYER_AUTH = new JSONObject(
						jsonObj.getString("LAYER_AUTH"));
				JSONObject vObj_LAYER_LIC = new JSONObject(
						jsonObj.getString("LAYER_LIC"));
				JSONObject vObj_LAYER_RESP = new JSONObject(
						jsonObj.getString("LAYER_RESP"));

				Log.i("Json CallBack_AsyncTask4All-Layer-DM",
						vObj_LAYER_DM.toString());

				Log.i("Json CallBack_AsyncTask4All-Layer-Auth",
						vObj_LAYER_AUTH.toString());

				Log.i("Json CallBack_AsyncTask4All-Layer-License",
						vObj_LAYER_LIC.toString());

				Log.i("Json CallBack_AsyncTask4All-Layer-Service",
						vObj_LAYER_RESP.toString());

				////// vProcessHandshake ///////////
				if (vObj_LAYER_DM.getString("Layer_SuccessFailure")
						.equalsIgnoreCase("SUCCESS")) {

					if (vObj_LAYER_AUTH.getString("Layer_SuccessFailure")
							.equalsIgnoreCase("SUCCESS")) {

						if (vObj_LAYER_LIC.getString("Layer_SuccessFailure")
								.equalsIgnoreCase("SUCCESS")) {

							// vob must be a JarTask4CallBack; it receives itself as vSelfCaller
							// together with the response layer.
							JarTask4CallBack v1Obj = (JarTask4CallBack) vob;
							v1Obj.ProcessServerJsonResponse(v1Obj, vcnt, vObj_LAYER_RESP);

						} else {
							/////////// LIC LAYER FAILED //////////
							String[] vLicData = vObj_LAYER_LIC.getString(
									"Layer_Response").split("-@-");

							// A licence failure carries its reason after "-@-"; for example,
							// "LIC-@-Sticker not registered" gives "Sticker not registered" at
							// index 1. A response with no separator throws here.
							Log.i("CallBack_AsyncTask4All-Layer-Service vLicData",
									vLicData[1]);

							// Known reasons, compared without case, get fixed texts; any other
							// reason is shown as sent under a response-handler title.
							if (vLicData[1]
									.equalsIgnoreCase("Sticker not registered")) {
								String vMsgTitle = "Failed @ License level";
								String vMsgBody = "Details are: \n Sticker not registered.";
								
								ShowMessageBaseOnDialogueType(vcnt, vDialogueType, vMsgTitle, vMsgBody);
								
							} else if (vLicData[1]
									.equalsIgnoreCase("License capacity exceeded. Unable to Register.")) {
								String vMsgTitle = "Failed @ License level";
								String vMsgBody = "License capacity exceeded. Unable to Register.";
								
								ShowMessageBaseOnDialogueType(vcnt, vDialogueType, vMsgTitle, vMsgBody);

							} else if (vLicData[1]
									.equalsIgnoreCase("Authorization failed. License renewal pending.")) {
								String vMsgTitle = "Failed @ License level";
								String vMsgBody = "Authorization failed. License renewal pending.";								
								ShowMessageBaseOnDialogueType(vcnt, vDialogueType, vMsgTitle, vMsgBody);
								
							} else if (vLicData[1]
									.equalsIgnoreCase("Account is marked as inactive.")) {
								String vMsgTitle = "Failed @ License level";
								String vMsgBody = "Account is marked as inactive.";								
								ShowMessageBaseOnDialogueType(vcnt, vDialogueType, vMsgTitle, vMsgBody);
								
							} else {
								String vMsgTitle = "Failed @ Response handler";
								String vMsgBody = "Details are: \n "+ vLicData[1];
								ShowMessageBaseOnDialogueType(vcnt, vDialogueType, vMsgTitle, vMsgBody);
							}

						}

					} else {
						//////// AUTH LAYER FAILED //////////
						String[] vAuthLevData = vObj_LAYER_AUTH.getString(
								"Layer_Response").split("-@-");

						// AUTH reasons use the same "-@-" format; IsExpired, NotActive and Invalid
						// CID map to fixed texts, and other reasons are shown as sent.
						if (vAuthLevData[1].equalsIgnoreCase("IsExpired")) {
							String vMsgTitle = "Failed @ AUTH level";
							String vMsgBody = " Authorization failed. License renewal pending.";							
							ShowMessageBaseOnDialogueType(vcnt, vDialogueType, vMsgTitle, vMsgBody);							
						} else if (vAuthLevData[1]
								.equalsIgnoreCase("NotActive")) {
							String vMsgTitle = "Failed @ AUTH level";
							String vMsgBody = " Account is marked as inactive.";							
							ShowMessageBaseOnDialogueType(vcnt, vDialogueType, vMsgTitle, vMsgBody);

						} else if (vAuthLevData[1]
								.equalsIgnoreCase("Invalid CID")) {
							String vMsgTitle = "Failed @ AUTH level";
							String vMsgBody = " Invalid Code.";							
							ShowMessageBaseOnDialogueType(vcnt, vDialogueType, vMsgTitle, vMsgBody);
							
						} else {
							String vMsgTitle = "Failed @ AUTH level";
							String vMsgBody = "Details are: \n "+ vAuthLevData[1];							
							ShowMessageBaseOnDialogueType(vcnt, vDialogueType, vMsgTitle, vMsgBody);

						}

					}

				} else {
					//// DM Layer Failed //////////
					Log.i("CallBack_AsyncTask4All", " 7.9 ");
					// The DM reason is the third part after splitting on "#@#", so
					// "a#@#b#@#Timeout" shows "Timeout"; fewer than three parts throws and the
					// error is only logged.
					String[] vDMLevData = vObj_LAYER_DM.getString(
							"Layer_Response").split("#@#");
					Log.i("CallBack_AsyncTask4All", " 7.10 ");

					String vMsgTitle = "Failed @ DM level";
					String vMsgBody = "Details are: \n "+ vDMLevData[2];
					ShowMessageBaseOnDialogueType(vcnt, vDialogueType, vMsgTitle, vMsgBody);

					Log.i("CallBack_AsyncTask4All", " 7.11 ");

				}

				
		} catch (Exception ex) {

			Log.i("CallBack_AsyncTask4All", " 8 ");

			Log.e("CallBack_AsyncTask4All", " Exception Temporary unable to process \n "+ ex.getMessage());

		}

	} ////// end of JsonCallBack_AsyncTask4All
	
	public abstract void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller, Context vcnt,
				JSONObject vServerReturnJSonObject);

	public abstract void ProcessServerResponse(Context vcnt,
			String vServerReturnValue);

	/**
	 * Logs v_Current_P, then calls Proceed2NextProcess and ExecuteCurrentProcessID on the broker
	 * of vSelfCaller, in that order.
	 */
	public void ProceedNextIfAny(JarTask4CallBack vSelfCaller){

		try{							
			Log.i("Call_Is_App_Ready_To_Logout ProceedNextIfAny=",										
				vSelfCaller.vCalling_BrokerObj.v_Current_P);
			
			vSelfCaller.vCalling_BrokerObj.Proceed2NextProcess();
			vSelfCaller.vCalling_BrokerObj.ExecuteCurrentProcessID();
			
		} catch (Exception e) {
			Log.i("YAHOO - Excep",e.getMessage());
		}		
	}



	public void ProceedNextIfAny_WhenNoPostedData(JarTask4CallBack vSelfCaller){

		try{							
			// Passes this object rather than vSelfCaller, so the broker that is advanced is this
			// one's; vSelfCaller's broker is only read for the log.
			ProceedNextIfAny(this);

			Log.i("YAHOO",										
					vSelfCaller.vCalling_BrokerObj.v_Current_P);
			
		} catch (Exception e) {
			Log.i("YAHOO - Excep",e.getMessage());
		}		
	}


}
