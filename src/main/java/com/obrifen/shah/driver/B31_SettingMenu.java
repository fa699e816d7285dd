/*
 * Shows a settings menu screen, hides or reveals its buttons depending on whether a driver is
 * logged in and whether the device is registered, and sends each button press to another screen.
 * onCreate sets the layout, reads a feature flag from the local registration table and decides
 * button visibility. Each public handler takes the pressed View, usually plays an animation, and
 * starts a target activity. The erase, lookup, data-management and reset items first open a dialog
 * that asks for a passcode and compare it with the stored registration CODE plus a fixed suffix.
 * Every handler catches any Exception and logs it instead of letting it reach the caller.
 */
package com.obrifen.shah.driver;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class B31_SettingMenu extends Lib_ObrifenActivity {

	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";

	/**
	 * Holds the FEATURE_7_DATAMANAGEMENT_MENU value from the registration table; onCreate reads it
	 * once and uses it to decide whether the data-management button is shown for a logged-in
	 * driver.
	 */
	String vFEATURE_7_DATAMANAGEMENT_MENU;
	Button vbtnEraseRegistration = null;
	Button vbtnDataManagement = null;
	Button vbtnLogout = null;
	Button vbtnShowTrips = null;
	Button vbtnVehicleInspectoin = null;
	Button vbtnLookUpOperation = null;
	Button vbtnFareReconciliation = null;
	Button vbtnMessagingCenter = null;
	Button vbtnAnyTrip4Today;
	Button vbtnAddFuel = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b31_settingmenu);
		// The settings shortcut is hidden here because this screen is the settings menu itself.
		findViewById(R.id.btnSettingWithIcon)
				.setVisibility(View.GONE);
		// The inherited master-page setup receives the driver icon, driver name and company name
		// views from this layout.
		fnCreateMasterPage(this,
				(ImageView) findViewById(R.id.btnDriverIcon),
				(TextView) findViewById(R.id.txtDriverName),
				(TextView) findViewById(R.id.CompanyName));

		// DATAMANAGEMENT_MENU

		vFEATURE_7_DATAMANAGEMENT_MENU = new DatabaseHandler(
				getBaseContext()).GetValueOfNameFromtbl_AndroidRegistration(
				"FEATURE_7_DATAMANAGEMENT_MENU");

		// All the button references are looked up before the visibility branches below, because
		// both branches set every one of them.
		vbtnEraseRegistration = (Button) findViewById(R.id.btnEraseRegistration);
		vbtnDataManagement = (Button) findViewById(R.id.btnDataManagement);
		vbtnLogout = (Button) findViewById(R.id.btnLogout);
		vbtnShowTrips = (Button) findViewById(R.id.btnShowTrips);
		vbtnVehicleInspectoin = (Button) findViewById(R.id.btnVehicleInspectoin);
		vbtnLookUpOperation = (Button) findViewById(R.id.btnLookUpOperation);
		vbtnFareReconciliation = (Button) findViewById(R.id.btnFareReconciliation);
		vbtnMessagingCenter = (Button) findViewById(R.id.btnMessagingCenter);
		vbtnAddFuel = (Button) findViewById(R.id.btnAddFuel);

		Manager_Passenger_Registration vObj_Reg = new Manager_Passenger_Registration(
				B31_SettingMenu.this);

		Manager_Driver vObj_Driver = new Manager_Driver(B31_SettingMenu.this);
		// A logged-in driver sees the working menu items and loses the erase-registration option;
		// otherwise the reverse applies.
		if (vObj_Driver.isDriverLogin()) {
			Log.i("B31_SettingMenu", "1");

			vbtnDataManagement.setVisibility(View.VISIBLE);
			vbtnLogout.setVisibility(View.VISIBLE);
			vbtnShowTrips.setVisibility(View.VISIBLE);
			vbtnVehicleInspectoin.setVisibility(View.VISIBLE);
			vbtnLookUpOperation.setVisibility(View.VISIBLE);
			vbtnFareReconciliation.setVisibility(View.VISIBLE);
			vbtnMessagingCenter.setVisibility(View.VISIBLE);
			vbtnAddFuel.setVisibility(View.VISIBLE);
			vbtnEraseRegistration.setVisibility(View.GONE);

			// The flag takes precedence: "ENABLE" in any letter case shows the button. Otherwise
			// the PrefSYSTEM string resource decides, with YES hiding it and NO showing it. Any
			// other value leaves the VISIBLE state set earlier in this branch.
			if (vFEATURE_7_DATAMANAGEMENT_MENU.equalsIgnoreCase("ENABLE")) {
				vbtnDataManagement.setVisibility(View.VISIBLE);
			} else if (getString(R.string.PrefSYSTEM).toString()
					.equalsIgnoreCase("YES")) {
				vbtnDataManagement.setVisibility(View.GONE);
			} else if (getString(R.string.PrefSYSTEM).toString()
					.equalsIgnoreCase("NO")) {
				vbtnDataManagement.setVisibility(View.VISIBLE);
			}

		} else if (!vObj_Driver.isDriverLogin()) {

			Log.i("isDriverLoggedIn", "3");

			vbtnEraseRegistration.setVisibility(View.VISIBLE);
			vbtnDataManagement.setVisibility(View.GONE);
			vbtnLogout.setVisibility(View.GONE);
			vbtnShowTrips.setVisibility(View.GONE);
			vbtnVehicleInspectoin.setVisibility(View.GONE);
			vbtnLookUpOperation.setVisibility(View.GONE);
			vbtnFareReconciliation.setVisibility(View.GONE);
			vbtnMessagingCenter.setVisibility(View.GONE);
			vbtnAddFuel.setVisibility(View.GONE);
			
			// Erase registration stays visible only when the device is registered, overriding the
			// VISIBLE set at the top of this branch.
			if (vObj_Reg.isRegistered()) {
				vbtnEraseRegistration.setVisibility(View.VISIBLE);
			} else {

				vbtnEraseRegistration.setVisibility(View.GONE);
			}

		}

		// Runs after both branches, so the data-management button ends up visible whatever the
		// flag, PrefSYSTEM or login checks decided.
		vbtnDataManagement.setVisibility(View.VISIBLE);
	}

	/**
	 * Plays the translate animation on the pressed view, then opens the home screen. finish()
	 * removes this menu from the back stack, so Back does not return here.
	 */
	public void fnUnderDevelopmentAT(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(B31_SettingMenu.this,
				R.anim.anim_translate));

		try {
			Intent mainIntent = new Intent(B31_SettingMenu.this,
					B02_LMB_Home.class);
			B31_SettingMenu.this.startActivity(mainIntent);
			B31_SettingMenu.this.finish();

		} catch (Exception msg) {
			Log.e("Catch ", " fnUnderDevelopmentAT msg" + msg.getMessage());
		} finally {
			Log.i("Finally ", " fnUnderDevelopmentAT");
		}
	}
	
	
	/**
	 * Asks for a passcode before opening the registration-erasing screen. The input must equal the
	 * stored CODE followed by "ERASEREG".
	 */
	public void fnEraseRegistration(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(B31_SettingMenu.this,
				R.anim.anim_translate));

		try {
			LayoutInflater li = LayoutInflater.from(this);
			// The prompt layout is inflated with no parent because the AlertDialog builder
			// attaches it as the dialog's content view.
			View promptsView = li.inflate(R.layout.a31_settingmenu_alert, null);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			// set the prompt layout on the alert dialog builder
			alertDialogBuilder.setView(promptsView);

			final EditText userInput = (EditText) promptsView
					.findViewById(R.id.editTextDialogUserInput);

			// set dialog buttons
			alertDialogBuilder
					.setCancelable(false)
					.setPositiveButton("Continue",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									String vCODE = new DatabaseHandler(
											getBaseContext())
											.GetValueOfNameFromtbl_AndroidRegistration("CODE");

								
									// The input is uppercased and then compared
									// case-insensitively. For example, with CODE "AB12", typing
									// "ab12erasereg" matches "AB12ERASEREG". A wrong entry starts
									// nothing, and the dialog closes as the positive button
									// normally does.
									if ((userInput.getText().toString().toUpperCase()).equalsIgnoreCase(vCODE +"ERASEREG")) {

										Intent i = new Intent(getBaseContext(),A05_CIDErasing.class);
										startActivity(i);
									}
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									dialog.cancel();
								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();

		} catch (Exception msg) {
			Log.e("Catch ", " fnEraseRegistration msg" + msg.getMessage());
		} finally {
			Log.i("Finally ", " fnEraseRegistration");
		}
	}
	
	

	/**
	 * Plays the translate animation and then the scale animation on the pressed view, sounds the
	 * inherited toggle beep, and opens the driver-logout screen. finish() keeps this menu off the
	 * back stack.
	 */
	public void fnLogoutOLD(View view) {

		view.startAnimation(AnimationUtils.loadAnimation(B31_SettingMenu.this,
				R.anim.anim_translate));

		try {
			view.startAnimation(AnimationUtils.loadAnimation(
					B31_SettingMenu.this, R.anim.anim_scale));
			MakeSucessToggleBeep();
			Log.i(" 2 ", view.toString());
			
			 Intent i = new Intent(B31_SettingMenu.this, B01_DriverLogout.class);
			 startActivity(i);
			 this.finish();
		} catch (Exception msg) {
			Log.e("Catch ", " fnLogout msg" + msg.getMessage());
		} finally {
			Log.i("Finally ", " fnLogout");
		}
	}
	
	

	/**
	 * Same steps as fnLogoutOLD, but it opens the unprocessed-status screen instead of the logout
	 * screen, and it also finishes this menu.
	 */
	public void fnLogout(View view) {

		view.startAnimation(AnimationUtils.loadAnimation(B31_SettingMenu.this,
				R.anim.anim_translate));

		try {
			view.startAnimation(AnimationUtils.loadAnimation(
					B31_SettingMenu.this, R.anim.anim_scale));
			MakeSucessToggleBeep();
			Log.i(" 2 ", view.toString());
			
			 Intent i = new Intent(B31_SettingMenu.this, B17_ShowUnprocessStatus.class);
			 startActivity(i);
			 this.finish();
		} catch (Exception msg) {
			Log.e("Catch ", " fnLogout msg" + msg.getMessage());
		} finally {
			Log.i("Finally ", " fnLogout");
		}
	}

	
	/**
	 * Opens the about screen without calling finish(), so pressing Back from there returns to this
	 * menu.
	 */
	public void fnAboutApp(View view) {

		view.startAnimation(AnimationUtils.loadAnimation(B31_SettingMenu.this, R.anim.anim_translate));

		try {
			view.startAnimation(AnimationUtils.loadAnimation(B31_SettingMenu.this, R.anim.anim_scale));
			MakeSucessToggleBeep();
			Log.i(" 2 ", view.toString());
			
			
			 Intent i = new Intent(B31_SettingMenu.this, B12_AboutApp.class);
			 startActivity(i);
		} catch (Exception msg) {
			Log.e("Catch ", " fnLogout msg" + msg.getMessage());
		} finally {
			Log.i("Finally ", " fnLogout");
		} 

	}
	
	
	
	/**
	 * Uses the same passcode dialog as fnEraseRegistration, with the suffix "LO". A match opens
	 * the home screen, and this menu stays on the back stack.
	 */
	public void fnLookupOperation(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(B31_SettingMenu.this, R.anim.anim_translate));

		try {

			LayoutInflater li = LayoutInflater.from(this);
			View promptsView = li.inflate(R.layout.a31_settingmenu_alert, null);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

			// set the prompt layout on the alert dialog builder
			alertDialogBuilder.setView(promptsView);

			final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);

			// set dialog buttons
			alertDialogBuilder
					.setCancelable(false)
					.setPositiveButton("Continue",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									
									//user will be directed to lookup operation
									
									String vCODE = new DatabaseHandler(getBaseContext()).GetValueOfNameFromtbl_AndroidRegistration("CODE");									
									// The match needs exactly CODE plus "LO", ignoring letter
									// case. With CODE "AB12", the entry "Ab12Lo" passes and "AB12"
									// alone does not.
									if ((userInput.getText().toString().toUpperCase()).equalsIgnoreCase(vCODE + "LO")) {
										
										Intent i = new Intent(getBaseContext(), B02_LMB_Home.class);
										startActivity(i);

									}
									
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();

		} catch (Exception msg) {
			Log.e("Catch ", " fnLookupOperation msg" + msg.getMessage());
		} finally {
			Log.i("Finally ", " fnLookupOperation");
		}

	}

	
	
	/**
	 * Passcode-gated entry to the data-management menu. The expected input is the stored CODE
	 * followed by "DM", compared without regard to letter case.
	 */
	public void fnDataManagement(View view) {
		
		view.startAnimation(AnimationUtils.loadAnimation(B31_SettingMenu.this, R.anim.anim_translate));
		try {
			
			LayoutInflater li = LayoutInflater.from(this);
			View promptsView = li.inflate(R.layout.a31_settingmenu_alert, null);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

			// set the prompt layout on the alert dialog builder
			alertDialogBuilder.setView(promptsView);

			final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);

			// set dialog buttons
			alertDialogBuilder
					.setCancelable(false)
					.setPositiveButton("Continue",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,	int id) {
									
									//user will be directed to data management
									String vCODE = new DatabaseHandler(getBaseContext()).GetValueOfNameFromtbl_AndroidRegistration("CODE");									
									if ((userInput.getText().toString().toUpperCase()).equalsIgnoreCase(vCODE + "DM")) {
										
										Intent i = new Intent(getBaseContext(), B51_DataManagementMenu.class);
										startActivity(i);

									}
									
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,	int id) {
									dialog.cancel();
								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
			
			
			
		} catch (Exception msg) {
			Log.e("Catch ", " fnDataManagement msg" + msg.getMessage());
		} finally {
			Log.i("Finally ", " fnDataManagement");
		}		
		
	}
	

/**
 * Passcode-gated entry to the force-reset database menu. The required suffix is "CLEARFILES", so
 * with CODE "AB12" the user must type "AB12CLEARFILES" in any letter case.
 */
public void fnForceToReset(View view) {
		
		view.startAnimation(AnimationUtils.loadAnimation(B31_SettingMenu.this, R.anim.anim_translate));
		try {
			
			LayoutInflater li = LayoutInflater.from(this);
			View promptsView = li.inflate(R.layout.a31_settingmenu_alert, null);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

			// set the prompt layout on the alert dialog builder
			alertDialogBuilder.setView(promptsView);

			final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);

			// set dialog buttons
			alertDialogBuilder
					.setCancelable(false)
					.setPositiveButton("Continue",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,	int id) {
									
									//user will be directed to the force reset menu
									
									String vCODE = new DatabaseHandler(getBaseContext()).GetValueOfNameFromtbl_AndroidRegistration("CODE");									
									// Only an exact match starts the reset menu. Empty input or a
									// partial code such as "CLEARFILES" without CODE does nothing.
									if ((userInput.getText().toString().toUpperCase()).equalsIgnoreCase(vCODE + "CLEARFILES")) {
										
										Intent i = new Intent(getBaseContext(), B52_ForceToResetDBMenu.class);
										startActivity(i);

									}
									
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,	int id) {
									dialog.cancel();
								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
			
			
			
		} catch (Exception msg) {
			Log.e("Catch ", " fnDataManagement msg" + msg.getMessage());
		} finally {
			Log.i("Finally ", " fnDataManagement");
		}		
		
	}

	
	
	/**
	 * Opens the signature screen with trip ID "0" and trip type "FromDriverSignature", so the
	 * receiving screen gets a signature request tied to no particular trip. No animation is played
	 * here.
	 */
	public void fnDigitalSignature(View view){
		try{ 

			 Intent i = new Intent(B31_SettingMenu.this, B54_DigitalSignature.class); 
			 String vTripID="0";
			 String vTripType="FromDriverSignature";
			 // The extras are passed as strings under the keys TripID and TripType.
			 i.putExtra("TripID", vTripID);
			 i.putExtra("TripType", vTripType);
			 i.putExtra("", vTripType);
			 startActivity(i);	
			} catch (Exception msg) {
				Log.e("Catch ", " fnDigitalSignature msg" + msg.getMessage());
			} finally {
				Log.i("Finally ", " fnDigitalSignature");
		}
	}



	/**
	 * Opens the fuel-entry screen directly, with no animation, beep or passcode.
	 */
	public void fnAddFuel(View view) {
		try {
			Intent i = new Intent(B31_SettingMenu.this, B51_AddFuelDetails.class);			
			startActivity(i);
		} catch (Exception msg) {
			Log.e("Catch ", " fnAddFuel msg" + msg.getMessage());
		} finally {
			Log.i("Finally ", " fnAddFuel");
		}
	}
	
	
	/**
	 * Opens the break-entry screen. Like fnAddFuel, this menu stays open underneath.
	 */
	public void fnAddBreak(View view) {		
			try {
				Intent i = new Intent(B31_SettingMenu.this, B101_AddBreak.class);					
				startActivity(i);

			} catch (Exception msg) {
				Log.e("Catch ", " fnAddFuel msg" + msg.getMessage());
			} finally {
				Log.i("Finally ", " fnAddFuel");
			}		
	}
	
	
	/**
	 * Opens the travel-miles screen. Any failure while starting it is only logged.
	 */
	public void fnCallTravelAPI(View view) {		
		try {
			Intent i = new Intent(B31_SettingMenu.this, B103_CalTravelMiles.class);					
			startActivity(i);

		} catch (Exception msg) {
			Log.e("Catch ", " fnCallTravelAPI msg" + msg.getMessage());
		} finally {
			Log.i("Finally ", " fnCallTravelAPI");
		}		
	}
	
	
	
	/**
	 * Plays both animations and the beep, then opens the trip list. This menu is not finished, so
	 * Back returns here.
	 */
	public void fnShowTrips(View view ) {
		view.startAnimation(AnimationUtils.loadAnimation(B31_SettingMenu.this,R.anim.anim_translate));

		try {
			view.startAnimation(AnimationUtils.loadAnimation(B31_SettingMenu.this, R.anim.anim_scale));
			MakeSucessToggleBeep();
			Log.i(" 2 ", view.toString());
			
			Intent i = new Intent(B31_SettingMenu.this,zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
			startActivity(i);
		} catch (Exception msg) {
			Log.e("Catch ", " fnLogout msg" + msg.getMessage());
		} finally {
			Log.i("Finally ", " fnLogout");
		}
	}
	

	/**
	 * Opens the vehicle inspection screen after the same animation and beep sequence used by the
	 * other visible driver buttons.
	 */
	public void fnInspectionPage(View view) {

		view.startAnimation(AnimationUtils.loadAnimation(B31_SettingMenu.this,
				R.anim.anim_translate));

		try {
			view.startAnimation(AnimationUtils.loadAnimation(
					B31_SettingMenu.this, R.anim.anim_scale));
			MakeSucessToggleBeep();
			Log.i(" 2 ", view.toString());
			 Intent i = new Intent(B31_SettingMenu.this, B13_Inspection.class);
			 startActivity(i);
		} catch (Exception msg) {
			Log.e("Catch ", " fnLogout msg" + msg.getMessage());
		} finally {
			Log.i("Finally ", " fnLogout");
		}
	}
	
	
	
	/**
	 * Opens the messaging screen after the translate animation, the scale animation and the beep.
	 */
	public void fnMessagingCenter(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(B31_SettingMenu.this,
				R.anim.anim_translate));

		try {
			view.startAnimation(AnimationUtils.loadAnimation(
					B31_SettingMenu.this, R.anim.anim_scale));
			MakeSucessToggleBeep();
			Log.i(" 2 ", view.toString());
			
			Intent i = new Intent(B31_SettingMenu.this, B18_WhatsApp.class);			 
			 startActivity(i);
		
		} catch (Exception msg) {
			Log.e("Catch ", " fnLogout msg" + msg.getMessage());
		} finally {
			Log.i("Finally ", " fnLogout");
		}
	}
	
	/**
	 * Starts no activity directly. It builds the async broker with this activity as its context
	 * and asks it for fare reconciliation data, and whatever follows is up to the broker.
	 */
	public void fnFareReconciliation(View view) {
		try {					 
			 Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(B31_SettingMenu.this);
			 vBroker.Call_FareAmount_Reconciliation_Data();
			
		} catch (Exception msg) {
			Log.e("Catch ", " fnFareReconciliation msg" + msg.getMessage());
		} finally {
			Log.i("Finally ", " fnFareReconciliation");
		}
	}
	
	/**
	 * Opens the home screen without finishing this menu, unlike fnUnderDevelopmentAT, which opens
	 * the same screen and then calls finish().
	 */
	public void fn_LMBHome(View view) {
		try {		 
			 Intent i = new Intent(B31_SettingMenu.this, B02_LMB_Home.class);
			 startActivity(i);
			
		} catch (Exception msg) {
			Log.e("Catch ", " fnFareReconciliation msg" + msg.getMessage());
		} finally {
			Log.i("Finally ", " fnFareReconciliation");
		}
	}

}
