/*
 * A menu screen that routes the user to one demo screen per button. Each click handler dims the
 * clicked view, starts its target activity and finishes this one, so only one screen of the flow
 * is alive at a time. A failure to start the target is logged and swallowed, and each finally
 * block adds a trace log.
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

public class Obrifen_Activity_Form_Controls extends Lib_ObrifenActivity  {
	String vRefreshBtnClickStatus="";
	String vServerResponse="";
	String vAuthentication_Result="";
	Button vbtnObrifen_Activity_Form;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("Obrifen_Activity_Form","1");
		// Uses its own layout but the same header ids as the other screens, because
		// fnCreateMasterPage needs the icon and the two header text views from whatever layout is
		// shown.
		setContentView(R.layout.obrifen_activity_form_controls);
		Log.i("Obrifen_Activity_Form","2");

		ImageView vbtnDriverIcon = (ImageView) findViewById(R.id.btnDriverIcon);
		TextView vtxtDriverName = (TextView) findViewById(R.id.txtDriverName);
		TextView vtxtCompanyName = (TextView) findViewById(R.id.CompanyName);
		fnCreateMasterPage(this, vbtnDriverIcon, vtxtDriverName, vtxtCompanyName);
	}
	/**
	 * Opens the spinner screen. Every handler below follows this same dim, start, finish pattern
	 * and differs only in the target class.
	 */
	public void fn_ObrifenAcForm_Spinnercontrols(View v) {
		// The view fades from full opacity to 80% as click feedback. A fresh animation object is
		// made on each click.
		Animation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try{
			Intent myIntent = new Intent(Obrifen_Activity_Form_Controls.this, Obrifen_Activity_Form_Controls_Spinner.class);
			startActivity(myIntent);
			// finish sits after startActivity inside the try. If starting throws, for example
			// because the target is not declared in the manifest, finish is skipped and the user
			// stays on this menu.
			Obrifen_Activity_Form_Controls.this.finish();
		}catch(Exception ex){
			Log.e("Catch "," fn_ObrifenAcForm_Spinnercontrols msg"+ ex.getMessage());
		}
		finally{
			Log.i("Finally "," fn_ObrifenAcForm_Spinnercontrols");
		}
	}
	/**
	 * Opens the list view screen of new and cancelled trip alerts.
	 */
	public void fn_ObrifenAcForm_ListView(View v) {
		Animation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try{
			Intent myIntent = new Intent(Obrifen_Activity_Form_Controls.this, Obrifen_Activity_Form_Controls_ListView.class);
			startActivity(myIntent);
			Obrifen_Activity_Form_Controls.this.finish();
		}catch(Exception ex){
			Log.e("Catch "," fn_ObrifenAcForm_Spinnercontrols msg"+ ex.getMessage());
		}
		finally{
			Log.i("Finally "," fn_ObrifenAcForm_Spinnercontrols");
		}
	}
	/**
	 * Opens the checkbox demo screen.
	 */
	public void fn_ObrifenAcForm_Checkboxcontrols(View v) {
		Animation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try{
			Intent myIntent = new Intent(Obrifen_Activity_Form_Controls.this, Obrifen_Activity_Form_Controls_CheckBox.class);
			startActivity(myIntent);
			Obrifen_Activity_Form_Controls.this.finish();
		}catch(Exception ex){
			Log.e("Catch "," fn_ObrifenAcForm_Checkboxcontrols msg"+ ex.getMessage());
		}
		finally{
			Log.i("Finally "," fn_ObrifenAcForm_Checkboxcontrols");
		}
	}	

	/**
	 * Opens the radio button demo screen.
	 */
	public void fn_ObrifenAcForm_radiocontrols(View v) {
		Animation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try{
			Intent myIntent = new Intent(Obrifen_Activity_Form_Controls.this, Obrifen_Activity_Form_Controls_Radio.class);
			startActivity(myIntent);
			Obrifen_Activity_Form_Controls.this.finish();
		}catch(Exception ex){
			Log.e("Catch "," fn_ObrifenAcForm_radiocontrols msg"+ ex.getMessage());
		}
		finally{
			Log.i("Finally "," fn_ObrifenAcForm_radiocontrols");
		}
	}
	/**
	 * Opens the broadcast screen, which shows the minute ticks and odometer updates.
	 */
	public void fn_Broadcast(View v) {
		Animation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try{
			Intent myIntent = new Intent(Obrifen_Activity_Form_Controls.this, Obrifen_Activity_Form_Controls_Broadcast.class);
			startActivity(myIntent);
			Obrifen_Activity_Form_Controls.this.finish();
		}catch(Exception ex){
			Log.e("Catch "," fn_ObrifenAcForm_radiocontrols msg"+ ex.getMessage());
		}
		finally{
			Log.i("Finally "," fn_ObrifenAcForm_radiocontrols");
		}
	}
	/**
	 * Opens the screen category screen.
	 */
	public void fn_ScreenCategory(View v) {
		Animation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try{
			Intent myIntent = new Intent(Obrifen_Activity_Form_Controls.this, Obrifen_Activity_Form_Controls_ScreenCategory.class);
			startActivity(myIntent);
			Obrifen_Activity_Form_Controls.this.finish();
		}catch(Exception ex){
			Log.e("Catch "," fn_ObrifenAcForm_radiocontrols msg"+ ex.getMessage());
		}
		finally{
			Log.i("Finally "," fn_ObrifenAcForm_radiocontrols");
		}
	}
	/**
	 * Opens the screen that compares three distance calculations for two coordinate pairs.
	 */
	public void fnODOMCalculationMethod(View v) {
		Animation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try{
			Intent myIntent = new Intent(Obrifen_Activity_Form_Controls.this, Obrifen_Activity_Form_Controls_ODOM_Calculation_Methods.class);
			startActivity(myIntent);
			Obrifen_Activity_Form_Controls.this.finish();
		}catch(Exception ex){
			Log.e("Catch "," fn_ObrifenAcForm_radiocontrols msg"+ ex.getMessage());
		}
		finally{
			Log.i("Finally "," fn_ObrifenAcForm_radiocontrols");
		}
	}
	/**
	 * Opens the odometer quality manager screen.
	 */
	public void fnODOMQualityManager(View v) {
		Animation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try{
			Intent myIntent = new Intent(Obrifen_Activity_Form_Controls.this, Obrifen_Activity_Form_Controls_ODOM_QualityManager.class);
			startActivity(myIntent);
			Obrifen_Activity_Form_Controls.this.finish();
		}catch(Exception ex){
			Log.e("Catch "," fnODOMQualityManager msg"+ ex.getMessage());
		}
		finally{
			Log.i("Finally "," fnODOMQualityManager");
		}
	}
}
