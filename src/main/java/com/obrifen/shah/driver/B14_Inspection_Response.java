/*
 * Reads the inspection list passed in the intent extra "OBJ_Full_TripList", shows its size in a
 * toast, then shows one toast per checked item with its index, label and details. For example,
 * with three items where only index 1 is checked, it shows "Trips Count=3" and then " index 1 - "
 * followed by that item's label and text. Any exception, such as a null list when the extra is
 * absent, is caught, logged and shown in a toast.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class B14_Inspection_Response extends Lib_ObrifenActivity {
    ArrayList<Object_Inspection> TripList =null;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private static String LOG_TAG = "B13_Inspection";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b14_inspection_response);
        fnCreateMasterPage(
                B14_Inspection_Response.this
                ,(ImageView) findViewById(R.id.btnDriverIcon)
                ,(TextView) findViewById(R.id.txtDriverName)
                ,(TextView) findViewById(R.id.CompanyName));
        try {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                // This local list shadows the field, so the field stays null.
                ArrayList<Object_Inspection> TripList = (ArrayList<Object_Inspection>) b.getSerializable("OBJ_Full_TripList");
                int dd=TripList.size();
                Toast.makeText(B14_Inspection_Response.this,"Trips Count="+ dd, Toast.LENGTH_LONG).show();
                // Runs from 0 to size-1, so an empty list produces only the count toast.
                for (int i = 0; i <= TripList.size() - 1; i++)
                   { if(TripList.get(i).getvCheckItem()==true){
                       Toast.makeText(B14_Inspection_Response.this," index "+ i+" - "+TripList.get(i).getvInspItem()+TripList.get(i).getvTxtInsp(), Toast.LENGTH_LONG).show();
                   }
                   }
            }
        }
        catch (Exception ex)
        {

            Log.e("UI_CHANNGED",  ex.getMessage());
            Toast.makeText(B14_Inspection_Response.this, "Excep="+ ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
