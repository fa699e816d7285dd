/*
 * Builds a "$$$$$"-separated outgoing message request and sends it to the server through
 * JarTask4All_PreProcessing under the web method name wsGeneric_SendOTP, with this object
 * registered as the callback. The request combines the caller's phone number, message and client
 * details with values read locally: CODE, STICKER, the driver user name, and route and vehicle IDs
 * with their looked-up names. When the JSON reply reports SUCCESS for that same method,
 * ProcessServerJsonResponse calls ProceedNextIfAny and broadcasts an intent. A constructor must
 * set ctxt before either method runs, because both rely on it.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

public class Manager_Send_MsgToClient  extends  JarTask4CallBack  
{
	
	/**
	 * Set by both constructors and used for database reads, the request helper and the success
	 * broadcast; the response handler reads it, not the context it is handed, for the broadcast.
	 */
	public Context ctxt;
		/**
		 * Kept empty; only the JSON callback below acts on the reply.
		 */
		@Override
	public void ProcessServerResponse( Context vcnt,  String vServerReturnValue )
	{
	}

	 public Manager_Send_MsgToClient(Context cnt) 
	 { 
        Log.i("Manager_Send_MsgToClient with context"," 1 ");
        ctxt=cnt;
	 }
	
	 /**
	  * Besides the context, stores the given loop object in the inherited vCalling_BrokerObj
	  * field; the one-argument constructor leaves that field as it was.
	  */
	 public Manager_Send_MsgToClient(Context cnt , Lib_Obrifen_Manager_AsyncRegister vLoopObj) 
	 { 
        Log.i("Manager_Send_MsgToClient with context"," 1 ");
        ctxt=cnt;
        vCalling_BrokerObj = vLoopObj;
	 }
	

	public   void fn_Send_MsgToClient( String vPhoneNo , String vMSG_To_Client , String vClientID  , String vClientName )
 	{ 
			  
			try		
			  {
				  Log.i("fn_Send_MsgToClient Trace="," 1");

				  DatabaseHandler db = new DatabaseHandler(ctxt);

				  String vCODE = db.GetValueOfNameFromtbl_AndroidRegistration("CODE");
				  String vSticker = db.GetValueOfNameFromtbl_AndroidRegistration("STICKER");

				  String vDriver_Login_UserID = db.GetValueOfNameFromtbl_AndroidRegistration("D_USERNAME");
				  // Route and vehicle are stored as IDs only, so each ID is turned into its
				  // display name from the Route and VehicleData tables.
				  String vRouteID = db.GetValueOfNameFromtbl_AndroidRegistration("ROUTE_ID");
				  String vRoute = db.GetSpecificValueForSpecificColumnfromSpecificTable("RT_Route_Name","RT_Route_ID", vRouteID,"Route");
				  String vVehicleID = db.GetValueOfNameFromtbl_AndroidRegistration("VEHICLE_ID");
				  String vVehicle = db.GetSpecificValueForSpecificColumnfromSpecificTable("VEH_Vehicle_Number","VEH_Vehicle_ID", vVehicleID,"VehicleData");

				  // The concatenation order fixes each value's position in the posted string; a
				  // value that itself contains "$$$$$" could not be told apart from a separator.
				  String vExtraData = vDriver_Login_UserID + "$$$$$" + vRouteID + "$$$$$" + vRoute + "$$$$$" + vVehicleID + "$$$$$" + vVehicle + "$$$$$" + vClientName + "$$$$$" + vClientID ;
				  // Final "$$$$$"-separated payload posted to the server
				  String vPostedData = vPhoneNo + "$$$$$" + vMSG_To_Client + "$$$$$" + vCODE + "$$$$$" + vSticker + "$$$$$" + vExtraData ;

				  JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
				  // PreProcessing must configure the request (callback, dialog text, payload,
				  // method name) before processRequest sends it.
				  vObj.PreProcessing(this, "Loading Data...", vPostedData, "wsGeneric_SendOTP" );
				  vObj.processRequest();
				  Log.i("fn_Send_MsgToClient vPostedData=", vPostedData);
			}
		    catch (Exception ex) {
				Log.e("Catch-fn_Send_MsgToClient "," 1" + ex.getMessage());
			}
			finally
			{
				Log.i("Finally-fn_Send_MsgToClient "," 1");
			}
			
 		}// --------------- end method ------------------------ 
	

     @Override
     public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller, Context vcnt, JSONObject vServerReturnJSonObject) 
	 {
		 try
		 {
		    Log.i("ProcessServerResponse_SentMSG Response",  vServerReturnJSonObject.toString());
   	        Log.i("ProcessServerResponse_SentMSG Trace_01", " 1 ");
			// getString throws if a key is absent, which ends in the catch below and shows an
			// alert.
			String vData = vServerReturnJSonObject.getString("Layer_Response").toString();
			Log.i("ProcessServerResponse_SentMSG vData",   vData);
			if (vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS")) 
 		    {
			   	 Log.i("ProcessServerResponse_SentMSG Trace_02", " 2 ");
				    // Layer_Name is split on "-@-" and element 1 is taken as the method name; for
				    // example, "X-@-wsGeneric_SendOTP" yields "wsGeneric_SendOTP", while a name
				    // without the separator throws and shows the alert.
				    String[] vResp_Title = vServerReturnJSonObject.getString("Layer_Name").split("-@-");
				 	Log.i("ProcessServerResponse_SentMSG Trace_03= ", vResp_Title[1]);				 
			         	
             	               
				 if (vResp_Title[1].equalsIgnoreCase("wsGeneric_SendOTP")) 
                 {    
					Log.i("ProcessServerResponse_SentMSG Trace_04"," 5 ");

					// Runs before the broadcast, so receivers are notified only after
					// ProceedNextIfAny has returned.
					ProceedNextIfAny(  vSelfCaller);

					Intent intent = new Intent();
					intent.setAction(ctxt.getString(R.string.BROADCAST_7_CLIENT_MESSAGE_SENT_TO_SERVER).toString());
					ctxt.sendBroadcast(intent);

 			  }// pierwszy if-webmethod
 		} // success if
        else 
        { 
 	         // A non-SUCCESS reply is only logged, and no broadcast is sent.
 	         Log.i("ProcessServerResponse_SentMSG Trace_06", " 5 ");
 			  
        } 
      } // try
      catch (Exception ex)
      {
    	Log.e("ProcessServerResponse_SentMSG Excp=",  ex.getMessage());
        // The alert uses the callback's context vcnt instead of ctxt.
        new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt, "Exception in ProcessServerResponse_Vendor", "Details are: \n " + ex.getMessage(), "OK");
      }
	} //--end method	

}// ----------------------- END -----------------------
