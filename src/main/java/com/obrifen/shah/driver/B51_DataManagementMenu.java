/*
 * Presents a menu screen whose buttons each open a separate data-management screen through an
 * explicit Intent. onCreate inflates the layout, hands three header views to fnCreateMasterPage
 * and caches most button references in fields. SettingMenu later shows or hides those cached
 * buttons, so it depends on onCreate having run first. Most fn handlers take the tapped View, give
 * it a short alpha fade, start their target Activity inside a try block, and log both failures and
 * completion. fnUnregiserCID and fnDriverLogin only fade and log, and fnRescue is the only handler
 * that also closes this screen.
 */
package com.obrifen.shah.driver;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * fnCreateMasterPage is called unqualified and is not declared here, so it comes from
 * Lib_ObrifenActivity or one of its ancestors.
 */
public class B51_DataManagementMenu extends Lib_ObrifenActivity {
	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";
	/**
	 * Button fields stay null until onCreate assigns them from the layout. SettingMenu
	 * dereferences all but the two AVL fields without a check, so calling it before onCreate
	 * throws a NullPointerException at its first line.
	 */
	Button vbtnManageMyTrips = null;
	Button vbtnManageRegistrationTable = null;
	Button vbtnManageRouteTable = null;
	Button vbtnManageVehicleDataTable = null;
	Button vbtnManageBusStopDataTable = null;
	Button vbtnManageMessageDataTable = null;
	Button vbtnManagetblMessageDataTable = null;
	//tblMessage_TempBack
	Button vbtnManagetblMessage_TempBackDataTable = null;
	Button vbtnManageDriverLkupTable = null;	
	Button vbtnManageDriverAppPrefTable = null;	 
	Button vbtnManageCategoryTable =null;	
	Button vbtnManageFareTypeTable =null;	
	Button vbtnManageReasonTable =null;
	Button vbtnManageMainReminderTable =null;
	Button vbtnManagePreInspTable = null;
	/**
	 * Only SettingMenu reads this field and the next one, and only after a null check. The
	 * fnNewAVLRecord and fnNewAVLCurrent handlers work from their View argument and never touch
	 * these fields.
	 */
	Button vbtnManageAVLRecordTable = null;	
	Button vbtnManageAVLCurrentTable = null;
	Button vbtnManagePick_TXNTable = null;
	Button vbtnManageDrop_TXNTable = null;
	Button vbtnManageStop_TXNTable = null;
	Button vbtnManageWalkon_TXNTable = null;	
	Button vbtnUnregiserCID = null;
	Button vbtnDriverLogin = null;
	/**
	 * Looked up in onCreate but not changed by SettingMenu, so its visibility stays whatever the
	 * layout gives it.
	 */
	Button vbtnRescue = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The findViewById calls below return null unless this layout has already been inflated,
		// so setContentView must stay ahead of every lookup.
		setContentView(R.layout.b51_datamanagementmenu);
		// The casts assume the layout defines these three IDs as an ImageView and two TextViews. A
		// view of another type throws ClassCastException here and ends onCreate before any button
		// is cached.
		fnCreateMasterPage(this,
						   (ImageView) findViewById(R.id.btnDriverIcon),
						   (TextView) findViewById(R.id.txtDriverName),
						   (TextView) findViewById(R.id.CompanyName)
						  );		
		// Each lookup is cast to Button. An ID missing from the layout yields null here and fails
		// later as a NullPointerException in SettingMenu, not in onCreate.
		vbtnManageMyTrips = (Button) findViewById(R.id.btnManageMyTrips);	
		vbtnManageRegistrationTable = (Button) findViewById(R.id.btnManageRegistrationTable);	
		vbtnManageRouteTable = (Button) findViewById(R.id.btnManageRouteTable);		
		vbtnManageVehicleDataTable = (Button) findViewById(R.id.btnManageVehicleDataTable);	
		vbtnManageBusStopDataTable = (Button) findViewById(R.id.btnManageBusStopDataTable);		
		// The two message-table buttons and the TempBack button are cached but never touched by
		// SettingMenu, so they keep the layout's visibility after it runs.
		vbtnManageMessageDataTable = (Button) findViewById(R.id.btnManageMessageDataTable);	
		vbtnManagetblMessageDataTable = (Button) findViewById(R.id.btnManagetblMessageDataTable);		
		vbtnManagetblMessage_TempBackDataTable = (Button) findViewById(R.id.btnManagetblMessage_TempBackDataTable);		
		vbtnManageDriverLkupTable = (Button) findViewById(R.id.btnManageDriverLkupTable);	
		vbtnManageDriverAppPrefTable = (Button) findViewById(R.id.btnManageDriverAppPrefTable);		
		vbtnManageCategoryTable = (Button) findViewById(R.id.btnManageCategoryTable);	
		vbtnManageFareTypeTable = (Button) findViewById(R.id.btnManageFareTypeTable);
		vbtnManageReasonTable = (Button) findViewById(R.id.btnManageReasonTable);
		vbtnManageMainReminderTable = (Button) findViewById(R.id.btnManageMainReminderTable);
		vbtnManagePreInspTable = (Button) findViewById(R.id.btnManagePreInspTable);
		vbtnManagePick_TXNTable = (Button) findViewById(R.id.btnManagePick_TXNTable);
		vbtnManageDrop_TXNTable = (Button) findViewById(R.id.btnManageDrop_TXNTable);
		vbtnManageStop_TXNTable = (Button) findViewById(R.id.btnManageStop_TXNTable);
		vbtnManageWalkon_TXNTable = (Button) findViewById(R.id.btnManageWalkon_TXNTable);	
		vbtnUnregiserCID = (Button) findViewById(R.id.btnUnregiserCID);	
		vbtnDriverLogin = (Button) findViewById(R.id.btnDriverLogin);
		vbtnRescue = (Button) findViewById(R.id.btnRescue);
	}
	
	
	/**
	 * Switches the menu to a reduced set: the registration, route, vehicle, unregister and
	 * driver-login buttons become visible, and the trip, lookup, inspection, AVL and transaction
	 * buttons get GONE. Unlike INVISIBLE, GONE frees their layout space, so the remaining buttons
	 * close up. Cached buttons not named here are left unchanged. A second call gives the same
	 * result.
	 */
	public void SettingMenu(){
		// VISIBLE and GONE are View constants reached through the Button subclass, so they apply
		// to any view.
		vbtnManageRegistrationTable.setVisibility(Button.VISIBLE);
		vbtnManageRouteTable.setVisibility(Button.VISIBLE);
		vbtnManageVehicleDataTable.setVisibility(Button.VISIBLE);
		vbtnUnregiserCID.setVisibility(Button.VISIBLE);
		vbtnDriverLogin.setVisibility(Button.VISIBLE);
		
		vbtnManageMyTrips.setVisibility(Button.GONE);
		vbtnManageBusStopDataTable.setVisibility(Button.GONE);
		vbtnManageDriverLkupTable.setVisibility(Button.GONE);
		vbtnManageDriverAppPrefTable.setVisibility(Button.GONE);
		vbtnManageCategoryTable.setVisibility(Button.GONE);
		vbtnManageFareTypeTable.setVisibility(Button.GONE);
		vbtnManageReasonTable.setVisibility(Button.GONE);
		vbtnManageMainReminderTable.setVisibility(Button.GONE);
		vbtnManagePreInspTable.setVisibility(Button.GONE);
		// the AVL buttons are not looked up in onCreate
		if (vbtnManageAVLRecordTable != null)
			vbtnManageAVLRecordTable.setVisibility(Button.GONE);
		if (vbtnManageAVLCurrentTable != null)
			vbtnManageAVLCurrentTable.setVisibility(Button.GONE);
		vbtnManagePick_TXNTable.setVisibility(Button.GONE);
		vbtnManageDrop_TXNTable.setVisibility(Button.GONE);
		vbtnManageStop_TXNTable.setVisibility(Button.GONE);
		vbtnManageWalkon_TXNTable.setVisibility(Button.GONE);
	}
	
	
	
	/**
	 * Opens DataManager_AnyTrip_Android. The fade runs from full opacity to 80%. No duration or
	 * fill is set on the animation, so the view is back at full opacity once it ends. If the
	 * target is not declared in the manifest, startActivity throws ActivityNotFoundException; the
	 * catch logs it and the menu stays open.
	 */
	public void fnManageMyTrips_Android(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);		
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_AnyTrip_Android.class);			
			// The new Activity is pushed above this one without finishing it, so Back returns to
			// this menu.
			startActivity(vIntent);			
		} catch (Exception e) {
			// getMessage() can return null, in which case the logged text ends in the word null.
			Log.e("Catch ", " fnManageMyTrips_Android msg" + e.getMessage());
		} finally {
			// finally runs on both paths, so every tap leaves an info entry even when the launch
			// failed.
			Log.i("Finally ", " fnManageMyTrips_Android");
		}
	}
	
	/**
	 * Same fade, launch and logging sequence as fnManageMyTrips_Android, with
	 * DataManager_AnyTrip_Server as the target.
	 */
	public void fnManageMyTrips_Server(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);		
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_AnyTrip_Server.class);			
			startActivity(vIntent);			
		} catch (Exception e) {
			Log.e("Catch ", " fnManageMyTrips_Server msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnManageMyTrips_Server");
		}
	}
	
	/**
	 * Same sequence again, targeting DataManager_AnyTrip_Backup. The three trip handlers differ
	 * only in the Activity class and log text.
	 */
	public void fnManageMyTrips_Backup(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);		
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_AnyTrip_Backup.class);			
			startActivity(vIntent);			
		} catch (Exception e) {
			Log.e("Catch ", " fnManageMyTrips_Backup msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnManageMyTrips_Backup");
		}
	}
	
	
	/**
	 * Opens DataManager_Registration. Its button is one of the five that SettingMenu keeps
	 * visible.
	 */
	public void fnManageRegistrationTable(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);		
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_Registration.class);			
			startActivity(vIntent);			
		} catch (Exception e) {
			Log.e("Catch ", " fnManageRegistrationTable msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnManageRegistrationTable");
		}
	}
	
	/**
	 * Opens DataManager_Route. Its button also stays visible after SettingMenu.
	 */
	public void fnManageRouteTable(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);		
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_Route.class);			
			startActivity(vIntent);			
		} catch (Exception e) {
			Log.e("Catch ", " fnManageRegistrationTable msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnManageRegistrationTable");
		}
	}
	
	/**
	 * Opens DataManager_Vehicle, the last of the three table buttons SettingMenu keeps visible.
	 */
	public void fnVehicleDataTable(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);		
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_Vehicle.class);			
			startActivity(vIntent);			
		} catch (Exception e) {
			Log.e("Catch ", " fnVehicleDataTable msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnVehicleDataTable");
		}
	}
	
	/**
	 * Opens DataManager_BusStopData. SettingMenu hides its button with GONE.
	 */
	public void fnBusStopDataTable(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);		
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_BusStopData.class);			
			startActivity(vIntent);			
		} catch (Exception e) {
			Log.e("Catch ", " fnBusStopDataTable msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnBusStopDataTable");
		}
	}
	
	/**
	 * Opens DataManager_MessageData. Its cached button is not affected by SettingMenu.
	 */
	public void fnMessageDataTable(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);		
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_MessageData.class);			
			startActivity(vIntent);			
		} catch (Exception e) {
			Log.e("Catch ", " fnBusStopDataTable msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnBusStopDataTable");
		}
	}
	
	/**
	 * Opens DataManager_tblMessageData. Like the previous handler, its button keeps the layout's
	 * visibility.
	 */
	public void fntblMessageDataTable(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);		
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_tblMessageData.class);			
			startActivity(vIntent);			
		} catch (Exception e) {
			Log.e("Catch ", " fnBusStopDataTable msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnBusStopDataTable");
		}
	}
	
	/**
	 * Opens DataManager_tblMessageData_TempBack, backed by the
	 * vbtnManagetblMessage_TempBackDataTable field.
	 */
	public void fntblMessage_TempBackDataTable(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);		
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_tblMessageData_TempBack.class);			
			startActivity(vIntent);			
		} catch (Exception e) {
			Log.e("Catch ", " fntblMessage_TempBackDataTable msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fntblMessage_TempBackDataTable");
		}
	}
	
	/**
	 * Opens DataManager_DriverLkup. SettingMenu hides its button.
	 */
	public void fnDriverLkupTable(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);		
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_DriverLkup.class);			
			startActivity(vIntent);			
		} catch (Exception e) {
			Log.e("Catch ", " fnDriverLkupTable msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnDriverLkupTable");
		}
	}
	
	
	/**
	 * Opens DataManager_DriverAppPref. Its button is hidden by SettingMenu.
	 */
	public void fnDriverAppPrefTable(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);		
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_DriverAppPref.class);			
			startActivity(vIntent);			
		} catch (Exception e) {
			Log.e("Catch ", " fnDriverAppPrefTable msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnDriverAppPrefTable");
		}
	}	
	
	/**
	 * Opens DataManager_Category. Its button is also hidden by SettingMenu.
	 */
	public void fnCategoryTable(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);		
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_Category.class);			
			startActivity(vIntent);			
		} catch (Exception e) {
			Log.e("Catch ", " fnCategoryTable msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnCategoryTable");
		}
	}	
	/**
	 * Opens DataManager_FareType, whose button SettingMenu hides.
	 */
	public void fnFareTypeTable(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);		
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_FareType.class);			
			startActivity(vIntent);			
		} catch (Exception e) {
			Log.e("Catch ", " fnFareTypeTable msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnFareTypeTable");
		}
	}	
	/**
	 * Opens DataManager_Reason, whose button SettingMenu hides.
	 */
	public void fnReasonTable(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);		
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_Reason.class);			
			startActivity(vIntent);			
		} catch (Exception e) {
			Log.e("Catch ", " fnReasonTable msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnReasonTable");
		}
	}	
	
	/**
	 * Opens DataManager_MainReminder, whose button SettingMenu hides.
	 */
	public void fnMainReminderTable(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);		
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_MainReminder.class);			
			startActivity(vIntent);			
		} catch (Exception e) {
			Log.e("Catch ", " fnMainReminderTable msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnMainReminderTable");
		}
	}	
	
	/**
	 * Opens DataManager_PreInsp, the last lookup-style button SettingMenu hides.
	 */
	public void fnPreInspTable(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);		
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_PreInsp.class);			
			startActivity(vIntent);			
		} catch (Exception e) {
			Log.e("Catch ", " fnPreInspTable msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnPreInspTable");
		}
	}
	/**
	 * Opens DataManager_VendorLookup. No Button field is kept for this handler, so SettingMenu
	 * cannot change the visibility of whatever view triggers it.
	 */
	public void fnVendorLookupTable(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_VendorLookup.class);
			startActivity(vIntent);	
			
		} catch (Exception e) {
			Log.e("Catch ", " fnVendorLookupTable msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnVendorLookupTable");
		}
	}
	
	/**
	 * Opens DataManager_FarecardBalance. Like fnVendorLookupTable, it has no cached Button field.
	 */
	public void fnManageFarecardBalance(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_FarecardBalance.class);
			startActivity(vIntent);	
			
		} catch (Exception e) {
			Log.e("Catch ", " fnManageFarecardBalance msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnManageFarecardBalance");
		}
	}
	
	/**
	 * Opens DataManager_AVLRecord. The matching vbtnManageAVLRecordTable field stays null, so this
	 * handler is unaffected by whether that field is set.
	 */
	public void fnNewAVLRecord(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this, DataManager_AVLRecord.class);
			startActivity(vIntent);	
			
		} catch (Exception e) {
			Log.e("Catch ", " fnManageFarecardBalance msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnManageFarecardBalance");
		}
	}
	
	/**
	 * Opens DataManager_AVLCurrent, the pair to fnNewAVLRecord. Its matching field is likewise
	 * never assigned in onCreate.
	 */
	public void fnNewAVLCurrent(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_AVLCurrent.class);
			startActivity(vIntent);	
			
		} catch (Exception e) {
			Log.e("Catch ", " fnManageFarecardBalance msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnManageFarecardBalance");
		}
	}
	
	/**
	 * Opens DataManager_Pick_TXN. This handler and the next three back the transaction buttons
	 * that SettingMenu hides.
	 */
	public void fnPick_TXN(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_Pick_TXN.class);
			startActivity(vIntent);	
			
		} catch (Exception e) {
			Log.e("Catch ", " fnManageFarecardBalance msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnManageFarecardBalance");
		}
	}
	
	/**
	 * Opens DataManager_Drop_TXN through the same fade, launch and log sequence.
	 */
	public void fnDrop_TXN(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_Drop_TXN.class);
			startActivity(vIntent);	
			
		} catch (Exception e) {
			Log.e("Catch ", " fnManageFarecardBalance msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnManageFarecardBalance");
		}
	}
	
	/**
	 * Opens DataManager_Stop_TXN through the same fade, launch and log sequence.
	 */
	public void fnStop_TXN(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_Stop_TXN.class);
			startActivity(vIntent);	
			
		} catch (Exception e) {
			Log.e("Catch ", " fnManageFarecardBalance msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnManageFarecardBalance");
		}
	}
	
	/**
	 * Opens DataManager_Walkon_TXN, the last of the four transaction handlers tied to cached
	 * buttons.
	 */
	public void fnWalkon_TXN(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_Walkon_TXN.class);
			startActivity(vIntent);	
			
		} catch (Exception e) {
			Log.e("Catch ", " fnManageFarecardBalance msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnManageFarecardBalance");
		}
	}
	
	/**
	 * Only fades the tapped view and writes an info log. It starts no Activity and changes no
	 * field, although SettingMenu makes its button visible.
	 */
	public void fnUnregiserCID(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);
		view.startAnimation(alpha); // start animation
		Log.i("Finally ", " fnUnregiserCID");
	}
	
	/**
	 * Like fnUnregiserCID, this only fades and logs. No Intent is built, so tapping it leaves this
	 * screen in place.
	 */
	public void fnDriverLogin(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);
		view.startAnimation(alpha); // start animation
		Log.i("Finally ", " fnDriverLogin");
	}
	/**
	 * Opens DataManager_Odometer. It has no cached Button field, so SettingMenu never alters its
	 * trigger.
	 */
	public void fnOdometer(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_Odometer.class);
			startActivity(vIntent);	
			
		} catch (Exception e) {
			Log.e("Catch ", " fnOdometer msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnOdometer");
		}
	}
	
	
	/**
	 * Opens DataManager_Odometer_WithBingMap, a separate Activity from the plain odometer screen
	 * above.
	 */
	public void fnOdometer_With_BingMap(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_Odometer_WithBingMap.class);
			startActivity(vIntent);	
			
		} catch (Exception e) {
			Log.e("Catch ", " fnOdometer_With_BingMap msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnOdometer_With_BingMap");
		}
	}
	
	/**
	 * Opens DataManager_CheckForRefresh. The launch is not wrapped in any refresh logic here;
	 * whatever checking happens lives in that Activity.
	 */
	public void fnDriverTripRefresh(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_CheckForRefresh.class);
			startActivity(vIntent);	
		} catch (Exception e) {
			Log.e("Catch ", " fnDriverTripRefresh msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnDriverTripRefresh");
		}
	}
	
	
	/**
	 * Opens DataManager_Inspection_TXN, a different target from the DataManager_PreInsp screen
	 * opened by fnPreInspTable.
	 */
	public void fnInspection(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_Inspection_TXN.class);
			startActivity(vIntent);	
			
		} catch (Exception e) {
			Log.e("Catch ", " fnInspection msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnInspection");
		}
	}	
	
	/**
	 * Opens DataManager_FareReconciliation. It has no cached Button field.
	 */
	public void fnFareReconciliation(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_FareReconciliation.class);
			startActivity(vIntent);	
		} catch (Exception e) {
			Log.e("Catch ", " fnFareReconciliation msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnFareReconciliation");
		}
	}
	
	
	/**
	 * Opens DataManager_DriverMsgTXN, separate from the message-table screens opened by
	 * fnMessageDataTable and fntblMessageDataTable.
	 */
	public void fnDriverMsg_TXN(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_DriverMsgTXN.class);
			startActivity(vIntent);	
			
		} catch (Exception e) {
			Log.e("Catch ", " fnDriverMsg_TXN msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnDriverMsg_TXN");
		}
	}
	
	/**
	 * Opens DataManager_DigitalSignTXN. Its log text matches fnDriverMsg_TXN, so its entries
	 * cannot be told apart from that handler's by text alone.
	 */
	public void fnDigitalSign_TXN(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_DigitalSignTXN.class);
			startActivity(vIntent);	
			
		} catch (Exception e) {
			Log.e("Catch ", " fnDriverMsg_TXN msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnDriverMsg_TXN");
		}
	}
	
	/**
	 * Opens DataManager_Driver_ArrivalTime_TXN. It has no cached Button field.
	 */
	public void fnDriver_ArrivalTime_TXN(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_Driver_ArrivalTime_TXN.class);
			startActivity(vIntent);	
		} catch (Exception e) {
			Log.e("Catch ", " fnDriver_ArrivalTime_TXN msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnDriver_ArrivalTime_TXN");
		}
	}
	
	
	/**
	 * Opens DataManager_Break_TXN. It has no cached Button field.
	 */
	public void fnBreak_TXN(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,DataManager_Break_TXN.class);
			startActivity(vIntent);	
			
		} catch (Exception e) {
			Log.e("Catch ", " fnManageFarecardBalance msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnManageFarecardBalance");
		}
	}
	
	/**
	 * Opens RescueDataManager and then calls finish(). This menu leaves the back stack, so Back
	 * from the rescue screen does not return here. If startActivity throws, finish() is skipped
	 * and the menu stays open.
	 */
	public void fnRescue(View view) {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);
		view.startAnimation(alpha); // start animation
		try{
			Intent vIntent = new Intent(this,RescueDataManager.class);
			startActivity(vIntent);	
			// finish() runs after startActivity has queued the launch, so the rescue screen still
			// appears while this Activity is destroyed.
			finish();
		} catch (Exception e) {
			Log.e("Catch ", " fnDriverLogin msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnDriverLogin");
		}
	}
	
}
