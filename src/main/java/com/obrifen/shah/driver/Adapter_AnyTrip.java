/*
 * Fills a list with one row per Object_SingleTrip, using the list_item_single_trip layout. getView
 * reuses a recycled row when one is given, or inflates a new one. It then sets the pick-up or
 * drop-off badge and time from the trip type and copies the client, trip and destination fields.
 * Finally it shows the status panels only for steps whose flag reads YES. The item id is simply
 * the row's position.
 */
package com.obrifen.shah.driver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class Adapter_AnyTrip extends BaseAdapter {
	Context context;
	TextView vtxtPickDropIcon=null;
	ArrayList<Object_SingleTrip> TripList;

	public Adapter_AnyTrip(Context context,
	ArrayList<Object_SingleTrip> TripList) {
		this.context = context;
		this.TripList = TripList;
	}

	@Override
	public int getCount() {
		return TripList.size();
	}

	@Override
	public Object getItem(int position) {
		return TripList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids are not stable if the list is reordered or changed.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Object_SingleTrip contactListItems = TripList.get(position);

		// A new row is inflated only when no recycled view is passed in. Recycled rows keep what
		// their last trip put there, so every field has to be set again below.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The row is inflated with no parent, which is why the InflateParams warning is
			// suppressed.
			convertView = mInflater.inflate(R.layout.list_item_single_trip, null);
			
			
		}

		TextView vtxtPickDropIcon = (TextView) convertView.findViewById(R.id.txtPickDropIcon);
		TextView vtv_Pickup_Time = (TextView) convertView.findViewById(R.id.tv_Pickup_Time);
		// Types are matched ignoring case. A type that is neither P nor D leaves the badge and
		// time untouched, so a recycled row keeps the previous trip's values. A null type throws
		// out of getView, since this check is outside the try block.
		if (contactListItems.getvTrip_Type().equalsIgnoreCase("P"))
		{
			vtxtPickDropIcon.setText("P");
			vtxtPickDropIcon.setBackgroundResource(R.drawable.css_textview_circular_bg);
			vtv_Pickup_Time.setText(contactListItems.getPickup_Time_WithPrefix());
		}
		else if (contactListItems.getvTrip_Type().equalsIgnoreCase("D"))
		{
			vtxtPickDropIcon.setText("D");
			vtxtPickDropIcon.setBackgroundResource(R.drawable.css_textview_circular_bg_fordropoff);
			vtv_Pickup_Time.setText(contactListItems.getvDropoff_Time_WithPrefix());
		}
		
		// The client name goes in the view with id tv_Dropoff_Time.
		TextView vtv_ClientName = (TextView) convertView.findViewById(R.id.tv_Dropoff_Time);
		vtv_ClientName.setText(contactListItems.getvClientName()); 
		
		//Trip Type P=Pickup D=Dropoff
		TextView vtv_Start_Desc = (TextView) convertView.findViewById(R.id.tv_Start_Desc);
		// The raw type letter, such as P or D, is shown in the tv_Start_Desc view.
		vtv_Start_Desc.setText(contactListItems.getvTrip_Type());
		
		
		//TripID
		TextView vtv_Start_Addr1 = (TextView) convertView.findViewById(R.id.tv_Start_Addr1);
		vtv_Start_Addr1.setText(contactListItems.getvTrip_ID());
		
		//Destination Description
		TextView vtv_Dest_Desc = (TextView) convertView.findViewById(R.id.tv_Dest_Desc);
		vtv_Dest_Desc.setText(contactListItems.getvDest_Desc());
		
		//DESTINATION ADDRESS
		TextView vtv_Dest_Addr1 = (TextView) convertView.findViewById(R.id.tv_Dest_Addr1);
		vtv_Dest_Addr1.setText(contactListItems.getvDest_Addr1());
		
		
		// The status panels and icons are hidden first, then made visible here for a performed step. A null flag
		// throws and skips the rest of the block, including the pick-up check.
		convertView.findViewById(R.id.LayDropStatus).setVisibility(View.GONE);
		convertView.findViewById(R.id.imgIconYellowDropOff).setVisibility(View.GONE);
		convertView.findViewById(R.id.LayPickStatus).setVisibility(View.GONE);
		convertView.findViewById(R.id.imgIconGreenPickup).setVisibility(View.GONE);
		// The drop check runs before the pick-up check, so a failure in the first leaves the
		// pick-up panel hidden.
		try{
			
			//Adjust Icon for DROP
			if (contactListItems.getvFlag_DropOffPerformed().equalsIgnoreCase("YES"))
			{
				LinearLayout  vLL_DropStatus = (LinearLayout) convertView.findViewById(R.id.LayDropStatus);
				vLL_DropStatus.setVisibility(View.VISIBLE);
				
				//PRINT DROP TIME
				TextView vtv_ActDropTime = (TextView) convertView.findViewById(R.id.tv_ActDropTime);
				vtv_ActDropTime.setText("Dropoff @ " + contactListItems.getvActual_Dropoff_Time());
			
				//Show dropoff icon
				ImageView vObj = (ImageView) convertView.findViewById(R.id.imgIconYellowDropOff);
				vObj.setVisibility(View.VISIBLE);
				
			}
			
			
			//Adjust Icon for PICK
			if (contactListItems.getvFlag_PickUpPerformed().equalsIgnoreCase("YES"))
			{
				LinearLayout  vLL_PickStatus = (LinearLayout) convertView.findViewById(R.id.LayPickStatus);
				vLL_PickStatus.setVisibility(View.VISIBLE);
				
				//PRINT PICKUP TIME
				TextView vtv_ActPickTime = (TextView) convertView.findViewById(R.id.tv_ActPickTime);
				vtv_ActPickTime.setText("Picked @ " + contactListItems.getvActual_Pickup_Time());
			
				
				//Show pickup icon
				ImageView vObj = (ImageView) convertView.findViewById(R.id.imgIconGreenPickup);
				vObj.setVisibility(View.VISIBLE);
				
			}
		}catch(Exception err){
			// The failure is only logged, and the row is still returned with whatever panels were
			// made visible before the exception.
			Log.i("Adapter_AnyTrip",err.getMessage());
		}
 
		TextView vtv_PickPerform = (TextView) convertView.findViewById(R.id.tv_PickPerform);
		TextView vtv_DropPerform = (TextView) convertView.findViewById(R.id.tv_DropPerform);
		
		return convertView;
	}

}
