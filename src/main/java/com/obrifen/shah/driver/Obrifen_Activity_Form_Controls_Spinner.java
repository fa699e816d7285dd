/*
 * Screen for trying the custom spinner. onCreate binds an Obrifen_Control_Spinner and builds a
 * Lib_Obrifen_Control_Spinner_Adapter over the VehicleData ID and number columns, with a " Select
 * Vehicle" prompt. It hands the adapter's ID and text arrays to Lib_Obrifen_Control_Spinner and
 * calls prepareDDL. DDL_Selected_Listener logs each selection, and fn_Spinnercontrols logs the
 * spinner's vSelectedID.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Obrifen_Activity_Form_Controls_Spinner extends Lib_ObrifenActivity {

	Obrifen_Control_Spinner vDDL_Route444; 
	Button vbtnObrifen_Activity_Form;

	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		Log.i("Obrifen_Activity_Form", "1");

		setContentView(R.layout.obrifen_activity_form_controls_spinner);
		Log.i("Obrifen_Activity_Form", "2");

		vDDL_Route444 =(Obrifen_Control_Spinner) findViewById(R.id.DDL_Route444);

		Lib_Obrifen_Control_Spinner_Adapter customAdapter444=new Lib_Obrifen_Control_Spinner_Adapter(getApplicationContext(),"VehicleData","VEH_Vehicle_ID","VEH_Vehicle_Number", " Select Vehicle");
		Lib_Obrifen_Control_Spinner vobjSpin444=	new Lib_Obrifen_Control_Spinner(this,customAdapter444,vDDL_Route444,customAdapter444.vDDL_Array_Of_Invisible_ID,customAdapter444.vDDL_Array_Of_Visible_Text );
		// Set before prepareDDL so the flag is already in place when the spinner is prepared.
		vobjSpin444._Need_Return_ID_Value_To_Me = true;
		vobjSpin444.prepareDDL();


		fnCreateMasterPage( this ,  (ImageView) findViewById(R.id.btnDriverIcon),  (TextView) findViewById(R.id.txtDriverName), (TextView) findViewById(R.id.CompanyName));

	}



	public void fn_Spinnercontrols(View v) {


		AlphaAnimation buttonClick = new AlphaAnimation(1.0F, 0.8F);
		v.startAnimation(buttonClick);

		try
		{

			// If vSelectedID is still null, Log.e throws, and the catch logs that message instead.
			Log.e("Selected ID ", vDDL_Route444.vSelectedID);

		}
		catch(Exception ex)
		{

			Log.e("Catch ", " fn_Spinnercontrols msg" + ex.getMessage());

		}

		finally
		{

			Log.i("Finally ", " fn_Spinnercontrols");
		}



		return ; 
	}


	/**
	 * Receives the calling spinner along with the ID and text, so one screen could tell several
	 * spinners apart; here it only logs.
	 */
	@Override
	public void DDL_Selected_Listener(Obrifen_Control_Spinner vSpinner_Caller,String vID, String vValue) {

		Log.i("Inside Activity" + " DDL_Selected_Listener" , "vID = " + vID);
		Log.i("Inside Activity" + " DDL_Selected_Listener" , "vValue = " + vValue);
	}


}
