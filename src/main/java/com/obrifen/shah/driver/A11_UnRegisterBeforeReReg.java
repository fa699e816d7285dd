/*
 * Screen between an incomplete registration and re-registration. onCreate builds the common header
 * and finds the details TextView, which this class does not use again. The RegisterCID button
 * animates and hands over to A07_ReRegistration through TakeToReRegistrationScreen.
 */
package com.obrifen.shah.driver;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

public class A11_UnRegisterBeforeReReg extends Lib_ObrifenActivity {

    TextView vtxtUnregisterDetails ;
    String vRefreshBtnClickStatus = "";
    String vServerResponse = "";
    String vAuthentication_Result = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a11_unregisterbeforereg);
        fnCreateMasterPage(A11_UnRegisterBeforeReReg.this, (ImageView) findViewById(R.id.btnDriverIcon),
                (TextView) findViewById(R.id.txtDriverName),
                (TextView) findViewById(R.id.CompanyName));

        vtxtUnregisterDetails = (TextView) findViewById(R.id.txtUnregisterDetails);


    }


    /**
     * Opens A07_ReRegistration and closes this screen, so pressing back does not return here.
     */
    public void TakeToReRegistrationScreen() {
        Intent it = new Intent(A11_UnRegisterBeforeReReg.this, A07_ReRegistration.class);
        startActivity(it);

        finish();
    }

    /**
     * Despite its name, this registers nothing: it only fades the button and moves to
     * A07_ReRegistration.
     */
    public void RegisterCID(View v) {
        AlphaAnimation btnAni = new AlphaAnimation(1, (float) 0.8);
        v.startAnimation(btnAni);
        TakeToReRegistrationScreen();

        Log.i("Finally ", " Start_RegisterCID");
    }


}
