/*
 * Screen that sets up the shared driver header and, through fnCallTravelAPI, hands off to
 * Manager_CalTravelMiles.fn_CallTravelMiles with the arguments "P" and "". The list,
 * swipe-refresh, checkbox, button and builder fields are declared here, but onCreate and
 * fnCallTravelAPI never touch them.
 */
package com.obrifen.shah.driver;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class B103_CalTravelMiles extends Lib_ObrifenActivity {
    private static String LOG_TAG = "B13_Inspection";
    private static BroadcastReceiver All_Possible_Broadcast_Receiver;
    ArrayList<Object_BreakData> TripList = null;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    TextView vtv_ReadAllItem;
    CheckBox vChkAllItem;
    SwipeRefreshLayout mSwipeRefreshLayout;
    Button vSubmit;
    AlertDialog.Builder builder;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b103_caltravelmiles);

        fnCreateMasterPage(this, (ImageView) findViewById(R.id.btnDriverIcon), (TextView) findViewById(R.id.txtDriverName), (TextView) findViewById(R.id.CompanyName));


        Log.i("b103_caltravelmiles called", " 8 ");

    }


    /**
     * View click handler. A new manager is built on every click, and any exception is only logged
     * at info level.
     */
    public void fnCallTravelAPI(View v) {
        try {

            Manager_CalTravelMiles vObj_CalTravelMiles = new Manager_CalTravelMiles(this);
            vObj_CalTravelMiles.fn_CallTravelMiles("P", "");

        } catch (Exception ex) {

            Log.i("fnBack-exce", " 8 " + ex.getMessage());
        }

    }
}
