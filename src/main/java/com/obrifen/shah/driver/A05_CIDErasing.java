/*
 * Screen for removing this device's registration. onCreate builds the common header and finds the
 * details TextView. The button hands that view to Manager_Unregister, which checks the state and
 * unregisters. TakeToReRegistrationScreen opens A01_CIDRegistration and closes this screen;
 * nothing in this class calls it.
 */
package com.obrifen.shah.driver;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

public class A05_CIDErasing extends Lib_ObrifenActivity {

    TextView vtxtUnregisterDetails ;
    String vRefreshBtnClickStatus = "";
    String vServerResponse = "";
    String vAuthentication_Result = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a05_ciderasing);

        fnCreateMasterPage(A05_CIDErasing.this, (ImageView) findViewById(R.id.btnDriverIcon),
                (TextView) findViewById(R.id.txtDriverName),
                (TextView) findViewById(R.id.CompanyName));

        // The TextView passed to Manager_Unregister, which the manager uses as it unregisters.
        vtxtUnregisterDetails = (TextView) findViewById(R.id.txtUnregisterDetails);


    }


    /**
     * Public so other code can send the user back to the routing screen. finish() keeps this
     * screen out of the back stack.
     */
    public void TakeToReRegistrationScreen() {
        Intent it = new Intent(A05_CIDErasing.this, A01_CIDRegistration.class);
        startActivity(it);

        finish();
    }

    public void fnUnRegisterCID(View v) {

        AlphaAnimation btnAni = new AlphaAnimation(1, (float) 0.8);
        v.startAnimation(btnAni);

        try {
            // The manager gets this activity both as context and as activity. Anything it throws
            // is only logged, and the screen stays open.
            Manager_Unregister vUnReg = new Manager_Unregister(this, this);
            vUnReg.fnCheckAndUnRegisterCID(vtxtUnregisterDetails);

        } catch (Exception ex) {
            Log.e("Catch ", " Start_UnRegisterCID msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " Start_UnRegisterCID");
        }

    }


}
