/*
 * Keeps the driver device's registration as name/value rows in a local table and runs the server
 * round trips that set or clear them. Input is checked and passed to a broker, and server replies
 * come back through two handlers that split delimited payloads, write the CODE, STICKER, COMPANY
 * and SHAH_DEV_PK rows and move the calling activity on. Unregistration sends the stored code and
 * sticker; on success it drops the table and restarts the registration screen. The other methods
 * read the table to answer status checks and to fetch settings such as service intervals and
 * renewal notice. Methods that navigate, or alert through myCaller, need the constructor that sets
 * it.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.util.Log;
import android.widget.EditText;

import org.json.JSONObject;

/**
 * Passed as the receiver object to PreProcessing, and overrides both server-response handlers of
 * JarTask4CallBack.
 */
public class Manager_Passenger_Registration extends JarTask4CallBack {

	/**
	 * Alert text shown by ValidateRegistrationInput when either field is empty.
	 */
	String vBlankString ="Please fill required information";
	/**
	 * Set only by the constructor that takes an A01_CIDRegistration; with the other constructors
	 * it stays null, so the navigation branches and RegisterMe's alert cannot use it.
	 */
	public A01_CIDRegistration myCaller;
	public Context ctxt;
	/**
	 * Handed on to the broker in ValidateRegistrationInput and to the login screen as an intent
	 * extra.
	 */
	public Object_ForceReset Object_ForceReset = new Object_ForceReset();
	/**
	 * Forwarded to the broker and sent as the "FROM" extra when moving to B01_DriverLogin_Step1.
	 */
	public String vCallingFrom = "";
	
	public Manager_Passenger_Registration (Context cnt )
	{
		Log.i("Manager_Registration with context"," 1 ");		
		ctxt = cnt;
	}
	
	/**
	 * Also stores the given loop object in the inherited vCalling_BrokerObj field.
	 */
	public Manager_Passenger_Registration (Context cnt, Lib_Obrifen_Manager_AsyncRegister vLoopObj )
	{
		Log.i("Manager_VehicleData with context"," 1 ");		
		ctxt = cnt;
		vCalling_BrokerObj = vLoopObj;
	}

	public Manager_Passenger_Registration (A01_CIDRegistration vMycaller, Context cnt )
	{
		Log.i("Manager_Registration"," 1 ");
		ctxt = cnt;
		myCaller = vMycaller;
	}
	
	/**
	 * Builds a CREATE statement from the registration column-name array and runs it on a fresh
	 * DatabaseHandler; any error is only logged.
	 */
	public void fnGetAndCreateREGDataSturcture()
	{
		try{
			Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();		
					
			String vqry = vo.getCreateQueryFromArry( "tbl_AndroidRegistration", Lib_Util_Database.vReg_Columns_Ary_Name);		
			
			Log.e("fnGetAndCreateREGDataSturcture",vqry);
			
			DatabaseHandler db = new DatabaseHandler(ctxt);
			
			Log.i("fnGetAndCreateREGDataSturcture","2");
		
			db.Create_Specified_Struct(ctxt,vqry);
	}catch (Exception ex)
	{
		Log.e("Catch-fnGetAndCreateREGDataSturcture "," 1"+ex.getMessage());
	}
	finally
	{
		Log.i("Finally-fnGetAndCreateREGDataSturcture "," 1");
	}
	}

	@Override
	public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller, Context vcnt,JSONObject vServerReturnJSonObject) {
		//Response in JSONObject carries Layer_Name, Layer_Response and Layer_SuccessFailure
		String vResponseString="";
		
		try{ //Get Response Title
			// Layer_Name is expected to hold "-@-" with the service name as its second part;
			// without the separator, index 1 throws and the catch block shows an alert.
			String vResponseTitle = vServerReturnJSonObject.getString("Layer_Name");
			String [] vResp_Title = vResponseTitle.split("-@-");
			
			vResponseString = vServerReturnJSonObject.getString("Layer_Response");
			// The plus signs are escaped because split takes a regex, where + is a quantifier.
			String [] vData = vResponseString.split("\\+\\+\\+\\+\\+");
			Log.i("Vishal-ProcessServerResponse-response", vServerReturnJSonObject.toString());
			Log.i("ProcessServerResponse"," 3 ");
			
			if  (vResp_Title[1].equalsIgnoreCase("wsAndroidDRIVERRegister") )
			{
				Log.i("ProcessServerResponse-vDblHash", vData[2]);
				Log.i("ProcessServerResponse-vDblHash", vData[3]);
				
				// Each data field has the form "LABEL#####value", so index 1 is the value; for
				// example "CODE#####A12" splits to ["CODE","A12"]. These splits run before the
				// success check, so a reply with fewer than six segments throws and shows the
				// catch alert, not the FAILED alert.
				String [] vRCode = vData[2].split("#####");
				String [] vRStricker = vData[3].split("#####");
				String [] vRCompanyName = vData[4].split("#####");
				String [] vRShah_Device_PK = vData[5].split("#####");
				
				
				if (vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS"))
				{
					Log.i("ProcessServerResponse"," 3 ");
					RegisterMe(vRCode[1] ,vRStricker[1],vRCompanyName[1], vRShah_Device_PK[1]);	
					// Runs only after all four rows have been written.
					ProceedNextIfAny(vSelfCaller);
				}
				else
				{
					Log.i("ProcessServerResponse"," 4 ");
					// On failure, the second data segment is shown as the server's reason.
					new Lib_ObrifenAlert(vcnt)
					.Build_Show_OK_Alert(vcnt, "FAILED @ ProcessServerResponse ",
							"Details are: \n "+vData[1], "OK");	
				}
				
				
				
			}
			else if(vResp_Title[1].equalsIgnoreCase("wsAndroidDRIVERUnRegister"))
			{
				if (vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS"))
				{
					Boolean vVal = false;
					Boolean vdroped = false;
					
					
					String vTestTableName = "tbl_AndroidRegistration";
					DatabaseHandler db = new DatabaseHandler(ctxt);
					// The drop is skipped when the table is missing, but the app still returns to
					// the registration screen.
					Boolean  vTableCreated=db.isTableExists(vTestTableName); 
					if (vTableCreated)  //If Table exists then drop table
					{
						String dropTab = db.DropSpecifiedTable(vTestTableName);
						
						if(dropTab=="SUCCESS") { vVal=true;};
				
					}
					else
					{
						Log.i(" Registeration Table does not exist ", "");
					}
					
						// Starts a new registration activity and finishes the current one, so the
						// user sees the unregistered state.
						Intent intent = new Intent(myCaller,A01_CIDRegistration.class );
						myCaller.startActivity(intent);
						myCaller.finish();
				}
				else
				{
					Log.i("ProcessServerResponse"," 4 ");
					new Lib_ObrifenAlert(vcnt)
					.Build_Show_OK_Alert(vcnt, "FAILED @ ProcessServerResponse ",
							"Details are: \n "+vData[1], "OK");
				}
			}
				
		}catch (Exception ex)
			{
				new Lib_ObrifenAlert(vcnt)
				.Build_Show_OK_Alert(vcnt, "Catch Exception @ ProcessServerResponse ",
						"Details are: \n "+ex.getMessage(), "OK");
			}
	}
	
	@Override
	public void ProcessServerResponse(Context vcnt,String vServerReturnValue) {
		
		try{
		Log.i("ProcessServerResponse-response", vServerReturnValue);
		// Removes every '[' and ']' in the reply, including any inside the data values.
		String vReturnValue= vServerReturnValue.replace("[","").replace("]","");
		
		Log.i("ProcessServerResponse"," 1 ");
		
		Log.i("ProcessServerResponse"," 2 ");
		// The reply is "#@#"-separated. Part 0 is SUCCESS or FAILED and part 2 carries the
		// "+++++"-separated data, so "SUCCESS#@#x#@#a+++++b+++++CODE#####A12+++++…" gives vData[2]
		// = "CODE#####A12".
		String [] vDblHash = vReturnValue.split("#@#");
		Log.i("ProcessServerResponse-vDblHash", vDblHash[0]);
		Log.i("ProcessServerResponse-vDblHash", vDblHash[1]);
		Log.i("ProcessServerResponse-vDblHash", vDblHash[2]);
		//vDblHash[0]: SUCCESS or FAILED
		//vDblHash[2]: Data
		Log.i("ProcessServerResponse"," 3 ");
		
		String [] vData = vDblHash[2].split("\\+\\+\\+\\+\\+");
		Log.i("ProcessServerResponse-vDblHash", vData[2]);
		Log.i("ProcessServerResponse-vDblHash", vData[3]);
		
		 String [] vRCode = vData[2].split("#####");
		 String [] vRStricker = vData[3].split("#####");
		 String [] vRCompanyName = vData[4].split("#####");
		 String [] vRShah_Device_PK = vData[5].split("#####");
		
		 // Success writes the registration rows first and then opens the login screen, so the
		 // login step can read them.
		 if(vDblHash[0].equalsIgnoreCase("SUCCESS"))
			{
				Log.i("ProcessServerResponse"," 3 ");
				RegisterMe(vRCode[1] ,vRStricker[1],vRCompanyName[1], vRShah_Device_PK[1]);	
				Intent intent = new Intent(myCaller,B01_DriverLogin_Step1.class );				
				intent.putExtra("FROM", vCallingFrom);
				intent.putExtra("Object_ForceReset", Object_ForceReset);
				myCaller.startActivity(intent);
				myCaller.finish();
			}
			else
			{
				Log.i("ProcessServerResponse"," 4 ");
				new Lib_ObrifenAlert(vcnt)
				.Build_Show_OK_Alert(vcnt, "FAILED @ ProcessServerResponse ",
						"Details are: \n "+vData[1], "OK");
			}}catch (Exception ex)
			{
				new Lib_ObrifenAlert(vcnt)
				.Build_Show_OK_Alert(vcnt, "Catch Exception @ ProcessServerResponse ",
						"Details are: \n "+ex.getMessage(), "OK");
			}
	}

	/**
	 * Shows an alert and returns "FALSE|CID cannot be blank" if either field is empty. Otherwise
	 * it sends the data through the broker and returns null, so callers tell the two outcomes
	 * apart by null.
	 */
	public String ValidateRegistrationInput(EditText vCode,
			                                EditText vSticker
			                               )
	{
		
		Log.i("ValidateRegistrationInput"," 1 ");
		
		if (vCode.getText().length() <= 0 || vSticker.getText().length() <= 0)
		{
			Log.i("ValidateRegistrationInput"," 2 ");
			new Lib_ObrifenAlert(ctxt).Build_Show_OK_Alert(ctxt, "Information",
					vBlankString, 
					"OK");
			return "FALSE|CID cannot be blank";	
		}
		
		if (
				(vCode.getText().length() > 0 )
				&& (vSticker.getText().length() > 0)
		)
		{
			Log.i("ValidateRegistrationInput"," 3 ");
			String vPostedData = "";
			
		 // Payload for "A12" and "S9" becomes "CODE#####A12|||||STICKER#####S9".
		 vPostedData = vPostedData +   "CODE#####"+vCode.getText().toString();
		 vPostedData = vPostedData +   "|||||" +      "STICKER#####"+vSticker.getText().toString();
			
					// The force-reset object and calling-from value are copied onto the broker
					// before DoRegistration, so they travel with the request.
					Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(ctxt);
					vBroker.Object_ForceReset = Object_ForceReset;
					vBroker.vCallingFrom=vCallingFrom;
			        vBroker.DoRegistration(vPostedData);
			        Log.i("ValidateRegistrationInput"," 6 ");
		}		
			
		return null;
		
	}
	
	/**
	 * Sends an already-built payload to wsAndroidDRIVERRegister, with this object as the receiver
	 * and a progress message.
	 */
	public void fnRegister_Code_Sticker(String vPostedData)
	{
		
		//Creating object of the pre-processing class
		JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
		//Send data to the newly created receiver method and webservice name to to be called with params data
		vObj.PreProcessing(this, "Authentication is in process....",vPostedData,"wsAndroidDRIVERRegister");
		
		//Start processing
		vObj.processRequest();
	}
	
	/**
	 * Writes one row per name. If an insert throws, the later inserts are skipped, so the table
	 * can be left partly filled, and an alert is shown through myCaller.
	 */
	public void RegisterMe(String vCID, String vvlue,String vCompanyName, String vShahDevPK)
	{
		try
		{
			DatabaseHandler db = new DatabaseHandler(ctxt);
			Log.i("RegisterMe", "01");
			db.InsertSingleRecord_tbl_AndroidRegistration("CODE", vCID );
			db.InsertSingleRecord_tbl_AndroidRegistration("STICKER", vvlue  );
			db.InsertSingleRecord_tbl_AndroidRegistration("COMPANY", vCompanyName  );
			db.InsertSingleRecord_tbl_AndroidRegistration("SHAH_DEV_PK", vShahDevPK  );
		}catch (Exception ex)
		{
			Log.e(" Catch - RegisterMe =", ex.getMessage());
			new Lib_ObrifenAlert(myCaller)
			.Build_Show_OK_Alert(myCaller, "Exception",
					ex.getMessage(), 
					"Try again");
		}
		finally
		{
			Log.i(" finally - RegisterMe =", "01");
		}
	    
	}
	
	/**
	 * The payload uses single '#' and '|' separators, unlike the registration payload. It returns
	 * true as soon as the request is started; the outcome arrives later in the response handler.
	 */
	public Boolean unRegisterMe()
	{
		Log.i("unRegisterMe "," 3");
		
		DatabaseHandler db = new DatabaseHandler(ctxt);
		String vGet_CODE     = db.GetValueOfNameFromtbl_AndroidRegistration("CODE");
		String vGet_STICKER  = db.GetValueOfNameFromtbl_AndroidRegistration("STICKER");
		String vPostedData = "";
		vPostedData = "CODE#"     +vGet_CODE
				  + "|STICKER#"+vGet_STICKER ;
		
		JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
		vObj.PreProcessing(this, "Authentication is in process....",
				vPostedData,"wsAndroidDRIVERUnRegister");
		
		//Start processing
		vObj.processRequest();
		Boolean vResult = true;
		
		return vResult;
	}
	
	
	/**
	 * True only when both CODE and STICKER report a count of exactly "1". A count of "0" or "2"
	 * gives false, and an exception leaves the result null.
	 */
	public Boolean isRegistered()
	
	{
		
		Boolean vResult=null;
		
		try{		
			DatabaseHandler db = new DatabaseHandler(ctxt);
			Log.i("IsRegistered", "01");
			String countCid = db.DoesNameExistIntbl_AndroidRegistration("CODE");
			String countSticker = db.DoesNameExistIntbl_AndroidRegistration("STICKER");
			Log.i(" countCid =",countCid);
			
				Log.i(" countSticker =",countSticker);
				
				
				if(countSticker.equals("1") && countCid.equals("1"))
				{				
					vResult =true;				
				}
				else
				{
				    vResult=false;			
				}
		}catch (Exception ex)
		{
			Log.e(" Catch - IsRegistered =", ex.getMessage());
		}
		finally
		{
			Log.i(" finally - IsRegistered =", "01");
			Log.i(" finally - Result =", String.valueOf(vResult));
		}
		return vResult;
	}
	
	/**
	 * Same rule as isRegistered for the single SHAH_OTP_VALIDATED row; null if the lookup throws.
	 */
	public Boolean isOTPValidated()
	{
		Boolean vResult=null;
		try{
			DatabaseHandler db = new DatabaseHandler(ctxt);
			Log.i("isOTPValidated", "01");
			String OTPValidatedcountCid = db.DoesNameExistIntbl_AndroidRegistration("SHAH_OTP_VALIDATED");
			Log.i(" OTPValidatedcountCid =",OTPValidatedcountCid);
			
			if(OTPValidatedcountCid.equals("1"))
			{				
				vResult =true;
			}
			else
			{
				vResult=false;			
			}
		}catch (Exception ex)
		{
			Log.e(" Catch - OTPValidatedcountCid =", ex.getMessage());
		}
		finally
		{
			Log.i(" finally - OTPValidatedcountCid =", "01");
			Log.i(" finally - Result =", String.valueOf(vResult));
		}
		return vResult;
	}

/**
 * True only when SHAH_OTP_CREATED has a count of exactly "1"; null if the lookup throws.
 */
public Boolean isOTPCreated()
{
	Boolean vResult=null;
	try{
		DatabaseHandler db = new DatabaseHandler(ctxt);
		Log.i("isOTPCreated", "01");
		String OTPcountCid = db.DoesNameExistIntbl_AndroidRegistration("SHAH_OTP_CREATED");
		Log.i(" OTPcountCid =",OTPcountCid);
		
		if(OTPcountCid.equals("1"))
		{				
			vResult =true;
		}
		else
		{
			vResult=false;			
		}
	}catch (Exception ex)
	{
		Log.e(" Catch - isOTPCreated =", ex.getMessage());
	}
	finally
	{
		Log.i(" finally - isOTPCreated =", "01");
		Log.i(" finally - Result =", String.valueOf(vResult));
	}
	return vResult;
}

/**
 * Counts the listed tables that exist and hold at least one row, and returns true only when that
 * count equals the list length. With the single FareClientData entry, that means the table exists
 * and is not empty.
 */
public Boolean isInitialized()
	
	{
	
		Boolean vResult=false;
		int vKi;
		int tableCount=0;
		Boolean vTableCreated;
		DatabaseHandler db = new DatabaseHandler(ctxt);
		
		String [] tables ={"FareClientData" };

		for( vKi = 0;vKi < tables.length; vKi++)
		{
			vTableCreated=db.isTableExists(tables[vKi]); 
			if (vTableCreated) 
			{
				// The count comes back as a string; a non-numeric value throws
				// NumberFormatException, which is not caught here.
				if(Integer.valueOf( db.Rec_Count_From_SpecifiedTable(tables[vKi]))<1)
				{
					Log.i(" No Records in ", tables[vKi]);
					vResult=false;
				}
				else
				{
					tableCount=tableCount+1;
				}
			}
			else
			{
				Log.i("Table does not exist ", tables[vKi]);
				vResult=false;
			}
		}
		
		
		
		if (tableCount==tables.length) { vResult=true; }
		else if(tableCount != tables.length)
		{
		vResult=false;
		}
		Log.i("Result is ", vResult.toString());
		
		
	    
		return vResult;
	}
	
	/**
	 * Turns the handler's "-1" not-found value into an empty string, so callers get "" for a
	 * missing name.
	 */
	public String GetValueOfNameFromtbl_AndroidRegistration(String vName)
	{
		DatabaseHandler db = new DatabaseHandler(ctxt);
		String vReturnValue = db.GetValueOfNameFromtbl_AndroidRegistration(vName);		
		
		if (vReturnValue.equalsIgnoreCase("-1")){ vReturnValue=""; }
		return vReturnValue;
	}
	
	public String CheckWhetherToShowRenewalNotification()
	{
		//FC Renewal Date Column in tbl_AndroidRegistration DRIVER_RENEWAL_DATE
		//Notify Days Column in tbl_AndroidRegistration DRIVER_RENEWAL_NOTIFY_DAYS
		
		String vRenewal_Date      = GetValueOfNameFromtbl_AndroidRegistration("DRIVER_RENEWAL_DATE");
		String vRenewal_NotifyDays   = GetValueOfNameFromtbl_AndroidRegistration("DRIVER_RENEWAL_NOTIFY_DAYS");
		
		
		// Absolute day distance between now and the renewal date, rounded, so a date 3 days past
		// and one 3 days ahead both give 3. sqlEscapeString quotes the stored value as an SQL
		// literal.
		String vRenewal_Query = "SELECT abs(round(julianday() - julianday("+DatabaseUtils.sqlEscapeString(vRenewal_Date)+"),0)) as daydiff "; 
		Lib_Obrifen_Common_Util vLib_Obrifen_Obj = new Lib_Obrifen_Common_Util();
		String vDayDiff=vLib_Obrifen_Obj.GetValueOfSingleColumnFromQuery(ctxt,vRenewal_Query);
		
		String vreturnvalue="-1";
		if (vDayDiff=="-1")
		{
			Log.e("eeeeeeeeeeeeeee - CheckWhetherToShowRenewalNotification", "No output from query");
		}
		else
		{
			// Returns the day difference when it falls within the notice window, for example diff
			// 5 with notify days 7 gives "5"; otherwise "-1". An empty notify-days value makes
			// parseDouble throw.
			if(Double.parseDouble(vDayDiff)<= Double.parseDouble(vRenewal_NotifyDays)) 
			{
				vreturnvalue= vDayDiff;
			}
			Log.e("eeeeeeeeeeeeeee - CheckWhetherToShowRenewalNotification", "Day Diff "+vDayDiff);
		}
		
		return vreturnvalue;
	}
	
	public int GetValueBackgroundServiceTimeInterval()
	{
		int vReturnValue = 0;
		// A missing setting comes back as "", and Integer.valueOf then throws
		// NumberFormatException; the same holds for the two methods below.
		vReturnValue = Integer.valueOf(this.GetValueOfNameFromtbl_AndroidRegistration("ANDROIDBACKGROUNDPROCESSREPEATFREQINSECONDS"));
		Log.i("GetValueBackgroundServiceTimeInterval ",String.valueOf(vReturnValue));
		return vReturnValue;		
	}
	
	public int GetValueReceiving_ServiceTimeInterval()
	{
		int vReturnValue = 0;
		vReturnValue = Integer.valueOf(this.GetValueOfNameFromtbl_AndroidRegistration("ANDROIDBGRECEIVETIMEFREQINSECONDS"));
		Log.i("GetValueReceiving_ServiceTimeInterval ",String.valueOf(vReturnValue));
		return vReturnValue;		
	}
	
	public int GetValueForceUnlock_ServiceTimeInterval()
	{
		int vReturnValue = 0;
		vReturnValue = Integer.valueOf(this.GetValueOfNameFromtbl_AndroidRegistration("ANDROIDFORCEUNLOCKTIMEFREQINSECONDS"));
		Log.i("GetValueForceUnlock_ServiceTimeInterval ",String.valueOf(vReturnValue));
		return vReturnValue;		
	}
	
}
