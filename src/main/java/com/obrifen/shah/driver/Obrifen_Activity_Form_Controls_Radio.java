/*
 * Screen for trying radio controls. onCreate loads the layout and the shared header through
 * fnCreateMasterPage, and fn_Radiocontrols only animates the pressed view and logs.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Obrifen_Activity_Form_Controls_Radio extends Lib_ObrifenActivity {


	Button vbtnObrifen_Activity_Form;

	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		Log.i("Obrifen_Activity_Form", "1");

		setContentView(R.layout.obrifen_activity_form_controls_radio);
		Log.i("Obrifen_Activity_Form", "2");

		
		fnCreateMasterPage( this ,  (ImageView) findViewById(R.id.btnDriverIcon),  (TextView) findViewById(R.id.txtDriverName), (TextView) findViewById(R.id.CompanyName));
		
	}


	
	public void fn_Radiocontrols(View v) {
		
    	
    	// Fades the tapped view from full opacity to 0.8 as press feedback, which needs v to be
    	// non-null.
    	AlphaAnimation buttonClick = new AlphaAnimation(1.0F, 0.8F);
		v.startAnimation(buttonClick);

		Log.i("Finally ", " fn_Radiocontrols");
		
		return ; 
	}


}
