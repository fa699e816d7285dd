/*
 * A test form for distance calculations. Four text fields take the current and last latitude and
 * longitude. The button handler passes the raw field text to three Manager_Odometer distance
 * methods and shows each result in its own toast. Any exception during reading or calculating is
 * logged, and no result is shown.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Obrifen_Activity_Form_Controls_ODOM_Calculation_Methods extends Lib_ObrifenActivity  {

	String vRefreshBtnClickStatus="";
	String vServerResponse="";
	String vAuthentication_Result="";
	Button vbtnObrifen_Activity_Form;
	/**
	 * These are bound in onCreate and read on each button click. The handler dereferences them, so
	 * the layout must contain all four ids.
	 */
	EditText vet_Current_latitude =null;
	EditText vet_Current_longitude=null;
	EditText vet_Last_latitude 	  =null;
	EditText vet_Last_longitude   =null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("Obrifen_Activity_Form","1");
		setContentView(R.layout.obrifen_activity_form_controls_odom_calculation_methods);
		Log.i("Obrifen_Activity_Form","2");


		vet_Current_latitude	=(EditText)findViewById(R.id.et_Current_latitude);
		vet_Current_longitude	=(EditText)findViewById(R.id.et_Current_longitude);
		vet_Last_latitude		=(EditText)findViewById(R.id.et_Last_latitude);
		vet_Last_longitude		=(EditText)findViewById(R.id.et_Last_longitude);


		ImageView vbtnDriverIcon = (ImageView) findViewById(R.id.btnDriverIcon);
		TextView vtxtDriverName = (TextView) findViewById(R.id.txtDriverName);
		TextView vtxtCompanyName = (TextView) findViewById(R.id.CompanyName);
		fnCreateMasterPage(this, vbtnDriverIcon, vtxtDriverName, vtxtCompanyName);
	}

	public void fn_CalculateODOM(View v) {
		Animation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try{					

			// getText().toString() gives "" for an empty field. The text is passed on unparsed, so
			// Manager_Odometer receives exactly what was typed.
			String vet_Current_latitude_Str  = vet_Current_latitude.getText().toString();
			String vet_Current_longitude_Str = vet_Current_longitude.getText().toString();
			String vet_Last_latitude_Str	 = vet_Last_latitude.getText().toString();
			String vet_Last_longitude_Str 	 = vet_Last_longitude.getText().toString();

			Manager_Odometer vObjODOM		=	new Manager_Odometer(this);
			// All three methods take their arguments in the same order: current latitude, current
			// longitude, last latitude, last longitude. This keeps the three results comparable
			// for the same pair of points.
			Double vHaversine_Distance 	 	=	vObjODOM.Calculate_Odometer_Distance(vet_Current_latitude_Str, vet_Current_longitude_Str, vet_Last_latitude_Str, vet_Last_longitude_Str);
			Double vdistanceTo			 	=	vObjODOM.Calculate_distanceTo(vet_Current_latitude_Str, vet_Current_longitude_Str, vet_Last_latitude_Str, vet_Last_longitude_Str);
			Double vdistanceBetween 	 	=	vObjODOM.Calculate_distanceBetween(vet_Current_latitude_Str, vet_Current_longitude_Str, vet_Last_latitude_Str, vet_Last_longitude_Str);


			// The toasts come only after all three calculations, so an exception in any of them
			// means none of the results is shown. A null result would print as "null".
			Toast.makeText(Obrifen_Activity_Form_Controls_ODOM_Calculation_Methods.this,"vHaversine_Distance="+vHaversine_Distance ,Toast.LENGTH_LONG).show();
			// Toasts queue, so these long toasts appear one after another rather than at once.
			Toast.makeText(Obrifen_Activity_Form_Controls_ODOM_Calculation_Methods.this,"Calculate_distanceTo="+vdistanceTo ,Toast.LENGTH_LONG).show();
			Toast.makeText(Obrifen_Activity_Form_Controls_ODOM_Calculation_Methods.this,"Calculate_distanceBetween="+vdistanceBetween ,Toast.LENGTH_LONG).show();

		}catch(Exception ex){
			Log.e("Catch "," fn_Spinnercontrols msg"+ ex.getMessage());
		}
		finally{	
			Log.i("Finally "," fn_Spinnercontrols");
		}
	}



}
