/*
 * Shows a stored-data screen. onCreate builds the common header, finds two tables and makes the
 * first one visible. Nothing else is filled in here.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class A10_DataStats extends Lib_ObrifenActivity {
    /**
     * Both tables stay null until onCreate has set the layout and looked them up.
     */
    public TableLayout table_layout = null;
    public TableLayout table_layout_showme = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a10_datastats);
        fnCreateMasterPage(A10_DataStats.this, (ImageView) findViewById(R.id.btnDriverIcon),
                (TextView) findViewById(R.id.txtDriverName),
                (TextView) findViewById(R.id.CompanyName));
        table_layout = (TableLayout) findViewById(R.id.tableLayout1);
        table_layout_showme = (TableLayout) findViewById(R.id.tableLayout_show);
        try {
            Log.i("fnShowStoredData", "1");
            Log.i("fnShowStoredData", "2");
            // If tableLayout1 is missing from the layout, the lookup gives null, and the resulting
            // exception is caught and logged.
            table_layout.setVisibility(TableLayout.VISIBLE);

        } catch (Exception ex) {
            Log.i("fnShowStoredData", String.valueOf(ex.getMessage()));
        }
        Log.i("fnShowStoredData ", " 1");
    }
    
}
