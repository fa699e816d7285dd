/*
 * Covers the settings menu, the unprocessed-work status screen, the data-management and rescue
 * screens, and a set of older and demo screens. Each test opens activities with Robolectric and
 * calls their click handlers, directly or by reflection. It then checks which screen started next,
 * along with views, dialogs, toasts, server calls and database rows. Every test begins with a new
 * server, a driver stored by AppTestSupport.loggedIn and db bound to the app database. The tests
 * also change that database through raw SQL to create tables the screens read. Where a request
 * meets the refusal, the test rebuilds the broker or manager step and feeds its reply through
 * AppTestSupport.reply.
 */
package com.obrifen.shah.driver;

import static com.obrifen.shah.driver.AppTestSupport.idle;
import static com.obrifen.shah.driver.AppTestSupport.refusalShown;
import static com.obrifen.shah.driver.AppTestSupport.serverGotStart;
import static com.obrifen.shah.driver.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** The settings menu, the unprocessed-status screen, data management, rescue, the older screens and the form demos. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDataJobsTest {

    /**
     * A new server for each test; its calls list serves as the failure message for the request
     * checks.
     */
    private StandInServer server;
    /**
     * The Robolectric application. It opens the second database in fareCardDatabase and takes the
     * broadcasts in the broadcast demo.
     */
    private Context app;
    /**
     * Bound to the app database after loggedIn has stored its rows.
     */
    private DatabaseHandler db;

    @Before
    public void driverLoggedIn() throws Exception {
        // Gives every media source a 100 ms duration and no preparation delay, as
        // ShadowMediaPlayer needs info for any source a player is given.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
        server = AppTestSupport.startServer();
        AppTestSupport.loggedIn();
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseHandler(app);
    }

    @After
    public void stopServer() {
        // JUnit runs this after a failed test as well, so the server is always stopped.
        server.stop();
    }

    // ---------------------------------------------------------------- helpers

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Robolectric's setup runs create, start, post-create and resume and makes the activity
        // visible, so the views are laid out before the test reads them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Types into the access-code dialog that a B31 button opened and presses Continue. */
    private static AlertDialog enterCode(String code) {
        // The latest AlertDialog is taken, so the button that opens the dialog must be pressed
        // just before this call.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog is returned so callers can check whether it closed.
        idle();
        return dialog;
    }

    /**
     * The driver's three registration rows with the values the tests use. Removing them puts the
     * device in the registered-but-logged-out state.
     */
    private static final String[][] DRIVER = {{"D_USERNAME", "driver1"}, {"D_PASSWORD", "pw1"}, {"D_DRIVERID", "31"}};

    /**
     * Deletes only the driver rows; CODE and STICKER stay, so the menu still treats the device as
     * registered.
     */
    private void driverLoggedOut() {
        for (String[] row : DRIVER) {
            db.DeleteSingleRecord_tbl_AndroidRegistration(row[0]);
        }
    }

    /**
     * Puts back exactly the rows driverLoggedOut removed, with their values.
     */
    private void driverLoggedInAgain() {
        for (String[] row : DRIVER) {
            db.InsertSingleRecord_tbl_AndroidRegistration(row[0], row[1]);
        }
    }

    private boolean tableExists(String table) {
        return db.isTableExists(table);
    }

    private int rows(String table) {
        // Rec_Count_From_SpecifiedTable returns the count as text, so it is parsed here to compare
        // with ints.
        return Integer.parseInt(db.Rec_Count_From_SpecifiedTable(table));
    }

    private static String cell(TableLayout table, int row, int column) {
        // Row and column are child indexes. In the screens checked here, row 0 is a header: for
        // example the table name in the data viewers, or FullName in the rescue options.
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    /** The row whose first cell holds the name, as the zebra viewer lays out "Name, Count" rows. */
    private static String countShown(TableLayout table, String name) {
        // Starts at 1 to skip the header. When no row carries the name it returns null, which
        // makes the caller's assertEquals fail.
        for (int i = 1; i < table.getChildCount(); i++) {
            if (cell(table, i, 0).equals(name)) {
                return cell(table, i, 1);
            }
        }
        return null;
    }

    private SQLiteDatabase writable() {
        return db.getWritableDatabase();
    }

    private static String now() {
        // Timestamps come from the app's own date helper, so stored rows carry the format the app
        // writes.
        return new Lib_Obrifen_Common_Util().getObrifen_DateNow();
    }

    // ---------------------------------------------------------------- settings menu

    @Test
    public void settingsIconOpensTheMenuWhoseButtonsFollowTheLoginState() throws Exception {
        B12_AboutApp about = open(B12_AboutApp.class, new Intent());
        // The settings icon on the about screen starts B31, and the menu is then built from the
        // intent it used.
        about.fnSettingWithMenuIcon(new View(about));
        B31_SettingMenu menu = open(B31_SettingMenu.class, started(B31_SettingMenu.class));
        // With a driver stored, all seven driver buttons show and erase-registration is hidden.
        int[] driverButtons = {R.id.btnLogout, R.id.btnShowTrips, R.id.btnVehicleInspectoin, R.id.btnLookUpOperation,
            R.id.btnFareReconciliation, R.id.btnMessagingCenter, R.id.btnAddFuel};
        for (int id : driverButtons) {
            assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, menu.findViewById(R.id.btnEraseRegistration).getVisibility());
        // Data management is visible in every login state this test checks.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btnDataManagement).getVisibility());

        // Without the driver rows, the driver buttons hide and erase-registration appears.
        driverLoggedOut();
        B31_SettingMenu registeredOnly = open(B31_SettingMenu.class, new Intent());
        for (int id : driverButtons) {
            assertEquals(View.GONE, registeredOnly.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, registeredOnly.findViewById(R.id.btnEraseRegistration).getVisibility());
        assertEquals(View.VISIBLE, registeredOnly.findViewById(R.id.btnDataManagement).getVisibility());

        // Without STICKER, erase-registration is hidden as well.
        db.DeleteSingleRecord_tbl_AndroidRegistration("STICKER");
        B31_SettingMenu unregistered = open(B31_SettingMenu.class, new Intent());
        assertEquals(View.GONE, unregistered.findViewById(R.id.btnEraseRegistration).getVisibility());
    }

    @Test
    public void accessCodesOpenTheirScreensAndAWrongCodeOnlyClosesTheDialog() throws Exception {
        // Erase-registration is only offered with no driver stored, so its code is tried before
        // the driver rows come back.
        driverLoggedOut();
        B31_SettingMenu beforeLogin = open(B31_SettingMenu.class, new Intent());
        beforeLogin.fnEraseRegistration(new View(beforeLogin));
        // Each code is the stored CODE C100 followed by a suffix for that dialog, typed here in
        // the case shown.
        enterCode("c100erasereg");
        started(A05_CIDErasing.class);

        driverLoggedInAgain();
        B31_SettingMenu menu = open(B31_SettingMenu.class, new Intent());
        menu.fnLookupOperation(new View(menu));
        enterCode("C100LO");
        started(B02_LMB_Home.class);
        menu.fnDataManagement(new View(menu));
        enterCode("c100dm");
        started(B51_DataManagementMenu.class);

        // A wrong code: the code of another dialog, or the CODE alone.
        menu.fnDataManagement(new View(menu));
        AlertDialog wrong = enterCode("C100LO");
        menu.fnLookupOperation(new View(menu));
        AlertDialog bare = enterCode("C100");
        // Both wrong codes close their dialogs, start nothing and leave the menu open.
        assertFalse(wrong.isShowing());
        assertFalse(bare.isShowing());
        assertNull(AppTestSupport.nextStartedActivity());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void menuButtonsOpenTheirScreens() throws Exception {
        // Each row gives the handler name, the screen it must start, and whether the menu finishes
        // itself after starting it.
        Object[][] buttons = {
            {"fnShowTrips", zRD_CardViewActivity_WithHeader_SwipeRefresh.class, false},
            {"fnInspectionPage", B13_Inspection.class, false},
            {"fnMessagingCenter", B18_WhatsApp.class, false},
            {"fnAddFuel", B51_AddFuelDetails.class, false},
            {"fnAddBreak", B101_AddBreak.class, false},
            {"fnCallTravelAPI", B103_CalTravelMiles.class, false},
            {"fnAboutApp", B12_AboutApp.class, false},
            {"fn_LMBHome", B02_LMB_Home.class, false},
            {"fnUnderDevelopmentAT", B02_LMB_Home.class, true},
            {"fnLogout", B17_ShowUnprocessStatus.class, true},
            {"fnLogoutOLD", B01_DriverLogout.class, true},
        };
        for (Object[] button : buttons) {
            // A new menu for each row, so one handler finishing its menu cannot hide the result of
            // the next. Handlers are found by name and called with a bare View, as a layout
            // onClick would call them.
            B31_SettingMenu menu = open(B31_SettingMenu.class, new Intent());
            B31_SettingMenu.class.getMethod((String) button[0], View.class).invoke(menu, new View(menu));
            started((Class<?>) button[1]);
            assertEquals(button[0] + " closes the menu", button[2], menu.isFinishing());
        }
    }

    @Test
    public void fareReconciliationAsksTheServerAndOpensTheFares() throws Exception {
        B31_SettingMenu menu = open(B31_SettingMenu.class, new Intent());
        menu.fnFareReconciliation(new View(menu));
        // The reconciliation request carries the logged-in route 7 and driver 31.
        assertTrue(server.calls.toString(), serverGotStart(server, "wsServiceGallery wsFareAmount_Reconciliation_Data ROUTE_ID:::::7#####DRIVER_ID:::::31"));
        assertTrue(refusalShown());

        // Behind the licence check: the reply reaches the manager of the broker's chain.
        Lib_Obrifen_Manager_AsyncBroker broker = new Lib_Obrifen_Manager_AsyncBroker(menu);
        broker.Call_FareAmount_Reconciliation_Data();
        AppTestSupport.reply(new Manager_FareReconciliation(menu, broker.vRegisterObj), "wsFareAmount_Reconciliation_Data",
            "SUCCESS+++++ok+++++[{\"Vehicle\":\"Bus 12\",\"Agncy_Nm\":\"County\",\"Fare_Type\":\"Cash\",\"Fare_Amount\":\"2.50\"}]");
        started(B16_Fare_Reconcialiation.class);
        // The stored agency is looked up by the vehicle name from the reply.
        assertEquals("County", db.GetSpecificValueForSpecificColumnfromSpecificTable("FR_Agncy_Name", "FR_Vehicle", "Bus 12", "FareReconciliation"));
    }

    // ---------------------------------------------------------------- unprocessed status

    @Test
    public void statusScreenCountsPendingWorkAndWritesItBeforeLogout() throws Exception {
        // A pick for trip 9001 stored as UNPROCESSED gives the status screen one item of pending
        // work.
        db.InserTable_Pick_TXN("1", "9001", "1", "NO", "", "", "Cash", "1010", "NO", "County", "2.50", now(), "UNPROCESSED");
        B31_SettingMenu menu = open(B31_SettingMenu.class, new Intent());
        // fnLogout on the menu starts the status screen, built here from the intent it used.
        menu.fnLogout(new View(menu));
        B17_ShowUnprocessStatus status = open(B17_ShowUnprocessStatus.class, started(B17_ShowUnprocessStatus.class));
        TableLayout counts = status.findViewById(R.id.tableLayout1);
        // countShown finds each count by the label in its first cell; only the pick count is 1.
        assertEquals("1", countShown(counts, "Pick Count"));
        assertEquals("0", countShown(counts, "Drop Count"));
        assertEquals("0", countShown(counts, "Digital Sign Count"));
        // While work is pending, logout is hidden and writing to the server is offered.
        assertEquals(View.GONE, status.findViewById(R.id.btnLogout).getVisibility());
        assertEquals(View.VISIBLE, status.findViewById(R.id.btnWriteDataToServer).getVisibility());

        // fnContinue sends the pending pick first.
        status.fnContinue(new View(status));
        assertTrue(server.calls.toString(), serverGotStart(server, "wsServiceGallery wsInsertPickUP_TXN "));
        assertTrue(refusalShown());

        // Behind the licence check: the pick is accepted, the chain sends the empty queues and reopens the screen.
        Lib_Obrifen_Manager_AsyncBroker broker = new Lib_Obrifen_Manager_AsyncBroker(status);
        // The broker step behind the logout-readiness check starts the chain that the pick reply
        // continues.
        broker.Call_Is_App_Ready_To_Logout();
        // The refresh check's own layer response travels inside the pick reply's Extra.
        JSONObject refresh = AppTestSupport.layerResp("wsCheckWhetherNewTripAddedOnServer", "SUCCESS",
            "SUCCESS+++++x#####2026-01-01 10:00:00+++++x+++++NEED_TO_REFRESH_NO");
        // PickDropTxnResp leads with trip id 9001. After this reply, the pick row for 9001 reads
        // PROCESSED.
        JSONObject pick = new JSONObject().put("PickDropTxnResp", "9001#####x#####Saved").put("Extra", refresh.toString());
        AppTestSupport.reply(new Manager_Pick_TXN(status, broker.vRegisterObj), "wsInsertPickUP_TXN", pick.toString());
        assertEquals("PROCESSED", db.GetSpecificValueForSpecificColumnfromSpecificTable("Pick_TXN_ProcessUnProcessData", "Pick_TXN_TripID", "9001", "Pick_TXN"));
        // The chain starts the status screen again, and the old one finishes.
        B17_ShowUnprocessStatus again = open(B17_ShowUnprocessStatus.class, started(B17_ShowUnprocessStatus.class));
        assertTrue(status.isFinishing());
        // With nothing pending, the new screen reverses the buttons: logout shows and writing to
        // the server is hidden.
        assertEquals("0", countShown(again.findViewById(R.id.tableLayout1), "Pick Count"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.btnLogout).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.btnWriteDataToServer).getVisibility());
    }

    private void gpsFix() {
        // A GPS fix at 40.7, -73.9 with the current time, set as the provider's last known
        // location through Robolectric's location shadow.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.7);
        fix.setLongitude(-73.9);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void logoutAsksTheTravelMilesAndThenOpensTheLogoutScreen() throws Exception {
        gpsFix();
        // With no pending work stored, the status screen opens with logout already shown.
        B17_ShowUnprocessStatus status = open(B17_ShowUnprocessStatus.class, new Intent());
        assertEquals(View.VISIBLE, status.findViewById(R.id.btnLogout).getVisibility());
        status.fnLogout(new View(status));
        // The request fields are separated by $$$$$. Two -1 values come first, then the fix's
        // latitude and longitude.
        assertTrue(server.calls.toString(), serverGotStart(server, "wsServiceGallery wsCalculate_TravelMiles_Using_BingMap -1$$$$$-1$$$$$40.7$$$$$-73.9"));
        assertTrue(refusalShown());

        // Behind the licence check: the distance comes back and is added before the logout screen opens.
        Manager_CalTravelMiles miles = new Manager_CalTravelMiles(status);
        miles.fn_CallTravelMiles("", "LOGOUT");
        // The reply text is SUCCESS#####3.456.
        AppTestSupport.reply(miles, "wsCalculate_TravelMiles_Using_BingMap", "SUCCESS#####3.456");
        // The distance, rounded to two places (3.456 becomes 3.46), is stored as the cumulative
        // odometer of Driver_Odometer sequence 1, and the logout screen starts.
        started(B01_DriverLogout.class);
        assertTrue(status.isFinishing());
        assertEquals("3.46", db.GetSpecificValueForSpecificColumnfromSpecificTable("ODOM_Cumulative_Odometer", "ODOM_Current_SeqNo", "1", "Driver_Odometer"));
    }

    @Test
    public void travelMilesFailureIsShownAndTheDriverStaysOnTheStatusScreen() throws Exception {
        B17_ShowUnprocessStatus status = open(B17_ShowUnprocessStatus.class, new Intent());
        Manager_CalTravelMiles miles = new Manager_CalTravelMiles(status);
        // The same LOGOUT mode as the success case, so only the replies differ.
        miles.fn_CallTravelMiles("", "LOGOUT");
        // A FAILED reply puts its reason, No route, in the dialog.
        miles.ProcessServerJsonResponse(miles, status, AppTestSupport.layerResp("wsCalculate_TravelMiles_Using_BingMap", "SUCCESS", "FAILED#####No route"));
        idle();
        assertTrue(AppTestSupport.latestDialogText(), AppTestSupport.latestDialogText().contains("No route"));
        // A bare SUCCESS with no value after it gives the exception message instead.
        miles.ProcessServerJsonResponse(miles, status, AppTestSupport.layerResp("wsCalculate_TravelMiles_Using_BingMap", "SUCCESS", "SUCCESS"));
        idle();
        assertTrue(AppTestSupport.latestDialogText(), AppTestSupport.latestDialogText().contains("Exception in Response From Server"));
        // Neither reply starts a screen or finishes the status screen.
        assertNull(AppTestSupport.nextStartedActivity());
        assertFalse(status.isFinishing());
    }

    // ---------------------------------------------------------------- data management

    /** B51 button, its screen, the table the screen manages, whether its create button makes that table, whether its count shows a toast. */
    private static final Object[][] DATA_SCREENS = {
        {"fnManageMyTrips_Android", DataManager_AnyTrip_Android.class, "tbl_AnyTrip_Android", true, false},
        {"fnManageMyTrips_Server", DataManager_AnyTrip_Server.class, "tbl_AnyTrip_Server", true, false},
        {"fnManageMyTrips_Backup", DataManager_AnyTrip_Backup.class, "tbl_AnyTrip_Backup", true, false},
        {"fnManageRouteTable", DataManager_Route.class, "Route", false, false},
        {"fnVehicleDataTable", DataManager_Vehicle.class, "VehicleData", false, false},
        {"fnBusStopDataTable", DataManager_BusStopData.class, "BusStopsLookup", false, false},
        {"fnMessageDataTable", DataManager_MessageData.class, "MessageLookup", false, false},
        {"fntblMessageDataTable", DataManager_tblMessageData.class, "tbl_Message", false, false},
        {"fntblMessage_TempBackDataTable", DataManager_tblMessageData_TempBack.class, "tbl_Message_tempbackup", false, false},
        {"fnDriverLkupTable", DataManager_DriverLkup.class, "Driver_Lkup", false, false},
        {"fnDriverAppPrefTable", DataManager_DriverAppPref.class, "DriverPreference", false, false},
        {"fnCategoryTable", DataManager_Category.class, "Category", false, false},
        {"fnFareTypeTable", DataManager_FareType.class, "FareType", false, false},
        {"fnReasonTable", DataManager_Reason.class, "NoShowReason", false, false},
        {"fnMainReminderTable", DataManager_MainReminder.class, "MaintenanceReminder", false, false},
        {"fnPreInspTable", DataManager_PreInsp.class, "PreInspection", false, false},
        {"fnVendorLookupTable", DataManager_VendorLookup.class, "Vendor_lookup", false, false},
        {"fnManageFarecardBalance", DataManager_FarecardBalance.class, "tbl_FarecardBalance", true, false},
        {"fnNewAVLRecord", DataManager_AVLRecord.class, "Driver_AVLRecord", true, false},
        {"fnNewAVLCurrent", DataManager_AVLCurrent.class, "Driver_AVLCurrent", true, false},
        {"fnPick_TXN", DataManager_Pick_TXN.class, "Pick_TXN", true, true},
        {"fnDrop_TXN", DataManager_Drop_TXN.class, "Drop_TXN", true, false},
        {"fnStop_TXN", DataManager_Stop_TXN.class, "Stop_TXN", true, false},
        {"fnWalkon_TXN", DataManager_Walkon_TXN.class, "Walkon_TXN", true, false},
        {"fnOdometer", DataManager_Odometer.class, "Driver_Odometer", false, false},
        {"fnOdometer_With_BingMap", DataManager_Odometer_WithBingMap.class, "Driver_Odometer_With_BingMap", false, false},
        {"fnDriverTripRefresh", DataManager_CheckForRefresh.class, "Driver_CheckForRefresh", true, false},
        {"fnInspection", DataManager_Inspection_TXN.class, "tbl_PreInspection", false, true},
        {"fnFareReconciliation", DataManager_FareReconciliation.class, "FareReconciliation", false, true},
        {"fnDriverMsg_TXN", DataManager_DriverMsgTXN.class, "DriverMsg_TXN", false, true},
        {"fnDigitalSign_TXN", DataManager_DigitalSignTXN.class, "Driver_DigitalSign", true, true},
        {"fnDriver_ArrivalTime_TXN", DataManager_Driver_ArrivalTime_TXN.class, "Driver_ArrivalTime_Details", true, true},
        {"fnBreak_TXN", DataManager_Break_TXN.class, "Break_TXN", true, true},
        {"fnManageRegistrationTable", DataManager_Registration.class, "tbl_AndroidRegistration", true, false},
    };

    /** The screen's handler whose name matches: the layout's onClick names differ per screen. */
    private static void press(Activity screen, java.util.function.Predicate<String> name) throws Exception {
        // Only methods declared by the screen's own class are searched, and only those taking one
        // View, the shape of a layout onClick handler. getDeclaredMethods returns them in no set
        // order, so the first match found is the one pressed.
        for (java.lang.reflect.Method m : screen.getClass().getDeclaredMethods()) {
            if (name.test(m.getName()) && m.getParameterCount() == 1 && m.getParameterTypes()[0] == View.class) {
                m.invoke(screen, new View(screen));
                idle();
                return;
            }
        }
        // A screen without a matching handler fails the test with its class name.
        throw new AssertionError(screen.getClass().getSimpleName() + " has no such button");
    }

    /** The lookup tables as the lookup loaders make them from the server's lists. */
    private void lookupsLoaded() throws Exception {
        // Each pair is a lookup call and one JSON item. Replied through a context-only
        // Manager_GetMyTrips, each one leaves its lookup table with a row for the data screens to
        // list.
        String[][] lists = {
            {"WsMaintenanceReminderData", "{\"Message\":\"Oil change due\",\"Mileage\":\"5000\"}"},
            {"WsPreInspectionItems", "{\"PID\":\"1\",\"PreInspectionName\":\"Brakes\"}"},
            {"wsGetDriverLookup", "{\"DriverID\":\"31\",\"FirstNm\":\"Sam\",\"LastNm\":\"Ray\",\"Username\":\"driver1\"}"},
            {"wsGetDriverPreference", "{\"Pref_Name\":\"WHETHER_TO_DISPLAY_ODOMETER_IN_APP\",\"Pref_Value\":\"YES\"}"},
            {"wsGetFareType", "{\"TypeOfFare\":\"Cash\"}"},
            {"wsGetBusStopsLookup", "{\"BusStop_ID\":\"4\",\"BusStop_Name\":\"Depot\"}"},
            {"wsGetNoShowReason", "{\"RE_Reason\":\"Not home\"}"},
            {"wsGetCategory", "{\"Category_ID\":\"2\",\"Category_Nm\":\"Senior\",\"Category_Fare\":\"1.00\"}"},
        };
        for (String[] list : lists) {
            AppTestSupport.reply(new Manager_GetMyTrips(app), list[0], "SUCCESS+++++ok+++++[" + list[1] + "]");
        }
        // The vendor list has its own manager, with vendor 8.
        AppTestSupport.reply(new Manager_Vendorlookup(app), "wsGetVendorLookup", "SUCCESS+++++ok+++++[{\"VendorID\":\"8\",\"VendorName\":\"Fuel Co\"}]");
        // The odometer-with-map table is only created here.
        new Manager_Odometer_With_BingMap(app).fnCreateTable_Odometer_WithBingMap();
    }

    @Test
    public void dataManagementScreensShowCountDeleteDropAndCreateTheirTables() throws Exception {
        lookupsLoaded();
        B51_DataManagementMenu menu = open(B51_DataManagementMenu.class, new Intent());
        // For example, the row for Pick_TXN has true in both flags. It is recreated after the
        // drop, and its count must toast. The row for Route has false in both: it stays missing
        // after the drop and shows no toast.
        for (Object[] entry : DATA_SCREENS) {
            String table = (String) entry[2];
            String what = entry[1] + " on " + table;
            // The B51 handler is called by name, and the data screen is built from the intent it
            // started.
            B51_DataManagementMenu.class.getMethod((String) entry[0], View.class).invoke(menu, new View(menu));
            Activity screen = open(((Class<?>) entry[1]).asSubclass(Activity.class), started((Class<?>) entry[1]));

            // The create button runs first so the table surely exists. An empty table then gets
            // one row of default values, so every screen has a row to show and delete.
            press(screen, n -> n.startsWith("fnGetAndCreate"));
            assertTrue(what, tableExists(table));
            if (rows(table) == 0) {
                writable().execSQL("insert into " + table + " default values");
            }
            int stored = rows(table);

            // The stored-data view must hold two more children than stored rows, for example 3 for
            // one row. Its first cell names the table.
            press(screen, n -> n.equals("fnShowStoredData"));
            TableLayout shown = screen.findViewById(R.id.tableLayout1);
            assertEquals(what, stored + 2, shown.getChildCount());
            assertEquals(what, table, cell(shown, 0, 0));

            // The toasts are reset so that only this press counts. Screens flagged true must toast
            // a text starting with the row count and " records"; the others toast nothing.
            ShadowToast.reset();
            press(screen, n -> n.contains("Count"));
            String toast = ShadowToast.getTextOfLatestToast();
            assertEquals(what, entry[4], toast != null);
            assertTrue(what + ": " + toast, toast == null || toast.startsWith(stored + " records"));

            // A prefix of fnDelete without fnDeleteEntire picks the row delete, which empties the
            // table but keeps it.
            press(screen, n -> n.startsWith("fnDelete") && !n.startsWith("fnDeleteEntire"));
            assertEquals(what, 0, rows(table));
            assertTrue(what, tableExists(table));

            // fnDeleteEntire drops the table itself.
            press(screen, n -> n.startsWith("fnDeleteEntire"));
            assertFalse(what, tableExists(table));

            // Pressing create once more brings the table back only where the row's fourth value is
            // true.
            press(screen, n -> n.startsWith("fnGetAndCreate"));
            assertEquals(what, entry[3], tableExists(table));
        }
    }
    // ---------------------------------------------------------------- rescue

    @Test
    public void rescueScreenClearsItsScanTableAndCopiesTheDatabaseToDcim() throws Exception {
        // B51's fnRescue starts the rescue screen, which is built from that intent.
        B51_DataManagementMenu menu = open(B51_DataManagementMenu.class, new Intent());
        menu.fnRescue(new View(menu));
        RescueDataManager rescue = open(RescueDataManager.class, started(RescueDataManager.class));
        // The scan table is created and filled with raw SQL, so the clear and the drop below have
        // something to act on.
        writable().execSQL("create table AndroidFCScanTXN (FarecardId TEXT, TXNType TEXT, comment TEXT, scanUpdatedTime TEXT)");
        writable().execSQL("insert into AndroidFCScanTXN values ('FC1', 'TAP', '', '2026-01-02 08:00:00')");
        rescue.fnDeleteScanTableRecords(new View(rescue));
        assertEquals(0, rows("AndroidFCScanTXN"));
        rescue.fnDeleteEntireScanTable(new View(rescue));
        assertFalse(tableExists("AndroidFCScanTXN"));

        // Backup and export copy <data directory>/data/<package>/databases/shahdriver into DCIM: the data directory is
        // laid out as on a device, with the app's database in its place.
        File dataDirectory = java.nio.file.Files.createTempDirectory("data").toFile();
        File databases = new File(dataDirectory, "data/com.obrifen.shah.driver/databases");
        assertTrue(databases.mkdirs());
        // A symbolic link instead of a copy, so the backup reads the live database with its CODE
        // row.
        java.nio.file.Files.createSymbolicLink(new File(databases, "shahdriver").toPath(), app.getDatabasePath("shahdriver").toPath());
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        assertTrue(dcim.mkdirs());
        // The existing DIR_ANDROID_DATA is saved and put back in finally, because a static field
        // changed here could reach other tests running in the same process.
        Object deviceDataDirectory = ReflectionHelpers.getStaticField(Environment.class, "DIR_ANDROID_DATA");
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", dataDirectory);
        try {
            rescue.fnBackupDB(new View(rescue));
            // fnGetAndCreateScanStructure22222 writes the copy ending in .sql, the second file
            // checked below.
            rescue.fnGetAndCreateScanStructure22222(new View(rescue));
        } finally {
            ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", deviceDataDirectory);
        }
        for (String copy : new String[] {"shahdriver", "shahdriver.sql"}) {
            // Both copies must open as SQLite databases that hold CODE C100 in
            // tbl_AndroidRegistration.
            SQLiteDatabase copied = SQLiteDatabase.openDatabase(new File(dcim, copy).getPath(), null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor c = copied.rawQuery("select Value from tbl_AndroidRegistration where Name = ?", new String[] {"CODE"})) {
                assertTrue(copy, c.moveToFirst());
                assertEquals(copy, "C100", c.getString(0));
            } finally {
                copied.close();
            }
        }
        // The rescue screen stays open after both copies.
        assertFalse(rescue.isFinishing());
    }

    // ---------------------------------------------------------------- older screens

    @Test
    public void rescueOptionsListsTheFareClientsByName() throws Exception {
        // Two fare clients, stored with card id, last name and first name.
        writable().execSQL("create table FareClientData (FC_FareCardUniqueID TEXT, FClient_LastNm TEXT, FClient_FirstNm TEXT)");
        writable().execSQL("insert into FareClientData values ('FC1', 'Lee', 'Ann'), ('FC2', 'Park', 'Jo')");
        X001_RescueOptions options = open(X001_RescueOptions.class, new Intent());
        Button load = options.findViewById(R.id.btnLoadTable);
        // The load runs in the background, so the test waits until the header plus both clients
        // give 3 rows.
        options.fnLoadTable(load);
        TableLayout shown = options.findViewById(R.id.tableLayout_show);
        assertTrue(AppTestSupport.waitUntil(() -> shown.getChildCount() == 3));
        assertEquals("FullName", cell(shown, 0, 1));
        assertEquals("FC1", cell(shown, 1, 0));
        // FullName joins last and first name with a space, for example Lee Ann.
        assertEquals("Lee Ann", cell(shown, 1, 1));
        assertEquals("Park Jo", cell(shown, 2, 1));
        // Once the load ends, the button text and the progress bar are back to rest.
        assertEquals("Load Table", load.getText().toString());
        assertEquals(View.GONE, options.findViewById(R.id.progressBar1).getVisibility());
    }

    /** The device's calendar: B01_Calendar reads its events and adds new ones. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * Values of every insert made by the calendar screen. The list is static, so the calendar
         * test clears it before it starts.
         */
        static final List<ContentValues> added = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        /**
         * Every query returns an empty cursor with the title and start columns, so the screen
         * finds no existing events.
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            return new MatrixCursor(new String[] {CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART});
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Records the values and answers with an id equal to the new count, so the first insert
         * returns the URI with /1 appended.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            added.add(values);
            return ContentUris.withAppendedId(uri, added.size());
        }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void calendarCopiesTheCheckedCommentsToTheChosenDay() throws Exception {
        DeviceCalendar.added.clear();
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        // The client and scan tables are created with the column names used here. FC1 has two
        // scans, and only the first carries a comment.
        writable().execSQL("create table fareClientData (fC_FareCardUniqueID TEXT, FClient_FirstNm TEXT, FClient_LastNm TEXT, FClient_MI TEXT)");
        writable().execSQL("insert into fareClientData values ('FC1', 'Ann', 'Lee', 'B')");
        writable().execSQL("create table androidFCScanTXN (farecardId TEXT, TXNType TEXT, comment TEXT, scanUpdatedTime TEXT)");
        writable().execSQL("insert into androidFCScanTXN values ('FC1', 'TAP', 'Needs ramp', '2026-01-02 08:00'), ('FC1', 'TAP', '', '2026-01-02 09:00')");

        B01_Calendar calendar = open(B01_Calendar.class, new Intent());
        TableLayout shown = calendar.findViewById(R.id.tableLayout1);
        // Only the scan with a comment gets a row after the header, which makes 2 children, with
        // the comment in column 4.
        assertEquals(2, shown.getChildCount());
        assertEquals("Needs ramp", cell(shown, 1, 4));
        ((CheckBox) ((LinearLayout) ((TableRow) shown.getChildAt(1)).getChildAt(0)).getChildAt(0)).setChecked(true);

        calendar.OpenCalendarDialogue(new View(calendar));
        // The latest dialog is the date picker that OpenCalendarDialogue opened.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 2 is March. The screen shows it as 3-5-2026
        // followed by a space.
        picker.updateDate(2026, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("3-5-2026 ", ((TextView) calendar.findViewById(R.id.txtShowDate)).getText().toString());

        // Only the checked row is sent to the calendar, with its comment as the event title.
        calendar.fnTraverseThroughTableLayout(new View(calendar));
        assertEquals(1, DeviceCalendar.added.size());
        assertEquals("Needs ramp", DeviceCalendar.added.get(0).getAsString(CalendarContract.Events.TITLE));
        // The start is read back with java.util.Calendar, whose month also starts at 0. So 7:30 on
        // 5 March 2026 prints as 2026-2-5 7:30.
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.setTimeInMillis(DeviceCalendar.added.get(0).getAsLong(CalendarContract.Events.DTSTART));
        assertEquals("2026-2-5 7:30", start.get(java.util.Calendar.YEAR) + "-" + start.get(java.util.Calendar.MONTH) + "-"
            + start.get(java.util.Calendar.DAY_OF_MONTH) + " " + start.get(java.util.Calendar.HOUR_OF_DAY) + ":" + start.get(java.util.Calendar.MINUTE));
    }

    /** The old fare-client database that MenuManager_Trial_1 and SystemSetting list when the client check fails. */
    private SQLiteDatabase fareCardDatabase() {
        // A separate database named shahfarecard, apart from the one DatabaseHandler opens.
        return app.openOrCreateDatabase("shahfarecard", Context.MODE_PRIVATE, null);
    }

    private static String listed(ListView list, int position, int id) {
        // Builds the adapter's view for one position and reads one TextView inside it.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void oldMenusLeadToEachOtherAndListTheStoredClientsWhenTheServerRefuses() throws Exception {
        // The old main screen reaches MenuManager_Trial_1 through the icon and SettingMenuManager
        // through both fnSetting and fnMenu.
        MainActivity main = open(MainActivity.class, new Intent());
        main.fnSettingWithIcon(new View(main));
        started(MenuManager_Trial_1.class);
        main.fnSetting(new View(main));
        started(SettingMenuManager.class);
        main.fnMenu(new View(main));
        open(SettingMenuManager.class, started(SettingMenuManager.class));

        // The old table gets fourteen filler text columns, c2 to c15, between the sequence and
        // last name and the first name and card id: 18 columns in all.
        StringBuilder columns = new StringBuilder("FC_FCLient_SeqNo TEXT, FClient_LastNm TEXT");
        for (int i = 2; i < 16; i++) {
            columns.append(", c").append(i).append(" TEXT");
        }
        SQLiteDatabase fare = fareCardDatabase();
        fare.execSQL("create table fareclientdata (" + columns + ", FClient_FirstNm TEXT, FC_FareCardUniqueID TEXT)");
        // Two clients, with sequence 201 and 7. Only the one with sequence 201 is listed
        // afterwards.
        fare.execSQL("insert into fareclientdata (FC_FCLient_SeqNo, FClient_LastNm, FClient_FirstNm, FC_FareCardUniqueID) values ('201', 'Lee', 'Ann', 'FC1'), ('7', 'Old', 'Al', 'FC0')");
        fare.close();
        MenuManager_Trial_1 menu = open(MenuManager_Trial_1.class, new Intent());
        // The client check goes to the server and meets the refusal. The screen then shows the
        // not-found message and falls back to the stored clients.
        menu.fnTempActionButton(new View(menu));
        assertTrue(server.calls.toString(), serverGotStart(server, "wsGetFarecardWithClientData "));
        assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.latestDialogText().contains("User information is not found")));
        ListView clients = menu.findViewById(R.id.list_item);
        assertEquals(1, clients.getAdapter().getCount());
        // Each list item shows the first name, the card id and the last name in the name,
        // description and cost views.
        assertEquals("Ann", listed(clients, 0, R.id.name));
        assertEquals("FC1", listed(clients, 0, R.id.desciption));
        assertEquals("Lee", listed(clients, 0, R.id.cost));

        // The row delete and the table drop act on FareClientData in the app database, not in
        // shahfarecard.
        writable().execSQL("create table FareClientData (FC_FareCardUniqueID TEXT, FClient_LastNm TEXT, FClient_FirstNm TEXT)");
        writable().execSQL("insert into FareClientData values ('FC1', 'Lee', 'Ann')");
        menu.fnDeleteFareDataTable(new View(menu));
        assertEquals(0, rows("FareClientData"));
        menu.fnDeleteEntireFareClientTable(new View(menu));
        assertFalse(tableExists("FareClientData"));
        // The settings icon opens MenuManager_Trial_1 again and finishes this instance.
        menu.fnSettingWithIcon(new View(menu));
        started(MenuManager_Trial_1.class);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void systemSettingListsTheStoredPreferencesWhenTheServerRefuses() throws Exception {
        SQLiteDatabase fare = fareCardDatabase();
        // One stored preference in the old database's AndroidFCPref_Avl table.
        fare.execSQL("create table AndroidFCPref_Avl (Pref_Name TEXT, Pref_Value TEXT, Pref_LSName TEXT)");
        fare.execSQL("insert into AndroidFCPref_Avl values ('GPS_FREQ', '30', 'gps')");
        fare.close();
        SystemSetting setting = open(SystemSetting.class, new Intent());
        setting.fnTempActionButton(new View(setting));
        assertTrue(server.calls.toString(), serverGotStart(server, "wsGetFarecardWithClientData "));
        assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.latestDialogText().contains("User information is not found")));
        ListView prefs = setting.findViewById(R.id.list_item);
        assertEquals(1, prefs.getAdapter().getCount());
        // The fallback list shows the preference name and its value.
        assertEquals("GPS_FREQ", listed(prefs, 0, R.id.name));
        assertEquals("30", listed(prefs, 0, R.id.desciption));
        // The refusal starts no other screen.
        assertNull(AppTestSupport.nextStartedActivity());
    }

    // ---------------------------------------------------------------- form demos, spinner control

    private Activity demo(String handler, Class<? extends Activity> screen) throws Exception {
        // Opens the controls screen and calls one handler by name. It then builds the screen that
        // handler started and checks that the controls screen finished.
        Obrifen_Activity_Form_Controls controls = open(Obrifen_Activity_Form_Controls.class, new Intent());
        Obrifen_Activity_Form_Controls.class.getMethod(handler, View.class).invoke(controls, new View(controls));
        Activity opened = open(screen, started(screen));
        assertTrue(controls.isFinishing());
        return opened;
    }

    /** A trip of today in the trip list's table, as the trip fetch merges it. */
    private void trip(String id, String name, String pickup, String typeForAndroid) {
        // Only these columns are set. AT_SeqNo and TripID both get the id, ETA is the text "null",
        // and status P goes with today's date in MM/dd/yyyy.
        ContentValues trip = new ContentValues();
        trip.put("AT_SeqNo", id);
        trip.put("TripID", id);
        trip.put("Name", name);
        trip.put("SPickupTime", pickup);
        trip.put("ETA", "null");
        trip.put("Start_Dt", new java.text.SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date()));
        trip.put("TripStatus", "P");
        trip.put("Trip_Type_For_Android", typeForAndroid);
        writable().insert("tbl_AnyTrip_Android", null, trip);
    }

    @Test
    public void formOpensTheControlsWhoseDemosShowTripsAndTheScreen() throws Exception {
        Obrifen_Activity_Form form = open(Obrifen_Activity_Form.class, new Intent());
        // The form screen hands over to the controls screen and finishes.
        form.fnObrifen_Activity_Form(new View(form));
        started(Obrifen_Activity_Form_Controls.class);
        assertTrue(form.isFinishing());

        // The trip type decides the list: NEW goes to the new trips and CANCEL to the cancelled
        // ones.
        trip("9001", "Ann Lee", "09:30", "NEW");
        trip("9002", "Bo Chen", "11:00", "CANCEL");
        Activity lists = demo("fn_ObrifenAcForm_ListView", Obrifen_Activity_Form_Controls_ListView.class);
        ListView newTrips = lists.findViewById(R.id.lv_newTrips);
        ListView cancelled = lists.findViewById(R.id.lv_CancelTrips);
        assertEquals(1, newTrips.getAdapter().getCount());
        // Items read as a number from 1, the name, then " @ Pk " and the pickup time.
        assertEquals("1.Ann Lee @ Pk 09:30", newTrips.getAdapter().getItem(0));
        assertEquals("1.Bo Chen @ Pk 11:00", cancelled.getAdapter().getItem(0));

        Activity category = demo("fn_ScreenCategory", Obrifen_Activity_Form_Controls_ScreenCategory.class);
        // The category text must contain the screen's densityDpi after two spaces, and PORTRAIT.
        String text = ((TextView) category.findViewById(R.id.txtScreenCategory)).getText().toString();
        assertTrue(text, text.contains("density  " + category.getResources().getDisplayMetrics().densityDpi));
        assertTrue(text, text.contains("PORTRAIT"));
        demo("fn_ObrifenAcForm_radiocontrols", Obrifen_Activity_Form_Controls_Radio.class);
    }

    @Test
    public void spinnerDemoOffersTheVehiclesAndKeepsThePickedId() throws Exception {
        // The vehicle spinner holds a prompt with a leading space plus the one stored vehicle, Bus
        // 12.
        Activity screen = demo("fn_ObrifenAcForm_Spinnercontrols", Obrifen_Activity_Form_Controls_Spinner.class);
        Obrifen_Control_Spinner vehicles = screen.findViewById(R.id.DDL_Route444);
        assertEquals(2, vehicles.getAdapter().getCount());
        assertEquals(" Select Vehicle", ((TextView) vehicles.getAdapter().getView(0, null, vehicles).findViewById(R.id.textView)).getText().toString());
        assertEquals("Bus 12", ((TextView) vehicles.getAdapter().getView(1, null, vehicles).findViewById(R.id.textView)).getText().toString());
        // Picking position 1 sets vSelectedID to that vehicle's id, 12.
        vehicles.setSelection(1);
        idle();
        assertEquals("12", vehicles.vSelectedID);
    }

    @Test
    public void broadcastDemoShowsLoginPlusCumulativeOdometerAndTheMinute() throws Exception {
        // A cumulative odometer of 25.5 is stored with the current time.
        db.Update_Only_Cumulative_ODOMETER_Locally("25.5", now());
        Activity screen = demo("fn_Broadcast", Obrifen_Activity_Form_Controls_Broadcast.class);
        // After the odometer broadcast the screen shows the login odometer 1000 plus 25.5, which
        // gives 1025.5.
        app.sendBroadcast(new Intent(app.getString(R.string.BROADCAST_3_ODOMETER_UPDATED)));
        idle();
        assertEquals("1025.5", ((TextView) screen.findViewById(R.id.txtBR_Odometer)).getText().toString());
        // ACTION_TIME_TICK makes the screen show minutes as one or two digits.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertTrue(((TextView) screen.findViewById(R.id.txtBR_Minutes)).getText().toString().matches("\\d{1,2}"));
    }

    @Test
    public void odometerDemosCompareTheDistancesAndReadTheStoredTime() throws Exception {
        // The unit preference is set to MPH before the demo screens open.
        AppTestSupport.reply(new Manager_GetMyTrips(app), "wsGetDriverPreference",
            "SUCCESS+++++ok+++++[{\"Pref_Name\":\"ALL_UNIT_OF_MEASUREMENT_IN_DRIVER_APP\",\"Pref_Value\":\"MPH\"}]");
        Activity methods = demo("fnODOMCalculationMethod", Obrifen_Activity_Form_Controls_ODOM_Calculation_Methods.class);
        // The positions lie 0.1 degree of latitude apart, about 6.91 miles, which is the rounded
        // haversine figure.
        typePositions(methods);
        ShadowToast.reset();
        ((Obrifen_Activity_Form_Controls_ODOM_Calculation_Methods) methods).fn_CalculateODOM(new View(methods));
        // Exactly three toasts. The last carries the other distance, which must be within 0.05 of
        // 6.9.
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("vHaversine_Distance=6.91"));
        String between = ShadowToast.getTextOfLatestToast();
        assertTrue(between, between.startsWith("Calculate_distanceBetween="));
        assertEquals(6.9, Double.parseDouble(between.substring(between.indexOf('=') + 1)), 0.05);

        // The stored odometer time 08:00:05 is what the quality check reads back.
        db.Update_Only_Cumulative_ODOMETER_Locally("0", "2026-01-02 08:00:05");
        Activity quality = demo("fnODOMQualityManager", Obrifen_Activity_Form_Controls_ODOM_QualityManager.class);
        typePositions(quality);
        ((EditText) quality.findViewById(R.id.et_FromSeconds)).setText("0");
        ((EditText) quality.findViewById(R.id.et_ToSeconds)).setText("60");
        ShadowToast.reset();
        ((Obrifen_Activity_Form_Controls_ODOM_QualityManager) quality).fn_CheckWithQualityManager(new View(quality));
        // The toasts show the stored time and vSeconds=5, matching the seconds of that time.
        assertTrue(ShadowToast.showedToast("vODOM_DateTime=2026-01-02 08:00:05"));
        assertTrue(ShadowToast.showedToast("vSeconds=5"));
    }

    /**
     * The current position sits 0.1 degree north of the last one, at the same longitude.
     */
    private static void typePositions(Activity screen) {
        ((EditText) screen.findViewById(R.id.et_Current_latitude)).setText("40.8");
        ((EditText) screen.findViewById(R.id.et_Current_longitude)).setText("-73.9");
        ((EditText) screen.findViewById(R.id.et_Last_latitude)).setText("40.7");
        ((EditText) screen.findViewById(R.id.et_Last_longitude)).setText("-73.9");
    }
}
