/*
 * Activity that shows a list of trips. It loads every trip the trip manager returns for the filter
 * "ALL_WO_ACK_CANCEL" and binds them to a ListView through Adapter_AnyTrip. A tap opens
 * B05_SingleTripAction for that trip, passing its ID and the whole serialized object, then closes
 * this screen.
 */
package com.obrifen.shah.driver;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class R01_AnyTripDb extends Lib_ObrifenActivity
{
    String vLoadingMessage 	= "Loading...";
    Button vLoadButton 	= null;
    ListView vLV_AnyTrip 	= null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r01_anytripdb);
        fnCreateMasterPage	(R01_AnyTripDb.this,(ImageView) findViewById(R.id.btnDriverIcon), (TextView) findViewById(R.id.txtDriverName),(TextView) findViewById(R.id.CompanyName));
        vLoadButton 	= (Button)findViewById(R.id.btnLoadTable);
        vLV_AnyTrip 	= (ListView)findViewById(R.id.lv_AnyTrip);
        Log.e("ppppppp","eeeeeee");

        try
        {
            Log.i("fnShowStoredData", "1");
            Log.i("fnShowStoredData", "2");
            Log.e("densitydensitydensitydensitydensity",String.valueOf(getResources().getDisplayMetrics().densityDpi));

            // Any exception while loading or binding is caught and logged, leaving the list
            // without an adapter.
            showList();
        }
        catch (Exception ex)
        {
            Log.i("fnShowStoredData", String.valueOf(ex.getMessage()));
        }
        Log.i("fnShowStoredData ", " 1");
    }
    private void showList()
    {
        Log.i("showList", "1");

        Manager_GetMyTrips vobj_MgnGetMyTrip = new Manager_GetMyTrips(R01_AnyTripDb.this);

        ArrayList<Object_SingleTrip> TripList = new ArrayList<Object_SingleTrip>();
        TripList.clear();
        TripList = vobj_MgnGetMyTrip.getTripsArrayOfSingleTripObjects("ALL_WO_ACK_CANCEL");

        Adapter_AnyTrip TripListAdapter = new Adapter_AnyTrip(R01_AnyTripDb.this, TripList);
        vLV_AnyTrip.setAdapter(TripListAdapter);

        Log.i("showList", "2");
        // Opens the single trip screen for the tapped trip
        vLV_AnyTrip.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The cast needs the adapter to return Object_SingleTrip items; anything else
                // throws ClassCastException here.
                Object objLS = vLV_AnyTrip.getItemAtPosition(position);
                Log.i("showList", "3");
                Object_SingleTrip vSingleSelectedTripListObject = (Object_SingleTrip) objLS;

                Intent myIntent = new Intent(R01_AnyTripDb.this, B05_SingleTripAction.class);
                myIntent.putExtra("TripID", vSingleSelectedTripListObject.vTrip_ID);
                myIntent.putExtra("OBJ_vSingleSelectedTripListObject", vSingleSelectedTripListObject);
                // Passed as the string "NO" under the key "IsBackFromDigSignScreen" for the target
                // screen to read.
                myIntent.putExtra("IsBackFromDigSignScreen", "NO");
                startActivity(myIntent);
                // Finishing removes this list from the back stack, so Back from the trip screen
                // does not return here.
                R01_AnyTripDb.this.finish();
            }
        });

    }

}
