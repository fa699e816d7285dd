/*
 * Reads the current position and related fix details from GPSTracker, keeps them as strings in
 * shared fields, and writes them together with driver, vehicle, route and device details into
 * local tables. setLocationParams captures a fix and then, depending on its argument, inserts one
 * row into either the AVL record table or the AVL current table.
 * Fn_SetLocationParams_With_DriverArrivalTime captures a fix in the same way and then records a
 * driver arrival for a trip. The insert methods read the v_GPS_ fields instead of querying GPS
 * themselves, so they carry whatever the last capture left there, and empty strings if no capture
 * has succeeded.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.util.Log;

public class Manager_GPS_Paramter {
    
    public Context ctxt;
    
    /**
     * Raw coordinates from the last successful read; they start at 0 and keep their old values if
     * a later read fails.
     */
    double latitude;
    double longitude;
    GPSTracker gps;
    

    /**
     * Filled by the AVL insert methods just before each insert, not by the GPS capture.
     */
    String vOdometer="";
    String vDeviceUID="";
    String vDeviceTime="";

    long currentTime;
    long time;
    /**
     * Milliseconds between the moment of capture and the fix's own time, computed as currentTime
     * minus time.
     */
    long locationAge;

    /**
     * String forms of the last fix; these are the values every insert method writes, and they stay
     * empty until a capture succeeds.
     */
    String v_GPS_Provider="";
    String v_GPS_Accuracy="";
    String v_GPS_Speed="";
    String v_GPS_Direction="";
    String v_GPS_Altitude="";
    String v_GPS_LocationAge="";
    String v_GPS_TimeStamp="";
    String v_GPS_Latitude="";
	String v_GPS_Logitude="";

	
    public Manager_GPS_Paramter(Context cnt){        
        Log.i("Manager_Registration with context", " 1 ");
        this.ctxt =  cnt;	      
    }
    
  
    /**
     * vInsertDataType selects the target: "AVL_RECORD" or "AVL_CURRENT" inserts a row, and any
     * other value, including null, only updates the fields.
     */
    public void setLocationParams(String vInsertDataType) {

        try {
            // A new tracker is created on every call, so each call reads a fresh fix instead of
            // reusing an earlier tracker.
            gps = new GPSTracker(this.ctxt);
	
            if (gps.canGetLocation()) {
                Log.i("iiiiiiiiiiiiiiiiii", "2");
                // Each field is read in its own try block, so one failing getter only leaves that
                // field at its previous value while the others are still captured.
                try{
			          latitude = gps.getLatitude();
                    longitude = gps.getLongitude();
                }catch(Exception ex){
                    Log.i("v_GPS_latitude-exc-1", ex.getMessage());
                }
		           try{
                    v_GPS_Provider=gps.getProvider();
			           Log.i("v_GPS_Provider-value-1", v_GPS_Provider);
                }catch(Exception ex){
                    Log.i("v_GPS_Provider-exc-1", ex.getMessage());
                }  
		         try{
			           v_GPS_Accuracy=Float.toString(gps.getAccuracy());
			           Log.i("v_GPS_Accuracy-value-1", v_GPS_Accuracy);
                }catch(Exception ex){
                    Log.i("v_GPS_Accuracy-exc-1", ex.getMessage());
                }  
		
                try{
			          v_GPS_Speed=Float.toString(gps.getSpeed());
			          Log.i("v_GPS_Speed-value-1", v_GPS_Speed);
                }catch(Exception ex){
                    Log.i("v_GPS_Speed-exc-1", ex.getMessage());
                }  
		
                try{
			          v_GPS_Direction=Float.toString(gps.getBearing());
			          Log.i("v_GPS_Direction-value-1", v_GPS_Direction);
                }catch(Exception ex){
                    Log.i("v_GPS_Direction-exc-1", ex.getMessage());
                }  
		
                try{
			          v_GPS_Altitude=Double.toString(gps.getAltitude());
			          Log.i("v_GPS_Altitude-value-1", v_GPS_Altitude);
                }catch(Exception ex){
                    Log.i("v_GPS_Altitude-exc-1", ex.getMessage());
                }  
			
                
				try{
			          // Example: a fix time of 1000 ms read at 121500 ms gives a location age of
			          // 120500.
			          currentTime = System.currentTimeMillis();
			          time = gps.getTime();
                      locationAge = (currentTime - time);
			          v_GPS_LocationAge=Long.toString(locationAge);
			          Log.i("v_GPS_LocationAge-value-1", v_GPS_LocationAge);
                }catch(Exception ex){
                    Log.i("v_GPS_LocationAge-exc-1", ex.getMessage());
                }  
				
            
				try{
			          v_GPS_TimeStamp=Long.toString(gps.getTime());
			          Log.i("v_GPS_GPSTimeStamp-value-1", v_GPS_TimeStamp);
                }catch(Exception ex){
                    Log.i("v_GPS_GPSTimeStamp-exc-1", ex.getMessage());
                }  

                // The test treats a fix as unusable when the latitude is 0 or it is older than
                // 2*60*1000 = 120000 ms (two minutes); in both branches the coordinates are
                // formatted with Double.toString into the fields read by the inserts.
                if((latitude==0) || (locationAge > 2*60*1000)){
                    		
                    v_GPS_Latitude=Double.toString(latitude);
        			v_GPS_Logitude=Double.toString(longitude);
                }
                else{
                    v_GPS_Latitude=Double.toString(latitude);
        			v_GPS_Logitude=Double.toString(longitude);
                    
        		}
		
            } else {
                // Without a location the fields are not touched, but the insert below still runs
                // with the values from an earlier capture, or empty strings.
                Log.i("iiiiiiiiiiiiiiiiii", "3");
                // can't get location
                // GPS or Network is not enabled
            }
	
            if("AVL_RECORD".equals(vInsertDataType)){
                InsertIntoAVLRecord();
                Log.i("AVL_RECORD Lat lon ", v_GPS_Latitude+" , "+v_GPS_Logitude);
            }
            else if("AVL_CURRENT".equals(vInsertDataType)){
                InsertIntoAVLCurrent();
                Log.i("AVL_CURRENT Lat lon ", v_GPS_Latitude+" , "+v_GPS_Logitude);
            }
                
        } catch (Exception ex) {
            Log.i("setLocationParams-try", ex.getMessage());
        } 
    
    }
    /**
     * Captures a fix exactly as setLocationParams does, then always records an arrival for the
     * given trip, whether or not a location was available.
     */
    public void Fn_SetLocationParams_With_DriverArrivalTime(String vTripID,String vTripType) {

        try {
              gps = new GPSTracker(this.ctxt);
	
              if (gps.canGetLocation()) {
                  Log.i("iiiiiiiiiiiiiiiiii", "2");
                  try{
                             latitude = gps.getLatitude();
                           longitude = gps.getLongitude();
                  }catch(Exception ex){
                      Log.i("v_GPS_latitude-exc-1", ex.getMessage());
                  }
                     try{
                      v_GPS_Provider=gps.getProvider();
                             Log.i("v_GPS_Provider-value-1", v_GPS_Provider);
                  }catch(Exception ex){
                      Log.i("v_GPS_Provider-exc-1", ex.getMessage());
                  }  
                   try{
                             v_GPS_Accuracy=Float.toString(gps.getAccuracy());
                             Log.i("v_GPS_Accuracy-value-1", v_GPS_Accuracy);
                  }catch(Exception ex){
                      Log.i("v_GPS_Accuracy-exc-1", ex.getMessage());
                  }  
  
                  try{
                            v_GPS_Speed=Float.toString(gps.getSpeed());
                            Log.i("v_GPS_Speed-value-1", v_GPS_Speed);
                  }catch(Exception ex){
                      Log.i("v_GPS_Speed-exc-1", ex.getMessage());
                  }  
  
                  try{
                            v_GPS_Direction=Float.toString(gps.getBearing());
                            Log.i("v_GPS_Direction-value-1", v_GPS_Direction);
                  }catch(Exception ex){
                      Log.i("v_GPS_Direction-exc-1", ex.getMessage());
                  }  
  
                  try{
                            v_GPS_Altitude=Double.toString(gps.getAltitude());
                            Log.i("v_GPS_Altitude-value-1", v_GPS_Altitude);
                  }catch(Exception ex){
                      Log.i("v_GPS_Altitude-exc-1", ex.getMessage());
                  }  		
                  
                  try{
                            currentTime = System.currentTimeMillis();
                            time = gps.getTime();
                        locationAge = (currentTime - time);
                            v_GPS_LocationAge=Long.toString(locationAge);
                            Log.i("v_GPS_LocationAge-value-1", v_GPS_LocationAge);
                  }catch(Exception ex){
                      Log.i("v_GPS_LocationAge-exc-1", ex.getMessage());
                  }  
                  
              
                  try{
                            v_GPS_TimeStamp=Long.toString(gps.getTime());
                            Log.i("v_GPS_GPSTimeStamp-value-1", v_GPS_TimeStamp);
                  }catch(Exception ex){
                      Log.i("v_GPS_GPSTimeStamp-exc-1", ex.getMessage());
                  }  
  
                  // Same two-minute (120000 ms) and zero-latitude test as in setLocationParams;
                  // both branches store the coordinates in the same way.
                  if((latitude==0) || (locationAge > 2*60*1000)){
                              
                      v_GPS_Latitude=Double.toString(latitude);
                      v_GPS_Logitude=Double.toString(longitude);
                  }
                  else{
                      v_GPS_Latitude=Double.toString(latitude);
                      v_GPS_Logitude=Double.toString(longitude);
                      
                  }
  
              } else {
                  Log.i("iiiiiiiiiiiiiiiiii", "3");
                  // can't get location
                  // GPS or Network is not enabled
              }
	        
              // Runs after the capture so the arrival row uses the coordinates just read, or the
              // previous ones when no location was available.
              InsertInto_Driver_ArrivalTable(vTripID,vTripType);
                  
          } catch (Exception ex) {
              Log.i("Fn_SetLocationParams_With_DriverArrivalTime-try", ex.getMessage());
          } 
      
      }
    /**
     * Assembles one AVL row from the registration table, the driver record, device details, route
     * and vehicle lookups, and the last captured GPS fields, then inserts it into the AVL record
     * table.
     */
    public void InsertIntoAVLRecord(){
        DatabaseHandler db=new DatabaseHandler(this.ctxt);

        Manager_AVLRecord obj_AVLRecord=new Manager_AVLRecord(this.ctxt);
        Manager_Driver vObjDriver=new Manager_Driver(this.ctxt);
             
        Manager_DeviceDetails vObj_DeviceDetails=new Manager_DeviceDetails(this.ctxt);

        Lib_Obrifen_Common_Util vObj_Lib_Obrifen_Common_Util=new Lib_Obrifen_Common_Util();

        String v_CODE="";
        String v_LID="";
        String v_DriverID="";
        String v_DriverName="";
        String v_VehicleID="";
        String v_RouteID="";
        String v_DTNow="";

        String v_Battery_Charge_Percentage="";
        String v_Device_Screen_ON_OFF="";
	     String v_RouteName="";


        String v_Is_BUS_Delayed="";
        String v_Vehicle_Number="";
        String v_Total_Passengers_In_BUS="";
        String v_Driver_Last_Action_Perform="";
        String v_Passengers_Name_List="";

        // CODE and SHAH_DEV_PK come from the local Android registration table rather than from the
        // device.
        v_CODE=db.GetValueOfNameFromtbl_AndroidRegistration("CODE");
        v_LID="MIDLAND";
        v_DriverID=vObjDriver.getDRIVER_DRIVERID();
        v_DriverName=vObjDriver.getDRIVER_USERNAME();
        v_VehicleID=vObjDriver.getDRIVER_VehicleID();
        v_RouteID=vObjDriver.getDRIVER_ROUTEID();
        v_DTNow=vObj_Lib_Obrifen_Common_Util.getObrifen_DateNow();

        v_Battery_Charge_Percentage=vObj_DeviceDetails.getShah_BatteryLevel();
        v_Device_Screen_ON_OFF=vObjDriver.getDRIVER_Device_ON_OFF_Status();
	    // Looks up the route name in the Route table by the driver's route ID, and the vehicle
	    // number below in VehicleData by vehicle ID.
	    v_RouteName=db.GetSpecificValueForSpecificColumnfromSpecificTable("RT_Route_Name", "RT_Route_ID", v_RouteID, "Route");


        // A fixed literal is sent in the delayed-bus column rather than a computed status.
        v_Is_BUS_Delayed="Is_BUS_Delayed";
        v_Vehicle_Number=db.GetSpecificValueForSpecificColumnfromSpecificTable("VEH_Vehicle_Number", "VEH_Vehicle_ID", v_VehicleID, "VehicleData");
        v_Total_Passengers_In_BUS=vObj_Lib_Obrifen_Common_Util.Get_PassengerCount_Inside_BUS(this.ctxt);
        v_Driver_Last_Action_Perform=vObj_Lib_Obrifen_Common_Util.Get_Driver_LastActionPerform_Status(this.ctxt);
        v_Passengers_Name_List=vObj_Lib_Obrifen_Common_Util.Get_PassengersList_Inside_BUS(this.ctxt);
        // These three assignments update the shared fields of the same names, so the latest values
        // stay on the object after the insert.
        vOdometer=vObj_Lib_Obrifen_Common_Util.Get_ODOMETER(this.ctxt);
        vDeviceUID=db.GetValueOfNameFromtbl_AndroidRegistration("SHAH_DEV_PK");
        vDeviceTime=vObj_Lib_Obrifen_Common_Util.getObrifen_DateNow_In_HHMMSS();

        // The table-creation call comes before the insert so the row has a table to go into.
        obj_AVLRecord.fnCreateTable_AVLRecord();
        
        
        // Arguments are positional; the row is always marked "UNPROCESSED" with "1" in the first
        // slot, and any reordering here would shift values into the wrong columns.
        obj_AVLRecord.fnInserTable_AVLRecord_SingleRecord("1", v_VehicleID, v_DriverID, v_DTNow, 
                v_GPS_Latitude, v_GPS_Logitude, 
                v_CODE, v_LID, v_GPS_Speed, vOdometer, "UNPROCESSED", vDeviceUID, 
                v_GPS_TimeStamp, vDeviceTime, v_GPS_Accuracy, v_GPS_Altitude, 
                v_GPS_Provider, v_GPS_Direction, v_GPS_LocationAge, 
                v_Battery_Charge_Percentage, v_Vehicle_Number, v_DriverName, v_Device_Screen_ON_OFF, 
                v_Total_Passengers_In_BUS, v_Passengers_Name_List, v_RouteID, v_RouteName, v_Driver_Last_Action_Perform, v_Is_BUS_Delayed);

    }
    
    
    /**
     * Builds the same set of values as InsertIntoAVLRecord, in the same order, but writes them to
     * the AVL current table.
     */
    public void InsertIntoAVLCurrent(){
        DatabaseHandler db=new DatabaseHandler(this.ctxt);
        Manager_AVLCurrent	obj_AVLCurrent=new Manager_AVLCurrent(this.ctxt);
        Manager_Driver vObjDriver=new Manager_Driver(this.ctxt);
        
        Lib_Obrifen_Common_Util vObj_Lib_Obrifen_Common_Util=new Lib_Obrifen_Common_Util();

        Manager_DeviceDetails vObj_DeviceDetails=new Manager_DeviceDetails(this.ctxt);

        String vCODE="";
        String vLID="";
        String v_DriverID="";
        String v_DriverName="";
        String v_VehicleID="";
        String v_RouteID="";
        String v_DTNow="";

        String v_Battery_Charge_Percentage="";
        String v_Device_Screen_ON_OFF="";
	    String v_RouteName="";


        String v_Is_BUS_Delayed="";
        String v_Vehicle_Number="";
        String v_Total_Passengers_In_BUS="";
        String v_Driver_Last_Action_Perform="";
        String v_Passengers_Name_List="";

        vCODE=db.GetValueOfNameFromtbl_AndroidRegistration("CODE");
        vLID="MIDLAND";
        v_DriverID=vObjDriver.getDRIVER_DRIVERID();
        v_VehicleID=vObjDriver.getDRIVER_VehicleID();
        v_DriverName=vObjDriver.getDRIVER_USERNAME();
        v_RouteID=vObjDriver.getDRIVER_ROUTEID();
        v_DTNow=vObj_Lib_Obrifen_Common_Util.getObrifen_DateNow();

        v_Battery_Charge_Percentage=vObj_DeviceDetails.getShah_BatteryLevel();
        v_Device_Screen_ON_OFF=vObjDriver.getDRIVER_Device_ON_OFF_Status();
        v_RouteName=db.GetSpecificValueForSpecificColumnfromSpecificTable("RT_Route_Name", "RT_Route_ID", v_RouteID, "Route");


        v_Is_BUS_Delayed="Is_BUS_Delayed";
        v_Vehicle_Number=db.GetSpecificValueForSpecificColumnfromSpecificTable("VEH_Vehicle_Number", "VEH_Vehicle_ID", v_VehicleID, "VehicleData");
        v_Total_Passengers_In_BUS=vObj_Lib_Obrifen_Common_Util.Get_PassengerCount_Inside_BUS(this.ctxt);
        v_Driver_Last_Action_Perform=vObj_Lib_Obrifen_Common_Util.Get_Driver_LastActionPerform_Status(this.ctxt);
        v_Passengers_Name_List=vObj_Lib_Obrifen_Common_Util.Get_PassengersList_Inside_BUS(this.ctxt);
        vOdometer=vObj_Lib_Obrifen_Common_Util.Get_ODOMETER(this.ctxt);
        vDeviceUID=db.GetValueOfNameFromtbl_AndroidRegistration("SHAH_DEV_PK");
        vDeviceTime=vObj_Lib_Obrifen_Common_Util.getObrifen_DateNow_In_HHMMSS();

        // Same order as the record variant: create the table first, then insert a single row
        // marked "UNPROCESSED".
        obj_AVLCurrent.fnCreateTable_AVLCurrent();

        obj_AVLCurrent.fnInserTable_AVLCurrent_SingleRecord("1", v_VehicleID, v_DriverID, v_DTNow, 
                v_GPS_Latitude, v_GPS_Logitude, 
                vCODE, vLID, v_GPS_Speed, vOdometer, "UNPROCESSED", vDeviceUID,
                v_GPS_TimeStamp, vDeviceTime, v_GPS_Accuracy, v_GPS_Altitude, 
                v_GPS_Provider, v_GPS_Direction, v_GPS_LocationAge, 
                v_Battery_Charge_Percentage, v_Vehicle_Number, v_DriverName, v_Device_Screen_ON_OFF, 
                v_Total_Passengers_In_BUS, v_Passengers_Name_List, v_RouteID, v_RouteName, v_Driver_Last_Action_Perform, v_Is_BUS_Delayed);


    }
    /**
     * Saves the arrival time as hours and minutes together with the last captured coordinates and
     * "UNPROCESSED" status; failures are logged and not passed to the caller.
     */
    public void InsertInto_Driver_ArrivalTable(String vTripID,String vTripType){
        try {
           
              Lib_Obrifen_Common_Util vObj_Lib_Obrifen_Common_Util=new Lib_Obrifen_Common_Util();
              
              
              String vArrival_Time=vObj_Lib_Obrifen_Common_Util.getObrifen_DateNow_In_HHMM();
              // Reads the shared fields, so a direct call without a preceding capture stores
              // whatever coordinates are left from before, or empty strings.
              String vArrival_Lat=v_GPS_Latitude;
              String vArrival_Long=v_GPS_Logitude;

              Manager_ArrivalBtn_TXN  obj_Arrival_TXN=new Manager_ArrivalBtn_TXN(this.ctxt);
              obj_Arrival_TXN.fnInserTable_Arrival_TXN("1", vTripID, vTripType, vArrival_Time,vArrival_Lat,vArrival_Long,"UNPROCESSED");

          } catch (Exception ex) {
              Log.e("InsertInto_Driver_ArrivalTable-exce", " 8 "+ex.getMessage());
          }
    }
    
}
