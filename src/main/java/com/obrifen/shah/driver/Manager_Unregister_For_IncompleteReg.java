/*
 * Unregisters a driver device whose registration was left incomplete. fnCheckAndUnRegisterCID
 * refuses while a driver is logged in. Otherwise it reads CODE and STICKER from the local
 * registration table and posts them to the wsAndroidDRIVERUnRegister service through
 * JarTask4All_PreProcessing, with this object as the callback. A reply in delimited-string form
 * goes to ProcessServerResponse, which on SUCCESS deletes the local database and restarts
 * A01_CIDRegistration. A JSON reply goes to ProcessServerJsonResponse, which on SUCCESS drops
 * tbl_AndroidRegistration through DropDriverRegTable and asks myCaller to show the re-registration
 * screen. Failures on either path are shown in an OK alert.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import org.json.JSONObject;

public class Manager_Unregister_For_IncompleteReg extends JarTask4CallBack
{
	public Context ctxt; 
	/**
	 * Only the two-argument constructor sets this. ProcessServerJsonResponse calls it on a
	 * successful unregister, so that path needs an instance built with a caller.
	 */
	public B01_Driver_IncompleteLogin_Step02 myCaller;
	//*********************************************************************************************
	//NAME : Manager_Unregister_For_IncompleteReg CONSTRUCTOR
	//DESC : 
	//*********************************************************************************************
	 public  Manager_Unregister_For_IncompleteReg( Context cnt ) 
	 { 
		 ctxt = cnt; 
		
	 }

	 //*********************************************************************************************
		//NAME : Manager_Unregister_For_IncompleteReg CONSTRUCTOR
		//DESC : 
		//*********************************************************************************************
		 public  Manager_Unregister_For_IncompleteReg( Context cnt ,B01_Driver_IncompleteLogin_Step02  callingObject) 
		 { 
			 ctxt = cnt; 
			myCaller= callingObject;
			
		 }
	 
	//*********************************************************************************************
	//NAME : Manager_Unregister_For_IncompleteReg CONSTRUCTOR
	//DESC : 
	//*********************************************************************************************
    public Manager_Unregister_For_IncompleteReg(Context cnt , Lib_Obrifen_Manager_AsyncRegister vLoopObj) 
    { 
    	Log.i("Manager_VehicleData with context", " 1 ");
    	ctxt = cnt; 
    	// Stores the broker in the field inherited from JarTask4CallBack. This constructor leaves
    	// myCaller unset.
    	vCalling_BrokerObj = vLoopObj; 
    }
	
    
    
    
    //*********************************************************************************************
  	//NAME : fnCheckAndUnRegisterCID
  	//DESC : 
  	//*********************************************************************************************
       public String fnCheckAndUnRegisterCID( TextView vtxtUnregisterDetails )
      {
    			 
    		try {
    			Log.i("fnCheckAndUnRegisterCID ", " 1");  
    			// Clears text left from an earlier attempt. A null view makes this throw; the
    			// catch below logs it, and its null check then skips writing the message.
    			vtxtUnregisterDetails.setText("");
    			
    			Manager_Driver vObj_Drv = new Manager_Driver(ctxt);
    			Log.i("fnCheckAndUnRegisterCID ", " 2");  
    			
    			// The request is sent only when no driver is logged in. Otherwise the view just
    			// tells the user to log out first.
    			if(vObj_Drv.isDriverLogin())
    				vtxtUnregisterDetails.setText("You need to first logout from application. ");
    			else
    				if(!vObj_Drv.isDriverLogin())
    				{
    					Log.i("fnCheckAndUnRegisterCID ", " 3");  
    					
    					DatabaseHandler db = new DatabaseHandler(ctxt);
    					//Call Webservice here wsAndroidDRIVERUnRegister and include input param [CODE+STICKER]
    					//Get the [CODE+STICKER] from drivers' local DB.  
    					String vGet_CODE=db.GetValueOfNameFromtbl_AndroidRegistration("CODE");
    					String vGet_STICKER=db.GetValueOfNameFromtbl_AndroidRegistration("STICKER");
    					// For example, CODE "A1" and STICKER "S9" give the posted string
    					// "CODE#A1|STICKER#S9".
    					String vPostedData = "CODE#"+vGet_CODE+"|STICKER#"+vGet_STICKER;
    					JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
    					// The server's answer is not returned here. It arrives later in
    					// ProcessServerResponse or ProcessServerJsonResponse on this object.
    					vObj.PreProcessing(this, "Authentication : \n CODE....", vPostedData, "wsAndroidDRIVERUnRegister");
    					vObj.processRequest();
    					Log.i("fnCheckAndUnRegisterCID ", " 4");  
    				}	
    			Log.i("fnCheckAndUnRegisterCID ", " 5");  
    		} catch (Exception e) { 
    			Log.e("Catch-fnCheckAndUnRegisterCID "," 6"+e.getMessage());
    			if(vtxtUnregisterDetails != null)
    				vtxtUnregisterDetails.setText("Unregister could not be completed: "+e.getMessage());
    		}
    		finally
    		{
    		   Log.i("Finally-fnCheckAndUnRegisterCID "," 7");
    		}
    		
    		// Always returns null. The outcome is reported only through the view and the
    		// callbacks.
    		return null;
    		
       }//public String fnCheckAndUnRegisterCID( TextView vtxtUnregisterDetails )
		
      //*********************************************************************************************
      //NAME : ProcessServerResponse
      //DESC : 
      //*********************************************************************************************
      @Override public void ProcessServerResponse(Context vcnt, String vServerReturnValue)
      {	
    	  // Removes every square bracket, then splits on "#@#". Part 0 is the status and part 2
    	  // the payload; for example, "[SUCCESS#@#x#@#a+++++b]" gives ["SUCCESS", "x", "a+++++b"].
    	  String vReturnValue = vServerReturnValue.replace("[", "").replace("]", "");
    	  Log.i("ProcessServerResponse"," 1 ");
    	  
    	  String[] vDblHash =  vReturnValue.split("#@#");
    	  Log.i("ProcessServerResponse"," 2 ");
    	  
    	  Log.i("ProcessServerResponse"," 3 ");
    	  // Runs before the status check. With fewer than three "#@#" parts the payload is left
    	  // empty.
    	  String[] vData = vDblHash.length > 2 ? vDblHash[2].split("\\+\\+\\+\\+\\+") : new String[0];
    	  
    	  if(vDblHash[0].equalsIgnoreCase("SUCCESS"))
    	  {
    		  DatabaseHandler db = new DatabaseHandler(vcnt);
    		  // Navigation happens only when the delete reports true. A false result leaves the
    		  // user on the current screen with no message.
    		  if(db.deleteSSDatabase(vcnt))
    		  {	
    			  Log.i("000000000000000000000000000","1");
    			  Log.i("000000000000000000000000000","2");
    			  Intent done = new Intent(ctxt, A01_CIDRegistration.class);
    			  // CLEAR_TOP, together with the EXIT extra set to true, is passed to the
    			  // registration activity. The intent is built and started from ctxt, not from
    			  // vcnt.
    			  done.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			  done.putExtra("EXIT", true);
    			  Log.i("000000000000000000000000000","3");
    			  ctxt.startActivity(done);
    		  }
    	  }
    	  else
    	  {
    		  // Shows the second and third "+++++" parts of the payload when present.
    		  new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt, "FAILED @ ProcessServerResponse ", "Details are: \n"+vServerReturnValue+(vData.length > 1 ? "\n"+vData[1] : "")+(vData.length > 2 ? "\n"+vData[2] : ""), "OK");
    	  }	
      } //public void ProcessServerResponse(Context vcnt,String vServerReturnValue)

  	@Override
  	public void ProcessServerJsonResponse(
  			JarTask4CallBack vSelfCaller,
  			Context vcnt,JSONObject vServerReturnJSonObject) 
  	{
  		Log.i("ProcessServerJsonResponse"," 1 ");
  		Log.i("ProcessServerJsonResponse-vServerReturnJSonObject=", vServerReturnJSonObject.toString());
  		try
  		{
  			// The service name is the second "-@-" part of Layer_Name, as in
  			// "X-@-wsAndroidDRIVERUnRegister". A name without that separator throws, and the catch
  			// shows the error in an alert. Replies for other services pass through untouched.
  			String[] vResp_Title = vServerReturnJSonObject.getString("Layer_Name").split("-@-");
  			String[] vData = vServerReturnJSonObject.getString("Layer_Response").split("\\+\\+\\+\\+\\+");
  			Log.i("ProcessServerJsonResponse"," 2 ");
  			if(vResp_Title[1].equalsIgnoreCase("wsAndroidDRIVERUnRegister"))
  			{
  				Log.i("ProcessServerJsonResponse"," 3 ");
  				if(vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS"))	
  				{
  					Log.i("ProcessServerJsonResponse"," 4 ");
  					// The registration table is dropped before the screen change, and
  					// ProceedNextIfAny runs last.
  					DropDriverRegTable();
  					Log.i("ProcessServerJsonResponse"," 5 ");
  					
  					myCaller.TakeToReRegistrationScreen();
  					Log.i("ProcessServerJsonResponse"," 6 ");
  					ProceedNextIfAny(vSelfCaller);
  				}
  				else
  				{
  					Log.i("ProcessServerResponse"," 6 ");
  					// Shows the second "+++++" part of Layer_Response. With fewer parts this
  					// throws, and the catch alert is shown instead.
  					new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt, "FAILED @ ProcessServerResponse ", "Details are: \n "+vData[1], "OK");
  				}	
  				Log.i("ProcessServerJsonResponse"," 7 ");
  			}
  		} //try 
  		   catch (Exception ex) { 
  			   new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt, "Catch Exception @ ProcessServerResponse ", "Details are: \n "+ex.getMessage(), "OK");
  		} 
  		Log.i("ProcessServerJsonResponse"," 8 ");
  	} //ProcessServerJsonResponse
  	
  	//*********************************************************************************************
	//NAME : DropDriverRegTable
	//DESC : 
	//*********************************************************************************************
	 public void  DropDriverRegTable() 
	{
		 Boolean bol =true;
		 bol=false;
			
		DatabaseHandler db = new DatabaseHandler(ctxt);
		//Check if Table exist and then Drop.
		Boolean vtblexistOrNot = db.isTableExists("tbl_AndroidRegistration");
		Log.i("DropDriverRegTable"," 4.1 ");
		if( vtblexistOrNot == true)
		{
			Log.i("DropDriverRegTable"," 4.2 ");
			// Only the string "SUCCESS" is logged. Any other result from the drop is ignored, and
			// nothing is reported to the caller.
			String vTestData_after_drop_head_Array = db.DropSpecifiedTable("tbl_AndroidRegistration");
			Log.i("DropDriverRegTable"," 4.3 ");
			if("SUCCESS".equals(vTestData_after_drop_head_Array))
				{Log.i("DropDriverRegTable"," 4.4 ");}
		}
	} //public void  DropDriverRegTable() 
}
