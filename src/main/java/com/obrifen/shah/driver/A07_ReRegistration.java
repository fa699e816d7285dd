/*
 * Screen shown before re-registration, with two buttons. One exits through
 * Lib_ObrifenActivity.exitApp, passing this layout's name, and the other goes back to
 * A01_CIDRegistration and closes this screen.
 */
package com.obrifen.shah.driver;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;

public class A07_ReRegistration extends Lib_ObrifenActivity {

    String vRefreshBtnClickStatus = "";
    String vServerResponse = "";
    String vAuthentication_Result = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a07_reregistration);

    }


    /**
     * Exits through Lib_ObrifenActivity.exitApp. The argument is this screen's layout name.
     */
    public void fnExitApp(View v) {

        AlphaAnimation btnAni = new AlphaAnimation(1, (float) 0.8);
        v.startAnimation(btnAni);

        try {
            // exitApp is called on a newly made Lib_ObrifenActivity object rather than on this
            // screen. Exceptions are only logged.
            Lib_ObrifenActivity vObj = new Lib_ObrifenActivity();
            vObj.exitApp("a07_reregistration");

        } catch (Exception ex) {
            Log.e("Catch ", " fnExitApp msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " fnExitApp");
        }
    }

    public void fnContinue(View v) {

        AlphaAnimation btnAni = new AlphaAnimation(1, (float) 0.8);
        v.startAnimation(btnAni);

        try {
            // Continuing sends the user back to the routing screen, which deletes local data and
            // shows the form if the device is not registered.
            Intent it = new Intent(this, A01_CIDRegistration.class);
            startActivity(it);
            finish();

        } catch (Exception ex) {
            Log.e("Catch ", " fnContinue msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " fnContinue");
        }
    }
}
