/*
 * Screens GPS fixes before they are written to the local odometer record, and checks whether the
 * speed implied by two points stays under a stored limit. Fn_Initialize_GPS_Required_Parameter
 * must run first: it copies a fresh fix from the tracker into the current-coordinate fields and
 * loads the last saved coordinates from the Driver_Odometer table. The coordinate checks then read
 * those same fields. Both Process methods use that shared state to choose between an
 * accuracy-filtered update with an optional distance calculation, a plain update when the stored
 * point is unusable, or no write at all, and a broadcast follows each update. As a
 * JarTask4CallBack the class also receives JSON server replies and, on a non-success reply, passes
 * control on through ProceedNextIfAny.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Per-call GPS state lives in fields, so a reused instance carries the last accepted current
 * coordinates forward until a fresh fix replaces them.
 */
public class Manager_Odometer_QualityChecker  extends JarTask4CallBack {
	
	/**
	 * Context used to build every DatabaseHandler and Manager_Odometer this class creates.
	 */
	public Context ctxt;
	double v_GPS_latitude=0;
	double v_GPS_longitude=0;
	long v_GPS_currentTime;
    /**
     * Milliseconds between the device clock and the fix time; if reading the fix time throws, it
     * keeps its earlier value, which is 0 on the first call and then counts as fresh.
     */
    long v_GPS_locationAge=0;
    long v_GPS_time=0;
    /**
     * Fix time from the tracker as a decimal string, saved with each odometer update.
     */
    String v_GPS_Current_Location_timestamp="";
    String v_GPS_Speed="";
    
    //-----Odometer----
  	String vCurrent_Lattitude="";
  	/**
  	 * Current coordinates are set only from a fresh, nonzero fix; otherwise they keep the text
  	 * from an earlier call, which starts empty and so fails the coordinate check.
  	 */
  	String vCurrent_Longitude="";
  	/**
  	 * Last saved coordinates as stored text, reloaded from the database on every initialization.
  	 */
  	String vLast_Longitude="";
  	String vLast_Lattitude="";
  	//---------------------
  	
  	
  	String v_Prop_1_Get_QualityManagerData_With_Dialogue="Get_QualityManagerData_With_Dialogue" ;
    String v_Prop_2_Get_QualityManagerData_WithOut_Dialogue="Get_QualityManagerData_WithOut_Dialogue" ;
	
	public Manager_Odometer_QualityChecker(Context cnt){
		Log.i("Manager_Odometer_QualityChecker", " 1 ");
		this.ctxt =cnt;
	}
	public Manager_Odometer_QualityChecker(Context cnt, Lib_Obrifen_Manager_AsyncRegister vLoopObj){
		Log.i("Manager_Odometer_QualityChecker", " 1 ");
		this.ctxt =cnt;
		// Stores the broker in the inherited vCalling_BrokerObj field; the single-argument
		// constructor does not assign it.
		this.vCalling_BrokerObj = vLoopObj;
	}
	
	
	
	/**
	 * vCumulative_Odometer is saved as given unless the flag is true and the accuracy-filtered
	 * branch replaces it with a freshly computed distance; the flag is also passed through to
	 * Update_ODOMETER_Locally.
	 */
	public void Process_ODOMETER(GPSTracker vGPS_Object, String vCumulative_Odometer,  boolean v_IS_to_Process_ODOMETER)
	{
		try{
			
			Log.i("Process_ODOMETER", " 1 ");
						
			Manager_Odometer vObj_Mgr_ODOM = new Manager_Odometer(this.ctxt); 
			   Lib_Obrifen_Common_Util vObjDT = new Lib_Obrifen_Common_Util();
			   DatabaseHandler db = new DatabaseHandler(this.ctxt);
			   
			   // Must run before the checks below, because they read only the fields this call
			   // fills.
			   Fn_Initialize_GPS_Required_Parameter(vGPS_Object); 
			    			    			    
			    Log.i("Process_ODOMETER", " 2 ");
			    
			    // Both the stored and the new point must be usable before any distance is measured
			    // between them.
			    if (Is_Lat_OR_Lon_GOOD_OR_BAD_IN_DB()  
				 && Is_Lat_OR_Lon_GOOD_OR_BAD_FROM_GPS()) 
			    {
			    	Log.i("Process_ODOMETER", " 3 ");
		    		
				    //-----------
		    		//----Filter based on Time Difference---
		    		//----TODO: next if not complete
		    		
		    		SimpleDateFormat simpleDateFormat = new SimpleDateFormat (
	                        "yyyy-MM-dd HH:mm:ss");
		    		
		    		// Reads the device date-time of sequence row 1; if it or the current date does
		    		// not match the yyyy-MM-dd HH:mm:ss pattern, parse throws and the outer catch
		    		// ends the call with no update or broadcast.
		    		String vODOM_Device_Date = db.GetSpecificValueForSpecificColumnfromSpecificTable("ODOM_Device_DateTime", "ODOM_Current_SeqNo", 
		    				"1", "Driver_Odometer") ;
		    		
		    		String vDTNow =vObjDT.getObrifen_DateNow();
		    		
		    		Date vLastODOM_Device_DateTime = simpleDateFormat.parse(vODOM_Device_Date);
						Date vCurrentDateTime=simpleDateFormat.parse(vDTNow);
						
						int vODOM_Time= vLastODOM_Device_DateTime.getSeconds();
						
						int vCurrent_Time=vCurrentDateTime.getSeconds();
			    //-------------------------
		    		
		    		//---Filter_01_Accuracy_Threshhold---
	    				//getAccuracy()--Greater the number lesser is the accuracy 
	    		String vPREF_26_FILTER_01_ACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS =db.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", 
			    				"FILTER_01_ACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS", "DriverPreference");
	    		
	    		// A missing or non-numeric preference throws here, so no update happens until the
	    		// threshold is stored.
	    		float  vACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS=Float.parseFloat(vPREF_26_FILTER_01_ACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS);
	    		
	    			//--Calculate Accuracy
	    		boolean vIs_FILTER_01_OF_ACCURACY_ACCEPTED =false;
	    		// With a threshold of 20, an accuracy of 15 meters passes, while 25 fails and the
	    		// point is dropped without any write or broadcast.
	    		if(vGPS_Object.getAccuracy() <= vACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS )
	    		{
	    			vIs_FILTER_01_OF_ACCURACY_ACCEPTED = true;
	    		}//end if, If Accuracy is acceptable
	    		
	    		if(vIs_FILTER_01_OF_ACCURACY_ACCEPTED)
	    		{
	    		
	    			Log.i("Process_ODOMETER", " 4 ");
	    			
					//Get current lat and long and Calculate Odometer only for Odometer Calculation and not for Route Replay
    				
    				
					if(v_IS_to_Process_ODOMETER)
					{
						
						Log.i("Process_ODOMETER", " 5 ");
						//----Calculate Distance----
						vCumulative_Odometer= String.valueOf(vObj_Mgr_ODOM.Calculate_Odometer_Distance(vCurrent_Lattitude, vCurrent_Longitude, vLast_Lattitude, vLast_Longitude)) ;
							  
							Log.i("Process_ODOMETER vCumulative_Odometer=", vCumulative_Odometer);
							Log.i("Process_ODOMETER", " 6 ");
					}//end if, If Odometer to be calculated
	    			
	    			
	    			// The local save happens before the broadcast, so any listener reacting to it
	    			// can read the new row.
	    			db.Update_ODOMETER_Locally(vCurrent_Longitude, vCurrent_Lattitude,vCumulative_Odometer,v_GPS_Current_Location_timestamp ,vDTNow,v_GPS_Speed,v_IS_to_Process_ODOMETER);
	    			
	    			Log.i("Process_ODOMETER", " 7 ");
	    			//------Broadcast ODOMETER_UPDATED----
	    			vObj_Mgr_ODOM.Broadcast_ODOMETER_UPDATED();
	    	    	//-----------
	    			
	    			Log.i("Process_ODOMETER", " 8");
	    		}//end if, If Accuracy is acceptable
	    		//-------------
	    		     		
		    }//If current Lat and Lon is Good or Bad
			    else if(!Is_Lat_OR_Lon_GOOD_OR_BAD_IN_DB() 
			    		&& Is_Lat_OR_Lon_GOOD_OR_BAD_FROM_GPS()){
			    	//If previous coordinates are Bad and New Coordinates are Good we are simply updating 
			    	//with new Good values
			    	
			    	Log.i("Process_ODOMETER", " 9 ");
			    	
					// This branch skips the accuracy filter and distance calculation and saves the
					// caller's odometer value unchanged; when the new point is itself unusable,
					// neither branch runs and nothing is written.
					String vDTNow =vObjDT.getObrifen_DateNow();
			    	
	    			db.Update_ODOMETER_Locally(vCurrent_Longitude, vCurrent_Lattitude,vCumulative_Odometer,
	    					v_GPS_Current_Location_timestamp ,vDTNow,v_GPS_Speed,v_IS_to_Process_ODOMETER);
	    			
	    			
	    			Log.i("Process_ODOMETER", " 10 ");
	    			//------Broadcast ODOMETER_UPDATED----
	    			vObj_Mgr_ODOM.Broadcast_ODOMETER_UPDATED();
	    	    	//-----------
			    	
	    			Log.i("Process_ODOMETER", " 11 ");
	    			
			    }
		}catch(Exception ex){
			// Every failure in the steps above lands here and is only logged, so the caller cannot
			// tell whether an update happened.
			Log.i("Process_ODOMETER",String.valueOf(ex.getMessage()));
		}
		
		Log.i("Process_ODOMETER", " 12 ");
	}//end Process_ODOMETER
	
	
	
	/**
	 * Follows exactly the same steps as Process_ODOMETER, log tags included, so a change to one
	 * must be mirrored in the other.
	 */
	public void Process_ODOMETER_With_BingMap(GPSTracker vGPS_Object, String vCumulative_Odometer,  boolean v_IS_to_Process_ODOMETER)
	{
		try{
			
			Log.i("Process_ODOMETER", " 1 ");
						
			Manager_Odometer vObj_Mgr_ODOM = new Manager_Odometer(this.ctxt); 
			   Lib_Obrifen_Common_Util vObjDT = new Lib_Obrifen_Common_Util();
			   DatabaseHandler db = new DatabaseHandler(this.ctxt);
			   
			   Fn_Initialize_GPS_Required_Parameter(vGPS_Object); 
			    			    			    
			    Log.i("Process_ODOMETER", " 2 ");
			    
			    if (Is_Lat_OR_Lon_GOOD_OR_BAD_IN_DB()  
				 && Is_Lat_OR_Lon_GOOD_OR_BAD_FROM_GPS()) 
			    {
			    	Log.i("Process_ODOMETER", " 3 ");
		    			    		
				    //-----------
		    		//----Filter based on Time Difference---
		    		//----TODO: next if not complete
		    		
		    		SimpleDateFormat simpleDateFormat = new SimpleDateFormat (
	                        "yyyy-MM-dd HH:mm:ss");
		    		
		    		String vODOM_Device_Date = db.GetSpecificValueForSpecificColumnfromSpecificTable("ODOM_Device_DateTime", "ODOM_Current_SeqNo", 
		    				"1", "Driver_Odometer") ;
		    		
		    		String vDTNow =vObjDT.getObrifen_DateNow();
		    		
		    		Date vLastODOM_Device_DateTime = simpleDateFormat.parse(vODOM_Device_Date);
						Date vCurrentDateTime=simpleDateFormat.parse(vDTNow);
						
						int vODOM_Time= vLastODOM_Device_DateTime.getSeconds();
						
						int vCurrent_Time=vCurrentDateTime.getSeconds();
			    //-------------------------
		    		
		    		//---Filter_01_Accuracy_Threshhold---
	    				//getAccuracy()--Greater the number lesser is the accuracy 
	    		String vPREF_26_FILTER_01_ACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS =db.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", 
			    				"FILTER_01_ACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS", "DriverPreference");
	    		
	    		float  vACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS=Float.parseFloat(vPREF_26_FILTER_01_ACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS);
	    		
	    			//--Calculate Accuracy
	    		boolean vIs_FILTER_01_OF_ACCURACY_ACCEPTED =false;
	    		if(vGPS_Object.getAccuracy() <= vACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS )
	    		{
	    			vIs_FILTER_01_OF_ACCURACY_ACCEPTED = true;
	    		}//end if, If Accuracy is acceptable
	    		
	    		if(vIs_FILTER_01_OF_ACCURACY_ACCEPTED)
	    		{
	    		
	    			Log.i("Process_ODOMETER", " 4 ");
	    			
					//Get current lat and long and Calculate Odometer only for Odometer Calculation and not for Route Replay
    				
    				
					if(v_IS_to_Process_ODOMETER)
					{
						
						Log.i("Process_ODOMETER", " 5 ");
						//----Calculate Distance----
						vCumulative_Odometer= String.valueOf(vObj_Mgr_ODOM.Calculate_Odometer_Distance(vCurrent_Lattitude, vCurrent_Longitude, vLast_Lattitude, vLast_Longitude)) ;
							  
							Log.i("Process_ODOMETER vCumulative_Odometer=", vCumulative_Odometer);
							Log.i("Process_ODOMETER", " 6 ");
					}//end if, If Odometer to be calculated
	    			
	    			
	    			db.Update_ODOMETER_Locally(vCurrent_Longitude, vCurrent_Lattitude,vCumulative_Odometer,v_GPS_Current_Location_timestamp ,vDTNow,v_GPS_Speed,v_IS_to_Process_ODOMETER);
	    			
	    			Log.i("Process_ODOMETER", " 7 ");
	    			//------Broadcast ODOMETER_UPDATED----
	    			vObj_Mgr_ODOM.Broadcast_ODOMETER_UPDATED();
	    	    	//-----------
	    			
	    			Log.i("Process_ODOMETER", " 8");
	    		}//end if, If Accuracy is acceptable
	    		//-------------
	    		     		
		    }//If current Lat and Lon is Good or Bad
			    else if(!Is_Lat_OR_Lon_GOOD_OR_BAD_IN_DB() 
			    		&& Is_Lat_OR_Lon_GOOD_OR_BAD_FROM_GPS()){
			    	//If previous coordinates are Bad and New Coordinates are Good we are simply updating 
			    	//with new Good values
			    	
			    	Log.i("Process_ODOMETER", " 9 ");
			    	
					String vDTNow =vObjDT.getObrifen_DateNow();
			    	
	    			db.Update_ODOMETER_Locally(vCurrent_Longitude, vCurrent_Lattitude,vCumulative_Odometer,
	    					v_GPS_Current_Location_timestamp ,vDTNow,v_GPS_Speed,v_IS_to_Process_ODOMETER);
	    			
	    			
	    			Log.i("Process_ODOMETER", " 10 ");
	    			//------Broadcast ODOMETER_UPDATED----
	    			vObj_Mgr_ODOM.Broadcast_ODOMETER_UPDATED();
	    	    	//-----------
			    	
	    			Log.i("Process_ODOMETER", " 11 ");
	    			
			    }
		}catch(Exception ex){
			Log.i("Process_ODOMETER",String.valueOf(ex.getMessage()));
		}
		
		Log.i("Process_ODOMETER", " 12 ");
	}//end Process_ODOMETER_With_BingMap
		
	
	 /**
	  * Decides whether one coordinate string holds a usable value; a result of 0.0 or -1.0 counts
	  * as bad.
	  */
	 public  boolean Is_Lat_OR_Lon_GOOD_OR_BAD (String vLatORLon )
     {
    	 boolean vReturn=false;
         try
         {

                         Log.i("Is_Lat_OR_Lon_GOOD_OR_BAD", " 1 ");

             // Starts at zero so that skipping the parse leaves a value that is rejected below.
             double vLatORLon_int=0;

             //----Check if vCurrent_Lattitude or vCurrent_Longitude Value exist in DB
             if (vLatORLon != "")
             {
                 vLatORLon_int = Double.parseDouble(vLatORLon);
             }//end if

                         // For example "0" and "-1" give false and "41.5" gives true; an empty or
                         // non-numeric string gives false, either by keeping zero or through the
                         // caught parse exception.
                         if (vLatORLon_int != 0.0
                             && vLatORLon_int != -1.0
                             && String.valueOf(vLatORLon_int).length() > 0)
                         {

                                 vReturn = true;
                         }//end if

                         Log.i("Is_Lat_OR_Lon_GOOD_OR_BAD", " 2 ");
         }
         catch (Exception ex)
         {
                         Log.i("Is_Lat_OR_Lon_GOOD_OR_BAD", ex.getMessage());
         }

                 return vReturn;
     }//end fn

	 /**
	  * True only when both stored last coordinates pass the single-value check.
	  */
	 public  boolean Is_Lat_OR_Lon_GOOD_OR_BAD_IN_DB()
     {
    	 boolean vReturn=false;
         try
         {

                         Log.i("Is_Lat_OR_Lon_GOOD_OR_BAD_IN_DB", " 1 ");

             // -----------------------------------------------------

             if (Is_Lat_OR_Lon_GOOD_OR_BAD(vLast_Longitude)
                 && Is_Lat_OR_Lon_GOOD_OR_BAD(vLast_Lattitude))
             {
                 vReturn = true;
             }//end if

             // -----------------------------------------------------

                         Log.i("Is_Lat_OR_Lon_GOOD_OR_BAD_IN_DB", " 2 ");
         }
         catch (Exception ex)
         {
                         Log.i("Is_Lat_OR_Lon_GOOD_OR_BAD_IN_DB", ex.getMessage());
         }

                 return vReturn;
     }//end fn
     
     /**
      * True only when both current GPS coordinates pass the single-value check.
      */
     public  boolean Is_Lat_OR_Lon_GOOD_OR_BAD_FROM_GPS()
     {
    	 boolean vReturn=false;
         try
         {

                         Log.i("Is_Lat_OR_Lon_GOOD_OR_BAD_FROM_GPS", " 1 ");

             // -----------------------------------------------------

             if (Is_Lat_OR_Lon_GOOD_OR_BAD(vCurrent_Lattitude)
                 && Is_Lat_OR_Lon_GOOD_OR_BAD(vCurrent_Longitude))
             {
                 vReturn = true;
             }//end if

             // -----------------------------------------------------

                          Log.i("Is_Lat_OR_Lon_GOOD_OR_BAD_FROM_GPS", " 2 ");
         }
         catch (Exception ex)
         {
                     Log.i("Is_Lat_OR_Lon_GOOD_OR_BAD_FROM_GPS", ex.getMessage());
         }

                  return vReturn;
     }//end fn
	     
	    
	 /**
	  * Returns true when the speed implied by two points and two times is within the stored limit
	  * in the preferred unit; any exception leaves it false.
	  */
	 public boolean is_Speed_QA_Check(String vCurrent_lat_text ,String vCurrent_lon_text
			 ,String vLast_lat_text ,String vLast_lon_text, String fromSec, String toSec ){
			
		 //---Speed - QA - Check-----
			boolean vIs_Speed_QA_Check= false;
			
			try{	
				
				Log.i("is_Speed_QA_Check", " 1 ");
				
				Manager_Odometer vObj_Mgr_ODOM = new Manager_Odometer(this.ctxt); 
				
				// The distance is treated as meters, matching the meters-per-second speed below.
				String vDistanceTravelled = String.valueOf( vObj_Mgr_ODOM.Calculate_Odometer_Distance(vCurrent_lat_text, vCurrent_lon_text, vLast_lat_text, vLast_lon_text));
			
				
				Log.i("is_Speed_QA_Check", " 2 ");
				
				double vDbl_fromSec=0;
				// An empty time counts as zero seconds.
				if(!fromSec.equals(""))
				{
					vDbl_fromSec=Double.parseDouble(fromSec);
				}//end if
				
				double vDbl_toSec=0;
				if(!toSec.equals(""))
				{
					vDbl_toSec=Double.parseDouble(toSec);
				}//end if
							
				Log.i("is_Speed_QA_Check", " 3 ");
				
				// The absolute value makes the order of the two times irrelevant. When the times
				// are equal the difference is zero: a positive distance then gives infinite speed
				// and fails, while zero distance gives NaN, which compares false and so passes.
				double vTimeDiff_In_Sec=Math.abs(vDbl_fromSec - vDbl_toSec); 
				
				Log.i("is_Speed_QA_Check", " 4 ");
				
				//---Speed Calculation
				double speed_ms=Double.parseDouble(vDistanceTravelled)/vTimeDiff_In_Sec ; //In Meter/Sec
				// Example: 100 meters over 10 seconds is 10 m/s, which is about 22.37 mph and 36
				// kph.
				double speed_mph=2.23694*speed_ms ; 
				double speed_kph=3.6*speed_ms ; 
				
				Log.i("is_Speed_QA_Check", " 5 ");
				DatabaseHandler vobj_DBHandler=new  DatabaseHandler(this.ctxt);
				String vPref_Unit_Of_Measurement= vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName",
					    "ALL_UNIT_OF_MEASUREMENT_IN_DRIVER_APP","DriverPreference");
				
				String vPref_QM_SPEED_LIMIT_IN_MPH=vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName",
					    "QM_SPEED_LIMIT_IN_MPH","DriverPreference");
				
				Log.i("is_Speed_QA_Check", " 6 ");
				Double vPref_Dbl_QM_SPEED_LIMIT_IN_MPH=Double.parseDouble(vPref_QM_SPEED_LIMIT_IN_MPH);
				// The limit is stored in mph and converted, so a 60 mph limit becomes about 96.56
				// kph.
				Double vPref_Dbl_QM_SPEED_LIMIT_IN_KPH=vPref_Dbl_QM_SPEED_LIMIT_IN_MPH * 1.60934; //kph
				
				Log.i("is_Speed_QA_Check", " 7 ");
				// A unit other than MPH or KPH leaves the result false, and a missing unit throws
				// and also yields false.
				if(vPref_Unit_Of_Measurement.equals("MPH")){
					Log.i("is_Speed_QA_Check", " 8 ");
					if(speed_mph > vPref_Dbl_QM_SPEED_LIMIT_IN_MPH){
						Log.i("is_Speed_QA_Check", " 9 ");
						vIs_Speed_QA_Check=false;
					}else{
						Log.i("is_Speed_QA_Check", " 10 ");
						vIs_Speed_QA_Check=true;
					}
				}else if(vPref_Unit_Of_Measurement.equals("KPH")){
					Log.i("is_Speed_QA_Check", " 11 ");
					if(speed_kph > vPref_Dbl_QM_SPEED_LIMIT_IN_KPH){
						Log.i("is_Speed_QA_Check", " 12 ");
						vIs_Speed_QA_Check=false;
					}else{
						Log.i("is_Speed_QA_Check", " 13 ");
						vIs_Speed_QA_Check=true;
					}
				}
				
				Log.i("is_Speed_QA_Check", " 14 ");
				//-------------
				  
			}//end try
			catch(Exception ex){
				Log.e("is_Speed_QA_Check", ex.getMessage());
			}
			
			
			// True only when one of the two unit branches found the speed at or under the limit.
			return vIs_Speed_QA_Check;
		}//end fn
	
	 /**
	  * Fills the shared fields that every check and update in this class relies on.
	  */
	 public void Fn_Initialize_GPS_Required_Parameter(GPSTracker vGPS_Object)
		{
			
			try{
			
				Log.i("Fn_Initialize_GPS_Required_Parameter", "1");
				//----Getting Values of GPS ---
					  
					  try
					  {
							//----GPS values
							    v_GPS_latitude = vGPS_Object.getLatitude();
							    // Each tracker read sits in its own try so a failure in one still
							    // lets the later reads run.
							    v_GPS_longitude = vGPS_Object.getLongitude();         
						   
					  }catch(Exception ex_1)
					  {
						  Log.e("Fn_Initialize_GPS_Required_Parameter exc-1", ex_1.getMessage());
					  }
					  try
					  {
				        //Calculating Location Age 
				       v_GPS_time = vGPS_Object.getTime();
				       v_GPS_currentTime = System.currentTimeMillis();
				       // Example: a fix taken 150000 ms ago is older than 120000 ms and is
				       // rejected, while one 30000 ms old is accepted.
				       v_GPS_locationAge =v_GPS_currentTime - v_GPS_time ;
					  }catch(Exception ex_2)
					  {
						  Log.e("Fn_Initialize_GPS_Required_Parameter exc-2", ex_2.getMessage());
					  }
				       //Read current time from GPS
					  try
					  {
				            v_GPS_Current_Location_timestamp= Long.toString(vGPS_Object.getTime());
					  }catch(Exception ex_3)
					  {
						  Log.e("Fn_Initialize_GPS_Required_Parameter exc-3", ex_3.getMessage());
					  }
				      //-------
					  try
					  {
					           v_GPS_Speed= Float.toString(vGPS_Object.getSpeed());
					  }catch(Exception ex_4)
					  {
						  Log.e("Fn_Initialize_GPS_Required_Parameter exc-4", ex_4.getMessage());
					  }
				      
				    //----If GPS turned on
					      
					    //-- There is certain chance that GPS is turned on, 
				    	//but_current_Location have not been calculated yet
				    	
				    	if(!(v_GPS_latitude == 0 
				                //120000 miliseconds=120 seconds =2 min
				            || v_GPS_locationAge > 120000))
						    {
						    	// A latitude of exactly 0 is treated as no fix yet; on rejection
						    	// these fields keep their earlier text.
						    	vCurrent_Lattitude = Double.toString(v_GPS_latitude);
						    	vCurrent_Longitude=Double.toString(v_GPS_longitude);
						    }//end if

						    Log.i("Fn_Initialize_GPS_Required_Parameter v_GPS_latitude=", Double.toString(v_GPS_latitude));
						    Log.i("Fn_Initialize_GPS_Required_Parameter v_GPS_longitude=", Double.toString(v_GPS_longitude));
	
					
					//-----LastCurrentLattitude and Longitude from SqliteDB-----------
					    DatabaseHandler db = new DatabaseHandler(this.ctxt);
					    
					    // --LastLongitude aur LastLattitude
		    			vLast_Longitude=db.GetSpecificValueForSpecificColumnfromSpecificTable("ODOM_Last_Longitude", "ODOM_Current_SeqNo", 
		    					"1", "Driver_Odometer") ;
		    			
		    			// Both last values come from the Driver_Odometer row whose
		    			// ODOM_Current_SeqNo is 1.
		    			vLast_Lattitude	=db.GetSpecificValueForSpecificColumnfromSpecificTable("ODOM_Last_Lattitude", "ODOM_Current_SeqNo", 
		    					"1", "Driver_Odometer") ;
		    			 
		    	//----------------------------------------------------------
				
				Log.i("Fn_Initialize_GPS_Required_Parameter", "2");
			}catch (Exception ex1)
			{
				Log.e("Fn_Initialize_GPS_Required_Parameter General exc", ex1.getMessage());
			}	
			
		}//end fn
	
	
	
	
	/**
	 * Plain string replies are ignored; this class acts only on JSON replies.
	 */
	@Override
	public void ProcessServerResponse(Context vcnt, String vServerReturnValue){
		
	}//end override, ProcessServerResponse
	
	/**
	 * Reads the Layer_Response, Layer_SuccessFailure and Layer_Name keys; a missing key throws and
	 * ends in the alert below.
	 */
	@Override
	public 	void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller, Context vcnt, JSONObject vServerReturnJSonObject){
		try
		{
			
			Log.i("ProcessServerJsonResponse-response", "1");
			
			//Layer_Response-START
		    Log.i("vService_DA_126_wsGetQualityManagerData-START", "1");
		    
		    //----Get ServiceName----
			Log.i("ProcessServerJsonResponse-Layer_Response=", vServerReturnJSonObject.getString("Layer_Response"));

			//Layer_Version
			  String[] Layer_Response=
					  vServerReturnJSonObject.getString("Layer_Response").split("\\+\\+\\+\\+\\+");

			  Log.i("vService_DA_126_wsGetQualityManagerData-START", "2");
			  
			  // The status check ignores case, so "success" also counts.
			  if(vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS")){
				  
				  Log.i("vService_DA_126_wsGetQualityManagerData-START", "3");
					    
					Log.i("ProcessServerJsonResponse", " 3 ");
					// Layer_Name must contain at least one "-@-" separator; with fewer than two
					// parts, reading index 1 throws and the alert is shown.
					String[] vResp_Title = vServerReturnJSonObject.getString("Layer_Name").split("-@-");//Layer_Name

					Log.i("ProcessServerJsonResponse", " 4 ");
					Log.i("RRRRRRRRRRRRRRRRRR_1.1", vResp_Title[1]); //wsSAVE_DA_127_Delivery	
					
					Log.i("vService_DA_126_wsGetQualityManagerData-START", "4");
					
					Log.i("vService_DA_126_wsGetQualityManagerData-START", "7");

				  
			  }//If Server Response is success
			  
			  else//Else if ServerResponse is not success 
			  {
		    		 
		    		 // Only a non-success reply moves on to the next queued task; the success
		    		 // branch does not call this.
		    		 ProceedNextIfAny(vSelfCaller);
		    		 
		    	}//end else
			  
			  //end if, Output of Service 126
		}catch(Exception ex){
			//--------------
			Log.e("escape escape escape escape  length  ", ex.getMessage());
			// Uses the reply's own context, not ctxt, to show the error alert.
			Lib_ObrifenAlert vLibalert =new Lib_ObrifenAlert(vcnt);
			vLibalert.Build_Show_OK_Alert(vcnt, "Exception in Response From Server"			
					, "Details are: \n "+ex.getMessage(), "OK");
		}
	}//end override, ProcessServerJsonResponse
	
}
