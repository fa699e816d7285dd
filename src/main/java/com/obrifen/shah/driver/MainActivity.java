/*
 * Main screen whose public methods taking a View act as button handlers. fnSetting and fnMenu both
 * open SettingMenuManager, fnSettingWithIcon opens MenuManager_Trial_1, and fnSystemSetting and
 * fnGeneralizeTable only log. Each launch is wrapped so that a failure to start is logged instead
 * of thrown.
 */
package com.obrifen.shah.driver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TableLayout;

public class MainActivity extends Activity {
	TableLayout table_layout= null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		table_layout = (TableLayout) findViewById(R.id.tableLayout1);
		String[] ss = {"Driver_FirstName","Driver_LastName","Driver_UpdatedOn"};
		
	}

	public void fnSystemSetting(View v) {

		Log.i("Finally ", " Start_System_Setting");
		
	}

	public void fnSettingWithIcon(View v) {

		try {
			// startActivity throws ActivityNotFoundException if the target activity is not
			// declared in the manifest; the catch below logs it.
			Intent intent = new Intent(this, MenuManager_Trial_1.class);
			startActivity(intent);


		} catch (Exception ex) {
			Log.e("Catch ", " Start_fnSettingWithIcon msg"+ ex.getMessage());
		} finally {
			Log.i("Finally ", " Start_fnSettingWithIcon");
		}
		
		
	}

	public void fnGeneralizeTable(View v) {

		Log.i("trace"," 1 ");
		Log.i("trace"," 2 ");
		

	}	
	
	
	public void fnSetting(View v) {
		
		
		try {
			Intent intent = new Intent(this, SettingMenuManager.class);
			startActivity(intent);


		} catch (Exception ex) {
			Log.e("Catch ", " Start_fnSetting msg"+ ex.getMessage());
		} finally {
			Log.i("Finally ", " Start_fnSetting");
		}
	}

	public void fnMenu(View v) {
		
		
		try {
			Intent intent = new Intent(this, SettingMenuManager.class);
			startActivity(intent);


		} catch (Exception ex) {
			Log.e("Catch ", " Start_fnMenu msg"+ ex.getMessage());
		} finally {
			Log.i("Finally ", " Start_fnMenu");
		}
	}

}
