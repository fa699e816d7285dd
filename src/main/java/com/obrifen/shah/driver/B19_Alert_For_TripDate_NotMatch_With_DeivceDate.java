/*
 * Shows a fixed notice, inside the shared master-page header, telling the driver to log out and
 * log back in because an earlier session was never logged out.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

public class B19_Alert_For_TripDate_NotMatch_With_DeivceDate extends Lib_ObrifenActivity {
    TextView vTV_DriverAlertLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("B19_Alert_For_TripDate_NotMatch_With_DeivceDate", "1");
        // Layout setup and header creation share one try block, so an exception in any of these
        // steps is logged and the rest of setup is skipped.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.b19_alert_for_tripdate_notmatch_with_deivcedate);

            // master page
            fnCreateMasterPage(this,
                    (ImageView) findViewById(R.id.btnDriverIcon),
                    (TextView) findViewById(R.id.txtDriverName),
                    (TextView) findViewById(R.id.CompanyName));


            vTV_DriverAlertLabel =(TextView) findViewById(R.id.tv_DriverAlertLabel);
            // This text is set in code and replaces whatever the layout defines for the label.
            vTV_DriverAlertLabel.setText(
                    "From an earlier session, the driver did not logout from the ‘Driver-Connect’. " +
                            "Please logout and log back in"
            );


        }
        catch (Exception ex){
            Log.e("B19_Alert_For_TripDate_NotMatch_With_DeivceDate", ex.getMessage());
        }
        Log.i("B19_Alert_For_TripDate_NotMatch_With_DeivceDate", "2");
    }

}
