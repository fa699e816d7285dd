/*
 * Converts pairs of coordinates given as text into distances in three ways: a haversine formula
 * scaled by an earth-radius factor from Lib_Obrifen_Common_Util, and Android's Location.distanceTo
 * and Location.distanceBetween, both converted to miles. It also creates the
 * Driver_Odometer_With_BingMap table, broadcasts an odometer-updated action, passes a GPS fix to
 * Manager_Odometer_QualityChecker_WithBingMap, and packs the stored last position and the current
 * GPS position into one delimited string. Every operation uses the Context stored by the
 * constructor, so it must be non-null before any method runs.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

public class Manager_Odometer_With_BingMap {
	/**
	 * Used for database access, string resources, broadcasts and GPS; each method builds its
	 * helpers from it on demand.
	 */
	public Context ctxt = null;
	public Manager_Odometer_With_BingMap(Context cnt)
	{
		 Log.i("Manager_Odometer_With_BingMap with context"," 1 ");
		ctxt = cnt;	
	}

	/**
	 * Haversine distance between the last and the current point, with the radius factor setting
	 * the unit; returns 0 if any coordinate is 0 or -1, or if anything throws.
	 */
	public double Calculate_Odometer_Distance(String vCurrent_lat_text, String vCurrent_lon_text,String  vLast_lat_text, String vLast_lon_text) 
	{
		
		double vDistanceBetweenTwoLocation = 0;
		
		try {
		     Log.i("CalcDistance"," 1 ");
			 double vCurrent_lat=0.0;
			 if(vCurrent_lat_text!=""){	vCurrent_lat = Double.parseDouble(vCurrent_lat_text);		 }
			 double vCurrent_lon=0.0;
			 if(vCurrent_lon_text!=""){	vCurrent_lon = Double.parseDouble(vCurrent_lon_text); 	 }
			 double vLast_lat=0.0;
			 if(vLast_lat_text!=""){ 	vLast_lat = Double.parseDouble(vLast_lat_text); 		 }
			 double vLast_lon=0.0;
			 if(vLast_lon_text!=""){ 	vLast_lon = Double.parseDouble(vLast_lon_text); 		 }
			 
				// A coordinate of 0 or -1 is treated as "no fix", so a pair touching either value
				// adds no distance.
				if (vCurrent_lat != 0 && vCurrent_lon != 0	    && vLast_lat != 0     && vLast_lon != 0	
			    && vCurrent_lat!=-1&& vCurrent_lon!=-1	    && vLast_lat!=-1     && vLast_lon!= -1	
				&& ((String.valueOf(vCurrent_lat)).length()>0   && (String.valueOf(vCurrent_lon)).length()>0	    && (String.valueOf(vLast_lat)).length()>0     && (String.valueOf(vLast_lon)).length()>0) )
			    {
					Log.i("Process_ODOMETER ODOM_Calc=","INSIDE");
	    
						double dlon = Math.toRadians(vCurrent_lon - vLast_lon);
	
	                    double dlat = Math.toRadians(vCurrent_lat - vLast_lat);

	                    Log.i("CalcDistance "," 2 ");
	                    
	                    // Haversine term: a = sin²(Δlat/2) + cos(lat1)·cos(lat2)·sin²(Δlon/2),
	                    // with both latitudes converted to radians first.
	                    double a = Math.pow((Math.sin(dlat / 2)), 2)
	                            + Math.cos(Math.toRadians(vCurrent_lat))
	                            * Math.cos(Math.toRadians(vLast_lat))
	                            * Math.pow((Math.sin(dlon / 2)), 2);

	                    double vRADIUS_OF_EARTH=new Lib_Obrifen_Common_Util().Get_ConversionFactor_For_EARTH_RADIUS(ctxt);
	                    
	                    Log.i("Process_ODOMETER vRADIUS_OF_EARTH=",String.valueOf(vRADIUS_OF_EARTH));
	                    
	                    // c is the central angle in radians; for example, two points one degree of
	                    // latitude apart on the same meridian give c ≈ 0.01745, which times a 3959
	                    // radius gives about 69.1.
	                    double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	                    Log.i("Process_ODOMETER c=",String.valueOf(c));
	                    
	                    double vDistanceBetweenTwoLocation1 = vRADIUS_OF_EARTH * c;
	                    Log.i("Process_ODOMETER vDistanceBetweenTwoLocation=",String.valueOf(vDistanceBetweenTwoLocation1));
	                    Lib_Obrifen_Common_Util vLib_Common= new Lib_Obrifen_Common_Util();
	                    // The rounding helper's result is what callers receive, not the raw
	                    // product.
	                    vDistanceBetweenTwoLocation=  vLib_Common.Round(vDistanceBetweenTwoLocation1);
			    }
		  
		 }		catch(Exception ex )
		 {
			 Log.e("CalcDistance ",	 " 3 ");
			 // Any parse or helper failure yields 0, so the odometer adds nothing for this pair.
			 vDistanceBetweenTwoLocation=0;
		 }
		return vDistanceBetweenTwoLocation;
	}

	
	public void fnCreateTable_Odometer_WithBingMap() 
	{
		
		try
		{
			Lib_Obrifen_Common_Util vo= new Lib_Obrifen_Common_Util();
			// Builds the CREATE statement from the column-name array kept in Lib_Util_Database, so
			// the table's columns follow that array.
			String vqry=vo.getCreateQueryFromArry("Driver_Odometer_With_BingMap",Lib_Util_Database.vODOM_WithBingMap_Columns_Ary_Name);		
			  
			Log.i("fnCreateTable_Odometer_WithBingMap",vqry);
			
			 DatabaseHandler db = new DatabaseHandler(this.ctxt);		    
			 Log.i("fnCreateTable_Odometer_WithBingMap","2");
		    
		    // Errors here are only logged; callers get no sign that the table was not created.
		    db.Create_Specified_Struct(ctxt,vqry);
			    
		 }
	      catch(Exception ex )
		 	{
		 		 Log.e("Catch-fnCreateTable_Odometer_WithBingMap ", 	 " 1"+ex.getMessage());
		 	}
	       finally{
	    	   Log.i("Finally-fnCreateTable_Odometer_WithBingMap ", 	 " 1");
	       }
				
	}
	
	public void Update_Odometer_In_Local_tbl() {
		}
	
	public void Broadcast_ODOMETER_UPDATED()
	{
		
		Intent intent = new Intent();
		    Log.i("BC","2");
			// The action string comes from a resource, so receivers must register for that same
			// resource value.
			intent.setAction(ctxt.getString(R.string.BROADCAST_8_ODOMETER_With_BingMap_UPDATED).toString());
			Log.i("BC","3");
			 ctxt.sendBroadcast(intent);
		
	}
	
	/**
	 * Does nothing when GPS cannot give a location; otherwise the tracker and running total go to
	 * the quality checker, which does the actual odometer processing.
	 */
	public void Process_GPS_and_CalculateOdometer(String vCumulativeODOM)
	{
		try{
			  	      Log.i("Process_ODOMETER_With_BingMap"," 0.4 ");
			  	 	  GPSTracker gps = new GPSTracker(this.ctxt);
			  	 	  
				      if (gps.canGetLocation()) {    
				    	  Log.i("Process_ODOMETER_With_BingMap"," 0.5 ");

				          Manager_Odometer_QualityChecker_WithBingMap vODOM_OP = new Manager_Odometer_QualityChecker_WithBingMap(ctxt);
				          vODOM_OP.Process_ODOMETER_With_BingMap(gps,vCumulativeODOM,true);
				      
				      }
		}
		catch(Exception ex )
	 	{
	 		 Log.e("Catch-Process_GPS_and_CalculateOdometer ", String.valueOf(ex.getMessage())); 
	 	}
			 
	}

	/**
	 * Returns "lastLat$$$$$lastLon$$$$$curLat$$$$$curLon", or an empty string when GPS is
	 * unavailable or the outer block throws.
	 */
	public String Fn_GetLast_AndCurrent_latLong()
	{
		String vGetLast_AndCurrent_latLong_String = "";
		String vODOM_BING_Last_Longitude ="";
		String vODOM_BING_Last_Lattitude ="";
		String vODOM_BING_Current_Longitude="";
		String vODOM_BING_Current_Lattitude="";
		
		try{
			  	      Log.i("Fn_GetLast_AndCurrent_latLong"," 0.4 ");
			  	 	  GPSTracker gps = new GPSTracker(this.ctxt);
			  	      if (gps.canGetLocation()) {    
			  	     		 DatabaseHandler db = new DatabaseHandler(this.ctxt);
			  	     		// Last position is read from the row whose ODOM_BING_Current_SeqNo is
			  	     		// "1", so the table is expected to hold the last point in that row.
			  	     		vODOM_BING_Last_Longitude = db.GetSpecificValueForSpecificColumnfromSpecificTable("ODOM_BING_Last_Longitude","ODOM_BING_Current_SeqNo","1","Driver_Odometer_With_BingMap"); 
			  	    	    vODOM_BING_Last_Lattitude = db.GetSpecificValueForSpecificColumnfromSpecificTable("ODOM_BING_Last_Lattitude","ODOM_BING_Current_SeqNo","1","Driver_Odometer_With_BingMap"); 
			  	    	    // If reading the GPS fix throws, the current fields stay empty but the
			  	    	    // string is still built, giving something like
			  	    	    // "12.3$$$$$45.6$$$$$$$$$$".
			  	    	    try
			  	    	    {
			  	    	    	  double v_GPS_latitude = gps.getLatitude();   
			  						  double v_GPS_longitude = gps.getLongitude();
			  	    	    	vODOM_BING_Current_Longitude = String.valueOf(v_GPS_longitude);
			  			    	vODOM_BING_Current_Lattitude = String.valueOf(v_GPS_latitude);
				  			    
			  	    	    }
			  	    	    catch(Exception ex)
			  	    	    {
			  	    	    	Log.e("Fn_GetLast_AndCurrent_latLong exc-1", String.valueOf(ex.getMessage())); 
			  	    	    }
				  			    
			  			    Log.i("Fn_GetLast_AndCurrent_latLong vODOM_BING_Last_Longitude=", vODOM_BING_Last_Longitude); 
			  			    Log.i("Fn_GetLast_AndCurrent_latLong vODOM_BING_Last_Lattitude=", vODOM_BING_Last_Lattitude); 
			  			    Log.i("Fn_GetLast_AndCurrent_latLong vODOM_BING_Current_Longitude=", vODOM_BING_Current_Longitude); 
			  			    Log.i("Fn_GetLast_AndCurrent_latLong vODOM_BING_Current_Lattitude=", vODOM_BING_Current_Lattitude);
			  			  vGetLast_AndCurrent_latLong_String = vODOM_BING_Last_Lattitude+"$$$$$"+vODOM_BING_Last_Longitude+"$$$$$"+vODOM_BING_Current_Lattitude+"$$$$$"+vODOM_BING_Current_Longitude;
			  	      }
			  	   }
				catch(Exception ex )
			 	{
			 		 Log.e("Catch-Fn_GetLast_AndCurrent_latLong ", String.valueOf(ex.getMessage())); 
			 	}
		return vGetLast_AndCurrent_latLong_String;
		
	}
	
	/**
	 * Straight-line distance in miles via Location.distanceTo; parsing runs before the try, so
	 * null or non-numeric text throws to the caller instead of giving 0.
	 */
	public double Calculate_distanceTo(String vCurrent_lat_text, String vCurrent_lon_text,String  vLast_lat_text, String vLast_lon_text) 
	{
		double distance = 0;
		double vCurrent_lat = 0;
		double vCurrent_lon = 0;
		double vLast_lat = 0;
		double vLast_lon = 0;
		
		  vCurrent_lat = Double.parseDouble(vCurrent_lat_text);
                vCurrent_lon = Double.parseDouble(vCurrent_lon_text);
		  vLast_lat = Double.parseDouble(vLast_lat_text); 		 
		  vLast_lon = Double.parseDouble(vLast_lon_text); 		 
		  //To get distance in MILES
		  try{
			  Location CurrentLocation = new Location("CurrentLocation");
			  				CurrentLocation.setLatitude(vCurrent_lat);
			  				CurrentLocation.setLongitude(vCurrent_lon);
		
			    Location  LastLocation = new Location("LastLocation");
			    				 LastLocation.setLatitude(vLast_lat);
			    				 LastLocation.setLongitude(vLast_lon); 
			  
			    double vAirDistance = LastLocation.distanceTo(CurrentLocation);
			    // Metres to miles: 1609.34 m × 0.000621371 ≈ 1.0 mile.
			    distance = vAirDistance * 0.000621371;
			    				
		  }catch(Exception ex){}
   		return distance;	
	}
	
	/**
	 * Same result as Calculate_distanceTo but through the static Location.distanceBetween, which
	 * writes metres into dist[0]; parse errors propagate here too.
	 */
	public double Calculate_distanceBetween(String vCurrent_lat_text, String vCurrent_lon_text,String  vLast_lat_text, String vLast_lon_text) 
	{
		Double vdistanceBetween = 0.0;
		
		 double vCurrent_lat = Double.parseDouble(vCurrent_lat_text);
         double vCurrent_lon = Double.parseDouble(vCurrent_lon_text);
		 double vLast_lat = Double.parseDouble(vLast_lat_text); 		 
		 double vLast_lon = Double.parseDouble(vLast_lon_text); 		 
	     
		 try {
		float[] dist = new float[1];
		Location.distanceBetween(vCurrent_lat,vCurrent_lon,vLast_lat,vLast_lon,dist);
		  float s = dist[0];
				       // 0.000621371 factor converts meters to miles
		     vdistanceBetween = s*0.000621371;
		 } catch (Exception e) {}
				    
		return vdistanceBetween;	
	}
	
}
