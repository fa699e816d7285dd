/*
 * Shows one pickup or drop-off trip and records what the driver does on it. onCreate reads the
 * trip object and a back-from-signature flag from the launching intent and lays out the pickup or
 * drop-off panel by trip type. fnArrivalButtonLogic then uses arrival rows in the local database
 * to choose between the pre-arrival state, which shows only the arrival button, and the arrived
 * state, which shows the submit and signature buttons. A receiver, registered from onStart to
 * onStop, adds a broadcast travel distance to the odometer field. Submitting validates the fare
 * and odometer text, inserts transaction rows marked UNPROCESSED, adjusts the stored odometer and
 * returns to the trip list screen.
 */
package com.obrifen.shah.driver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Screen state lives in the view fields and in vCurrentTripObject, which onCreate sets from the
 * intent extras and every handler after it reads.
 */
public class B05_SingleTripAction extends Lib_ObrifenActivity {

	TextView vtv_TripID, vtv_Agency, vtv_ClientName, vtv_FareAmount, vtv_FareType,vtv_SingleTripActionTitle,
			vtv_Address,vtv_Comments,vtv_CommentsLabel,vtv_NumberOfPerson,vtv_Odometer,vtv_drop_Odometer,
			vtv_NoShowreason;
	Button  vbtnBack, vbtnSubmitPick,vbtnSubmitDropOff,vbtnDigSign,vbtnArrival,vbtnCancelArrival;
	Obrifen_Control_Spinner vsp_FareType, vsp_reason;
	CheckBox vchk_Cancel, vchk_NoShow;
	LinearLayout vLL_PickBody,vLL_PickBody_OdomPart,vLL_DropBody,vLL_DropBody_OdomPart,vLL_CommentBody,vLL_NoShowReason;
	ImageView vimgClock_ClientName, vimgClock_TripID, vimgClock_Agency,vimgClock_FareAmount,vimgClock_Address,vimgClock_Comment,
					vimgClock_NoOfPerson,vimgClock_Reason,vimgWheelChairOR_NeedLift;
	RelativeLayout vsp_FareType_withdownarrow,vsp_reason_withdownarrow;

	
	/**
	 * vType holds the "TripID" extra only so it can be passed on again when the screen restarts on
	 * rotation.
	 */
	String vRefreshBtnClickStatus="", vServerResponse = "", vAuthentication_Result = "",vType;
	double vFareAmount = 0;
	/**
	 * Trip being acted on; the onCreate layout, the queries and the submit handlers all read its
	 * ID, type, fare and comments.
	 */
	Object_SingleTrip vCurrentTripObject;
	/**
	 * Holds "EDITABLE" or "READONLY" from the driver preference table, and decides both how the
	 * fare is shown and where fnSubmitPick takes it from.
	 */
	String vIs_FareAmount_Editable_For_Driver="";
	String vValidationMsg = "Please fill required information",
			vValidationMsgForSpinner = "Please select required information",
			vValidationMsgForNoShowSpinner = "Please select No Show reason",
			vValidationMsgForFareAmount = "Please enter valid fare amount",
			vValidationMsgForOdometer	= "Please enter valid Odometer";
	
	
	/**
	 * Pickup and drop-off each have their own odometer field, vet_LastOdomValue and
	 * vet_drop_LastOdomValue, and the broadcast receiver updates the one that matches the
	 * transaction type.
	 */
	EditText vet_NoOfPersons=null,vet_Comments=null,vet_LastOdomValue=null,vet_drop_LastOdomValue=null,vet_FareAmount=null;
	/**
	 * Shared helper instance, later used by both submit paths to adjust the driver's overall
	 * odometer after a transaction is stored.
	 */
	Lib_Obrifen_Common_Util vObj_LibComUtil = new Lib_Obrifen_Common_Util();
	/**
	 * Copied from the trip object in onCreate and used by the arrival, cancel-arrival and
	 * signature handlers.
	 */
	String vGlobal_TripID="", vGlobal_TripType="";
	/**
	 * "YES" or "NO" from the launching intent; fnArrivalButtonLogic uses it to keep or clear any
	 * recorded arrival for this trip.
	 */
	String vBackFromDigSignScreen = "";
	/**
	 * Built once in Fn_HandleBroadcast, then registered in onStart and unregistered in onStop.
	 */
	private BroadcastReceiver All_Possible_Broadcast_Receiver;
	
	/**
	 * Order matters here: views are looked up first, the receiver object is built, the trip is
	 * read from the extras, the type-specific panel is set up, and the arrival state is applied
	 * last so it can override the button visibility chosen earlier.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b05_singletripaction);

		// Work on Header and Footer of Page
		fnCreateMasterPage(
				this,
				(ImageView) findViewById(R.id.btnDriverIcon),
				(TextView) findViewById(R.id.txtDriverName),
				(TextView) findViewById(R.id.CompanyName));
		Log.i("B05_SingleTripAction-Oncreate", "1");
		
		vLL_PickBody			= (LinearLayout) findViewById(R.id.LL_PickBody);
		vLL_PickBody_OdomPart			= (LinearLayout) findViewById(R.id.LL_PickBody_OdomPart);
		vLL_DropBody		    = (LinearLayout) findViewById(R.id.LL_DropBody);
		vLL_DropBody_OdomPart		    = (LinearLayout) findViewById(R.id.LL_DropBody_OdomPart);
		vLL_CommentBody		    = (LinearLayout) findViewById(R.id.LL_CommentBody);
		
		// Both bodies start hidden, and only the one matching the trip type is shown further down.
		vLL_PickBody.setVisibility(View.GONE);
		vLL_DropBody.setVisibility(View.GONE);
		
		vLL_CommentBody.setVisibility(View.GONE);
		vLL_NoShowReason		= (LinearLayout) findViewById(R.id.LL_NoShowReason);
		
		vtv_ClientName 		= (TextView) findViewById(R.id.tv_ClientName);
		vtv_SingleTripActionTitle    = (TextView) findViewById(R.id.tv_SingleTripActionTitle);
		vtv_TripID 			= (TextView) findViewById(R.id.tv_TripID);
		vtv_Agency			= (TextView) findViewById(R.id.tv_Agency);
		vtv_FareAmount 		= (TextView) findViewById(R.id.tv_FareAmount);
		vtv_Address 			= (TextView) findViewById(R.id.tv_Address);
		
		vtv_Comments 		= (TextView) findViewById(R.id.tv_Comments);
		vtv_CommentsLabel 		= (TextView) findViewById(R.id.tv_CommentsLabel);
		vtv_NumberOfPerson 		= (TextView) findViewById(R.id.tv_NumberOfPerson);
		vtv_FareType			= (TextView) findViewById(R.id.tv_FareType);
		vtv_Odometer			= (TextView) findViewById(R.id.tv_Odometer);
		vtv_drop_Odometer			= (TextView) findViewById(R.id.tv_drop_Odometer);
		vtv_NoShowreason		= (TextView) findViewById(R.id.tv_NoShowreason);

		vimgClock_ClientName 		= (ImageView) findViewById(R.id.imgClock_ClientName);
		vimgClock_TripID 		= (ImageView) findViewById(R.id.imgClock_TripID);
		vimgClock_Agency 		= (ImageView) findViewById(R.id.imgClock_Agency);
		vimgClock_FareAmount 		= (ImageView) findViewById(R.id.imgClock_FareAmount);
		vimgClock_Address 		= (ImageView) findViewById(R.id.imgClock_Address);
		vsp_FareType_withdownarrow		= (RelativeLayout) findViewById(R.id.sp_FareType_withdownarrow);
		vsp_reason_withdownarrow		= (RelativeLayout) findViewById(R.id.sp_reason_withdownarrow);
		
		
		vet_NoOfPersons = (EditText) findViewById(R.id.et_NoOfPersons);
		vet_Comments = (EditText) findViewById(R.id.et_Comments);
		vet_LastOdomValue = (EditText) findViewById(R.id.et_LastOdomValue);
		vet_drop_LastOdomValue = (EditText) findViewById(R.id.et_drop_LastOdomValue);
		vet_FareAmount = (EditText) findViewById(R.id.et_FareAmount);
		
		vchk_NoShow		= (CheckBox) findViewById(R.id.chkNoShow);
		vchk_Cancel		= (CheckBox) findViewById(R.id.chkCancel);

		vsp_FareType			= (Obrifen_Control_Spinner) findViewById(R.id.sp_FareType);
		vsp_reason			= (Obrifen_Control_Spinner) findViewById(R.id.sp_reason);
		vbtnBack			= (Button) findViewById(R.id.btnBack);
		vbtnSubmitPick			= (Button) findViewById(R.id.btnSubmitPick);
		vbtnSubmitDropOff		= (Button) findViewById(R.id.btnSubmitDropOff);
		vbtnDigSign		= (Button) findViewById(R.id.btnDigSign);
		
		vbtnArrival		= (Button) findViewById(R.id.btnArrival);
		vbtnCancelArrival		= (Button) findViewById(R.id.btnCancelArrival);
		vimgWheelChairOR_NeedLift 		= (ImageView) findViewById(R.id.imgWheelChairOR_NeedLift);
		
		
		vbtnBack.setVisibility(View.VISIBLE);
		
		Log.i("B05_SingleTripAction-Oncreate", "2");
		
		// Builds the receiver object only; registration happens in onStart, which runs after
		// onCreate.
		Fn_HandleBroadcast();
		
		DatabaseHandler dbCode = new DatabaseHandler(getBaseContext());
		// Bing Settings
		vObj_LibComUtil.vSPECIAL_CONDITION_FOR_SINGLETRIPSCREEN_INPUT = vObj_LibComUtil.vSPECIAL_CONDITION_FOR_SINGLETRIPSCREEN_BING_VALUE_02;
		// Starting odometer value for both odometer fields; the broadcast receiver later adds
		// travel distance to it.
		String vCurrentOdometer = vObj_LibComUtil.Get_ODOMETER_BASED_ON_PREFERENCE(getBaseContext());
		
		vIs_FareAmount_Editable_For_Driver = dbCode.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", 
				"DPRF_PrefName", "IS_FARE_AMOUNT_EDITABLE_BY_DRIVER", "DriverPreference");
		
		// Hidden by default, so the fare edit box stays hidden unless the pickup branch finds the
		// preference set to "EDITABLE".
		vet_FareAmount.setVisibility(View.GONE);
		try {
			// A missing or malformed extra only gets logged here, and vCurrentTripObject keeps
			// whatever value it had.
			Bundle intent = getIntent().getExtras();
            if (intent != null) {
            	Log.i("B05_SingleTripBackAction Good intent", "");
            	vType = intent.getString("TripID");
            	vBackFromDigSignScreen = intent.getString("IsBackFromDigSignScreen");
            	// The trip object arrives as a Serializable extra under the same key that
            	// onConfigurationChanged and fnDigSign use when they start screens.
            	Object_SingleTrip vObje = (Object_SingleTrip)intent.getSerializable("OBJ_vSingleSelectedTripListObject");
            	vCurrentTripObject =  vObje;
            	
            	Log.i("B05_SingleTripBackAction vBackFromDigSignScreen=", vBackFromDigSignScreen);
            	
            }
        } catch (Exception e) {
        	Log.e("B05_SingleTripBackAction-Excp=", String.valueOf(e.getMessage()));
        }
		
		Log.i("B05_SingleTripAction-Oncreate", "3");
		
		// The global ID and type are cached here because the click handlers take them as arguments
		// instead of reading the trip object.
		vGlobal_TripID = vCurrentTripObject.getvTrip_ID();
		vGlobal_TripType = vCurrentTripObject.getvTrip_Type();
		
		Lib_Obrifen_Common_Util vObj = new Lib_Obrifen_Common_Util();
		vObj.DecideWheelChairOrNeedLift(vimgWheelChairOR_NeedLift,
				vCurrentTripObject.getNeedLift(),vCurrentTripObject.getWheelChair());
		
		
		// INVISIBLE rather than GONE keeps the reason row's space in the layout, so checking No
		// Show does not shift the views around it.
		vLL_NoShowReason.setVisibility(View.INVISIBLE);
		
		Log.i("B05_SingleTripAction-Comments==", vCurrentTripObject.getComments().trim());
		
		vLL_CommentBody.setVisibility(View.GONE);
		// The comment block appears only when the dispatch comment holds something besides
		// whitespace, for example "  " stays hidden.
		if (!vCurrentTripObject.getComments().trim().equals("")) {
			Log.i("B05_SingleTripAction-Comments==", "Comments YES");
			vLL_CommentBody.setVisibility(View.VISIBLE);
			vtv_CommentsLabel.setText("Comments From Dispatch : ");
			vtv_Comments.setText(vCurrentTripObject.getComments());
			
		} else{
			Log.i("B05_SingleTripAction-Comments==", "Comments NO");
			vLL_CommentBody.setVisibility(View.GONE);
		}
		
		// Trip type is compared case-insensitively, so "p" and "P" both select the pickup layout;
		// a type that is neither P nor D leaves both bodies hidden.
		if (vCurrentTripObject.getvTrip_Type()
				.equalsIgnoreCase("P")) {
			
			Log.i("B05_SingleTripAction-Oncreate", "5.1");
	
			vet_Comments.requestFocus();
			vLL_PickBody.setVisibility(View.VISIBLE);
			vLL_PickBody_OdomPart.setVisibility(View.GONE);
			vbtnSubmitPick.setVisibility(View.VISIBLE);
			vimgClock_FareAmount.setVisibility(View.VISIBLE);
			vtv_FareAmount.setVisibility(View.VISIBLE);
			
			vLL_DropBody.setVisibility(View.GONE);
			vbtnSubmitDropOff.setVisibility(View.GONE);
			
			// The fare is parsed here even in READONLY mode so that it can be shown with two
			// decimals; for example "12.5" is shown as "12.50".
			vFareAmount = Double.parseDouble(vCurrentTripObject
					.getFareAmount());
			// If the preference holds neither value, the state set before this branch stays: the
			// text view is visible and unformatted, and the edit box is hidden.
			if(vIs_FareAmount_Editable_For_Driver.equals("EDITABLE")){
				
				vtv_FareAmount.setVisibility(View.GONE);
				vet_FareAmount.setVisibility(View.VISIBLE);
				vet_FareAmount.setText(String.valueOf(vFareAmount));
				
			}else if(vIs_FareAmount_Editable_For_Driver.equals("READONLY")){
				
				vtv_FareAmount.setVisibility(View.VISIBLE);
				vet_FareAmount.setVisibility(View.GONE);
				vtv_FareAmount.setText(String.format("%.2f", vFareAmount));
				
			}
			
			// Pickup header pattern: "PickUp <client> @ <time>      <phone> ".
			vtv_ClientName.setText("PickUp  "+vCurrentTripObject.getvClientName() + " @ "+
									vCurrentTripObject.getvPickup_Time()+"      "+vCurrentTripObject.getvPhone()+" ");
			vet_NoOfPersons.setText(vCurrentTripObject.getNoOfPerson());
			vet_LastOdomValue.setText(vCurrentOdometer);
			vtv_SingleTripActionTitle.setText("Perform PickUp Transactions");
			vtv_TripID.setText("Trip# " + vCurrentTripObject.getvTrip_ID());
			vtv_Agency.setText(vCurrentTripObject.getAgency());
			vtv_Address.setText(vCurrentTripObject.getvDest_Addr1());
			
			Log.i("B05_SingleTripAction-Oncreate", "5.5");
			
			
			// For Bind FareType control
			Lib_Obrifen_Control_Spinner_Adapter faretype_customAdapter = new Lib_Obrifen_Control_Spinner_Adapter(
					getApplicationContext(), "FareType",
					"FT_TypeOfFare", "FT_TypeOfFare","Select Fare Type");
			
			// Fills the fare-type spinner from the FareType table, with "Select Fare Type" as the
			// prompt entry; fnSubmitPick later reads the choice from vsp_FareType.vSelectedID.
			new Lib_Obrifen_Control_Spinner(
					this,
					faretype_customAdapter,
					vsp_FareType,
					faretype_customAdapter.vDDL_Array_Of_Invisible_ID,
					faretype_customAdapter.vDDL_Array_Of_Visible_Text).prepareDDL();
			
			Log.i("B05_SingleTripAction-Oncreate", "5.6");
			
			
			// For Bind Reason control
			Lib_Obrifen_Control_Spinner_Adapter reason_customAdapter = new Lib_Obrifen_Control_Spinner_Adapter(
					getApplicationContext(), "NoShowReason",
					"RE_Reason", "RE_Reason","Select No Show Reason");
			
			
			new Lib_Obrifen_Control_Spinner(
					this,
					reason_customAdapter,
					vsp_reason,
					reason_customAdapter.vDDL_Array_Of_Invisible_ID,
					reason_customAdapter.vDDL_Array_Of_Visible_Text).prepareDDL();
			
			Log.i("B05_SingleTripAction-Oncreate", "5.7");
			
			
			
		} else if (vCurrentTripObject.getvTrip_Type().equalsIgnoreCase("D")) {
					
					Log.i("B05_SingleTripAction", "DROPOFF22222");
					// The drop-off setup has its own try, so a bad fare string is logged and the
					// rest of onCreate still runs.
					try {
						vet_Comments.setVisibility(View.VISIBLE);
						vet_Comments.setEnabled(true);
						vtv_Address.setText(vCurrentTripObject.getvDest_Addr1());
						vFareAmount = Double.parseDouble(vCurrentTripObject
								.getFareAmount());
						// The fare is formatted and then hidden on drop-off; the drop-off submit
						// never reads it.
						vtv_FareAmount.setText(String.format("%.2f", vFareAmount));
						vLL_PickBody.setVisibility(View.GONE);
						vbtnSubmitPick.setVisibility(View.GONE);
						vimgClock_FareAmount.setVisibility(View.GONE);
						vtv_FareAmount.setVisibility(View.GONE);
						vLL_DropBody.setVisibility(View.VISIBLE);
						vLL_DropBody_OdomPart.setVisibility(View.GONE);
						vbtnSubmitDropOff.setVisibility(View.VISIBLE);
						vet_drop_LastOdomValue.setText(vCurrentOdometer);
						vtv_ClientName.setText("Drop-Off  "+vCurrentTripObject.getvClientName() + "@"
								+ vCurrentTripObject.getvPickup_Time());
						vtv_SingleTripActionTitle.setText("Perform DropOff Transactions");
						vtv_TripID.setText(vCurrentTripObject.getvTrip_ID());
						vtv_Agency.setText(vCurrentTripObject.getAgency());
						
						
					} catch (Exception e) {
						Log.e("B05_SingleTripAction DROPP-exce", String.valueOf(e.getMessage()));
					}

				}
		
		// Runs after both branches because it turns the submit, odometer and signature views on or
		// off depending on the recorded arrival.
		fnArrivalButtonLogic(vBackFromDigSignScreen,
							vCurrentTripObject.getvTrip_Type(),
							vGlobal_TripID);
	}
	
	// Doubles single quotes so the value can be embedded in a SQL string literal
	private static String fnEscapeSqlValue(String vValue) {
		return vValue == null ? null : vValue.replace("'", "''");
	}
	
	/**
	 * Sets the arrival state from the count of Driver_ArrivalTime_Details rows for this trip and
	 * type. Coming back from the signature screen keeps that state, while a fresh open or a cancel
	 * clears it and shows the arrival button again.
	 */
	public void fnArrivalButtonLogic(String vBackFromDigSignScreen,
								String vTripType,
								String vGlobal_TripID){
		DatabaseHandler dbCode = new DatabaseHandler(getBaseContext());
		try {
			Log.i("fnArrivalButtonLogic STARTED=","");
			// The trip type is uppercased before the match, and both values go through
			// fnEscapeSqlValue before being joined into the SQL text.
			String vArrivalTime_Details_Qry = "select count(*) from Driver_ArrivalTime_Details where Driver_TripID='"+fnEscapeSqlValue(vGlobal_TripID)+"' and Driver_TripType='"+fnEscapeSqlValue(vTripType.toUpperCase())+"'";
			String vArrivalTime_Details_Count = dbCode.getSingleColumnSingleRecordFromQry(vArrivalTime_Details_Qry);
			
			Log.i("fnArrivalButtonLogic vArrivalTime_Details_Count=", vArrivalTime_Details_Count);
			
			// A null flag throws at toUpperCase, and the outer catch only logs it, leaving the
			// buttons as onCreate set them.
			if (vBackFromDigSignScreen.toUpperCase().equals("YES")) {
				
				// A result other than "-1" puts the screen in the arrived state, and "-1" puts it
				// back in the pre-arrival state.
				if(!vArrivalTime_Details_Count.equals("-1")){
					fn_To_Enable_Disable_All_Buttons("NO",
												vTripType,
												vGlobal_TripID);
				}else if(vArrivalTime_Details_Count.equals("-1")){
					fn_To_Enable_Disable_All_Buttons("YES",vTripType,vGlobal_TripID);
				}
				
			}else if (vBackFromDigSignScreen.toUpperCase().equals("NO")) {
				
				// Clears any arrival recorded for this trip before going back to the arrival
				// button; the delete takes its type from the trip object and compares it with
				// upper().
				if(!vArrivalTime_Details_Count.equals("-1")){
					String vDelete_Qry = "Delete from Driver_ArrivalTime_Details where Driver_TripID='"+fnEscapeSqlValue(vGlobal_TripID)+"' and upper(Driver_TripType)='"+fnEscapeSqlValue(vCurrentTripObject.getvTrip_Type().toUpperCase())+"'";
					Log.i("fnArrivalButtonLogic vDelete_Qry=", vDelete_Qry);
					dbCode.DeleteRecordsFromSpecifiedTableForGivenQuery(vDelete_Qry);
				}
				
				// Runs whether or not a row was deleted, so this path always ends in the
				// pre-arrival state.
				fn_To_Enable_Disable_All_Buttons("YES",vTripType,vGlobal_TripID);	
			}
		} catch (Exception ex) {
			Log.e("fnArrivalButtonLogic-exce", " 8 " + ex.getMessage());
		}
	}
	/**
	 * "YES" shows only the arrival button and hides both odometer parts and every submit and
	 * signature control. "NO" shows cancel-arrival, the submit button for the trip type and the
	 * signature button. Any other value changes nothing.
	 */
	public void fn_To_Enable_Disable_All_Buttons(String vIs_ArrivalButton_Enable,String vTrip_Type,String vGlobal_TripID ){
		DatabaseHandler dbCode = new DatabaseHandler(getBaseContext());
		Log.i("DCTrace", " 1 ");
		try {
			Log.i("DCTrace", " 2 ");
			// This branch also hides the odometer parts that the broadcast receiver may have
			// shown, so a cancelled arrival removes the distance-adjusted odometer from view.
			if(vIs_ArrivalButton_Enable.toUpperCase().equals("YES")){
				Log.i("DCTrace", " 3 ");
				vbtnArrival.setVisibility(View.VISIBLE);
				vLL_PickBody_OdomPart.setVisibility(View.GONE);
				vLL_DropBody_OdomPart.setVisibility(View.GONE);
				vbtnCancelArrival.setVisibility(View.GONE);
				vbtnSubmitPick.setVisibility(View.GONE);
				vbtnSubmitDropOff.setVisibility(View.GONE);
				vbtnDigSign.setVisibility(View.GONE);
				
				
				
			}else if(vIs_ArrivalButton_Enable.toUpperCase().equals("NO")){
				
				Log.i("DCTrace", " 4 ");
				// When the type is neither P nor D, both submit buttons keep their earlier
				// visibility and only the cancel-arrival and signature buttons change.
				vbtnCancelArrival.setVisibility(View.VISIBLE);
				vbtnArrival.setVisibility(View.GONE);
				
				if (vTrip_Type.equalsIgnoreCase("P")) {
					Log.i("DCTrace", " 5 ");
					vbtnSubmitPick.setVisibility(View.VISIBLE);
					vbtnSubmitDropOff.setVisibility(View.GONE);
				}else if (vTrip_Type.equalsIgnoreCase("D")) {
					Log.i("DCTrace", " 6 ");
					vbtnSubmitPick.setVisibility(View.GONE);
					vbtnSubmitDropOff.setVisibility(View.VISIBLE);
				}
				
				vbtnDigSign.setVisibility(View.VISIBLE);
				
				// The signature label comes from the count of stored signatures for this trip ID,
				// whatever the trip type: exactly "0" gives "Sign Here", and any other result
				// gives "Signature Completed".
				String vDigSign_Qry = "select count(*) from Driver_DigitalSign where Driver_TripID='"+fnEscapeSqlValue(vGlobal_TripID)+"'";
				if (dbCode.getSingleColumnSingleRecordFromQry(vDigSign_Qry).equalsIgnoreCase("0")) {
					vbtnDigSign.setText("Sign Here");
				}else{
					vbtnDigSign.setText("Signature Completed");

				}
			}
			
			
			
		} catch (Exception ex) {
			Log.e("fn_To_Enable_Disable_All_Buttons-exce", " 8 " + ex.getMessage());
		}
	}
	/**
	 * Opens the trip address in the maps app, after cutting the text at the first '&' and removing
	 * words listed in a driver preference.
	 */
	public void fnGmapAddress(View v) {
		try {
			
			String vStr = vtv_Address.getText().toString();
			
			// indexOf gives -1 when there is no '&', so vChar becomes 0 and the whole address is
			// kept; for "Home & 5 Main St" the text after '&' is " 5 Main St".
			int vChar = vStr.indexOf('&') + 1 ;
			String vStep_1_Str =  vStr.substring(vChar);
			
			Log.i(" RedirectToMapPage=B4==", vStr);
			
			// this code section is for Advance Description string
			DatabaseHandler dbCode = new DatabaseHandler(this);			
			// The preference holds a comma-separated list of strings to remove; splitting an empty
			// value gives one empty element, and replacing an empty string changes nothing.
			String[] vStringRemover_Array = 
						dbCode.GetSpecificValueForSpecificColumnfromSpecificTable
									("DPRF_PrefValue", 
									 "DPRF_PrefName", 
									"PREF_FOR_ADDDESC_STRING_REPLACE_WITH_BLANK_VALUE", 
									"DriverPreference").split(",");
			for(int i = 0; i < vStringRemover_Array.length;i++){
				String vSingle_String = vStringRemover_Array[i];
				// The address is uppercased on every pass, so the removal strings only match when
				// they are stored in uppercase.
				vStep_1_Str = vStep_1_Str.toUpperCase().replace(vSingle_String, "");
			}
			
			Log.i(" RedirectToMapPage=After==", vStep_1_Str);
		
			// Uri.encode escapes spaces and punctuation so the cleaned address can be passed
			// safely as the daddr query value.
			String uri = "http://maps.google.com/maps?daddr="+Uri.encode(vStep_1_Str);
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
			// Limiting the intent to the maps app package means startActivity throws when that app
			// is missing, and the catch below logs the error.
			intent.setPackage("com.google.android.apps.maps");
			startActivity(intent);
		} catch (Exception ex) {
			Log.e("fnGmap-exce", " 8 " + ex.getMessage());
		}
	}

	/**
	 * Validates the fare and then the odometer, inserts the pickup transaction, adds a drop-off
	 * transaction for cancelled or no-show trips, adjusts the overall odometer, and returns to the
	 * trip list. Any failed check shows an alert and keeps the screen open.
	 */
	public void fnSubmitPick(View v) {
		try {
			String vFareAmount = "0.0";
			// format: 0#####0#####SELECT
			String[] vReturn = Fn_Get_NoShowChk_NoShowSpinner_CancelChk_Value().split("#####");
			// Slots are cancel flag, no-show flag and reason ID in that order; a reason of
			// "SELECT" means none was chosen and is stored as empty.
			String vCancel_Str = vReturn[0], 
					vNoShow_Str = vReturn[1],
					vsp_Reason_Str = vReturn[2];
			
			if (vsp_Reason_Str.equals("SELECT")) {
				vsp_Reason_Str = "";
			}

			String vTripID = vCurrentTripObject.getvTrip_ID();
			String vtv_Agency = vCurrentTripObject.getAgency();
			boolean vIsItValidFareAmount = false;
			
			// The submit goes ahead only in these two preference modes; in any other mode
			// vIsItValidFareAmount stays false and nothing is saved.
			if(vIs_FareAmount_Editable_For_Driver.equals("EDITABLE")){
				
				vFareAmount = vet_FareAmount.getText().toString();
				
				vIsItValidFareAmount = Fn_Is_EnterValue_In_Valid_Format(vFareAmount);

				if (!vIsItValidFareAmount) {
					new Lib_ObrifenAlert(B05_SingleTripAction.this)
					.Build_Show_OK_Alert( B05_SingleTripAction.this,
							"Alert", vValidationMsgForFareAmount, "OK");
				}
				
			}else if(vIs_FareAmount_Editable_For_Driver.equals("READONLY")){
				
				// In READONLY mode the fare string from the trip object is passed unchanged,
				// without the format check.
				vFareAmount = vCurrentTripObject.getFareAmount();
				vIsItValidFareAmount = true;
        		
        	}
			
			
			if (vIsItValidFareAmount) {
				
			
			String vet_Comments_Str = vet_Comments.getText().toString(), 
					vet_NoOfPersons_Str = vet_NoOfPersons.getText().toString(), 
					vet_LastOdomValue_Str = vet_LastOdomValue.getText().toString();
			
			// The odometer text goes through the same format check as the fare: for example "1012"
			// passes, while "1012.345" and "" fail.
			boolean vIsItValidOdometer = Fn_Is_EnterValue_In_Valid_Format(vet_LastOdomValue_Str);

			if (!vIsItValidOdometer) {
				new Lib_ObrifenAlert(B05_SingleTripAction.this)
				.Build_Show_OK_Alert( B05_SingleTripAction.this,
						"Alert", vValidationMsgForOdometer, "OK");
			}else if(vIsItValidOdometer){
				
				// The fare-type spinner reports "-1" when the prompt entry is selected, and that
				// value is stored as an empty string.
				String vsp_FareType_Str = vsp_FareType.vSelectedID;
				
				// to detect that Fare Type is selected or not
				if (vsp_FareType_Str.equals("-1")) {
					vsp_FareType_Str = "";
				}
				
				// One timestamp per submission, taken from the helper's HHMM formatter, marks when
				// the row was inserted.
				String vPick_Insert_Time = new Lib_Obrifen_Common_Util().getObrifen_DateNow_In_HHMM();
				
				Manager_Pick_TXN obj_Pick_TXN = new Manager_Pick_TXN(getApplicationContext());
				
				// The trip ID is passed for both of the first two parameters. The row starts as
				// "UNPROCESSED", and its later handling lies outside this class.
				obj_Pick_TXN.fnInserTable_Pick_TXN(vTripID, vTripID, vet_NoOfPersons_Str, vNoShow_Str, 
									vsp_Reason_Str, vet_Comments_Str, vsp_FareType_Str, vet_LastOdomValue_Str, 
									vCancel_Str, vtv_Agency, vFareAmount,vPick_Insert_Time,"UNPROCESSED");
				
				// For Drop Off TXN
				if (vCancel_Str.equals("1") || vNoShow_Str.equals("1")) {
					// A cancelled or no-show pickup also gets a drop-off row, using the pickup
					// odometer and an empty comment, so that trip gets both its transaction rows
					// in one submit.
					Insert_DropOff_TXN(vTripID, vet_LastOdomValue_Str,"");
				}
				
				//when one TXN done adjust overall odometer
				vObj_LibComUtil.Adjust_Odometer_By_Driver(getApplicationContext(), 
															vet_LastOdomValue_Str);
				
				// finish() after startActivity takes this screen off the back stack, so Back from
				// the list cannot reopen a submitted trip.
				Intent intent = new Intent(B05_SingleTripAction.this,
						zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
				startActivity(intent);
				finish();
			}
			}// vIsItValidFareAmount == TRUE is End here 
		} catch (Exception ex) {
			Log.e("fnSubmitPick-vFareAmountInDouble-exce", " 8 " + ex.getMessage());
		}
	}
	
	/**
	 * The drop-off counterpart of fnSubmitPick: it checks only the drop-off odometer, then inserts
	 * the drop-off row with the shared comment box text, adjusts the odometer and returns to the
	 * list.
	 */
	public void fnSubmitDropOff(View v) {
		try {
			String vTripID = vCurrentTripObject.vTrip_ID;
			String vet_LastOdomValue_Str = vet_drop_LastOdomValue.getText().toString();
			boolean vIsItValidOdometer = Fn_Is_EnterValue_In_Valid_Format(vet_LastOdomValue_Str);
			
			String vet_DropOff_Comments = vet_Comments.getText().toString();
			if (!vIsItValidOdometer) {
				new Lib_ObrifenAlert(B05_SingleTripAction.this)
				.Build_Show_OK_Alert( B05_SingleTripAction.this,
						"Alert", vValidationMsgForOdometer, "OK");
			}else if(vIsItValidOdometer){
			
			// The steps run in order: insert first, then odometer adjustment, then navigation.
			// Insert_DropOff_TXN catches its own errors, so the later steps run even when the
			// insert fails.
			Insert_DropOff_TXN(vTripID,
								vet_LastOdomValue_Str,
								vet_DropOff_Comments);
			
			//when one TXN done adjust overall odometer
			vObj_LibComUtil.Adjust_Odometer_By_Driver(getApplicationContext(), 
														vet_LastOdomValue_Str);
			
			// Navigate to next screen
			Intent intent = new Intent(B05_SingleTripAction.this,
					zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
			startActivity(intent);
			finish();
			
			}
			
			
		} catch (Exception ex) {
			Log.i("fnSubmitDropOff-exce", " 8 " + ex.getMessage());
		}
	}
	
	/**
	 * Shared by the drop-off submit and by cancelled or no-show pickups; vTripID is passed for
	 * both ID parameters, and each row starts as "UNPROCESSED".
	 */
	public void Insert_DropOff_TXN(String vTripID,
									String vet_LastOdomValue_Str,
									String vDropOff_Comments){
		try {
			String vDrop_Insert_Time = new Lib_Obrifen_Common_Util().getObrifen_DateNow_In_HHMM();	
			
			Manager_Drop_TXN obj_Drop_TXN = new Manager_Drop_TXN(getApplicationContext());
			
			obj_Drop_TXN.fnInserTable_Drop_TXN(vTripID, vTripID, 
					vet_LastOdomValue_Str, 
					vDrop_Insert_Time,"UNPROCESSED",vDropOff_Comments );
			
		} catch (Exception ex) {
			Log.i("Insert_DropOff_TXN-exce", " 8 " + ex.getMessage());
		}
	}

	/**
	 * Returns to the trip list without saving anything; finish() drops this screen from the back
	 * stack.
	 */
	public void fnBack(View v) {
		try {
			// Navigate to next screen
			Intent intent = new Intent(B05_SingleTripAction.this,
					zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
			startActivity(intent);
			finish();
		} catch (Exception ex) {
			Log.i("fnBack-exce", " 8 " + ex.getMessage());
		}
	}

	/**
	 * Cancel and No Show exclude each other; the reason row is always hidden here, because a
	 * reason only applies to No Show.
	 */
	public void fn_ChkCancel(View v) {
		try {
			vLL_NoShowReason.setVisibility(View.INVISIBLE);
			if (vchk_Cancel.isChecked()) {
				if (vchk_NoShow.isChecked()) {
					vchk_NoShow.setChecked(false);
				}
			}
		} catch (Exception ex) {
			Log.i("fnBack-exce", " 8 " + ex.getMessage());
		}
	}

	/**
	 * The reason row is hidden first and shown again only while No Show is checked, so unchecking
	 * it hides the spinner too.
	 */
	public void fn_ChkNoShow(View v) {
		try {
			
			vLL_NoShowReason.setVisibility(View.INVISIBLE);
			
			if (vchk_NoShow.isChecked()) {
				vLL_NoShowReason.setVisibility(View.VISIBLE);
				if (vchk_Cancel.isChecked()) {
					vchk_Cancel.setChecked(false);
				}
			}
		} catch (Exception ex) {
			Log.i("fnBack-exce", " 8 " + ex.getMessage());
		}
	}
	
	/**
	 * Packs the checkbox and spinner state as cancel#####noShow#####reason. Cancel wins when both
	 * boxes are checked, and the reason is read only for No Show. For example, No Show with reason
	 * ID "3" gives "0#####1#####3", and Cancel gives "1#####0#####SELECT".
	 */
	public String Fn_Get_NoShowChk_NoShowSpinner_CancelChk_Value(){
		String vReturnValue = "0#####0#####";
		try {
			String vCancelChkValue = "0",vNoShowChkValue = "0",vNoShowSpinnerValue = "SELECT";
			
			if (vchk_Cancel.isChecked()) {
				vCancelChkValue = "1" ;
			}else if (vchk_NoShow.isChecked()) {
				vNoShowChkValue = "1" ;
				vNoShowSpinnerValue = vsp_reason.vSelectedID;
				// A spinner ID that is empty or "-1" both mean no reason was picked and become
				// "SELECT", which fnSubmitPick then turns into an empty string.
				if (vNoShowSpinnerValue.equals("")||vNoShowSpinnerValue.equals("-1")) {
					vNoShowSpinnerValue = "SELECT" ;
				}
			}
			vReturnValue = vCancelChkValue+"#####"+vNoShowChkValue+"#####"+vNoShowSpinnerValue;
			
			Log.i("fnSubmitPick-vReturnValue=", vReturnValue);
			
		} catch (Exception ex) { }
		return vReturnValue;
		
	}

	/**
	 * The intent built for the landscape case and the one for the portrait case carry the same
	 * three extras; any other orientation value keeps this instance running.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	super.onConfigurationChanged(newConfig);
	// On rotation, the screen is restarted with the same trip ID, trip object and
	// IsBackFromDigSignScreen flag, and this instance finishes.
	if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
		
		Intent  intent = new Intent(B05_SingleTripAction.this,
				B05_SingleTripAction.class);
		intent.putExtra("TripID", vType);
		intent.putExtra("IsBackFromDigSignScreen", vBackFromDigSignScreen);
		intent.putExtra("OBJ_vSingleSelectedTripListObject", vCurrentTripObject);
		
		startActivity(intent);
		
		finish();
		 
	}
	else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
	
	
		Intent  intent = new Intent(B05_SingleTripAction.this,
				B05_SingleTripAction.class);
		intent.putExtra("TripID", vType);
		intent.putExtra("IsBackFromDigSignScreen", vBackFromDigSignScreen);
		intent.putExtra("OBJ_vSingleSelectedTripListObject", vCurrentTripObject);
		
		startActivity(intent);
		
		finish();

	   }
	}
	
	/**
	 * Checks only the position of the first '.' and the number of characters after it, not whether
	 * the characters are digits. ".5" fails because the dot comes first, "12." fails with zero
	 * decimals, "12.5" and "12.50" pass, "12.345" fails with three decimals, "120" passes with no
	 * dot, and "" fails.
	 */
	public boolean Fn_Is_EnterValue_In_Valid_Format(String vEnterAmount){
		boolean vIsItValidAmountFormat = false;
		
		try {
		int vlength = vEnterAmount.length(),vposition = 0;
		vposition = vEnterAmount.indexOf('.');
		
		// A dot at index 0 or an empty string is rejected before the decimal count is taken.
		if (vposition == 0 || vlength==0) {
			vIsItValidAmountFormat = false;
		}else if(vposition > 0 && vlength > 0){
			
			// Characters after the dot: for "12.50" the length is 5 and the dot is at 2, so 5 - 2
			// - 1 = 2 decimals.
			int vDecimalDigitLength = (vlength) - (vposition) - 1;

			if (vDecimalDigitLength <= 2 && vDecimalDigitLength != 0) {
				vIsItValidAmountFormat = true;
			}else{
				vIsItValidAmountFormat = false;
			}
			
		}else if(vposition == -1 && vlength > 0){
			// With no dot, any non-empty text counts as valid; a null argument throws at length(),
			// and the catch returns false.
			vIsItValidAmountFormat = true;
		}
		
		} catch (Exception e) {}
		
			return vIsItValidAmountFormat;
		
	}
	/**
	 * Opens the signature screen with the trip ID, type and trip object but does not finish, so
	 * this screen stays on the back stack underneath it.
	 */
	public void fnDigSign(View v){
		try {
			
			Intent i= new Intent(this,B54_DigitalSignature.class);
	    	i.putExtra("TripID", vGlobal_TripID);
			i.putExtra("TripType", vGlobal_TripType);
			i.putExtra("OBJ_vSingleSelectedTripListObject", vCurrentTripObject);
			i.putExtra("", "FromTripScreen");
	        startActivity(i);
		} catch (Exception ex) {
			Log.e("fnDigSign-exce", " 8 " + ex.getMessage());
		}
		
	}
	
	
	/**
	 * Records the arrival for this trip and type, switches to the arrived state, and then starts
	 * the travel-miles calculation for the trip type.
	 */
	public void fnArrivalClick(View v){
		try {
			Log.i("fnArrivalClick vGlobal_TripType==", vGlobal_TripType);
			
			// The arrival is stored before the buttons change, so a failure while storing it skips
			// the state change and leaves the arrival button showing.
			Manager_GPS_Paramter vobj =  new Manager_GPS_Paramter(this);
			vobj.Fn_SetLocationParams_With_DriverArrivalTime(vGlobal_TripID,vGlobal_TripType);
			
			// Called directly with "NO" rather than through fnArrivalButtonLogic, so no database
			// count is checked here.
			fn_To_Enable_Disable_All_Buttons("NO",vGlobal_TripType,vGlobal_TripID);
			
			// The inner try keeps a travel-miles failure from undoing the state change or reaching
			// the outer catch; the error is only logged.
			try {
				Manager_CalTravelMiles vObj_CalTravelMiles = new Manager_CalTravelMiles(this);
				vObj_CalTravelMiles.fn_CallTravelMiles(vGlobal_TripType,"PICK_DROP_TXN");
	
			} catch (Exception ex) {
				Log.e("fnArrivalClick-exce_01", " 8 " + ex.getMessage());
			}
		} catch (Exception ex) {
			Log.e("fnArrivalClick-exce", " 8 " + ex.getMessage());
		}
		
	}
	
	/**
	 * Reuses the fresh-open path, which deletes the arrival rows for this trip and shows the
	 * arrival button again.
	 */
	public void fnCancelArrivalClick(View v){
		try {
			fnArrivalButtonLogic("NO",vGlobal_TripType,vGlobal_TripID);
		} catch (Exception ex) {
			Log.e("fnCancelArrivalClick-exce", " 8 " + ex.getMessage());
		}
		
	}
	
	// Receives the Bing map travel distance and updates the odometer fields
		public void Fn_HandleBroadcast() {
			// The receiver reacts only to the odometer-updated action; it adds the broadcast
			// travel distance to the matching odometer field and then shows that field's odometer
			// part.
			try {
				Log.i("Fn_HandleBroadcast", "3");
				
				// The anonymous receiver captures this activity, so it can write to the odometer
				// fields and layouts directly on the main thread.
				All_Possible_Broadcast_Receiver = new BroadcastReceiver()
				{
					@Override
					public void onReceive(Context context, Intent intent)
					{
						Log.i("Fn_HandleBroadcast", "6");

						try {
						
								Log.i("Fn_HandleBroadcast", "6.1");
								
								//Check what I suspect to receive
								if ((context.getString(R.string.BROADCAST_8_ODOMETER_With_BingMap_UPDATED)).toString().equals(intent.getAction())) {
									
									// The extras are Bing_Map_TravelDistance, a number as text
									// that may be empty, and Selected_TXN_Type, "P" or "D"; any
									// other type leaves both fields unchanged.
									Log.i("Fn_HandleBroadcast", "6.14");
									
									Log.i("Fn_HandleBroadcast", "6.141");
									if (intent != null) {
										Log.i("Fn_HandleBroadcast", "6.142");
										String vBing_Map_TravelDistance = intent
												.getStringExtra("Bing_Map_TravelDistance");
										String vSelected_TXN_Type = intent
												.getStringExtra("Selected_TXN_Type");
										
										Log.i("Fn_HandleBroadcast", "6.143");
										
										double vCalculative_ODOM_AfterBING_DBL = 0;
										int vODOM_BING = 0;
										
										String vPrevious_ODOM,vCalculative_ODOM_AfterBING_STRING = ""; 
										// A null type throws here, and the catch below only logs
										// it; a non-numeric odometer field also throws at
										// parseDouble.
										if (vSelected_TXN_Type.equals("P")) {
											vPrevious_ODOM = vet_LastOdomValue.getText().toString();
											// Starting from the old value means an empty distance
											// keeps the current odometer, but it is still
											// converted to a whole number below.
											vCalculative_ODOM_AfterBING_DBL = Double.parseDouble(vPrevious_ODOM);
											
											// Example: previous "1000" plus distance "12.7" gives
											// 1012.7.
											if(!vBing_Map_TravelDistance.equals("")){
												vCalculative_ODOM_AfterBING_DBL = 
														Double.parseDouble(vPrevious_ODOM)
														+Double.parseDouble(vBing_Map_TravelDistance);
											}
											
											// The cast drops the fraction instead of rounding, so
											// 1012.7 becomes 1012, and the field only ever holds
											// whole numbers afterwards.
											vODOM_BING = (int) vCalculative_ODOM_AfterBING_DBL;
											vCalculative_ODOM_AfterBING_STRING = String.valueOf(vODOM_BING);
											
											// The odometer part was hidden by onCreate and by the
											// pre-arrival state, and this is where it becomes
											// visible.
											vLL_PickBody_OdomPart.setVisibility(View.VISIBLE);
											vet_LastOdomValue.setText(vCalculative_ODOM_AfterBING_STRING);
											
										}else if(vSelected_TXN_Type.equals("D")){
											
											// Same calculation as the pickup branch, applied to
											// the drop-off odometer field and its layout.
											vPrevious_ODOM = vet_drop_LastOdomValue.getText().toString();
											vCalculative_ODOM_AfterBING_DBL = Double.parseDouble(vPrevious_ODOM);
											if(!vBing_Map_TravelDistance.equals("")){
												vCalculative_ODOM_AfterBING_DBL = 
														Double.parseDouble(vPrevious_ODOM)
														+Double.parseDouble(vBing_Map_TravelDistance);
											}
											
											vODOM_BING = (int) vCalculative_ODOM_AfterBING_DBL;
											vCalculative_ODOM_AfterBING_STRING = String.valueOf(vODOM_BING);
											
											vLL_DropBody_OdomPart.setVisibility(View.VISIBLE);
											vet_drop_LastOdomValue.setText(vCalculative_ODOM_AfterBING_STRING);
										}
									}
									}
								
						} catch (Exception ex) {
							Log.e("Fn_HandleBroadcast Excp", String.valueOf(ex.getMessage()));
							}
						
						Log.i("Fn_HandleBroadcast", "6.20");
					}
				};
				

			} catch (Exception ex) {
				Log.e("Catch-Fn_HandleBroadcast ", " 3" + ex.getMessage());
			} finally {
				Log.i("Finally-loadAll_phase ", " 3");
			}

		}
		
		
		 /**
		  * Registration is paired with the unregister call in onStop, so odometer updates arrive
		  * only while the screen is started.
		  */
		 @Override
		 protected void onStart() {
		     super.onStart();
		     Log.e("SWIPE_ACTIVITY_LC", "On Start .....") ;
		      
		     try {
		    	 IntentFilter filter = new IntentFilter();
		    	 
		    	 filter.addAction(getString(R.string.BROADCAST_8_ODOMETER_With_BingMap_UPDATED).toString());
		    	 // The three-argument overload with RECEIVER_NOT_EXPORTED exists from API 33 on,
		    	 // and it keeps other apps from delivering this action; older versions use the
		    	 // two-argument form.
		    	 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
		    		 registerReceiver(All_Possible_Broadcast_Receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		    	 } else {
		    		 registerReceiver(All_Possible_Broadcast_Receiver, filter);
		    	 }
		     
		     } catch (Exception ex) {
		    	 Log.e("SWIPE_ACTIVITY_LC",ex.getMessage()) ;
		     }
		     
		 }
		 
		 
		 
		 /**
		  * Unregisters the receiver registered in onStart; an exception from unregisterReceiver is
		  * caught and logged.
		  */
		 @Override
		 public void onStop() 
		 {
		     super.onStop();
		     Log.e("SWIPE_ACTIVITY_LC", "On Stop .....") ;
		     // Unregister the odometer broadcast receiver
		     try {
		       // The null check covers the case where Fn_HandleBroadcast failed before it assigned
		       // the receiver.
		       if (All_Possible_Broadcast_Receiver != null ) {
		           unregisterReceiver(All_Possible_Broadcast_Receiver);
		       }
		     } catch (Exception ex) {
		    	 Log.e("SWIPE_ACTIVITY_LC", "On Pause ....."+ex.getMessage()) ;
		     }
		 }
}
