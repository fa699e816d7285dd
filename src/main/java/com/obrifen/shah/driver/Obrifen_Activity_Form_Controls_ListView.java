/*
 * Shows two lists of trip alert strings, one for new trips and one for cancelled trips. onCreate
 * loads both arrays once through Manager_GetMyTrips and then binds each array to its ListView with
 * a plain one-line row layout. Nothing here reloads the lists afterwards; the button handler only
 * shows a toast.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Obrifen_Activity_Form_Controls_ListView extends Lib_ObrifenActivity  {

	String vRefreshBtnClickStatus="";
	String vServerResponse="";
	String vAuthentication_Result="";
	Button vbtnObrifen_Activity_Form;
	Obrifen_Control_Spinner vDDL_Route444;
	ListView vlv_NewTrips;
	ListView vlv_CancelTrips;
	/**
	 * Both arrays stay null until getNewCancelMessage_String runs. After that they hold the alert
	 * lines that the adapters display.
	 */
	String[] vNewTrip_Alert=null;
	String[] vCancelTrip_Alert=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("Obrifen_Activity_Form","1");
		setContentView(R.layout.obrifen_activity_form_controls_listview);
		Log.i("Obrifen_Activity_Form","2");


		// This must run before the adapters are built, since the adapters take these arrays as
		// their data.
		getNewCancelMessage_String();

		vlv_NewTrips				=(ListView) findViewById(R.id.lv_newTrips);
		vlv_CancelTrips				=(ListView) findViewById(R.id.lv_CancelTrips);

		// Needs both arrays to be non-null. getNewCancelMessage_String sets any still-null one to
		// an empty array when loading fails, and this code is outside any try.
		ArrayAdapter<String> adapter_New = new ArrayAdapter<String> (this,   android.R.layout.simple_list_item_1, vNewTrip_Alert);
		// ArrayAdapter with simple_list_item_1 shows one row per string, using the item's toString
		// as its text.
		vlv_NewTrips.setAdapter(adapter_New);

		ArrayAdapter<String> adapter_Cancel = new ArrayAdapter<String> (this,   android.R.layout.simple_list_item_1, vCancelTrip_Alert);
		vlv_CancelTrips.setAdapter(adapter_Cancel);


		ImageView vbtnDriverIcon = (ImageView) findViewById(R.id.btnDriverIcon);
		TextView vtxtDriverName = (TextView) findViewById(R.id.txtDriverName);
		TextView vtxtCompanyName = (TextView) findViewById(R.id.CompanyName);
		fnCreateMasterPage(this, vbtnDriverIcon, vtxtDriverName, vtxtCompanyName);





	}

	/**
	 * The handler gives click feedback and a toast only; the lists keep the data loaded in
	 * onCreate.
	 */
	public void fn_LoadListView(View v) 
	{
		Animation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try{					

			Toast.makeText(Obrifen_Activity_Form_Controls_ListView.this,"Inside fn_LoadListView" ,Toast.LENGTH_LONG).show();

		}catch(Exception ex){
			Log.e("Catch "," fn_LoadListView msg"+ ex.getMessage());
		}
		finally{	
			Log.i("Finally "," fn_LoadListView");
		}
	}
	/**
	 * Fills vNewTrip_Alert and vCancelTrip_Alert from trips fetched for the keys NEW and CANCEL.
	 * An exception stops it part way, and any array not yet set keeps its previous value, or is empty if it had none.
	 */
	public void getNewCancelMessage_String()
	{
		try
		{

			Manager_GetMyTrips	vobj_Mgn_GetMyTrip  = new  Manager_GetMyTrips(this);
			ArrayList<Object_SingleTrip> TripList_NEW = new ArrayList<Object_SingleTrip>();
			ArrayList<Object_SingleTrip> TripList_CANCEL = new ArrayList<Object_SingleTrip>();

			TripList_NEW.clear();
			TripList_NEW 			= 	vobj_Mgn_GetMyTrip.getTripsArrayOfSingleTripObjects("NEW");
			// The trip objects are turned into one alert string each, and the result replaces the
			// whole array field.
			vNewTrip_Alert 			= vobj_Mgn_GetMyTrip.get_1D_Array_of_New_Cancel_Trips_for_Alert_Message(TripList_NEW);

			TripList_CANCEL.clear();
			TripList_CANCEL 		= 	vobj_Mgn_GetMyTrip.getTripsArrayOfSingleTripObjects("CANCEL");
			// Example: if the CANCEL fetch throws, vNewTrip_Alert keeps the strings already loaded
			// and vCancelTrip_Alert becomes String[0]. Only the cancel list then shows empty.
			vCancelTrip_Alert 			= vobj_Mgn_GetMyTrip.get_1D_Array_of_New_Cancel_Trips_for_Alert_Message(TripList_CANCEL);


		}catch(Exception ex){
			Log.e("Catch-getNewCancelMessage_String "," 1"+ ex.getMessage());
			if (vNewTrip_Alert == null) vNewTrip_Alert = new String[0];
			if (vCancelTrip_Alert == null) vCancelTrip_Alert = new String[0];
		}
		finally{	
			Log.i("Finally-getNewCancelMessage_String "," 1");
		}

	}
}
