package com.obrifen.shah.driver;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Force reset screen, opened from the settings menu with the stored CODE followed by CLEARFILES.
 * Its action keeps the registration and login values, logs the driver out and unregisters the
 * device on the server, clears the local database and opens A01_CIDRegistration, which registers
 * again with the kept code and sticker; login step 1 then logs in with the kept user name and
 * password.
 */
public class B52_ForceToResetDBMenu extends Lib_ObrifenActivity {

	Object_ForceReset vObject_ForceReset = new Object_ForceReset();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b52_forcetoresetdbmenu);
		fnCreateMasterPage(this,
				(ImageView) findViewById(R.id.btnDriverIcon),
				(TextView) findViewById(R.id.txtDriverName),
				(TextView) findViewById(R.id.CompanyName));
	}

	public void fnResetDB(View v) {
		AlphaAnimation btnAni = new AlphaAnimation(1, (float) 0.8);
		v.startAnimation(btnAni);

		try {
			// Kept before anything is cleared. A missing row is kept as "-1".
			DatabaseHandler db = new DatabaseHandler(this);
			vObject_ForceReset.setvFR_CODE(db.GetValueOfNameFromtbl_AndroidRegistration("CODE"));
			vObject_ForceReset.setvFR_STICKER(db.GetValueOfNameFromtbl_AndroidRegistration("STICKER"));
			vObject_ForceReset.setvFR_USERNAME(db.GetValueOfNameFromtbl_AndroidRegistration("D_USERNAME"));
			vObject_ForceReset.setvFR_PASSWORD(db.GetValueOfNameFromtbl_AndroidRegistration("D_PASSWORD"));
			vObject_ForceReset.setvFR_ROUTEID(db.GetValueOfNameFromtbl_AndroidRegistration("ROUTE_ID"));
			vObject_ForceReset.setvFR_VEHICLEID(db.GetValueOfNameFromtbl_AndroidRegistration("VEHICLE_ID"));
			vObject_ForceReset.setvFR_LOGINODOM(db.GetValueOfNameFromtbl_AndroidRegistration("LOGIN_ODOMETER"));

			// Both requests read the stored registration when they are made, so they go out before
			// the local reset. "0" is the logout odometer, as in the other logouts without an
			// entered value.
			Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(this);
			vBroker.DriverLogout_ForceToReset("0");

			Manager_Unregister vUnReg = new Manager_Unregister(this);
			vUnReg.vCallingFrom = "FORCE_RESET";
			vUnReg.fnCheckAndUnRegisterCID_FromForceToReset(vObject_ForceReset.getvFR_CODE(), vObject_ForceReset.getvFR_STICKER());

			// AsyncTask.execute runs tasks one at a time in the order given, so this empty task ends
			// after the two requests above and its onPostExecute runs after their replies were
			// handled. The unregister reply drops tbl_AndroidRegistration, so the new registration
			// must not start before it.
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... vParams) {
					return null;
				}

				@Override
				protected void onPostExecute(Void vResult) {
					fnResetDB_And_ReRegister();
				}
			}.execute();

		} catch (Exception ex) {
			Log.e("Catch ", " fnResetDB msg" + ex.getMessage());
		} finally {
			Log.i("Finally ", " fnResetDB");
		}
	}

	/**
	 * Clears the registration rows and deletes the database, then lets A01_CIDRegistration
	 * register again with the kept values.
	 */
	void fnResetDB_And_ReRegister() {
		try {
			DatabaseHandler db = new DatabaseHandler(this);
			db.deleteallrecordsfrom_tblReg(this);
			db.deleteSSDatabase(this);

			Intent i = new Intent(this, A01_CIDRegistration.class);
			i.putExtra("FROM", "FORCE_RESET");
			i.putExtra("Object_ForceReset", vObject_ForceReset);
			startActivity(i);
			finish();
		} catch (Exception ex) {
			Log.e("Catch ", " fnResetDB_And_ReRegister msg" + ex.getMessage());
		} finally {
			Log.i("Finally ", " fnResetDB_And_ReRegister");
		}
	}

}
