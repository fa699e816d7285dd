/*
 * Binds a list of Object_SingleTrip records to card rows in a RecyclerView, showing each trip as a
 * pickup or drop-off with status flags, icons and addresses. onCreateViewHolder inflates a row and
 * links its DataObjectHolder back to the adapter so a row click can reach the registered
 * MyClickListener. onBindViewHolder fills the views and attaches listeners: a tap opens the trip
 * action screen, a long press opens the destination in the maps app, and the message icon runs
 * Fn_Check_SendSMS_Validity before it opens the SMS screen or shows a dialog through
 * Build_Show_OK_Alert. Preference values come from the DriverPreference table through
 * DatabaseHandler, and addItem and deleteItem change the shared list and notify the view.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class zRD_MyRecyclerViewAdapter_WithAdapter_SwipeRefresh extends RecyclerView
		.Adapter<zRD_MyRecyclerViewAdapter_WithAdapter_SwipeRefresh.DataObjectHolder> {
	/**
	 * Tag for the log line written when each holder is built.
	 */
	private static String			LOG_TAG			= "MyRecyclerViewAdapter";
	/**
	 * Set through setOnItemClickListener and read by DataObjectHolder.onClick through the holder's
	 * adapter field, so it must be set before rows can be tapped.
	 */
	private MyClickListener	myClickListener;
	/**
	 * The constructor assigns the caller's list, so addItem, deleteItem and the caller all work on
	 * the same ArrayList.
	 */
	private ArrayList<Object_SingleTrip>		mDataset;
	public Context					ctxt;
	/**
	 * A new builder is created on each message-icon click, just before Build_Show_OK_Alert
	 * configures and shows it.
	 */
	AlertDialog.Builder builder;
	/**
	 * vClientID and vClientName are written by the message-icon click and read again later by the
	 * dialog's OK handler to fill the SMS screen's extras.
	 */
	public String vClientID="";
	public String vClientName="";
	/**
	 * Cleared and reassigned on every bind; it decides whether the phone views of the row being
	 * bound are shown.
	 */
	public String vPhoneNo="";
	/**
	 * Read once in the constructor, so a later change to the preference only takes effect in a
	 * newly built adapter; only the value YES (any case) shows the message icon on pickup rows.
	 */
	String vPREF_Is_Send_SMS_Feature_Enable = "";

	/**
	 * Looks up every row view once when the row is created, so binds only set values, and
	 * registers itself as the click and long-click listener of the whole row.
	 */
	public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {
		TextView			label;
		TextView			dateTime;
		CardView vcard_view;
		LinearLayout vLL_CommentsToDriver;
		TextView vtxtPickDropIcon;
		TextView vtv_Pickup_Time;
		TextView vtv_ClientName;
		TextView vtv_PhoneNumber;
		ImageView vimgPhoneNumber;
		TextView vtv_Start_Desc;
		TextView vtv_Start_Addr1;
		TextView vtv_Dest_Desc;
		TextView vtv_Dest_Addr1;
		LinearLayout vLL_DropStatus;
		TextView vtv_ActDropTime;
		ImageView vImg_ActDropTime;
		LinearLayout vLL_PickStatus;
		TextView vtv_ActPickTime;
		ImageView vImg_ActPickTime;
		LinearLayout vLLHighliter;
		RelativeLayout vRLStriker;
		RelativeLayout vRLNewTripIndicator;
		ImageView vimgComments;
		ImageView vimgWheelChairOR_NeedLift;
		TextView vtv_FareAmount;
		TextView vtv_Agency;
		ImageView vimgWillCall;
		TextView vtv_SuggestedTime;
		TextView vtv_CommentsToDriver;
		ImageView vimgSuggestedTime;
		ImageView vimgMessageToClient;
		LinearLayout vLLHorizontalView;
		
		/**
		 * Set by onCreateViewHolder right after construction; onClick reaches the click listener
		 * through it.
		 */
		zRD_MyRecyclerViewAdapter_WithAdapter_SwipeRefresh adapter;

		public DataObjectHolder(View itemView) {
			super(itemView);
			// label and vtxtPickDropIcon are the same view, as are dateTime and vtv_Pickup_Time,
			// so the client name and trip type set through label and dateTime stay visible only on
			// rows whose trip type is neither P nor D.
			label = (TextView) itemView.findViewById(R.id.txtPickDropIcon);
			dateTime = (TextView) itemView.findViewById(R.id.tv_Pickup_Time);
			vcard_view=(CardView) itemView.findViewById(R.id.card_view);
			vLL_CommentsToDriver=(LinearLayout) itemView.findViewById(R.id.LL_CommentsToDriver);
			vtxtPickDropIcon = (TextView) itemView.findViewById(R.id.txtPickDropIcon);
			vtv_Pickup_Time = (TextView) itemView.findViewById(R.id.tv_Pickup_Time);
			// The client name is shown in the view whose id is tv_Dropoff_Time.
			vtv_ClientName = (TextView) itemView.findViewById(R.id.tv_Dropoff_Time);
			vtv_PhoneNumber = (TextView) itemView.findViewById(R.id.tv_PhoneNumber);
			vimgPhoneNumber = (ImageView) itemView.findViewById(R.id.imgPhoneNumber);
			vtv_Start_Desc = (TextView) itemView.findViewById(R.id.tv_Start_Desc);
			vtv_Start_Addr1 = (TextView) itemView.findViewById(R.id.tv_Start_Addr1);
			vtv_Dest_Desc = (TextView) itemView.findViewById(R.id.tv_Dest_Desc);
			vtv_Dest_Addr1 = (TextView) itemView.findViewById(R.id.tv_Dest_Addr1);
			vLL_DropStatus = (LinearLayout) itemView.findViewById(R.id.LayDropStatus);
			vtv_ActDropTime = (TextView) itemView.findViewById(R.id.tv_ActDropTime);
			vImg_ActDropTime = (ImageView) itemView.findViewById(R.id.imgIconYellowDropOff);
			vLL_PickStatus = (LinearLayout) itemView.findViewById(R.id.LayPickStatus);
			vtv_ActPickTime = (TextView) itemView.findViewById(R.id.tv_ActPickTime);
			vImg_ActPickTime = (ImageView) itemView.findViewById(R.id.imgIconGreenPickup);
			vLLHighliter=(LinearLayout) itemView.findViewById(R.id.LLHighliter);
			vRLStriker=(RelativeLayout) itemView.findViewById(R.id.RLStriker);
			vRLNewTripIndicator=(RelativeLayout) itemView.findViewById(R.id.RLNewTripIndicator);
			vimgComments = (ImageView) itemView.findViewById(R.id.imgComments);
			vimgWheelChairOR_NeedLift = (ImageView) itemView.findViewById(R.id.imgWheelChairOR_NeedLift);
			vtv_FareAmount=(TextView) itemView.findViewById(R.id.tv_FareAmount);
			vtv_Agency=(TextView) itemView.findViewById(R.id.tv_Agency);
			vimgWillCall =(ImageView) itemView.findViewById(R.id.imgWillCall);
			vtv_SuggestedTime=(TextView) itemView.findViewById(R.id.tv_SuggestedTime);
			vtv_CommentsToDriver=(TextView) itemView.findViewById(R.id.tv_CommentsToDriver);
			vimgSuggestedTime=(ImageView) itemView.findViewById(R.id.imgSuggestedTime);
			vimgMessageToClient=(ImageView) itemView.findViewById(R.id.imgMessageToClient);
			Log.i(LOG_TAG, "Adding Listener");
			vLLHorizontalView=(LinearLayout) itemView.findViewById(R.id.LLHorizontalView);
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) 
		{
			// Passes the row's current adapter position, which can be RecyclerView.NO_POSITION
			// while a row is being removed, together with the clicked view.
			adapter.myClickListener.onItemClick(getAdapterPosition(), v);
		}
		@Override
		public boolean onLongClick(View v) {
			// Consumes the long press on the row without any other action.
			return true;
		}
	}

	/**
	 * One listener serves all rows; a later call replaces the earlier one.
	 */
	public void setOnItemClickListener(MyClickListener myClickListener) {
		this.myClickListener = myClickListener;
	}

	/**
	 * The SMS feature preference is read here once; each bind compares it with YES.
	 */
	public zRD_MyRecyclerViewAdapter_WithAdapter_SwipeRefresh(ArrayList<Object_SingleTrip> myDataset,Context vctxt) {
		mDataset = myDataset;
		ctxt = vctxt;
		DatabaseHandler vobj_DBHandler = new DatabaseHandler(ctxt);
		vPREF_Is_Send_SMS_Feature_Enable = vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "WHETHER_TO_ENABLE_SENDSMS_FEATURE_IN_APP", "DriverPreference");
	}

	@Override
	public DataObjectHolder onCreateViewHolder(ViewGroup parent,int viewType) 
	{
		// attachToRoot is false because the RecyclerView adds the row to its parent itself.
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_row_swiperefresh,parent, false);
		final DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
		// Without this link the holder's onClick could not reach myClickListener.
		dataObjectHolder.adapter = this;
		return dataObjectHolder;
	}
	/**
	 * Returns true, so the long click is marked as consumed for both views that call it.
	 */
	public boolean RedirectToMapPage(int position)
	{
		// Works on the destination address of the trip at the given adapter position.
		String vStr = mDataset.get(position).getvDest_Addr1().toString();
		// Strip the configured terms from the address before navigating to it
		DatabaseHandler vobj_DBHandler = new DatabaseHandler(ctxt);
		String vStringRemover_PREF = vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "PREF_FOR_ADDDESC_STRING_REPLACE_WITH_BLANK_VALUE", "DriverPreference");
		// The preference is a comma-separated list of terms; each one is removed from the
		// upper-cased address, so only terms stored in upper case can match, e.g. term APT turns
		// "12 Main St Apt 4" into "12 MAIN ST  4".
		String[] vStringRemover_Array = vStringRemover_PREF.split(",");
		for (int i=0;i< vStringRemover_Array.length;i++)
		{
			String vSingle_String =vStringRemover_Array[i];
			vStr = vStr.toUpperCase().replace(vSingle_String	, "") ;
		}
		
        // Destination is the part after the first '&'
        int vChar = vStr.indexOf('&') + 1;
        Log.i("Card_view_Trace vcard_view.setOnLongClickListener Clicked" , " 5.2 ");
        // indexOf returns -1 when there is no '&', so vChar becomes 0 and the whole address is
        // used; "HOSPITAL & 5 ELM ST" gives " 5 ELM ST". Uri.encode escapes spaces and other
        // characters for the query value.
        String uri = "http://maps.google.com/maps?daddr="+Uri.encode(vStr.substring(vChar));
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        // Limits the intent to the Google Maps app package instead of any app that can open the
        // link.
        intent.setPackage("com.google.android.apps.maps");
        ctxt.startActivity(intent);
        return true;
	}

	public void RedirectToActionPage(int position)
	{
			// The action screen receives the trip ID, the whole trip object and
			// IsBackFromDigSignScreen set to NO.
			Intent intent = new Intent(ctxt ,B05_SingleTripAction.class);
	  		intent.putExtra("TripID",mDataset.get(position).getvTrip_ID());
	  		intent.putExtra("OBJ_vSingleSelectedTripListObject", (Object_SingleTrip)mDataset.get(position));
	  		intent.putExtra("IsBackFromDigSignScreen", "NO");
	  		ctxt.startActivity(intent);
	}
	
	
	@Override
	public void onBindViewHolder(final DataObjectHolder holder, final int position) 
	{
		// On P or D rows these two texts are overwritten further down, because label and dateTime
		// share their views with vtxtPickDropIcon and vtv_Pickup_Time.
		holder.label.setText(mDataset.get(position).getvClientName());
		holder.dateTime.setText(mDataset.get(position).getvTrip_Type());
        // These listeners read the holder's current adapter position when tapped, as the
        // holder's own onClick does.
        holder.vcard_view.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
            	System.out.println("Clicked");
        		Log.i(" Card_view_Trace vcard_view.setOnClickListener Clicked" , " 5.2 ");
            	int vPos = holder.getAdapterPosition();
            	// Skips the tap when the row no longer has a position, e.g. while it is animating
            	// out after deleteItem.
            	if (vPos != RecyclerView.NO_POSITION)
            		RedirectToActionPage(vPos);
            }

        });
        
        
        // The horizontal strip gets the same tap and long-press actions as the card, since it
        // handles its own touches.
        holder.vLLHorizontalView.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
            	System.out.println(" vHorizontalScrollView Clicked");
        		Log.i("Card_view_Trace vHorizontalScrollView Clicked" , " 5.2 ");
            	int vPos = holder.getAdapterPosition();
            	if (vPos != RecyclerView.NO_POSITION)
            		RedirectToActionPage(vPos);
            }

        });
        
        holder.vLLHorizontalView.setOnLongClickListener(new View.OnLongClickListener() 
        {

            @Override
            public boolean onLongClick(View v) 
            {
            	int vPos = holder.getAdapterPosition();
            	// Short-circuit: without a position RedirectToMapPage is not called and false
            	// leaves the long press unconsumed; otherwise its true consumes it.
            	return vPos != RecyclerView.NO_POSITION && RedirectToMapPage(vPos);
            }

        });
        
        holder.vcard_view.setOnLongClickListener(new View.OnLongClickListener() 
        {

            @Override
            public boolean onLongClick(View v) 
            {
            	int vPos = holder.getAdapterPosition();
            	return vPos != RecyclerView.NO_POSITION && RedirectToMapPage(vPos);
            }

        });

		holder.vimgMessageToClient.setTag(holder);
        holder.vimgMessageToClient.setOnClickListener(new View.OnClickListener() 
        {
           @Override
           public void onClick(View v) 
           {
        	   Log.i("Fn_Check_SendSMS_Validity Clicked" , "START");
        	   try
        	   {
        		   	// Uses the position this row was bound with; the client ID and name go into
        		   	// adapter fields so the dialog's OK handler can reuse them.
        		   	vClientID=mDataset.get(position).getvClnt_No().toString();
        		   	vClientName=mDataset.get(position).getvClientName().toString();
        		   	
        		   	// Index 0 is the message to show and index 1 the screen name, SENDSMS_SCREEN
        		   	// or TRIP_SCREEN.
        		   	String[] vReturnArray= Fn_Check_SendSMS_Validity(vClientID);
        		   	String vMSG = vReturnArray[0];
        		   	String vScreenName = vReturnArray[1];
        		   	Log.i("Fn_Check_SendSMS_Validity_OUT vMSG" , vMSG);
        		   	Log.i("Fn_Check_SendSMS_Validity_OUT vScreenName" , vScreenName);
        		   	// A fresh builder per click means no title, message or button from an earlier
        		   	// dialog carries over.
        		   	builder = new AlertDialog.Builder(ctxt);
        		   	// With no message, SENDSMS_SCREEN opens the SMS screen at once and any other
        		   	// screen name does nothing; with a message, the dialog shows it first and the
        		   	// OK handler decides whether to open the SMS screen.
        		   	if (vMSG.equals(""))
        		   	{
        		   		if (vScreenName.toUpperCase().equals("SENDSMS_SCREEN"))
        		   		{
            		   		Intent intent = new Intent(ctxt,B56_SendMSGToClient.class);
            				intent.putExtra("ClientID",vClientID);
            				intent.putExtra("ClientName",vClientName);
            				ctxt.startActivity(intent);
        		   		}
        		   	}
        		   	else
        		   	{
        		   		Build_Show_OK_Alert(ctxt,"Alert", vMSG,"OK",vScreenName);
        		   	}

				}
        	   catch (Exception ex) 
				{
					// Any failure in the check or the navigation is only logged; no dialog
					// appears.
					Log.e("Fn_Check_SendSMS_Validity Excp", ex.getMessage());
				}
           }
        });
        
        // Every bind sets the striker either VISIBLE or GONE, so a recycled row never keeps the
        // state of the trip it showed before.
        if (mDataset.get(position).getTripTypeForAndroid().equalsIgnoreCase("CANCEL"))
		{
			holder.vRLStriker.setVisibility(View.VISIBLE);
			Animation vMyAni = AnimationUtils.loadAnimation(ctxt, R.anim.anim_transit_left_right_canceltag);
			holder.vRLStriker.startAnimation(vMyAni);
		}
		else
		{
			holder.vRLStriker.setVisibility(View.GONE);
		}

		// Same visible-or-gone rule for the new-trip tag, with its own animation.
		if (mDataset.get(position).getTripTypeForAndroid().equalsIgnoreCase("NEW"))
		{
			holder.vRLNewTripIndicator.setVisibility(View.VISIBLE);
			Animation vMyAni = AnimationUtils.loadAnimation(ctxt, R.anim.anim_transit_right_left_newtag);
			holder.vRLNewTripIndicator.startAnimation(vMyAni);
		}
		else
		{
			holder.vRLNewTripIndicator.setVisibility(View.GONE);
		}
		
        Lib_Obrifen_Common_Util vObj = new Lib_Obrifen_Common_Util();
        // The wheelchair or lift icon is chosen by the shared utility from the trip's two flags.
        vObj.DecideWheelChairOrNeedLift(holder.vimgWheelChairOR_NeedLift, mDataset.get(position).getNeedLift(), mDataset.get(position).getWheelChair());
        
        // The comments icon shows only when the comments are not blank after trimming, e.g. "  "
        // hides it.
        if (mDataset.get(position).getComments().trim().length() >0)
        {
        	holder.vimgComments.setVisibility(View.VISIBLE); 
            holder.vimgComments.setBackgroundResource(R.drawable.icon_comments_blue);

        }
        else{
        	holder.vimgComments.setVisibility(View.GONE); 
        }
        
        // The will-call icon shows only when the flag is C, in either case.
        if (mDataset.get(position).getWillCall().equalsIgnoreCase("C"))
        {
        	holder.vimgWillCall.setVisibility(View.VISIBLE); 

        }
        else{
        	holder.vimgWillCall.setVisibility(View.GONE); 
        }

        
        
        // Defaults for this bind: trips of any type other than P or D end with no phone, no
        // suggested time and no message icon.
        String vSuggestTime = "";
        vPhoneNo = "";
        holder.vimgMessageToClient.setVisibility(View.GONE); 
		if (mDataset.get(position).getvTrip_Type().equalsIgnoreCase("P"))
		{
            holder.vtxtPickDropIcon.setText("P");
            holder.vtxtPickDropIcon.setBackgroundResource(R.drawable.css_textview_circular_bg);
            holder.vtv_Pickup_Time.setText(mDataset.get(position).getPickup_Time_WithPrefix());
			vSuggestTime = mDataset.get(position).getSuggested_PkTime_WithPrefix();
			holder.vimgMessageToClient.setVisibility(View.GONE); 
			// Only pickup rows can show the message icon, and only when the SMS feature preference
			// is YES.
			if (vPREF_Is_Send_SMS_Feature_Enable.toUpperCase().equals("YES"))
			{
				holder.vimgMessageToClient.setVisibility(View.VISIBLE); 
			}
			// The phone number is only assigned for P and D trips. vPhoneNo is an adapter field
			// and is cleared on every bind.
			vPhoneNo= mDataset.get(position).getvPhone();

		}
		else if (mDataset.get(position).getvTrip_Type().equalsIgnoreCase("D"))
		{
            holder.vtxtPickDropIcon.setText("D");
            holder.vtxtPickDropIcon.setBackgroundResource(R.drawable.css_textview_circular_bg_fordropoff);
            // Drop-off rows reuse the pickup time view for the drop-off time and take the
            // destination phone number.
            holder.vtv_Pickup_Time.setText(mDataset.get(position).getvDropoff_Time_WithPrefix());
            vSuggestTime = mDataset.get(position).getSuggested_DrpTime_WsithPrefix();
			holder.vimgMessageToClient.setVisibility(View.GONE); 
            vPhoneNo= mDataset.get(position).getvDest_Phone();
		}
		
		holder.vtv_ClientName.setText(mDataset.get(position).getvClientName()+"  ");
		// An empty phone hides both the number and its icon; otherwise both show with the number.
		if(!"".equals(vPhoneNo))
		{
			holder.vtv_PhoneNumber.setVisibility(View.VISIBLE); 
			holder.vimgPhoneNumber.setVisibility(View.VISIBLE); 
			holder.vtv_PhoneNumber.setText(vPhoneNo);
		}
		else
		{
			holder.vtv_PhoneNumber.setVisibility(View.GONE); 
			holder.vimgPhoneNumber.setVisibility(View.GONE); 
		}
		
		// Same rule for the suggested time and its icon.
		if(!"".equals(vSuggestTime))
		{
			holder.vtv_SuggestedTime.setVisibility(View.VISIBLE); 
			holder.vimgSuggestedTime.setVisibility(View.VISIBLE); 
			holder.vtv_SuggestedTime.setText(vSuggestTime);
		}
		else
		{
			holder.vtv_SuggestedTime.setVisibility(View.GONE); 
			holder.vimgSuggestedTime.setVisibility(View.GONE); 
		}
		
		// The start description view shows the trip type and the start address view shows the trip
		// ID.
		holder.vtv_Start_Desc.setText(mDataset.get(position).getvTrip_Type());
		holder.vtv_Start_Addr1.setText(mDataset.get(position).getvTrip_ID());
		
		holder.vtv_Dest_Desc.setText(mDataset.get(position).getvDest_Desc());
		holder.vtv_Dest_Addr1.setText(mDataset.get(position).getvDest_Addr1());

		// The fare gets a dollar sign and spaces, e.g. 12.50 is shown as "$ 12.50 ".
		holder.vtv_FareAmount.setText("$"+" "+mDataset.get(position).getFareAmount()+" ");
		holder.vtv_Agency.setText(mDataset.get(position).getAgency()+" : ");
       
        // Uses the same trimmed test as the comments icon, so the comment box and the icon appear
        // together.
        if (mDataset.get(position).getComments().trim().equals(""))
        	holder.vLL_CommentsToDriver.setVisibility(View.GONE); 
        else
        {
        	holder.vLL_CommentsToDriver.setVisibility(View.VISIBLE); 
        	holder.vtv_CommentsToDriver.setText(mDataset.get(position).getComments());
        }
        
        // If reading a flag fails, the exception is logged and only the pickup and drop-off status
        // views are left unset for this bind, as this is the last step.
        try
        { 	
	        if(mDataset.get(position).getvFlag_DropOffPerformed().equalsIgnoreCase("YES"))
	        {
	        	holder.vLL_DropStatus.setVisibility(View.VISIBLE); 
	        	holder.vtv_ActDropTime.setText("Dropoff @ " + mDataset.get(position).getvActual_Dropoff_Time());
	        	holder.vImg_ActDropTime.setVisibility(View.VISIBLE); 
	        } 
	        else
	        {
	        	holder.vLL_DropStatus.setVisibility(View.GONE); 
	        }
	        if(mDataset.get(position).getvFlag_PickUpPerformed().equalsIgnoreCase("YES"))
	        {
	        	holder.vLL_PickStatus.setVisibility(View.VISIBLE); 
	        	holder.vtv_ActPickTime.setText("Picked @ " + mDataset.get(position).getvActual_Pickup_Time());
	        	holder.vImg_ActPickTime.setVisibility(View.VISIBLE); 
	        }
	        else
	        {
	        	holder.vLL_PickStatus.setVisibility(View.GONE); 
	        }
	        
		} 
        catch (Exception ex)
        {
        	Log.i("Adapter_AnyTrip", ex.getMessage());
		}

	}

	public void addItem(Object_SingleTrip dataObj, int index) 
	{
		// index must be from 0 to the list size; notifyItemInserted lets the RecyclerView animate
		// the new row in place of a full refresh.
		mDataset.add(index, dataObj);
		notifyItemInserted(index);
	}

	public void deleteItem(int index) 
	{
		// index must be a valid row; the removal is announced so the row animates out and later
		// rows shift up.
		mDataset.remove(index);
		notifyItemRemoved(index);
	}

	@Override
	public int getItemCount() 
	{
		// The row count follows the shared list, so changes made to it without a notify call are
		// not reflected until the next refresh.
		return mDataset.size();
	}

	public interface MyClickListener 
	{
		/**
		 * Receives the adapter position of the clicked row and the row view itself.
		 */
		void onItemClick(int position, View v);
	}

	public String[] Fn_Check_SendSMS_Validity(String vClientID)
	{
		// Checks the SMS license state and the client's phone number;
		// returns { message to show, screen to go to }.
		String[] vReturn= {"",""};
		// All values below are read from local tables; the client phone is looked up by client ID
		// in tbl_AnyTrip_Android, not taken from the bound row.
		DatabaseHandler vobj_DBHandler = new DatabaseHandler(ctxt);
		String vMSG = "";
		String vRedirect_To_Screen = ""; // It will be either Trip Screen / SendMsgScreen
		try 
		{
			
			String vSMSLICENSE_ISACTIVE = vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "SMSLICENSE_ISACTIVE", "DriverPreference");
			String vSMSLICENSE_RENEWALDAYS = vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "SMSLICENSE_RENEWALDAYS", "DriverPreference");
			String vSMSLICENSE_RENEWALNOTIFYDAYS = vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "SMSLICENSE_RENEWALNOTIFYDAYS", "DriverPreference");
			String vSMSLICENSE_MSG_LICENSEEXPIRY_INACTIVE_CLOSETORENEWAL = vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "PREF_SMSTEXT_DRIVERCONNECT_LICENSEEXPIRY_INACTIVE_CLOSETORENEWAL_MESSAGE", "DriverPreference");
			String vSMSLICENSE_MSG_PhoneNumber_IsBlank = vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "MSG_TO_DRIVER_CLIENT_PHONENUMBER_IS_BLANK", "DriverPreference");
			String vClient_PhoneNo = vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("PhoneNo", "ClientID", vClientID, "tbl_AnyTrip_Android");
			
			Log.i("Fn_Check_SendSMS_Validity vSMSLICENSE_ISACTIVE" , vSMSLICENSE_ISACTIVE );
			Log.i("Fn_Check_SendSMS_Validity vSMSLICENSE_RENEWALDAYS" , vSMSLICENSE_RENEWALDAYS );
			Log.i("Fn_Check_SendSMS_Validity vSMSLICENSE_RENEWALNOTIFYDAYS" , vSMSLICENSE_RENEWALNOTIFYDAYS );
			Log.i("Fn_Check_SendSMS_Validity vSMSLICENSE_MSG_LICENSEEXPIRY_INACTIVE_CLOSETORENEWAL" , vSMSLICENSE_MSG_LICENSEEXPIRY_INACTIVE_CLOSETORENEWAL );
			Log.i("Fn_Check_SendSMS_Validity vSMSLICENSE_MSG_PhoneNumber_IsBlank" , vSMSLICENSE_MSG_PhoneNumber_IsBlank );
			Log.i("Fn_Check_SendSMS_Validity vClient_PhoneNo" , vClient_PhoneNo );
			
			// Example: active YES, renewal days 5, notify days 7: 5 is at least 0 and at most 7,
			// so with a phone the renewal message is shown and OK opens the SMS screen; renewal
			// days 30 with a phone returns no message and SENDSMS_SCREEN; renewal days -1 returns
			// the expiry message and TRIP_SCREEN.
			if (vSMSLICENSE_ISACTIVE.toUpperCase().equals("YES"))
			{
				// allow to access the button and check for other conditions.
				if (Integer.parseInt(vSMSLICENSE_RENEWALDAYS.toString())>=0)
				{
					if (Integer.parseInt(vSMSLICENSE_RENEWALDAYS.toString()) <= Integer.parseInt(vSMSLICENSE_RENEWALNOTIFYDAYS.toString()))
					{
						//Need to Display Message to Driver Screen.
						
						if (!vClient_PhoneNo.equals("")) 
						{
							vMSG = vSMSLICENSE_MSG_LICENSEEXPIRY_INACTIVE_CLOSETORENEWAL;
							vRedirect_To_Screen = "SENDSMS_SCREEN";
						} 
						else if (vClient_PhoneNo.equals("")) 
						{
							vMSG = vSMSLICENSE_MSG_PhoneNumber_IsBlank;
							vRedirect_To_Screen = "TRIP_SCREEN";
						}
					}
					else
					{
						//Check for Phone No availability and flow.
						if (!vClient_PhoneNo.equals("")) 
						{
							vMSG = "";
							vRedirect_To_Screen = "SENDSMS_SCREEN";
						} 
						else if (vClient_PhoneNo.equals("")) 
						{
							vMSG = vSMSLICENSE_MSG_PhoneNumber_IsBlank;
							vRedirect_To_Screen = "TRIP_SCREEN";
						}
					}
				}
				else if (Integer.parseInt(vSMSLICENSE_RENEWALDAYS.toString()) < 0)
				{
					vMSG = vSMSLICENSE_MSG_LICENSEEXPIRY_INACTIVE_CLOSETORENEWAL;
					vRedirect_To_Screen = "TRIP_SCREEN";
				}

			}
			else if (vSMSLICENSE_ISACTIVE.toUpperCase().equals("NO"))
			{
				vMSG = vSMSLICENSE_MSG_LICENSEEXPIRY_INACTIVE_CLOSETORENEWAL;
				vRedirect_To_Screen = "TRIP_SCREEN";
				//Dont allow the driver to Access SMS Screen.
			}
			// The result array is only filled here, after every branch has run without an
			// exception.
			vReturn[0]=vMSG;
			vReturn[1]= vRedirect_To_Screen;
			Log.i("Fn_Check_SendSMS_Validity vMSG" , vMSG);
			Log.i("Fn_Check_SendSMS_Validity vRedirect_To_Screen" , vRedirect_To_Screen);
			
		} 
		catch (Exception ex) 
		{
			Log.e("Fn_Check_SendSMS_Validity-exce"," 8 " + ex.getMessage());
		}
		
		return vReturn;
	}

	/**
	 * Configures the builder created in the message-icon click and shows it; the return value is
	 * always null.
	 */
	public Void Build_Show_OK_Alert(final Context vctxt, String vTitle,String vMsg, String vOK_Btn_Text,final String vScreenName)
	{
		Log.i("Build_Show_OK_Alert Trace_01" , "01");
		try 
		{
			builder.setTitle(vTitle);
			builder.setMessage(vMsg);
			builder.setPositiveButton(vOK_Btn_Text,
					new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							Log.i("Lib_ObrifenAlert", "1");
							Log.i("Build_Show_OK_Alert Trace_02" , "02");
							// Only SENDSMS_SCREEN opens the SMS screen; TRIP_SCREEN just closes
							// the dialog and leaves the driver on the list.
							if (vScreenName.toUpperCase().equals("SENDSMS_SCREEN"))
							{
			   		   		Intent intent = new Intent(ctxt,B56_SendMSGToClient.class);
							// The client ID and name are read from the adapter fields when OK is
							// pressed, i.e. the values stored by the most recent message-icon
							// click.
							intent.putExtra("ClientID",vClientID);
							intent.putExtra("ClientName",vClientName);
							ctxt.startActivity(intent);
							}
							Log.i("Build_Show_OK_Alert Trace_03" , "03");
						}
					});
			// show() creates the dialog from the builder and displays it.
			builder.show();
		} 
		catch (Exception ex) 
		{
			Log.e("Build_Show_OK_Alert-exce"," 8 " + ex.getMessage());
		}
		return null;
	}
}
