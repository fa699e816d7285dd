/*
 * Opens the check-box form layout and fills the shared master-page header with the driver icon,
 * driver name and company name views. fnCreateMasterPage runs after setContentView because it is
 * handed views found in that layout.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Activity that shows the check-box layout under the shared master-page header.
 */
public class Obrifen_Activity_Form_Controls_CheckBox extends Lib_ObrifenActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		Log.i("Obrifen_Activity_Form", "1");

		setContentView(R.layout.obrifen_activity_form_controls_checkbox);
		Log.i("Obrifen_Activity_Form", "2");


		fnCreateMasterPage( this ,  (ImageView) findViewById(R.id.btnDriverIcon),  (TextView) findViewById(R.id.txtDriverName), (TextView) findViewById(R.id.CompanyName));

	}


}
