/*
 * Runs the passenger OTP step. It posts OTP creation, OTP validation and login requests through
 * JarTask4All_PreProcessing, then reads the server reply in one of two callback overrides. On
 * success it records the validation locally and moves from the OTP screen to B02_LMB_Home.
 * Passenger identity is kept as name/value records: RegisterPassenger writes them, the getters and
 * isPassengerLogin read them, and UnRegisterPassengerFromAndroidDevice deletes them. Paths that
 * open or finish a screen go through myCaller, so they need this manager to be built with the
 * constructor that takes a B04_OTP_Step2.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import org.json.JSONObject;

public class Manager_OTP_Step_2 extends JarTask4CallBack {

	public Context ctxt;
	/**
	 * Only the constructor taking a B04_OTP_Step2 sets this. The success paths, RegisterPassenger
	 * and the error alert in MarkOTP_Validated_On_Android use it both as a context and as the
	 * activity to finish.
	 */
	public B04_OTP_Step2 myCaller;
	
	/**
	 * Alert text shown when btnOTPStep_2_Validate or PassengerLogin finds a required field empty.
	 */
	String vBlankString = "Please fill required information";

	public 	Manager_OTP_Step_2(Context cnt) {
		Log.i("Manager_OTP with context" ," 1 ");
		ctxt = cnt;
	}

	/**
	 * Stores the context and vLoopObj in vCalling_BrokerObj. myCaller stays null here, so any path
	 * that changes screens needs the activity constructor instead.
	 */
	public 	Manager_OTP_Step_2(Context cnt,Lib_Obrifen_Manager_AsyncRegister vLoopObj) {
		Log.i("Manager_VehicleData with context" ," 1 ");
		ctxt = cnt;
		vCalling_BrokerObj = vLoopObj;
	}

	// the constructor requires instance of the class which is calling this
	// class and the one on which the class will work
	public Manager_OTP_Step_2(B04_OTP_Step2 vMycaller,Context cnt) {
		Log.i("Manager_Registration" ," 1 ");
		ctxt = cnt;
		myCaller = vMycaller;
	}

	// Get passenger first name and other details
	public String getPASSENGER_FIRSTNAME() {
		return new DatabaseHandler(ctxt).GetValueOfNameFromtbl_AndroidRegistration("P_FIRSTNAME");
	}
	public String getPASSENGER_LASTNAME() {
		return new DatabaseHandler(ctxt).GetValueOfNameFromtbl_AndroidRegistration("P_LASTNAME");
	}
	public String getPASSENGER_MOBILE() {
		return new DatabaseHandler(ctxt).GetValueOfNameFromtbl_AndroidRegistration("P_MOBILENO");
	}
	public String getPASSENGER_CLIENTID() {
		return new DatabaseHandler(ctxt).GetValueOfNameFromtbl_AndroidRegistration("P_CLIENTID");
	}
	
	/**
	 * Reads the last name, then two spaces, then the first name, each from the registration
	 * records; for stored values B and A the result is "B  A".
	 */
	public String getPASSENGER_FULLNAME() {
		
		DatabaseHandler db = new DatabaseHandler(ctxt);
		String vPASSENGER_FULLNAME =db.GetValueOfNameFromtbl_AndroidRegistration("P_LASTNAME") + "  " + db.GetValueOfNameFromtbl_AndroidRegistration( "P_FIRSTNAME");
		
		return vPASSENGER_FULLNAME;
	}
	/**
	 * Handles a JSON reply. Layer_Name is split on "-@-" and its second piece must be
	 * wsValidateOTP; Layer_Response is split on five plus signs. For Layer_Name
	 * "X-@-wsValidateOTP" and Layer_Response "SUCCESS+++++done", vData is ["SUCCESS","done"] and
	 * the success path runs. A missing key or piece throws, and the catch shows the message as an
	 * alert.
	 */
	@Override
	public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,Context vcnt,JSONObject vServerReturnJSonObject) {
		try {
			Log.i("Vishal-ProcessServerResponse-response", vServerReturnJSonObject.toString());
			String[] vResp_Title = vServerReturnJSonObject.getString("Layer_Name").split("-@-");
			String[] vData=vServerReturnJSonObject.getString("Layer_Response").split("\\+\\+\\+\\+\\+");
			if (vResp_Title[1].equalsIgnoreCase("wsValidateOTP")) {
				// Service Code.,BH Code, Response Msg
				if (vData[0].equalsIgnoreCase("SUCCESS")) {
					// The validated flag is stored before the home screen opens and the OTP screen
					// finishes. Unlike the string handler, this path then also calls
					// ProceedNextIfAny with the callback it received.
					MarkOTP_Validated_On_Android();
					Intent intent = new Intent(myCaller, B02_LMB_Home.class);
					myCaller.startActivity(intent);
					// Finish this Activity
					myCaller.finish();
					
					//Trigger Next Activity
					ProceedNextIfAny(vSelfCaller);
				} else {
					//FAILED #@#
					if (vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("FAILED")) {
						// An alert appears only when Layer_SuccessFailure is FAILED, and it shows
						// the second response piece as the detail; any other non-success reply
						// produces no alert.
						Log.i("ProcessServerResponse", " 7 ");
						new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt,"FAILED @ ProcessServerResponse ", "Details are: \n" + vData[1], "OK");
					}
				}
			}
		} catch (Exception ex) {
			new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt,"Catch Exception @ ProcessServerResponse ", "Details are: \n "+ ex.getMessage(), "OK");
		}
	}
	
	
	
	// Response format:
	// [wsValidateOTP#@#SUCCESS#@#2.0+++++18VADBS003+++++OTP Validated Successfully]
		@Override
		public void ProcessServerResponse(Context vcnt, String vServerReturnValue) {
			// Handles a plain-string reply. Brackets are stripped and the text is split on "#@#":
			// piece 0 is the status checked on failure, piece 1 must split on "-@-" into at least
			// two parts with wsValidateOTP second, and piece 2 is split on five plus signs into
			// the data. Any index that is not present throws and is reported by the catch alert.
			try {
				Log.i("Vishal-ProcessServerResponse-response", vServerReturnValue);
				String[] vDblHash = vServerReturnValue.replace("[", "").replace("]", "").split("#@#");
				String[] vResp_Title = vDblHash[1].split("-@-");
				String[] vData=vDblHash[2].split("\\+\\+\\+\\+\\+");
				if (vResp_Title[1].equalsIgnoreCase("wsValidateOTP")) {
					// Service Code.,BH Code, Response Msg
					if (vData[0].equalsIgnoreCase("SUCCESS")) {
						MarkOTP_Validated_On_Android();
						Intent intent = new Intent(myCaller, B02_LMB_Home.class);
						myCaller.startActivity(intent);
						// Finish this Activity
						myCaller.finish();
					} else {
						//FAILED #@#
						if (vDblHash[0].equalsIgnoreCase("FAILED")) {
							Log.i("ProcessServerResponse", " 7 ");
							new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt,"FAILED @ ProcessServerResponse ", "Details are: \n" + vData[1], "OK");
						}
					}
				}
				} catch (Exception ex) {
					new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt,"Catch Exception @ ProcessServerResponse ", "Details are: \n "+ ex.getMessage(), "OK");
				}
		}

		/**
		 * Writes the SHAH_OTP_VALIDATED record with the value OTP_VALIDATED. A failure is logged
		 * and shown as an alert that uses myCaller as its context.
		 */
		public void MarkOTP_Validated_On_Android() {
			// OTP_VALIDATED
			try {
				DatabaseHandler db = new DatabaseHandler(ctxt);
				Log.i("MarkOTP_Validated_On_Android" ,"01");
				db.InsertSingleRecord_tbl_AndroidRegistration("SHAH_OTP_VALIDATED", "OTP_VALIDATED");
				
				
			} catch (Exception ex) {
				Log.e(" Catch - RegisterMe =", ex.getMessage());
				new Lib_ObrifenAlert(myCaller).Build_Show_OK_Alert(myCaller , "Exception", ex.getMessage(), "Try again");
			} finally {
				Log.i(" finally - RegisterMe =" ,"01");
			}
		}
	
	/**
	 * Deletes the four passenger records and several stored settings, one key at a time. An
	 * exception stops at the failing key, so later keys remain, and it is only logged.
	 */
	public void UnRegisterPassengerFromAndroidDevice() {
		try {
			DatabaseHandler db = new DatabaseHandler(ctxt);
			Log.i("UnRegisterDriverFromAndroidDevice" ,"01");
			db.DeleteSingleRecord_tbl_AndroidRegistration("P_FIRSTNAME");
			db.DeleteSingleRecord_tbl_AndroidRegistration("P_LASTNAME");
			db.DeleteSingleRecord_tbl_AndroidRegistration("P_MOBILENO");
			db.DeleteSingleRecord_tbl_AndroidRegistration("P_CLIENTID");
			
			// Remove a few more records
			db.DeleteSingleRecord_tbl_AndroidRegistration("DRIVER_RENEWAL_DATE");
			db.DeleteSingleRecord_tbl_AndroidRegistration("DRIVER_RENEWAL_NOTIFY_DAYS");
			db.DeleteSingleRecord_tbl_AndroidRegistration("DUPLICATE_NFC_SCAN_TIMEGAPINSECONDS");
			db.DeleteSingleRecord_tbl_AndroidRegistration("ANDROIDBACKGROUNDPROCESSREPEATFREQINSECONDS");
			db.DeleteSingleRecord_tbl_AndroidRegistration("ANDROIDBGRECEIVETIMEFREQINSECONDS");
			db.DeleteSingleRecord_tbl_AndroidRegistration("ANDROIDFORCEUNLOCKTIMEFREQINSECONDS");
			db.DeleteSingleRecord_tbl_AndroidRegistration("SCAN_NFC_MODE");
			db.DeleteSingleRecord_tbl_AndroidRegistration("NFC_LISTENING_MODE");
			db.DeleteSingleRecord_tbl_AndroidRegistration("PIPELINE_MODE");
			
		} catch (Exception ex) {
			Log.e(" Catch - UnRegisterDriverFromAndroidDevice =", ex.getMessage());
		} finally {
			Log.i(" finally - UnRegisterDriverFromAndroidDevice =" ,"01");
		}
	}
	
	//wsCreateOTP
	public void fnOTP_Step_1_Create_OTP() {
		// Posts PASSENGER_ID:<client id> under wsCreateOTP. PreProcessing sets up the request with
		// its progress text before processRequest is invoked; errors are only logged.
		try {
			 Manager_Passenger vObjPsg = new Manager_Passenger(ctxt);
			String vPostedData = "PASSENGER_ID:" +  vObjPsg.getPASSENGER_CLIENTID();
										

			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
			vObj.PreProcessing(this,
					"Authentication : \n Generating OTP....", vPostedData,
					"wsCreateOTP");
			// Invoke JarTask_4_ARRIVE.processRequest
			vObj.processRequest();
		} catch (Exception ex) {
			Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
		}
	}
	
	/**
	 * When the OTP field is empty, shows an alert and returns "FALSE|CODE cannot be blank".
	 * Otherwise it starts the wsValidateOTP request and returns null, which is also the value
	 * after an exception, so callers can only tell the blank case apart.
	 */
	public String  btnOTPStep_2_Validate(EditText vOTP) {
		try {
			// VALIDATE FIRST and return FALSE when CODE is blank
			if (vOTP.getText().length() > 0) {
			
				Manager_Passenger vObjPsg = new Manager_Passenger(ctxt);
				// For client id 7, OTP 1234 and mobile 555 the posted text is
				// PASSENGER_ID:7#OTP:1234#PASSENGER_MOBILENO:555. The id and mobile come from
				// Manager_Passenger, not from this class's getters.
				String vPostedData = "PASSENGER_ID:" + vObjPsg.getPASSENGER_CLIENTID() + "#OTP:" + vOTP.getText().toString() + "#PASSENGER_MOBILENO:" +  vObjPsg.getPASSENGER_MOBILE();

				JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(
						ctxt);
				vObj.PreProcessing(this,
						"Authentication : \n Validating OTP....", vPostedData,
						"wsValidateOTP");
				// Invoke JarTask_4_ARRIVE.processRequest
				vObj.processRequest();
			} else {
				Log.i("btnOTPStep_2_Validate", " 2 ");
				new Lib_ObrifenAlert(ctxt)
						.Build_Show_OK_Alert(ctxt, "Information", vBlankString,
								"OK");
				return "FALSE|CODE cannot be blank";
			}
		} catch (Exception ex) {
			Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
		}
		return null;
	}
	
	
	/**
	 * Stores the four values under the keys the getters read and logs them by reading them back.
	 * It then opens the home screen and finishes myCaller; an exception is only logged, and the
	 * caller stays on screen.
	 */
	public void RegisterPassenger(String vFIRSTNAME,String vLASTNAME,String vMOBILENO,String vCLIENTID) {
		try {
			DatabaseHandler db = new DatabaseHandler(ctxt);
			Log.i("RegisterPassenger" ,"01");
			db.InsertSingleRecord_tbl_AndroidRegistration("P_FIRSTNAME", vFIRSTNAME);
			db.InsertSingleRecord_tbl_AndroidRegistration("P_LASTNAME", vLASTNAME);
			db.InsertSingleRecord_tbl_AndroidRegistration("P_MOBILENO", vMOBILENO);
			db.InsertSingleRecord_tbl_AndroidRegistration("P_CLIENTID", vCLIENTID);
			Log.i("RegisterPassenger-FName", getPASSENGER_FIRSTNAME());
			Log.i("RegisterPassenger-LName",getPASSENGER_LASTNAME());
			Log.i("RegisterPassenger-Mobile",getPASSENGER_MOBILE());
			Log.i("RegisterPassenger-CLIENTID" ,getPASSENGER_CLIENTID());
			Intent intent = new Intent(myCaller, B02_LMB_Home.class);
			myCaller.startActivity(intent);
			// Finish this Activity
			myCaller.finish();
			return ;
			
		} catch (Exception ex) {
			Log.e(" Catch - RegisterMe =", ex.getMessage());
		} finally {
			Log.i(" finally - RegisterMe =" ,"01");
		}
	}

	//wsPassengerLogin
	public void PassengerLogin(EditText vUserName , EditText vPassword , EditText vVehicleNum ) {
		try {
			Log.i("PassengerLogin " ," 1");
			if (vUserName.getText().length() > 0 && vPassword.getText().length() > 0 && vVehicleNum.getText().length() > 0 )  {
				// All three fields must be non-empty. For inputs u, p and v the body is
				// DRIVERUN:u#DRIVERPSW:p#VEHICLENO:v, sent as wsPassengerLogin; if any field is
				// empty, an alert with vBlankString appears instead.
				String vPostedData = "DRIVERUN:" + vUserName.getText().toString() + "#DRIVERPSW:" + vPassword.getText().toString() + "#VEHICLENO:" + vVehicleNum.getText().toString();
				JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
				vObj.PreProcessing(this,"Login :  Driver / User ....", vPostedData,"wsPassengerLogin");
				// Invoke JarTask_4_ARRIVE.processRequest
				vObj.processRequest();
				Log.i("PassengerLogin " ,  " 2");
				return;
			} else {
				Log.i("PassengerLogin", " 2 ");
				new Lib_ObrifenAlert(ctxt).Build_Show_OK_Alert(ctxt, "Information", vBlankString,"OK");
			}
			return ;
		} catch (Exception ex) {
			Log.e("Catch-PassengerLogin ", " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-PassengerLogin ", " 1");
		}
	}
	
	
	/**
	 * Returns true only when the lookup for each of P_FIRSTNAME, P_LASTNAME, P_MOBILENO and
	 * P_CLIENTID returns "1". Any other value, or any exception during the checks, gives false.
	 */
	public boolean isPassengerLogin() {
		try {
			DatabaseHandler db = new DatabaseHandler(ctxt);
			String vGetPASSENGER_FIRSTNAME = db.DoesNameExistIntbl_AndroidRegistration("P_FIRSTNAME");
			String vGetPASSENGER_LASTNAME = db.DoesNameExistIntbl_AndroidRegistration("P_LASTNAME");
			String vGetPASSENGER_MOBILE = db.DoesNameExistIntbl_AndroidRegistration("P_MOBILENO");
			String vGetPASSENGER_CLIENT = db.DoesNameExistIntbl_AndroidRegistration("P_CLIENTID");
			Log.e("A01A01A01A01A01A01A01 vGetPASSENGER_FIRSTNAME" ,vGetPASSENGER_FIRSTNAME );
			Log.e("A01A01A01A01A01A01A01 vGetPASSENGER_LASTNAME" ,vGetPASSENGER_LASTNAME );
			Log.e("A01A01A01A01A01A01A01 vGetPASSENGER_MOBILE" ,vGetPASSENGER_MOBILE );
			Log.e("A01A01A01A01A01A01A01 vGetPASSENGER_CLIENT" ,vGetPASSENGER_CLIENT );
			// isRegistered
			if (vGetPASSENGER_FIRSTNAME.equals("1")
					&& vGetPASSENGER_LASTNAME.equals("1")
					&& vGetPASSENGER_MOBILE.equals("1")) {

				if (vGetPASSENGER_CLIENT.equals("1")) {

					return true;
				} else {

					return false;
				}

			} else {

				return false;
			}
		} catch (Exception ex) {
			Log.e(" Catch - isPassengerLogin =", ex.getMessage());
			return false;
		}
		finally {
			Log.i(" finally - RegisterMe =" ,"01");
		}
	}
	
}
