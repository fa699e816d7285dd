/*
 * Screen for trying the odometer speed quality check by hand. onCreate binds six text fields, for
 * a current and a last position plus a from and to seconds pair. The click handler
 * fn_CheckWithQualityManager passes their raw text to Manager_Odometer_QualityChecker. It then
 * reads a stored odometer timestamp and the current time, parses both, and shows them and their
 * seconds fields as toasts. Calculate_Havershine_Odometer_Distance turns four coordinate strings
 * into a great-circle distance in miles, and nothing in this class calls it.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Obrifen_Activity_Form_Controls_ODOM_QualityManager extends Lib_ObrifenActivity {


	Button vbtnObrifen_Activity_Form;

	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";

	
	/**
	 * These stay null until onCreate binds them, so the handler only works once the layout is set.
	 */
	EditText vet_Current_latitude = null; 
	EditText vet_Current_longitude = null;  
    EditText vet_Last_latitude = null;
    EditText vet_Last_longitude = null;
    EditText vet_FromSeconds = null;
    EditText vet_ToSeconds = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		Log.i("Obrifen_Activity_Form", "1");

		setContentView(R.layout.obrifen_activity_form_controls_odom_qualitymanager);
		Log.i("Obrifen_Activity_Form", "2");

		
		
		vet_Current_latitude =(EditText) findViewById(R.id.et_Current_latitude);
		vet_Current_longitude =(EditText) findViewById(R.id.et_Current_longitude);
		vet_Last_latitude =(EditText) findViewById(R.id.et_Last_latitude);
		vet_Last_longitude =(EditText) findViewById(R.id.et_Last_longitude);
		vet_FromSeconds =(EditText) findViewById(R.id.et_FromSeconds);
		vet_ToSeconds =(EditText) findViewById(R.id.et_ToSeconds);
		 
	
		fnCreateMasterPage( this ,  (ImageView) findViewById(R.id.btnDriverIcon),  (TextView) findViewById(R.id.txtDriverName), (TextView) findViewById(R.id.CompanyName));

	}

	
	/**
	 * Takes a View so it can act as a click handler, but v is unused. Any exception from the
	 * check, the query or the parsing jumps to the catch, which only logs, so the toasts after the
	 * failing step never show.
	 */
	public void fn_CheckWithQualityManager(View v) {
	
		try
		{
			// Text is taken as typed, with no trimming or number check, and the checker receives
			// these raw strings.
			String vet_Current_latitude_Str = vet_Current_latitude.getText().toString(); 
			String vet_Current_longitude_Str = vet_Current_longitude.getText().toString(); 
			String vet_Last_latitude_Str = vet_Last_latitude.getText().toString(); 
			String vet_Last_longitude_Str = vet_Last_longitude.getText().toString(); 
			String vet_FromSeconds_Str = vet_FromSeconds.getText().toString(); 
			String vet_ToSeconds_Str = vet_ToSeconds.getText().toString(); 
			
			Manager_Odometer_QualityChecker vMgr_ODOM_QA = new Manager_Odometer_QualityChecker(this);
			vMgr_ODOM_QA.is_Speed_QA_Check(vet_Current_latitude_Str, vet_Current_longitude_Str, vet_Last_latitude_Str, vet_Last_longitude_Str, vet_FromSeconds_Str, vet_ToSeconds_Str);
			
			DatabaseHandler vobj_DBHandler = new DatabaseHandler(this);
	        
			// The query has no WHERE or ORDER BY, so DatabaseHandler decides which row's value
			// comes back.
			String vSQL="select ODOM_Device_DateTime from Driver_Odometer";
			
			String vODOM_Date = vobj_DBHandler.getSingleColumnSingleRecordFromQry(vSQL);
	        
			
			Lib_Obrifen_Common_Util vObjDT = new Lib_Obrifen_Common_Util();
			String vDTNow = vObjDT.getObrifen_DateNow();
	        
			
			// Both strings must fit this pattern or parse throws and the catch ends the method.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date1 = simpleDateFormat.parse(vODOM_Date);
			Date date2 = simpleDateFormat.parse(vDTNow);
			
			// getSeconds gives only the seconds-within-the-minute field, 0 to 59, not a count
			// since the epoch: a time ending in :05:42 gives 42.
			int vSeconds = date1.getSeconds();
			int vSeconds2 = date2.getSeconds();
            
            // Four LONG toasts are queued and appear one after another.
            Toast.makeText(this,"vODOM_DateTime=" + vODOM_Date , Toast.LENGTH_LONG).show();
            Toast.makeText(this,"vCurrent_DateTime=" + vDTNow , Toast.LENGTH_LONG).show();
            Toast.makeText(this,"vSeconds=" + vSeconds , Toast.LENGTH_LONG).show();
            Toast.makeText(this,"vSeconds2=" + vSeconds2 , Toast.LENGTH_LONG).show();
		   
		}

		catch(Exception ex)
		{
			Log.e("Catch ", " fn_CheckWithQualityManager msg" + ex.getMessage());
		}

		finally
		{
			Log.i("Finally ", " fn_CheckWithQualityManager");
		}

	}

	
	/**
	 * Returns miles, passed through Lib_Obrifen_Common_Util.Round, or 0.0 when any coordinate is
	 * missing, marked or unparsable.
	 */
	public double Calculate_Havershine_Odometer_Distance(String vCurrent_lat_text, String vCurrent_lon_text
			, String vLast_lat_text, String vLast_lon_text) 
	{
		
		double vDistanceBetweenTwoLocation = 0.0;
		
		try
		{
			
			Log.i("CalcDistance", " 1 ");
			
			
			// This radius in miles makes the result come out in miles.
			double vRADIUS_OF_EARTH = 3959; // miles
			
			// Whether a blank field is skipped below or makes parseDouble throw, the result is
			// 0.0, from the zero check or from the catch.
			double Latitude1 = 0;
			
			if(vCurrent_lat_text!="")
				Latitude1 = Double.parseDouble(vCurrent_lat_text);
				
				
			double Longitude1 =0.0;
			
			if(vCurrent_lon_text!="")
			     Longitude1 = Double.parseDouble(vCurrent_lon_text);
			
			
			double Latitude2 = 0;
			
			if(vLast_lat_text!="")
			    Latitude2 = Double.parseDouble(vLast_lat_text);
			
				
			double Longitude2 = 0;
			if(vLast_lon_text!="")
			    Longitude2 = Double.parseDouble(vLast_lon_text);

			
			// 0 and -1 mark a missing position
			if(Latitude1==0 || Longitude1==0 || Latitude2==0 || Longitude2==0)
			{
				return vDistanceBetweenTwoLocation; 
			}
			
			// A real coordinate of exactly 0 or -1 is treated as missing as well.
			if(Latitude1==-1 || Longitude1==-1 || Latitude2==-1 || Longitude2==-1)
			{
				return vDistanceBetweenTwoLocation; 
			}
			
			if(String.valueOf(Latitude1).length()==0 || String.valueOf(Longitude1).length()==0
					|| String.valueOf(Latitude2).length()==0 || String.valueOf(Longitude2).length()==0
					)
			{
				return vDistanceBetweenTwoLocation; 
			}
			
			
			
			// Subtraction order does not matter, because each difference is only used inside a
			// squared sine.
			double dlon= Math.toRadians(Longitude1 - Longitude2);
			double dlat= Math.toRadians(Latitude1 - Latitude2);

			Log.i("CalcDistance ", " 2 ");

			// Example: two points one degree of latitude apart on one meridian give dlat of
			// 0.01745 and a of about 7.6e-5. Then c is about 0.01745, so 3959 * c gives about 69.1
			// miles before rounding.
			double a = Math.pow(Math.sin(dlat/2),2) 
					+  Math.cos(Math.toRadians(Latitude1)) * Math.cos(Math.toRadians(Latitude2)) * Math.pow(Math.sin(dlon/2),2);

			
			// The atan2 form keeps c between 0 and pi, so the distance tops out near 12,438 miles.
			double c = 2 * Math.atan2(Math.sqrt(a),Math.sqrt(1-a));

			vDistanceBetweenTwoLocation = vRADIUS_OF_EARTH * c; 

			Lib_Obrifen_Common_Util vLib_Common = new Lib_Obrifen_Common_Util(); 

			vDistanceBetweenTwoLocation = vLib_Common.Round(vDistanceBetweenTwoLocation) ; 
			
			return vDistanceBetweenTwoLocation; 
		}

		catch(Exception ex)
		{
			// A parse failure returns the same 0.0 as a missing position, so callers cannot tell
			// the two apart.
			Log.e("CalcDistance ", " 3 ");
			return 0.0; 
		}

	}  
	
}
