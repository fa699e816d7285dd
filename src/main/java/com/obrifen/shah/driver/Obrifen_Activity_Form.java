/*
 * Shows the obrifen_activity_form screen with the shared driver header, and its click handler
 * moves on to the controls menu screen. The handler closes this screen as it leaves, so Back does
 * not return here.
 */
package com.obrifen.shah.driver;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Obrifen_Activity_Form extends Lib_ObrifenActivity  {

	String vRefreshBtnClickStatus="";
	String vServerResponse="";
	String vAuthentication_Result="";
	Button vbtnObrifen_Activity_Form;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("Obrifen_Activity_Form","1");
		setContentView(R.layout.obrifen_activity_form);
		Log.i("Obrifen_Activity_Form","2");

		// findViewById returns null if the current layout lacks one of these ids, so every layout
		// passed to setContentView must define btnDriverIcon, txtDriverName and CompanyName.
		ImageView vbtnDriverIcon = (ImageView) findViewById(R.id.btnDriverIcon);
		TextView vtxtDriverName = (TextView) findViewById(R.id.txtDriverName);
		TextView vtxtCompanyName = (TextView) findViewById(R.id.CompanyName);
		fnCreateMasterPage(this, vbtnDriverIcon, vtxtDriverName, vtxtCompanyName);

	}
	/**
	 * Has the public void name(View) shape that an android:onClick layout attribute needs; no Java
	 * code here calls it.
	 */
	public void fnObrifen_Activity_Form(View v) {
		Animation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try{	
			Intent myIntent = new Intent(Obrifen_Activity_Form.this, Obrifen_Activity_Form_Controls.class);
			startActivity(myIntent);
			// Finishing after startActivity removes this screen from the back stack, so Back from
			// the controls screen skips it.
			Obrifen_Activity_Form.this.finish();
		}catch(Exception ex){
			Log.e("Catch "," fnObrifen_Activity_Form msg"+ ex.getMessage());
		}
		finally{	
			Log.i("Finally "," fnObrifen_Activity_Form");
		}
	}
	


	
	
	
	
}
