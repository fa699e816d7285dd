/*
 * Sends driver and passenger requests to the server and stores or passes on what comes back. Each
 * request method builds a posted string and hands it to JarTask4All_PreProcessing with this object
 * as the callback, so every reply comes back through ProcessServerJsonResponse. That method picks
 * a branch by the service name in the reply. Route data rebuilds and fills the Route table. A
 * route assignment replaces three registration values and then starts table setup and lookup
 * fetching. Any other service goes to a new Manager_AnyTrip that carries the trip saved in
 * Mgr_vCurrentTripObject, so the cancel methods set that field before sending.
 */
package com.obrifen.shah.driver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends JarTask4CallBack so that JarTask4All_PreProcessing can call back into this object with
 * the server's JSON reply.
 */
public class Manager_Route extends JarTask4CallBack{
	public Context ctxt;
	/**
	 * Trip sent with the latest cancel check or cancel request; it is handed to Manager_AnyTrip
	 * when the reply arrives, so it must stay set until then.
	 */
	Object_SingleTrip Mgr_vCurrentTripObject;
	/**
	 * Only this constructor fills the inherited vCalling_BrokerObj; the other two leave it as it
	 * was.
	 */
	public Manager_Route(Context cnt, Lib_Obrifen_Manager_AsyncRegister vLoopObj) {
		Log.i("Manager_Route with context"," 1 ");
		this.ctxt=cnt;
		vCalling_BrokerObj=vLoopObj;
	}
	
	public Manager_Route(Context cnt) {
		Log.i("Manager_Registration with context"," 1 ");
		this.ctxt=cnt;
	}
	public B02_LMB_Home myCaller;
	/**
	 * Keeps the home screen that created this manager in myCaller along with its context.
	 */
	public Manager_Route(B02_LMB_Home vMycaller, Context cnt) {
		Log.i("Manager_Registration"," 1 ");
		this.ctxt=cnt;
		this.myCaller= vMycaller;		
	}	
	/**
	 * Plain string replies are ignored; all handling happens in ProcessServerJsonResponse.
	 */
	@Override
	public void ProcessServerResponse(Context vcnt, String vServerReturnValue) {
	}	
	String vBlankString = "Please fill required information";
	/**
	 * Reads the stored driver credentials and posts them as NAME:::::VALUE pairs joined by #####,
	 * for example "DRIVER_USER_NAME:::::d1#####DRIVER_PASSWORD:::::p1"; the reply is handled under
	 * wsGetRouteData.
	 */
	public void fngetRouteDetails(){
		try{
			//Get Driver Details
			Manager_Driver vObj_Driver = new Manager_Driver(ctxt);
			String vDriverUserName=vObj_Driver.getDRIVER_USERNAME();
			String vDriverPASSWORD=vObj_Driver.getDRIVER_PASSWORD();

			
					//Prepare Data
			  	    String vPostedData = "DRIVER_USER_NAME:::::"+vDriverUserName+"#####DRIVER_PASSWORD:::::"+vDriverPASSWORD;
			        JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
			        // The request is configured first and sent next; every request method in this
			        // class keeps this order.
			        vObj.PreProcessing(this, "Loading Data...", vPostedData, "wsGetRouteData");
			        vObj.processRequest();
    
		}catch(Exception ex){

			Log.e("Catch-fngetRouteDetails ", " 1"+ex.getMessage());
		}finally{

			Log.i("Finally-fngetRouteDetails ", " 1");
		}	
	}
	

	
	/**
	 * The caller builds the posted string, which is sent unchanged. A successful reply must carry
	 * driver, vehicle, route and odometer at response positions 2 to 5.
	 */
	public void fnInsert_Route_Assignment(String vPostedData){
		try{
			Log.i("fnInsert_Route_Assignment"," 1");
			Log.i("fnInsert_Route_Assignment vPostedData=",vPostedData);
			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
			vObj.PreProcessing(this, "Loading Data...", vPostedData, "wsInsertRoute_Assignment");
			vObj.processRequest();
			Log.i("fnInsert_Route_Assignment"," 7");
		}catch(Exception ex){
			Log.e("Catch-fnInsert_Route_Assignment ", " 1"+ex.getMessage());
		}finally{
			Log.i("fnInsert_Route_Assignment ", " 8");
		}
	}

	@Override
	public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,
			Context vcnt, JSONObject vServerReturnJSonObject) {
		try{
			Log.i("ProcessServerResponse_Route Response",vServerReturnJSonObject.toString());
			Log.i("ProcessServerResponse_Route"," 1 ");
			// Layer_Response is split on five plus signs, so "A+++++B+++++[...]" gives vData = [A,
			// B, [...]]. Index 1 carries the failure message and index 2 onward carries the
			// payload. Too few parts throws an index error, which the catch below turns into an
			// alert.
			String vData[]= vServerReturnJSonObject.getString("Layer_Response").split("\\+\\+\\+\\+\\+");
			//On success store the data for the requested service,
			//otherwise show the server's message in an OK alert.

 	       if (vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS")) {
 	    	   Log.i("ProcessServerResponse_Route"," 4 ");
	    	   // Layer_Name is split on "-@-" and the second part names the service;
	    	   // "X-@-wsGetRouteData" gives vResp_Title[1] = "wsGetRouteData". A name without the
	    	   // separator throws and ends in the exception alert.
	    	   String[] vResp_Title=vServerReturnJSonObject.getString("Layer_Name").split("-@-"); 
	    	   Log.i("ProcessServerResponse_Route ", vResp_Title[1]);
	    	   if(vResp_Title[1].equalsIgnoreCase("wsGetRouteData")){
	    		   Log.i("ProcessServerResponse_Route"," 5 "); 
	    		   Log.e("ProcessServerResponse_Route", vData[2]);
	    		   // The table is dropped before it is created, so each reply replaces the whole
	    		   // Route table instead of adding to it; row ids restart at 0 from the loop
	    		   // index.
	    		   this.DropDBStructure_4_Route();
	    		   this.CreateDBStructure_4_Route();
	    		   Process_JSONArry_Service_DA_101_wsGetRouteData(vcnt, vData[2]);
	    		   // Called only after the route rows are stored.
	    		   ProceedNextIfAny(vSelfCaller);
	    	   }else if(vResp_Title[1].equalsIgnoreCase("wsInsertRoute_Assignment")){
	    		   Log.i("ProcessServerResponse_Route"," 6 ");
	    		   //Each part from index 2 on is NAME#####VALUE
	    		   Log.e("ProcessServerResponse_Route vData[2]",vData[2]); 
	    		   Log.i("ProcessServerResponse_Route"," 7 ");
		   		   // Each part is NAME#####VALUE, so "ROUTE_ID#####R7" splits to [ROUTE_ID, R7]
		   		   // and index 1 is used. Values are taken by position (driver, vehicle, route,
		   		   // odometer), and the names are not checked.
		   		   String[] vRESP_DRIVER_ID = vData[2].split("#####");
		   		   String[] vRESP_VEHICLE_ID = vData[3].split("#####");
		   		   String[] vRESP_ROUTE_ID = vData[4].split("#####");
		   		   String[] vRESP_LoginOdometer = vData[5].split("#####");
			   	   Log.i("ProcessServerResponse_Route vRESP_DRIVER_ID==", vRESP_DRIVER_ID[1] ); 
			   	   Log.i("ProcessServerResponse_Route vRESP_VEHICLE_ID==", vRESP_VEHICLE_ID[1] ); 
			   	   Log.i("ProcessServerResponse_Route vRESP_ROUTE_ID==", vRESP_ROUTE_ID[1] ); 
			   	   Log.i("ProcessServerResponse_Route vRESP_LoginOdometer==", vRESP_LoginOdometer[1] );  
	    		   this.Process_JSONArry_Service_DA_125_wsInsertRoute_Assignment(vcnt, vRESP_DRIVER_ID[1], vRESP_VEHICLE_ID[1], vRESP_ROUTE_ID[1], vRESP_LoginOdometer[1]);
	    		   ProceedNextIfAny(vSelfCaller);
			    }else{
	    		   // The passenger requests below also name this object; Manager_AnyTrip handles
	    		   // their replies, with the trip they were sent for.
	    		   Manager_AnyTrip vObj_AnyTrip = new Manager_AnyTrip(ctxt);
	    		   // The saved trip is copied over so the reply handler knows which trip a cancel
	    		   // check or cancel was for.
	    		   vObj_AnyTrip.Mgr_vCurrentTripObject = Mgr_vCurrentTripObject;
	    		   // The new object is passed as its own self caller, the same way this class is
	    		   // called back.
	    		   vObj_AnyTrip.ProcessServerJsonResponse(vObj_AnyTrip, vcnt, vServerReturnJSonObject);
			    }
	    	
	       }
	       else {
			    	   Log.i("ProcessServerResponse"," 5 ");
			    // On failure only the message part vData[1] is shown, and nothing is stored.
			    new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt,
			    	   "Response From Server","Details are: \n"+vData[1], "OK");
			   }	   
		}catch(Exception vex){
			// Any exception while reading the reply ends here, for example a missing JSON key or
			// too few response parts. Its message is shown in an OK alert.
			Log.e("escape escape escape escape  length  ", vex.getMessage());
		
			 new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt,
			    		   "Exception in Response From Server","Details are: \n "+vex.getMessage(), "OK");
			}	
		
	}	

	/**
	 * Errors from the drop are only logged, so the caller goes on even if the table was not
	 * removed.
	 */
	public void DropDBStructure_4_FarecardBalance() {
		try {
			Log.i("DropDBStructure_4_FarecardBalance", "1");
			DatabaseHandler db = new DatabaseHandler(ctxt);
			db.DropSpecifiedTable("tbl_FarecardBalance");
		} catch (Exception ex) {
			Log.e("Catch-DropDBStructure_4_AnyTrip ", " 1" + ex.getMessage());

		} finally {
			Log.i("Finally-DropDBStructure_4_AnyTrip ", " 1");

		}
	}
	public void DropDBStructure_4_Route() {
		try {
			Log.i("DropDBStructure_4_AnyTrip", "1");
			DatabaseHandler db = new DatabaseHandler(ctxt);
			db.DropSpecifiedTable("Route");
		} catch (Exception ex) {
			Log.e("Catch-DropDBStructure_4_AnyTrip ", " 1" + ex.getMessage());

		} finally {
			Log.i("Finally-DropDBStructure_4_AnyTrip ", " 1");

		}
	}

	/**
	 * Builds a CREATE statement from the column name array Lib_Util_Database.vFB_Columns_Ary_Name
	 * and runs it through Create_Specified_Struct.
	 */
	public void CreateDBStructure_4_FarecardBalance() {
		try {

			Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
			String vqry = vo.getCreateQueryFromArry("tbl_FarecardBalance",
					Lib_Util_Database.vFB_Columns_Ary_Name);
			Log.i("CreateDBStructure_4_FarecardBalance", vqry);
			DatabaseHandler db = new DatabaseHandler(ctxt);

			Log.i("CreateDBStructure_4_FarecardBalance", "2");
			db.Create_Specified_Struct(ctxt, vqry);

		} catch (Exception ex) {
			Log.e("Catch-CreateDBStructure_4_AnyTrip ", " 1" + ex.getMessage());

		} finally {
			Log.i("Finally-CreateDBStructure_4_AnyTrip ", " 1");

		}
	}
	/**
	 * Same steps for the Route table with vRT_Columns_Ary_Name; the wsGetRouteData branch calls it
	 * right after DropDBStructure_4_Route.
	 */
	public void CreateDBStructure_4_Route() {
		try {

			Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
			String vqry = vo.getCreateQueryFromArry("Route",
					Lib_Util_Database.vRT_Columns_Ary_Name);
			Log.i("CallBack_General", vqry);
			DatabaseHandler db = new DatabaseHandler(ctxt);

			Log.i("CallBack_General", "2");
			db.Create_Specified_Struct(ctxt, vqry);

		} catch (Exception ex) {
			Log.e("Catch-CreateDBStructure_4_AnyTrip ", " 1" + ex.getMessage());

		} finally {
			Log.i("Finally-CreateDBStructure_4_AnyTrip ", " 1");

		}
	}

	/**
	 * Passes the where condition straight to DatabaseHandler and returns its list of trips.
	 */
	public ArrayList<Object_SingleTrip> getTripsArrayOfSingleTripObjects(String vTripSet_WhereCond)
	{
		DatabaseHandler db = new DatabaseHandler(ctxt);
		return db.getTripsArrayOfSingleTripObjects(vTripSet_WhereCond);
	}
	
	public ArrayList<Object_SingleFarecardBalanceRecord> getTripsArrayOfSingleFCBalObjects()
	{
		DatabaseHandler db = new DatabaseHandler(ctxt);
		return db.getTripsArrayOfSingleFCBalObjects();
	}
	
	
	/**
	 * Each balance is formatted to two decimals, so 12.5 is stored as "12.50". String.format uses
	 * the default locale, so the decimal separator can differ between devices. The loop index
	 * becomes the row id.
	 */
	public void Process_JSONArry_SERVICE_6_wsFareCardBalance(Context vcnt,String vServerReturnJsonArryObjectValue) 
	{
		//Expects an array of {"Fc_id": ..., "Fc_bal": ...} objects
		try {

			DatabaseHandler db = new DatabaseHandler(ctxt);

			Log.e("escape escape escape escape", vServerReturnJsonArryObjectValue);
			JSONArray vJsoArrObj = new JSONArray(vServerReturnJsonArryObjectValue);

			Log.e("escape escape escape escape  length  ", String.valueOf(vJsoArrObj.length()));

			String vFB_Fc_id;
			String vFB_Fc_bal;	

			// The first bad item ends the loop through the catch, and rows inserted before it stay
			// in the table.
			for (int i = 0; i < vJsoArrObj.length(); i++) {

				JSONObject c = vJsoArrObj.getJSONObject(i);

				Log.e("json-item-seq", String.valueOf(i));
				Log.e("json-1", c.getString("Fc_id"));
				vFB_Fc_id = c.getString("Fc_id");
				Log.e("json-2",
						String.format("%.2f", c.getDouble("Fc_bal")));
				vFB_Fc_bal = String.format("%.2f", c.getDouble("Fc_bal"));


				db.InsertSingleFareBalanceRecord(String.valueOf(i),
						vFB_Fc_id, vFB_Fc_bal);
			}
		} catch (Exception ex) {

			Log.e("Catch-CreateDBStructure_4_AnyTrip ", " 1" + ex.getMessage());

		} finally {
			Log.i("Finally-CreateDBStructure_4_AnyTrip ", " 1");

		}
	}

	/**
	 * Both fields are read as strings; [{"Route":"North","RouteID":"5"}] gives
	 * InsertSingleRoute("0", "North", "5"). A bad item stops the loop, and earlier rows are kept.
	 */
	public void Process_JSONArry_Service_DA_101_wsGetRouteData(Context vcnt,String vServerReturnJsonArryObjectValue) 
	{
		//Expects an array of {"Route": ..., "RouteID": ...} objects
		try {

			DatabaseHandler db = new DatabaseHandler(ctxt);

			Log.e("escape escape escape escape", vServerReturnJsonArryObjectValue);
			JSONArray vJsoArrObj = new JSONArray(vServerReturnJsonArryObjectValue);

			Log.e("escape escape escape escape  length  ", String.valueOf(vJsoArrObj.length()));

			String vRT_Route_Name;
			String vRT_Route_ID;

			for (int i = 0; i < vJsoArrObj.length(); i++) {

				JSONObject c = vJsoArrObj.getJSONObject(i);

				Log.i("json-item-seq", String.valueOf(i));
				Log.i("json-1", c.getString("Route"));
				vRT_Route_Name = c.getString("Route");
				Log.i("json-2",
							c.getString("RouteID"));
				vRT_Route_ID = c.getString("RouteID");


				db.InsertSingleRoute(String.valueOf(i),
						vRT_Route_Name, vRT_Route_ID);
			}
			
		} catch (Exception ex) {

			Log.e("Catch-CreateDBStructure_4_AnyTrip ", " 1" + ex.getMessage());

		} finally {
			Log.i("Finally-CreateDBStructure_4_AnyTrip ", " 1");

		}
	}

	
	/**
	 * Each key is deleted before the new value is inserted, but only when the count returned is
	 * exactly "1". The driver id parameter is not written here.
	 */
	public void Process_JSONArry_Service_DA_125_wsInsertRoute_Assignment(Context vcnt,String vRESP_DRIVER_ID,String vRESP_VEHICLE_ID,String vRESP_ROUTE_ID, String vRESP_LoginOdometer) 
	{
		//Replaces ROUTE_ID, VEHICLE_ID and LOGIN_ODOMETER in tbl_AndroidRegistration
		try {
			Log.i("Process_JSONArry_Service_DA_125_wsInsertRoute_Assignment","01");
			
			DatabaseHandler db = new DatabaseHandler(ctxt);

	     	String countCid = db.DoesNameExistIntbl_AndroidRegistration("ROUTE_ID");
	    	// The count comes back as a string and is compared as text.
	    	if (countCid.equals("1")){
	    		db.DeleteSingleRecord_tbl_AndroidRegistration("ROUTE_ID");
	    	}
	    	
	    	countCid = db.DoesNameExistIntbl_AndroidRegistration("VEHICLE_ID"); 
	    	if (countCid.equals("1")){
	    		db.DeleteSingleRecord_tbl_AndroidRegistration("VEHICLE_ID");
	    	}
	    	
	    	countCid = db.DoesNameExistIntbl_AndroidRegistration("LOGIN_ODOMETER"); 
	    	if (countCid.equals("1")){
	    		db.DeleteSingleRecord_tbl_AndroidRegistration("LOGIN_ODOMETER");
	    	}
	    	
	    	db.InsertSingleRecord_tbl_AndroidRegistration("ROUTE_ID",vRESP_ROUTE_ID);
	    	db.InsertSingleRecord_tbl_AndroidRegistration("VEHICLE_ID",vRESP_VEHICLE_ID);
	    	db.InsertSingleRecord_tbl_AndroidRegistration("LOGIN_ODOMETER",vRESP_LoginOdometer);
			

			//Initialize all tables for further operations
			Manager_Initialization_Tables_TXN vObj_Initialization=new Manager_Initialization_Tables_TXN(ctxt);
			// Table setup runs first, and the lookup request for the home screen is made after it.
			vObj_Initialization.get_All_Table_Initiated();

			//Get the lookups needed after the route/vehicle screen
			 Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(ctxt);
			 vBroker.get_SetOfLookup_AfterRouteVehicleScreen_RD_HOME();
			
			
		} catch (Exception ex) {

			Log.e("Catch-Process_JSONArry_Service_DA_125_wsInsertRoute_Assignment ", " 1" + ex.getMessage());

		} finally {
			Log.i("Finally-Process_JSONArry_Service_DA_125_wsInsertRoute_Assignment ", " 1");

		}
	}

	
	/**
	 * Inserts fixed demo trips into tbl_AnyTrip by running raw insert statements through
	 * Create_Specified_Struct, then opens R01_AnyTripDb. Records 3 and 4 repeat records 1 and 2,
	 * and 1 and 2 run a third time, so each of the two trips is inserted three times.
	 */
	public void fnAnyTripWithStaticData() {
		try{
				
					DatabaseHandler db = new DatabaseHandler(ctxt);
					//Insert demo trips into tbl_AnyTrip
					
					String static_record_1= "insert into tbl_AnyTrip values ('0', 'false','false','88946','123240','DEMOCLIENT01','01-16-2017','06:30','08:00','Central Transit Hub','(S) 100 Sample Ave','Downtown Terminal','200 Example Blvd')" ;
					String static_record_2= "insert into tbl_AnyTrip values ('1', 'false','false','88946','123322','DEMOCLIENT01','01-16-2017','17:00','19:00','Downtown Terminal','(S) 200 Example Blvd','Central Transit Hub','100 Sample Ave')" ;	
					String static_record_3= "insert into tbl_AnyTrip values ('0', 'false','false','88946','123240','DEMOCLIENT01','01-16-2017','06:30','08:00','Central Transit Hub','(S) 100 Sample Ave','Downtown Terminal','200 Example Blvd')" ;
					String static_record_4= "insert into tbl_AnyTrip values ('1', 'false','false','88946','123322','DEMOCLIENT01','01-16-2017','17:00','19:00','Downtown Terminal','(S) 200 Example Blvd','Central Transit Hub','100 Sample Ave')" ;
					db.Create_Specified_Struct(ctxt,static_record_1);
					db.Create_Specified_Struct(ctxt,static_record_2);
					db.Create_Specified_Struct(ctxt,static_record_3);
					db.Create_Specified_Struct(ctxt,static_record_4);
					db.Create_Specified_Struct(ctxt,static_record_1);
					db.Create_Specified_Struct(ctxt,static_record_2);
					
			   		   Log.i("A01", "2.2");
					   Intent intent = new Intent(ctxt, R01_AnyTripDb.class);
					   // The new screen starts before the cast below. If ctxt is not an Activity,
					   // the ClassCastException is only logged and the current screen stays open.
					   ctxt.startActivity(intent);
					   ((Activity) ctxt).finish();
					
		}catch(Exception ex){
		
		
			Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1"+ex.getMessage());

		}finally{
			Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");

		}
	
		
	}	

	/**
	 * Posts the passenger id as "PASSENGER_ID:" plus the id, with a single colon, unlike the
	 * driver format. The reply is handled by Manager_AnyTrip.
	 */
	public void fnWhereIsMyBus(){
		try{
			Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt);

			String vPostedData = "PASSENGER_ID:" +vObj_Psg.getPASSENGER_CLIENTID();

			
			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
			vObj.PreProcessing(this, "Fetching bus location details ....", vPostedData, "wsWhereIsMyBus");
			vObj.processRequest();
		}catch(Exception ex){
		
		
			Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1"+ex.getMessage());

		}finally{
			Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");

		}
	
	
	}
	
	/**
	 * Same request shape as fnWhereIsMyBus but for wsFareCardBalance. Its reply goes to the
	 * Manager_AnyTrip branch, not to Process_JSONArry_SERVICE_6_wsFareCardBalance.
	 */
	public void fnFarecardBalance(){
		try{
			Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt);

			String vPostedData = "PASSENGER_ID:" +vObj_Psg.getPASSENGER_CLIENTID();

			
			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
			vObj.PreProcessing(this, "Fetching your Farecard balance details ....", vPostedData, "wsFareCardBalance");
			vObj.processRequest();
		}catch(Exception ex){
		
		
			Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1"+ex.getMessage());

		}finally{
			Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");

		}
	
	
	}

	
	
	
	/**
	 * Asks wsAnyTripForToday for the passenger's trips; the reply is handled by Manager_AnyTrip.
	 */
	public void fnAnyTrip(){
		try{
			Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt);

			String vPostedData = "PASSENGER_ID:" +vObj_Psg.getPASSENGER_CLIENTID();

			
			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
			vObj.PreProcessing(this, "Checking : \n  for your trips ....", vPostedData, "wsAnyTripForToday");
			vObj.processRequest();
		}catch(Exception ex){
		
			Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1"+ex.getMessage());

		}finally{
			Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");

		}
	
	
	}
	
	/**
	 * Uses $ between name and value and # between pairs, for example
	 * "TRIP_ID$55#DUPLICATETRIP_DATE$...#PASSENGER_ID$..."; this differs from the colon format of
	 * the other passenger requests.
	 */
	public void fnDuplicateTrip(String vTripID, String vDupcateTripDate, String vTripTime_PickTime, String vTripTime_DropOff){
		
		try{
			Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt);
			
			
			String vPostedData = 
					  "TRIP_ID$"+vTripID
			          +"#DUPLICATETRIP_DATE$"+vDupcateTripDate
					  +"#DUPLICATETRIP_PICKUPTIME$"+vTripTime_PickTime
					  +"#DUPLICATETRIP_DROPOFFPTIME$"+vTripTime_DropOff
					  +"#PASSENGER_ID$"+ vObj_Psg.getPASSENGER_CLIENTID();
			
			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
			vObj.PreProcessing(this, "Duplicating your trip ....", vPostedData, "wsDuplicateTrip");
			vObj.processRequest();
		}catch(Exception ex){
		
		
			Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1"+ex.getMessage());

		}finally{
			Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");

		}
	
	
	}
	
	public void fnCheckCanWeCanelTrip(Object_SingleTrip vCurrentTripObject){
		
		try{
			// Saved before sending so the reply can be matched to this trip. A null trip fails on
			// the next line after the field is set, and no request is sent.
			Mgr_vCurrentTripObject=vCurrentTripObject;
			String vTripID = Mgr_vCurrentTripObject.vTrip_ID;
			
			Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt);
			String vPostedData = "PASSENGER_ID:" +vObj_Psg.getPASSENGER_CLIENTID()+"#TRIP_ID:"+vTripID;
			
			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
			vObj.PreProcessing(this, "Processing for cancellation ....", vPostedData, "wsCanWeCancelGivenTrip");
			vObj.processRequest();
		}catch(Exception ex){
		
		
			Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1"+ex.getMessage());

		}finally{
			Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");

		}
	
	
	}
	
	public void fnProceedCancel(Object_SingleTrip vCurrentTripObject){
		
		try{
			Log.i("fnProceedCancel-Trc"," 3 ");
			// As in the cancel check, the trip is saved for the reply. This request puts TRIP_ID
			// first and PASSENGER_ID second, the reverse of fnCheckCanWeCanelTrip.
			Mgr_vCurrentTripObject=vCurrentTripObject;
			String vTripID = Mgr_vCurrentTripObject.vTrip_ID;
			
			Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt);
			Log.i("fnProceedCancel-Trc"," 2 ");
			String vPostedData = "TRIP_ID:" +vTripID+"#PASSENGER_ID:"+vObj_Psg.getPASSENGER_CLIENTID();
			
			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
			vObj.PreProcessing(this, "Cancellation is in process....", vPostedData, "wsCancelTrip");
			vObj.processRequest();
		}catch(Exception ex){
		
		
			Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1"+ex.getMessage());

		}finally{
			Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");

		}
	
	
	}
	
}
