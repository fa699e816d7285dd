/*
 * Runs the driver login flow. fnDriverLogin builds a delimited request and hands it to
 * JarTask4All_PreProcessing with this object as the callback. ProcessServerJsonResponse then reads
 * the service name from the reply and acts on it: it stores credentials after a login, saves
 * preference rows, or clears the device after a logout. Every getter and is... check reads the
 * same name/value registration table through a new DatabaseHandler, so what RegisterDriver and
 * UnRegisterDriverFromAndroidDevice write or delete decides what those checks report. The logout
 * branch uses myCaller, and the login failure branch uses the two button fields; only the
 * two-argument constructor sets these.
 */
package com.obrifen.shah.driver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends JarTask4CallBack and overrides both response callbacks. fnDriverLogin and DriverLogin
 * pass this instance to JarTask4All_PreProcessing, and ProcessServerJsonResponse is the override
 * that parses the JSON replies.
 */
public class Manager_Driver extends JarTask4CallBack {

		/**
		 * Message for DriverLogin's alert, shown when the user name, password or vehicle number
		 * field is empty.
		 */
		String vBlankString ="Please fill required information";  
		public Object_ForceReset Object_ForceReset= new Object_ForceReset();
		public String       vCallingFrom="";
		public Context ctxt;
		/**
		 * Activity that started the login; the wsPassengerLogout branch launches the next screen
		 * from it and finishes it.
		 */
		public B01_DriverLogin_Step1 myCaller;
	
		/**
		 * Both buttons are looked up in myCaller's layout; a FAILED login reply shows
		 * vBtnGetmyRoutes and hides vbtnContinue.
		 */
		Button vbtnContinue;
		Button  vBtnGetmyRoutes;
	
	/**
	 * Sets only ctxt, leaving myCaller and both buttons null, so objects built this way suit the
	 * getters and is... checks that need nothing but a Context.
	 */
	public Manager_Driver(Context c){
		Log.i("Manager_Registration with context"," 1 ");
		ctxt = c; 
	}
 
	public Manager_Driver(B01_DriverLogin_Step1 vMycaller, Context c) {   
		
		Log.i("Manager_Registration"," 1 ");
		ctxt = c;
		myCaller= vMycaller;
		
		// The lookups need the caller's content view to be already set, or findViewById finds no
		// button.
		vbtnContinue			   =(Button) vMycaller.findViewById(R.id.btnContinue);
		vBtnGetmyRoutes			   =(Button) vMycaller.findViewById(R.id.btnGetmyRoutes);
		  
	}

	/**
	 * Each getter opens its own DatabaseHandler and reads one name from the registration table.
	 * D_USERNAME, D_PASSWORD and D_DRIVERID are written by RegisterDriver on a successful
	 * wsDriverLogin reply.
	 */
	public String getDRIVER_USERNAME(){
		DatabaseHandler db 		= new DatabaseHandler(ctxt);
		return db.GetValueOfNameFromtbl_AndroidRegistration("D_USERNAME");
	}
	
	
	public String getDRIVER_PASSWORD(){
		DatabaseHandler db 		= new DatabaseHandler(ctxt);
		return db.GetValueOfNameFromtbl_AndroidRegistration("D_PASSWORD");
	}
	
	
	public String getDRIVER_DRIVERID(){
		DatabaseHandler db 		= new DatabaseHandler(ctxt);
		return db.GetValueOfNameFromtbl_AndroidRegistration("D_DRIVERID");
	}
	
	
	/**
	 * Written by RegisterDriver from getObrifen_DateNow_IN_MMDDYYYY and compared against today's
	 * date by isLoginDateEqualToDeviceCurrentDate.
	 */
	public String getDRIVER_DEVICELOGINDATE(){
		DatabaseHandler db 		= new DatabaseHandler(ctxt);
		return db.GetValueOfNameFromtbl_AndroidRegistration("DRIVER_LOGIN_DATE");
	}
	
	/**
	 * ROUTE_ID and VEHICLE_ID are only read and deleted here; UnRegisterDriverFromAndroidDevice
	 * removes both on logout.
	 */
	public String getDRIVER_ROUTEID(){
		DatabaseHandler db 		= new DatabaseHandler(ctxt);
		return db.GetValueOfNameFromtbl_AndroidRegistration("ROUTE_ID");
	}
	
	
	public String getDRIVER_VehicleID(){
		DatabaseHandler db 		= new DatabaseHandler(ctxt);
		return db.GetValueOfNameFromtbl_AndroidRegistration("VEHICLE_ID");
	}
	
	
	public String getDRIVER_Device_ON_OFF_Status(){
		DatabaseHandler db 		= new DatabaseHandler(ctxt);
		return db.GetValueOfNameFromtbl_AndroidRegistration("DEVICE_ON_OFF_STATUS");
	}
	

	
	/**
	 * Both parts go through toCamelCase, then are joined by one space. If a lookup returns null,
	 * toCamelCase returns null and string concatenation renders it as the text null.
	 */
	public String getPASSENGER_FULLNAME(){
		
		DatabaseHandler db 		= new DatabaseHandler(ctxt);
		
		String vFirstName  =  toCamelCase (db.GetValueOfNameFromtbl_AndroidRegistration("P_FIRSTNAME"));
		String vLastName   =  toCamelCase( db.GetValueOfNameFromtbl_AndroidRegistration("P_LASTNAME") );
		                      
		return vFirstName+ " "+vLastName ;
		
	}

 
	
	/**
	 * Expects a JSON array of objects, each with Pref_Name and Pref_Value keys, and writes one row
	 * per element through the DatabaseHandler built on ctxt. A parse error or a missing key stops
	 * the loop; rows already inserted stay, and the exception is only logged.
	 */
	public void Process_JSONArry_SERVICE_17_wsGetRequestedLMBPrefValues(Context vcnt, String vServerReturnJsonArryObjectValue )
	{
		try{

			DatabaseHandler db 		= new DatabaseHandler(ctxt);
			
			Log.e("escape escape escape escape" , vServerReturnJsonArryObjectValue);
			
			JSONArray vJsoArrObj = new JSONArray(vServerReturnJsonArryObjectValue);
			Log.e("escape escape escape escape  length  " , String.valueOf(vJsoArrObj .length() )  );
			
			// Example: [{"Pref_Name":"A","Pref_Value":"1"},{"Pref_Name":"B","Pref_Value":"2"}]
			// leads to InsertSinglePrefInRegTable("0","A","1") and then ("1","B","2").
			for (int i = 0; i < vJsoArrObj.length(); i++) {

					  JSONObject c = vJsoArrObj.getJSONObject (i);
 					  Log.i("json-item-seq", String.valueOf(i));
					  Log.i("jsonjsonjsonjson-name", c.getString("Pref_Name"));
					  Log.i("jsonjsonjsonjson-value", c.getString("Pref_Value"));
					  
					  String vPref_Name    = c.getString("Pref_Name");  
					  String vPref_Value   = c.getString("Pref_Value");
					  
					  // The array position, as text, is passed as the first argument, so the
					  // element order decides each row's sequence value.
					  db.InsertSinglePrefInRegTable (String.valueOf( i ), vPref_Name,  vPref_Value);
			}

		}
			
		catch (Exception ex) {   
			Log.e("Catch-Process_JSONArry_SERVICE_17_wsGetRequestedLMBPrefValues "," 1"+ ex.getMessage() );
		}
		finally{
			 Log.i("Finally-Process_JSONArry_SERVICE_17_wsGetRequestedLMBPrefValues "," 1" );
		}
		
	}

	
	/**
	 * Capitalises the first letter of every space-separated word and lowercases the rest. For
	 * ASCII input the output keeps the input's length and spacing. Null gives null, and an empty
	 * string gives an empty string.
	 */
	public static String toCamelCase(String init) {
		if (init == null)
			return null;

		final StringBuilder ret = new StringBuilder(init.length());

		// split(" ") yields empty words for doubled or leading spaces, and drops trailing empty
		// words.
		for (final String word : init.split(" ")) {
			if (!word.isEmpty()) {
				// Empty words append no letters, but the space check below still runs for them,
				// which keeps runs of spaces intact.
				ret.append(word.substring(0, 1).toUpperCase());
				ret.append(word.substring(1).toLowerCase());
			}
			// A space is added only while the output is shorter than the input. Trace for "jOHN
			// smith" (11 chars): "John" gives length 4, so a space is added (5); the empty word
			// adds another space (6); "Smith" reaches 11, so no space follows, giving "John
			// Smith".
			if (!(ret.length() == init.length()))
				ret.append(" ");
		}

		return ret.toString();
		
	}
	
	
	// Layer_Name carries the service name after "-@-"; Layer_Response fields are separated by "+++++".
	@Override
	public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller, Context vcnt,JSONObject vServerReturnJSonObject) {
		
			// Declared before the try so every branch can read the split fields. Any parse, index
			// or cast failure inside the try goes to the single catch, which shows an alert.
			String[]	vData =null;
            String[]    vDriverUserName =null;
            String[]    vDriverPassword =null;
            String[]    vDriverID       =null;
		    
		try 
		{
			Log.i("fnDriverLogin ProcessServerResponse","0.1");
			
			Log.i("fnDriverLogin-ProcessServerResponse-response", vServerReturnJSonObject.getString("Layer_Name") );
			
			// Example: a Layer_Name of "X-@-wsDriverLogin" splits into ["X", "wsDriverLogin"], and
			// index 1 picks the branch. A name with no "-@-" throws an index error, which ends in
			// the catch alert.
			String[] vResp_Title =  vServerReturnJSonObject.getString("Layer_Name").split( "-@-");

			Log.i("POPO","0.2"  );
			
				Log.i("fnDriverLogin ProcessServerResponse","0.2");
				
				// Each plus is escaped because split takes a regular expression. Segment 0 is the
				// status, segment 1 the detail text shown on failure, and segments 2 onward hold
				// branch-specific data.
				vData =  vServerReturnJSonObject.getString("Layer_Response").split("\\+\\+\\+\\+\\+");
				Log.i("POPO","0.3"  );
				Log.i("fnDriverLogin ProcessServerResponse","0.3");
			

			// The service name is compared case-insensitively; a name that matches no branch
			// leaves the reply unhandled.
			if (vResp_Title[1].equalsIgnoreCase("wsDriverLogin")== true  ){
	 			
				Log.i("fnDriverLogin ProcessServerResponse","0.4");
				
                // Each credential segment has the form name#####value, and index 1 takes the
                // value; "X#####abc" becomes ["X", "abc"]. These splits run before the status
                // check, so a reply with fewer than five segments goes to the catch alert instead
                // of the FAILED alert.
                vDriverUserName = vData[2].split("#####");
                vDriverPassword = vData[3].split("#####");	
                vDriverID = vData[4].split("#####");
                
                Log.i("fnDriverLogin ProcessServerResponse","0.5");
                
				// Credentials are saved before either follow-up path runs, so both paths find the
				// driver already registered.
				if (vData[0].equalsIgnoreCase("SUCCESS"))
				{
					
                    Log.i("fnDriverLogin ProcessServerResponse","0.6");
                    
                    RegisterDriver(vDriverUserName[1], vDriverPassword[1], vDriverID[1]);
                    
                    Log.i("fnDriverLogin ProcessServerResponse","0.7");
                    
				
					// The PrefSYSTEM string resource chooses the follow-up. "NO" builds the break
					// tables and asks the broker for route and vehicle data; "YES" opens
					// ZZGetRouteVehicleOnly. Any other value does neither.
					if (ctxt.getString(R.string.PrefSYSTEM).toString().equalsIgnoreCase("NO"))
						{

						// The three tables are created before the loop inserts that fill them.
						Manager_Break_TXN		   obj_Brek_TXN = new Manager_Break_TXN( ctxt); 
						obj_Brek_TXN.fnCreateTable_Break_TXN();
						obj_Brek_TXN.fnCreateTable_Break_Type();
						obj_Brek_TXN.fnCreateTable_Break_StartEndTime();
						
						obj_Brek_TXN.fn_Insert_Break_TXN_InLOOP(); 
						obj_Brek_TXN.fn_Insert_Break_Type_InLOOP();
						obj_Brek_TXN.fn_Insert_Break_StartEndTime_InLOOP();						
								 
					Log.i("fnDriverLogin ProcessServerResponse","0.8"  );
								 
					Lib_Obrifen_Manager_AsyncBroker vBroker=new Lib_Obrifen_Manager_AsyncBroker(ctxt);
					vBroker.getRouteVehicle_RD_DriverLoginStep2();
					
					ProceedNextIfAny(vSelfCaller);
				
					}
					else
					if (ctxt.getString(R.string.PrefSYSTEM).toString().equalsIgnoreCase("YES"))
					{
					
						Log.i("POPO","6"  );
										
							Intent intent = new Intent(ctxt, ZZGetRouteVehicleOnly.class);
							// The cast means ctxt must be an Activity on this path; otherwise the
							// ClassCastException reaches the catch alert.
							ctxt.startActivity(intent);
							((Activity) ctxt).finish();
					}
							
						Log.i("POPO","7"  );
					
			
				}
				else
				if ( vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("FAILED")  )
				{
					// Reached only when the status is not SUCCESS. An alert appears only if
					// Layer_SuccessFailure is FAILED; any other status leaves the screen
					// unchanged.
					Log.i("POPO","8"  );
					Log.i("ProcessServerResponse"," 7 "  );
					
					// These fields are null unless the two-argument constructor was used.
					vBtnGetmyRoutes.setVisibility(View.VISIBLE);
					vbtnContinue.setVisibility(View.GONE);
					
					Log.i("POPO","9"  );
					
					new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(
							vcnt,  "FAILED @ ProcessServerResponse "                   , 
							"Details are: \n"+ vData[1]
							, "OK");
				}

			}
			else if (vResp_Title[1].equalsIgnoreCase("wsGetRequestedLMBPrefValues")== true  )
			{

				Log.i("POPO","10"  );
				
				// For this service, segment 2 carries the JSON array text of preference rows. The
				// OTP screen opens only after the rows are stored.
				Process_JSONArry_SERVICE_17_wsGetRequestedLMBPrefValues(vcnt, vData[2]);
				
				Log.i("POPO","11"  );
				
				Log.i("A01","2.2"  );
		  			Intent intent = new Intent(ctxt, B03_OTP_Step1.class);
					ctxt.startActivity(intent);
					((Activity) ctxt).finish();
			}
			else if (vResp_Title[1].equalsIgnoreCase("wsPassengerLogout")== true  )
			{
				
				Log.i("ProcessServerResponse"," 9 "  );
				
				if (vData[0].equalsIgnoreCase("SUCCESS"))
				{
					
					// Local registration keys are cleared first. The two flags then start
					// A01_CIDRegistration as a fresh task, removing earlier screens from the back
					// stack.
					UnRegisterDriverFromAndroidDevice();

  					Intent intent  = new Intent(myCaller, A01_CIDRegistration.class);
 					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					myCaller.startActivity(intent);
					myCaller.finish();
					
				} 
				else
				if ( vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("FAILED")  )
				{
					// Other non-SUCCESS statuses that are not FAILED show nothing.
					new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(
							vcnt,  "FAILED @ ProcessServerResponse "                   , 
							" Logout process is un-successfull"                         
							, "OK");
				}
				
				
			}
		}

		catch (Exception ex) { 
		 
			// Covers every failure above, including bad JSON keys, missing split segments and a
			// failed cast, and shows the exception message to the user.
			Log.i("POPO","12"  );
			new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt, "Catch Exception @ ProcessServerResponse "
					, "Details are: \n "+ ex.getMessage(), "OK");

		}
		
	}
   
 	
	/**
	 * String replies get no handling here; every server reply this class acts on arrives through
	 * the JSONObject override.
	 */
	@Override
	public void ProcessServerResponse(Context vcnt, String vServerReturnValue) {
		
	}
  
	
	/**
	 * Deletes ten registration keys, including every key that isDriverLogin and
	 * isGetMyRoutesCompleted test. If one delete throws, the later deletes are skipped and the
	 * error is only logged.
	 */
	public void  UnRegisterDriverFromAndroidDevice	(              ){
		try {
			
					DatabaseHandler db 				= new DatabaseHandler(ctxt);
					
 						Log.i("UnRegisterDriverFromAndroidDevice", "01");
	
							   	db.DeleteSingleRecord_tbl_AndroidRegistration("CODE"			                  ); 	
								db.DeleteSingleRecord_tbl_AndroidRegistration("STICKER"		                      ); 	
								db.DeleteSingleRecord_tbl_AndroidRegistration("COMPANY"		                      ); 
								db.DeleteSingleRecord_tbl_AndroidRegistration("SHAH_DEV_PK"	                      );
								db.DeleteSingleRecord_tbl_AndroidRegistration("ROUTE_ID"	                      ); 	                                 
								db.DeleteSingleRecord_tbl_AndroidRegistration("VEHICLE_ID"	                      ); 
								db.DeleteSingleRecord_tbl_AndroidRegistration("LOGIN_ODOMETER"		              ); 	                    
								db.DeleteSingleRecord_tbl_AndroidRegistration("D_USERNAME"	                      ); 	  
								db.DeleteSingleRecord_tbl_AndroidRegistration("D_PASSWORD"	                      );	
								db.DeleteSingleRecord_tbl_AndroidRegistration("D_DRIVERID"	                      );
	
		}  
		catch (Exception e) {
			Log.e(" Catch - UnRegisterDriverFromAndroidDevice =", e.getMessage());
		}
 		finally {
			Log.i(" finally - UnRegisterDriverFromAndroidDevice =", "01");
		}

	}
	
	
	
	public void fnPassengerPreferenceValues( )
	{
			 Log.i("Finally-fnGetAndCreateREGDataSturcture "," 1" );
	}

	
	
	/**
	 * Sends the login with service name wsDriverLogin; the reply lands in
	 * ProcessServerJsonResponse's wsDriverLogin branch. Unlike DriverLogin, it does not check for
	 * empty fields here.
	 */
	public void fnDriverLogin(EditText vDriver_UserName, EditText vDriver_Password){
		try {
					
					Lib_Obrifen_Common_Util vLib_Obrifen_Common_Util = new Lib_Obrifen_Common_Util();
					String vObrifen_DateNow_In_HHMMSS = vLib_Obrifen_Common_Util.getObrifen_DateNow();
					Log.i("fnDriverLogin vObrifen_DateNow_In_HHMMSS=", vObrifen_DateNow_In_HHMMSS);
					
					// Entries are separated by ##### and each name and value by :::::. For user
					// "ab" and password "cd" this gives
					// DRIVER_USER_NAME:::::ab#####DRIVER_PASSWORD:::::cd#####DRIVER_LOGIN_TIME:::::<time>.
					String vPostedData = 
							                       "DRIVER_USER_NAME"        + ":::::"+ vDriver_UserName.getText().toString()+
							                 "#####"+     
							               "DRIVER_PASSWORD"     + ":::::"+ vDriver_Password.getText().toString() +
							               "#####"+
							               "DRIVER_LOGIN_TIME"   + ":::::"+ vObrifen_DateNow_In_HHMMSS ;
				    
					JarTask4All_PreProcessing vObj=new JarTask4All_PreProcessing(ctxt);
				    // PreProcessing sets the callback, progress message, payload and service name,
				    // and must run before processRequest sends it.
				    vObj.PreProcessing(this, "Authentication is in process....",vPostedData,"wsDriverLogin");
				    vObj.processRequest();
						 
		}
 				
		catch (Exception ex) {   
			Log.e("Catch-fnDriverLogin "," 1"+ ex.getMessage() );
		}
		finally{
			 Log.i("Finally-fnDriverLogin "," 1" );
			
		}
					
	}

	
	
	public void fnDriverLogout(){
		
	}
	
	
	
	/**
	 * Writes five keys: the three credentials plus the device's current date and time as the login
	 * stamp. An exception stops the remaining inserts, so later keys may be missing; it is only
	 * logged.
	 */
	public void  RegisterDriver	(      String  vDRIVERUSERNAME, 	 String  vDRIVERPASSWORD, 	String  vDRIVERID ){
		try {
	 
					Lib_Obrifen_Common_Util vLib_Obrifen_Common_Util = new Lib_Obrifen_Common_Util();
					String vDateIn_MMDDYYYY       = vLib_Obrifen_Common_Util.getObrifen_DateNow_IN_MMDDYYYY();
					String vCurrentTime_HH_MM     = vLib_Obrifen_Common_Util.getObrifen_DateNow_In_HHMM();
					
					DatabaseHandler db 			  = new DatabaseHandler(ctxt);
					
 						Log.i("RegisterDriver", "01");
	 					              db.InsertSingleRecord_tbl_AndroidRegistration("D_USERNAME"      		,   vDRIVERUSERNAME   			                 );
					                  db.InsertSingleRecord_tbl_AndroidRegistration("D_PASSWORD"  		    ,   vDRIVERPASSWORD 		                     );
					                  db.InsertSingleRecord_tbl_AndroidRegistration("D_DRIVERID"		    ,   vDRIVERID  		                             );
					                  db.InsertSingleRecord_tbl_AndroidRegistration("DRIVER_LOGIN_DATE"	    ,   vDateIn_MMDDYYYY                             );
					                  db.InsertSingleRecord_tbl_AndroidRegistration("DRIVER_LOGIN_TIME"		,   vCurrentTime_HH_MM                           );
					
			                   // Reads the values back through the getters and logs them, to
			                   // confirm the inserts.
			                   Log.i("RegisterDriver-UName",getDRIVER_USERNAME());   
							   Log.i("RegisterDriver-DRIVERID",getDRIVER_DRIVERID());
	
		}  
		catch (Exception e) {
			Log.e(" Catch - RegisterMe =", e.getMessage());
		}
 		finally {
			Log.i(" finally - RegisterMe =", "01");
		}

	}
	
	
	/**
	 * Sends a wsPassengerLogin request only when all three fields hold text; otherwise it shows
	 * the vBlankString alert.
	 */
	public void DriverLogin(EditText vUserName,EditText vPassword,EditText vVehicleNum )
	{
		try 
		{

			Log.i("DriverLogin "," 1");
			
				if (	(vUserName.getText().length()  > 0)  &&
						(vPassword.getText().length()  > 0)&&
                        (vVehicleNum.getText().length()  > 0) )
				{
				 
					// Uses a different format from fnDriverLogin: name:value pairs joined by #.
					// Example: "u", "p", "7" give DRIVERUN:u#DRIVERPSW:p#VEHICLENO:7.
					String vPostedData =  "DRIVERUN:"    + vUserName.getText().toString()  + 
										  "#DRIVERPSW:"   + vPassword.getText().toString()	+ 
										  "#VEHICLENO:" + vVehicleNum.getText().toString()	;
					 
					JarTask4All_PreProcessing vObj=new JarTask4All_PreProcessing(ctxt);
				    vObj.PreProcessing(this, "Login :  User ....",vPostedData,"wsPassengerLogin");
				    vObj.processRequest();

			    	Log.i("DriverLogin "," 2" );

			     }
				
			   else
				{ 
					Log.i("DriverLogin"," 2 ");
					
					new Lib_ObrifenAlert(ctxt).Build_Show_OK_Alert(ctxt, "Information", vBlankString, "OK"  );

				}
				
		}  	
		catch (Exception ex) {   
			Log.e("Catch-DriverLogin "," 1"+ ex.getMessage() );
		}
		finally{
			 Log.i("Finally-DriverLogin "," 1" );
			
		}
		
	}
	
	
	
	/**
	 * Compares today's date string with the stored login date, ignoring case. It returns false
	 * when no date is stored, because equalsIgnoreCase(null) is false, and false on any exception.
	 */
	public boolean isLoginDateEqualToDeviceCurrentDate()
	{
		 
		try {

  			      Lib_Obrifen_Common_Util vLib_Obrifen_Common_Util 	  = new Lib_Obrifen_Common_Util();
  			      DatabaseHandler       db 			              = new DatabaseHandler(ctxt);
 			  
					String vDevice_DateIn_MMDDYYYY 				  = vLib_Obrifen_Common_Util.getObrifen_DateNow_IN_MMDDYYYY();
					String vDevice_Reg_Date	                      = db.GetValueOfNameFromtbl_AndroidRegistration("DRIVER_LOGIN_DATE");
 					
					return    (vDevice_DateIn_MMDDYYYY.equalsIgnoreCase(vDevice_Reg_Date) );
                  
			}  
	 		catch (Exception ex) {   
				Log.e(" Catch - isLoginDateEqualToDeviceCurrentDate =", ex.getMessage());
				return false;
			}
		
		finally {
				Log.i(" finally - isLoginDateEqualToDeviceCurrentDate =", "01");
			}

	}

	
	/**
	 * True only when the table reports "1" for all three credential keys; any other text or an
	 * exception gives false.
	 */
	public boolean isDriverLogin(){
		try {
					DatabaseHandler db 			  = new DatabaseHandler(ctxt);

					String   vGetDRIVER_USERNAME        = "";
					String   vGetDRIVER_PASSWORD        = "";
					String   vGetDRIVER_DRIVERID 	    = "";

					vGetDRIVER_USERNAME        = db.DoesNameExistIntbl_AndroidRegistration("D_USERNAME");    
					vGetDRIVER_PASSWORD        = db.DoesNameExistIntbl_AndroidRegistration("D_PASSWORD");    
					vGetDRIVER_DRIVERID        = db.DoesNameExistIntbl_AndroidRegistration("D_DRIVERID");    
					
					Log.i("isDriverLogin vGetDRIVER_USERNAME", vGetDRIVER_USERNAME);
					Log.i("isDriverLogin vGetDRIVER_PASSWORD", vGetDRIVER_PASSWORD);
					Log.i("isDriverLogin vGetDRIVER_DRIVERID", vGetDRIVER_DRIVERID);
					
                    if ( (vGetDRIVER_USERNAME.equals("1")   ==true ) &&
                         (vGetDRIVER_PASSWORD.equals("1")   ==true ) 
                       ) 
                    {  
                    	if ( (vGetDRIVER_DRIVERID.equals("1")   ==true )   )
                        { 
                        	return true;
                        }
                        	
                    }
                    
   	return false;
			}
	 		catch (Exception ex) {   
				Log.e(" Catch - isDriverLogin =", ex.getMessage());
				return false;
			}
			
		finally {
			 Log.i(" finally - isDriverLogin =", "01");
			
		}

	}
	
	
	/**
	 * True only when ROUTE_ID, VEHICLE_ID and LOGIN_ODOMETER all report "1".
	 * UnRegisterDriverFromAndroidDevice deletes all three.
	 */
	public boolean isGetMyRoutesCompleted(){
		try {
						DatabaseHandler db 			  = new DatabaseHandler(ctxt);

						String   vGet_ROUTE_ID        = "";
						String   vGet_VEHICLE_ID      = "";
						String   vGet_vLAST_ODOMETER  = "";
						
						vGet_ROUTE_ID        = db.DoesNameExistIntbl_AndroidRegistration("ROUTE_ID");    
						vGet_VEHICLE_ID      = db.DoesNameExistIntbl_AndroidRegistration("VEHICLE_ID");    
						vGet_vLAST_ODOMETER  = db.DoesNameExistIntbl_AndroidRegistration("LOGIN_ODOMETER");    
						
	                    if ( (vGet_ROUTE_ID.equals("1")   ==true ) &&
	                    	 (vGet_VEHICLE_ID.equals("1")   ==true ) 
	                       ) 
	                    {
	                    	if ( (vGet_vLAST_ODOMETER.equals("1")   ==true )   )
	                        {
	                        	return true;
	                        }  
	                    	
	                    }
	                    
      	return false;
			                                     
			}
	 		catch (Exception ex) {   
				Log.e(" Catch - isGetMyRoutesCompleted =", ex.getMessage());
				return false;
			}
			
		finally {
			Log.i(" finally - isGetMyRoutesCompleted =", "01");
		}
			 
 	}

	
	
	/**
	 * Checks nine lookup tables by name, each through DoesRecordExistForGivenTableName.
	 */
	public boolean isAllLookupTableGetFilled()
	{
		try {
			
				Log.i(" isAllLookupTableGetFilled =", "01");
          String  vGet_Route_Count   	          = "";
          String  vGet_Vehicle_Count 	          = "";
          String  vGet_DriverLookup_Count	      = "";
          String  vGet_DriverPref_Count		      = "";
          String  vGet_FareType_Count			  = "";
          String  vGet_NoShowReason_Count		  = "";
          String  vGet_BusStopsLookup_Count 	  = "";
          String  vGet_Category_Count   		  = "";
          String  vGet_PreInspection_Count		  = "";
          
          
          DatabaseHandler db 			  = new DatabaseHandler(ctxt);
                
          vGet_Route_Count   	          = db.DoesRecordExistForGivenTableName("Route");   
          Log.i(" isAllLookupTableGetFilled vGet_Route_Count=", vGet_Route_Count);  
          
          vGet_Vehicle_Count 	          = db.DoesRecordExistForGivenTableName("VehicleData");   
          Log.i(" isAllLookupTableGetFilled vGet_Vehicle_Count=", vGet_Vehicle_Count);    
          
          vGet_DriverLookup_Count	      = db.DoesRecordExistForGivenTableName("Driver_Lkup");   
         Log.i(" isAllLookupTableGetFilled vGet_DriverLookup_Count=", vGet_DriverLookup_Count); 
             
          vGet_DriverPref_Count		      = db.DoesRecordExistForGivenTableName("DriverPreference");  
          Log.i(" isAllLookupTableGetFilled vGet_DriverPref_Count=", vGet_DriverPref_Count); 
              
          vGet_FareType_Count			  = db.DoesRecordExistForGivenTableName("FareType");  
          Log.i(" isAllLookupTableGetFilled vGet_FareType_Count=", vGet_FareType_Count);  
          
          vGet_NoShowReason_Count		  = db.DoesRecordExistForGivenTableName("NoShowReason"); 
          Log.i(" isAllLookupTableGetFilled vGet_NoShowReason_Count=", vGet_NoShowReason_Count);  
             
          vGet_BusStopsLookup_Count 	  = db.DoesRecordExistForGivenTableName("BusStopsLookup");  
          Log.i(" isAllLookupTableGetFilled vGet_BusStopsLookup_Count=", vGet_BusStopsLookup_Count); 
                
          vGet_Category_Count   		  = db.DoesRecordExistForGivenTableName("Category");  
          Log.i(" isAllLookupTableGetFilled vGet_Category_Count=", vGet_Category_Count); 
              
          vGet_PreInspection_Count		  = db.DoesRecordExistForGivenTableName("PreInspection");  
          Log.i(" isAllLookupTableGetFilled vGet_PreInspection_Count=", vGet_PreInspection_Count); 

           // Only the text "-1" counts as empty; any other returned value, such as a row count,
           // counts as filled. One empty table is enough to return false.
           if (( vGet_Route_Count.equals("-1")) ||
               ( vGet_Vehicle_Count.equals("-1")) ||
               ( vGet_DriverLookup_Count.equals("-1")) ||
               ( vGet_DriverPref_Count.equals("-1")) ||
               ( vGet_FareType_Count.equals("-1")) ||
               ( vGet_NoShowReason_Count.equals("-1")) ||
               ( vGet_BusStopsLookup_Count.equals("-1")) ||
               ( vGet_Category_Count.equals("-1")) ||
               ( vGet_PreInspection_Count.equals("-1"))
                          )
           {
        	   Log.i(" isAllLookupTableGetFilled return=", "false");
        	   return false;         
           }
                            
           else
           {
        		Log.i(" isAllLookupTableGetFilled return=", "true");
        	    return true;
           }
                          
			}
	 		catch (Exception ex) {   
				Log.e(" Catch - isAllLookupTableGetFilled =", ex.getMessage());
				return false;
			}
			
		finally {
			Log.i(" finally - isAllLookupTableGetFilled =", "01");
		}
	
	}	
	
}
