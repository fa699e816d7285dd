/*
 * Shows the result of a trip duplication and offers a way back to the home screen. onCreate reads
 * the "WSDuplicateServiceResponse" extra from the starting intent and puts that text into the
 * message view. fnBackToMainPage, linked to a button, opens B02_LMB_Home and closes this screen.
 */
package com.obrifen.shah.driver;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class B11_Duplicate_Step_2 extends Lib_ObrifenActivity {

    Button vBtnLogin;
    Button vBtnLogout;
    String vRefreshBtnClickStatus = "";
    TextView vtxtLoginLogoutdetails;
    TextView vTripDetails;
    String vServerResponse = "";
    String vAuthentication_Result = "";

    Object_SingleTrip vCurrentTripObject;


    TextView vtv_CancelMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.b11_duplicate_step_2);

        // common lib
        fnCreateMasterPage(this,
                (ImageView) findViewById(R.id.btnDriverIcon),
                (TextView) findViewById(R.id.txtDriverName),
                (TextView) findViewById(R.id.CompanyName));

        vtxtLoginLogoutdetails = (TextView) findViewById(R.id.txtLoginLogoutDetails);

        // Hookup Submitted text msg
        vtv_CancelMsg = (TextView) findViewById(R.id.tv_CancelMsg);
        Log.i("fnProceedCancel-Trc", " landed ");
        // With no extras at all, the message view keeps whatever text the layout gives it.
        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            // This statement fetches the duplicate service response from INTENT
            String vWSDuplicateServiceResponse = intent.getString("WSDuplicateServiceResponse");
            // This statement shows the response message
            vtv_CancelMsg.setText(vWSDuplicateServiceResponse);
        }

    }

    // Method linked to button - back to home screen
    public void fnBackToMainPage(View v) {
        // Any exception while switching screens is only logged, so the user stays on this screen.
        try {
            // redirect to next screen
            Intent myIntent;
            Log.i("fnBackToMainPage-Trc", " 1 " );
            myIntent = new Intent(this,
                    B02_LMB_Home.class);
            Log.i("fnProceedCancel-Trc", " 2");
            // Starting the home screen and then calling finish() leaves this result screen off the
            // back stack, so pressing Back from home does not return to the duplication message.
            startActivity(myIntent);
            // Call Main Screen and Finished Current activity
            finish();
            Log.i("fnBackToMainPage-Trc", " 3 " );

        } catch (Exception ex) {
            Log.i("fnBackToMainPage-exce", " 8 " + ex.getMessage());
        }

    }



}
