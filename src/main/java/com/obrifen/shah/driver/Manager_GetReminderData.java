/*
 * Requests maintenance reminders for a vehicle from the server and caches them in a local
 * MaintenanceReminder table. fn_Call_GetReminderData posts the vehicle id and mileage through
 * JarTask4All_PreProcessing, with this object as the callback. ProcessServerJsonResponse then
 * checks the reply, drops and recreates the table, inserts one row per JSON item and calls
 * ProceedNextIfAny so that a chained sequence can go on. getArrayOf_Object_MaintainceReminder
 * reads the cached rows back. Each database step catches its own exceptions, so a failed step is
 * only logged and the later steps still run.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Manager_GetReminderData extends JarTask4CallBack{
	public Context ctxt ;
	Object_SingleTrip Mgr_vCurrentTripObject ;
	String v_Prop_1_GetTrips_Type_With_Dialogue = "GetTrips_Type_With_Dialogue" ;
	String v_Prop_2_GetTrips_Type_WithOut_Dialogue = "GetTrips_Type_WithOut_Dialogue" ;

	String vBlankString = "Please fill required information" ;

	public B02_LMB_Home myCaller ;
	
	public Manager_GetReminderData(Context cnt){
		Log.i("Manager_GetReminderData with context", " 1 ");
		ctxt = cnt ;
	}
	/**
	 * Used when this download is one step in a chain; the broker is kept in the inherited
	 * vCalling_BrokerObj field.
	 */
	public Manager_GetReminderData(Context cnt, Lib_Obrifen_Manager_AsyncRegister vLoopObj){
		Log.i("Manager_GetMyTrips with context", " 1 ");
		ctxt = cnt ;
		vCalling_BrokerObj = vLoopObj ;
	}
	
	/**
	 * Keeps the home screen in myCaller. The context is still what every database and request
	 * object here is built from.
	 */
	public Manager_GetReminderData(B02_LMB_Home vMycaller, Context cnt){
		Log.i("Manager_GetReminderData", " 1 ");
		ctxt = cnt ;
		myCaller = vMycaller ;
	}

	/**
	 * The plain-string callback does nothing; replies to this request arrive through
	 * ProcessServerJsonResponse.
	 */
	@Override
	public void ProcessServerResponse(Context vcnt,String response){
	}

	public void fn_Call_GetReminderData(String vVehicleID, String vMILEAGE){
		try{
			Log.i("fn_Call_GetReminderData START", " 1 ");
			
			// Fields are written as NAME:::::value and separated by #####. For example, vehicle 42
			// at mileage 1000 gives "VEHICLE_ID:::::42#####MILEAGE:::::1000". The last argument of
			// PreProcessing names the service, and that same name is matched against the reply's
			// Layer_Name.
			String vPostedData = "VEHICLE_ID:::::" + vVehicleID ;
			vPostedData = vPostedData + "#####MILEAGE:::::" + vMILEAGE ;
			Log.i("fn_Call_GetReminderData vPostedData==",vPostedData);
			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
			vObj.PreProcessing(this,"Loading Data...",vPostedData,"WsGetReminderData");
			vObj.processRequest();
		}catch (Exception ex){
			Log.e("Catch-fn_Call_GetReminderData "," 1"+ ex.getMessage());
		}finally{
			Log.i("Finally-fn_Call_GetReminderData "," 1");
		}
	}

	@Override
	public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,Context vcnt,
			JSONObject vServerReturnJSonObject){
		try {
			Log.i("ProcessServerResponse-response",
					vServerReturnJSonObject.toString());
			Log.i("ProcessServerResponse"," 1 ");
			Log.i("ProcessServerResponse"," 2 ");

			// Layer_Response holds parts separated by five plus signs. Part 2 carries the JSON
			// array on success and part 1 carries the message shown on failure, e.g.
			// "a+++++msg+++++[...]".
			String[] vData = vServerReturnJSonObject.getString(
					"Layer_Response").split("\\+\\+\\+\\+\\+");

			// Any casing of SUCCESS counts as success.
			Boolean IsSucsessFailure = vServerReturnJSonObject
					.getString("Layer_SuccessFailure")
					.equalsIgnoreCase("SUCCESS");

			if (IsSucsessFailure) {
				Log.i("ProcessServerResponse"," 4 ");

				// NOW CONTINUE WITH FURTHER ACTIONS
				String[] vResp_Title = vServerReturnJSonObject
						.getString("Layer_Name").split("-@-");
				Log.i("RRRRRRRRRRRRRRRRRR_1.1",vResp_Title[1]);




				// Layer_Name is split on "-@-" and its second part must name this service, e.g.
				// "X-@-WsGetReminderData". Successful replies for any other service are ignored
				// without an alert.
				if(vResp_Title[1].equalsIgnoreCase("WsGetReminderData")){

					Log.i("RRRRRRRRRRRRRRRRRR",vData[2]);

					//remove existing records from table
					DropDBStructure_4_ReminderData();

					//create table structure
					CreateDBStructure_4_ReminderData();

					//process d/b related items - Insert
					Process_JSONArry_Service_DA_139_WsGetReminderData(vcnt, vData[2]);

					  // Runs even when the inserts failed, because
					  // Process_JSONArry_Service_DA_139_WsGetReminderData catches its own errors.
					  ProceedNextToOperation(vSelfCaller);


				}

			} else {
				Log.i("ProcessServerResponse"," 5 ");
				// On failure, the server's message from the second Layer_Response part is shown in
				// an OK alert.
				new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt,
						"Response From Server", "Details are: \n" + vData[1],
						"OK");
			}

		} catch (Exception ex) {

			Log.e("escape escape escape escape  length  ", ex.getMessage());
			// A missing key, or a split yielding too few parts, ends up here and is shown to the
			// user as an alert.
			new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt,
					"Exception in Response From Server", "Details are: \n "
							+ ex.getMessage(), "OK");

		}
	
	}

	    public void ProceedNextToOperation(JarTask4CallBack vSelfCaller){
	    	ProceedNextIfAny(vSelfCaller);
		}    


		/**
		 * The table is dropped before it is created, so each download replaces the previous
		 * reminders instead of adding to them.
		 */
		public void DropDBStructure_4_ReminderData(){
			try{
				Log.i("DropDBStructure_4_ReminderData","1" );
				DatabaseHandler db = new DatabaseHandler(ctxt);
				db.DropSpecifiedTable("MaintenanceReminder");
			}catch (Exception ex){
				Log.e("Catch-DropDBStructure_4_ReminderData "," 1"+ ex.getMessage());
			}finally{
				Log.i("Finally-DropDBStructure_4_ReminderData "," 1");
			}
		}
		
		
		public void CreateDBStructure_4_ReminderData(){
			try {
				Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util() ;	
				// The create query is built from Lib_Util_Database.vMR_Columns_Ary_Name, so the
				// table's columns follow that array.
				String vqry  =vo.getCreateQueryFromArry("MaintenanceReminder",Lib_Util_Database.vMR_Columns_Ary_Name);

				Log.i("CreateDBStructure_4_ReminderData" , vqry );
				
				DatabaseHandler db = new DatabaseHandler(ctxt);
				Log.i("CreateDBStructure_4_ReminderData" , "2" );
				db.Create_Specified_Struct(ctxt, vqry);

			}catch (Exception ex){
				Log.e("Catch-CreateDBStructure_4_ReminderData "," 1"+ ex.getMessage());
			}finally{
				Log.i("Finally-CreateDBStructure_4_ReminderData "," 1");
			}	
		}
		
		
	public void Process_JSONArry_Service_DA_139_WsGetReminderData(Context vcnt, String vServerReturnJsonArryObjectValue){
		try{
			
			DatabaseHandler db = new DatabaseHandler(ctxt);
			
			Log.i("DA_139_WsGetReminderData Trace01==",vServerReturnJsonArryObjectValue);
			
			// Every pair of adjacent single quotes is removed before the text is parsed as a JSON
			// array.
			vServerReturnJsonArryObjectValue = vServerReturnJsonArryObjectValue.replace("\'\'", "");
			
			Log.i("DA_139_WsGetReminderData Trace01.1==",vServerReturnJsonArryObjectValue);
		
			JSONArray vJsoArrObj = new JSONArray(vServerReturnJsonArryObjectValue);
			Log.i("DA_139_WsGetReminderData Trace02==",String.valueOf(vJsoArrObj.length()));
			
			for (int i = 0; i<vJsoArrObj.length(); i++){
				JSONObject vJsoObj  = vJsoArrObj.getJSONObject(i) ;
				Log.i("json-item-seq", String.valueOf(i));
				
				String vRT_Message = vJsoObj.getString("Message") ;
				String vRT_Mileage = vJsoObj.getString("Mileage") ;
				
				
				
				Log.i("DA_139_WsGetReminderData InsideLoop==" + i,String.valueOf(vJsoArrObj.length()) );
				// The loop index is the row key, so rows are numbered 0, 1, 2 in array order. If
				// an item lacks Message or Mileage, the loop stops there and the rows inserted
				// before it stay.
				db.InsertSingleMaintenanceReminderData(String.valueOf(i), vRT_Message, vRT_Mileage);
		
			}
			
			
		}catch (Exception ex){
			Log.e("DA_139_WsGetReminderData Excp="," 1"+ ex.getMessage());		
		}finally{
			Log.i("DA_139_WsGetReminderData Finally"," 1");		
		}
		
	}
	
		
	/**
	 * Returns whatever the table holds from the last download, read fresh through DatabaseHandler.
	 */
	public ArrayList<Object_MaintainceReminder>  getArrayOf_Object_MaintainceReminder(){
		DatabaseHandler db = new DatabaseHandler(ctxt);
		return db.getArrayOf_MaintainceReminder();
	}
	


}
