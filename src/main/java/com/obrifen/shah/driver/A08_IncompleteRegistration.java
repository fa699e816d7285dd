/*
 * Screen for an incomplete registration, with two buttons. One exits through
 * Lib_ObrifenActivity.exitApp, passing this layout's name, and the other moves to
 * A11_UnRegisterBeforeReReg and closes this screen.
 */
package com.obrifen.shah.driver;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;

public class A08_IncompleteRegistration extends Lib_ObrifenActivity {

    String vRefreshBtnClickStatus = "";
    String vServerResponse = "";
    String vAuthentication_Result = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a08_incompleteregistration);

    }


    /**
     * Fades the button, then exits through a newly made Lib_ObrifenActivity. Exceptions from
     * exitApp are only logged.
     */
    public void fnExitApp(View v) {

        AlphaAnimation btnAni = new AlphaAnimation(1, (float) 0.8);
        v.startAnimation(btnAni);

        try {
            Lib_ObrifenActivity vObj = new Lib_ObrifenActivity();
            vObj.exitApp("a08_incompleteregistration");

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

            Log.i("fnContinue ", " 1");

            // Continuing goes to the unregister step, not straight back to registration. finish()
            // keeps this screen out of the back stack.
            Intent it = new Intent(this, A11_UnRegisterBeforeReReg.class);
            startActivity(it);
            finish();

        } catch (Exception ex) {
            Log.e("Catch ", " fnContinue msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " fnContinue");
        }
    }


}
