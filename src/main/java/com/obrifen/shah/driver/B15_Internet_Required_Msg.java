/*
 * Shows the internet-required message layout under the shared header that fnCreateMasterPage fills
 * from the driver icon, name and company views.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class B15_Internet_Required_Msg extends Lib_ObrifenActivity {
    private static String LOG_TAG = "B15_Internet_Required_Msg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b15_internet_required_msg);
        fnCreateMasterPage(
                B15_Internet_Required_Msg.this
                , (ImageView) findViewById(R.id.btnDriverIcon)
                , (TextView) findViewById(R.id.txtDriverName)
                , (TextView) findViewById(R.id.CompanyName));
    }
}
