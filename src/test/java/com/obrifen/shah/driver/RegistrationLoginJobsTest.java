/*
 * Drives the driver app's registration and login screens under Robolectric against a local server
 * that keeps a list of the calls it receives. Each test builds an activity and acts on its views
 * or handler methods. It then checks that the expected request reached the server and that the
 * refusal dialog appeared. Next it calls the broker step the screen would have run and hands the
 * matching manager a canned reply through AppTestSupport.reply. Results are read back from the
 * started-activity queue, from tbl_AndroidRegistration through stored, and from the lookup tables.
 * A server is started before each test and stopped after it, and tests that need a driver first
 * call AppTestSupport.loggedIn.
 */
package com.obrifen.shah.driver;

import static com.obrifen.shah.driver.AppTestSupport.preferences;
import static com.obrifen.shah.driver.AppTestSupport.refusalShown;
import static com.obrifen.shah.driver.AppTestSupport.serverGotStart;
import static com.obrifen.shah.driver.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandInServer;

/** A01's routing, registration, the three login steps and the two logouts. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationLoginJobsTest {


    /**
     * Replaced for every test in startServer. Its calls list holds each request as text and
     * doubles as the failure message in assertServerGot and the assignment checks.
     */
    private StandInServer server;
    /**
     * The Robolectric application context. Every DatabaseHandler built on it reads the app
     * database, so stored and the table checks see what the screens and managers wrote.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so no test sees calls recorded by an earlier one.
     */
    @Before
    public void startServer() throws Exception {
        // Robolectric's ShadowMediaPlayer needs media info for any data source a MediaPlayer is
        // given. This provider answers every source with a 200 ms duration and no preparation
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // ---- helpers ----

    private void assertServerGot(String callStart) throws InterruptedException {
        // Fails with the whole list of received calls as its message, unless serverGotStart finds
        // a call matching callStart.
        assertTrue(server.calls.toString(), serverGotStart(server, callStart));
    }

    private static void assertRefusalShown() throws InterruptedException {
        // On failure the message is the latest dialog's text, which shows what was displayed
        // instead of the refusal.
        assertTrue(AppTestSupport.latestDialogText(), refusalShown());
    }

    /** Lets a second of background work and main-looper posts pass. */
    private static void settle() throws InterruptedException {
        // The deadline is fixed once. The condition given to waitUntil can only turn true after
        // the wall clock passes it, so the call lasts about a second, whatever the helper does
        // while it polls.
        long end = System.currentTimeMillis() + 1000;
        AppTestSupport.waitUntil(() -> System.currentTimeMillis() > end);
    }

    private String stored(String name) {
        // Reads one Name/Value row of tbl_AndroidRegistration. Every test expects "-1" for a name
        // that was never stored or that a logout wiped.
        return new DatabaseHandler(ctx).GetValueOfNameFromtbl_AndroidRegistration(name);
    }

    private void registered() {
        // The registration structure is created first so that the three inserts have a table.
        // CODE, STICKER and COMPANY are the rows a registration reply writes, so step 1 opens as
        // on a registered device with no driver.
        new Manager_Passenger_Registration(ctx).fnGetAndCreateREGDataSturcture();
        DatabaseHandler db = new DatabaseHandler(ctx);
        db.InsertSingleRecord_tbl_AndroidRegistration("CODE", "C100");
        db.InsertSingleRecord_tbl_AndroidRegistration("STICKER", "S200");
        db.InsertSingleRecord_tbl_AndroidRegistration("COMPANY", "Obrifen");
    }

    /** Hands each step of the post-route lookup chain its reply in turn (M01 and M02 move on by themselves). */
    private void answerLookupChain(Activity screen, Lib_Obrifen_Manager_AsyncRegister chain) throws Exception {
        // One entry for each lookup, in the order the chain sends them: the call name the server
        // must receive, then the JSON list that follows SUCCESS+++++ok+++++ in the reply.
        String[][] lookups = {
            {"wsGetDriverLookup", "[{\"DriverID\":\"31\",\"FirstNm\":\"Dan\",\"LastNm\":\"Lee\",\"Username\":\"driver1\"}]"},
            {"wsGetFareType", "[{\"TypeOfFare\":\"Cash\"}]"},
            {"wsGetNoShowReason", "[{\"RE_Reason\":\"Not home\"}]"},
            {"wsGetBusStopsLookup", "[{\"BusStop_ID\":\"3\",\"BusStop_Name\":\"Main St\"}]"},
            {"wsGetMessage_Lkup", "[{\"Message_ID\":\"1\",\"Message_Desc\":\"Running late\",\"Message_Type\":\"D\"}]"},
            {"wsGetCategory", "[{\"Category_ID\":\"2\",\"Category_Nm\":\"Adult\",\"Category_Fare\":\"2.50\"}]"},
            {"WsMaintenanceReminderData", "[{\"Message\":\"Oil change due\",\"Mileage\":\"5000\"}]"},
            {"WsPreInspectionItems", "[{\"PID\":\"1\",\"PreInspectionName\":\"Brakes\"}]"},
        };
        // Each call must reach the server before its reply is fed. Every reply goes through a new
        // Manager_GetMyTrips bound to the same chain, and the next iteration's check shows that
        // the chain went on to the following lookup.
        for (String[] lookup : lookups) {
            assertServerGot("wsServiceGallery " + lookup[0] + " ");
            AppTestSupport.reply(new Manager_GetMyTrips(screen, chain), lookup[0], "SUCCESS+++++ok+++++" + lookup[1]);
        }
        // After the eight lookups the trip fetch must carry route 7 and driver 31, the ids stored
        // by loggedIn or by the step-2 assignment.
        assertServerGot("wsServiceGallery WsGetTripData ROUTE_ID:::::7#####DRIVER_ID:::::31");
        // The trip reply pairs an empty trip list with an Extra whose Layer_Response holds the
        // current time as MM/dd/yyyy HH:mm:ss, for example 03/05/2026 14:07:09.
        JSONObject trips = new JSONObject().put("GetMyTripsResp", "SUCCESS+++++ok+++++[]")
            .put("Extra", new JSONObject().put("Layer_Response", new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date())).toString());
        AppTestSupport.reply(new Manager_GetMyTrips(screen, chain), "WsGetTripData", trips.toString());
        // The driver-message check is the chain's last call. After this reply, both callers expect
        // the redirect screen to have started.
        assertServerGot("wsServiceGallery wsCheckWhetherNeedToRefreshDriverMessage ");
        AppTestSupport.reply(new Manager_DriverMessage(screen, chain), "wsCheckWhetherNeedToRefreshDriverMessage",
            "SUCCESS+++++NO_NEED_TO_REFRESH_DRIVER_MSG");
    }

    // ---- A01's routing ----

    @Test
    public void registrationScreenRoutesOnTheStoredState() throws Exception {
        AppTestSupport.loggedIn();
        // Route and vehicle stored, lookup tables missing: login step 3.
        Robolectric.buildActivity(A01_CIDRegistration.class).setup();
        // started checks that A01 opened step 3 and returns the intent it used. loggedIn leaves
        // the lookup tables empty, which is why this route is taken.
        started(B01_DriverLogin_Step3.class);

        // All lookups filled: the preferred screen.
        String[][] lookups = {{"wsGetDriverLookup", "[]"}, {"wsGetFareType", "[]"}, {"wsGetNoShowReason", "[]"},
            {"wsGetBusStopsLookup", "[]"}, {"wsGetCategory", "[]"}, {"WsPreInspectionItems", "[]"}};
        // Six lookups are answered through a Manager_GetMyTrips built on the bare context, so no
        // chain follows on. Even with empty lists, these six replies are enough for A01 to route
        // past step 3, without the maintenance-reminder or message lookups.
        for (String[] lookup : lookups) {
            AppTestSupport.reply(new Manager_GetMyTrips(ctx), lookup[0], "SUCCESS+++++ok+++++" + lookup[1]);
        }
        // AFTER_LOGIN_REDIRECT_TO_SCREEN chooses A01's target once the lookups are in:
        // TRIPS_SCREEN opens the trip list and VEHICLE_INSPECTION opens B13_Inspection.
        preferences("AFTER_LOGIN_REDIRECT_TO_SCREEN", "TRIPS_SCREEN");
        Robolectric.buildActivity(A01_CIDRegistration.class).setup();
        started(zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
        preferences("AFTER_LOGIN_REDIRECT_TO_SCREEN", "VEHICLE_INSPECTION");
        Robolectric.buildActivity(A01_CIDRegistration.class).setup();
        started(B13_Inspection.class);

        // A driver without a route is logged out, then sent to login step 1.
        new DatabaseHandler(ctx).DeleteSingleRecord_tbl_AndroidRegistration("ROUTE_ID");
        A01_CIDRegistration a01 = Robolectric.buildActivity(A01_CIDRegistration.class).setup().get();
        assertServerGot("wsServiceGallery wsDriverLogout DRIVER_USER_NAME:::::driver1#####DRIVER_PASSWORD:::::pw1#####");
        assertRefusalShown();
        // The broker step that A01 runs is called directly. The reply goes to a
        // Manager_DriverLogout that shares the broker's chain, so that chain decides the next
        // screen.
        Lib_Obrifen_Manager_AsyncBroker broker = new Lib_Obrifen_Manager_AsyncBroker(a01);
        broker.Call_Logout_AfterLogoutScreen_RD_LoginStep01();
        AppTestSupport.reply(new Manager_DriverLogout(a01, broker.vRegisterObj), "wsDriverLogout",
            "SUCCESS+++++Logged out+++++DRIVER_ID#####31+++++ROUTE_ID#####7+++++VEHICLE_ID#####12");
        started(B01_DriverLogin_Step1.class);
        // D_USERNAME reads "-1" once the logout reply has wiped the driver.
        assertEquals("-1", stored("D_USERNAME"));

        // Registered, no driver: login step 1 straight away.
        Robolectric.buildActivity(A01_CIDRegistration.class).setup();
        started(B01_DriverLogin_Step1.class);
    }

    // ---- registration ----

    @Test
    public void registrationStoresTheDeviceAndOpensLoginStep1() throws Exception {
        // Only the code is typed. With the sticker empty, fnRegisterCID answers with the
        // required-information message.
        A01_CIDRegistration a01 = Robolectric.buildActivity(A01_CIDRegistration.class).setup().get();
        ((EditText) a01.findViewById(R.id.Code)).setText("C100");
        a01.fnRegisterCID(new View(a01));
        assertTrue(AppTestSupport.latestDialogText().contains("Please fill required information"));

        // Behind the licence check (the request itself: StartTest).
        Lib_Obrifen_Manager_AsyncBroker broker = new Lib_Obrifen_Manager_AsyncBroker(a01);
        // Copying vCallingFrom from A01's registration object gives the broker the same caller
        // value the screen holds.
        broker.vCallingFrom = a01.vObj_Reg.vCallingFrom;
        // The argument holds Name#####Value pairs separated by |||||, here the code and the
        // sticker.
        broker.DoRegistration("CODE#####C100|||||STICKER#####S200");
        // After SUCCESS and the message, the reply's fields are Name#####Value pairs joined by
        // +++++. The four stored checks below show that each pair lands in tbl_AndroidRegistration
        // under its name.
        AppTestSupport.reply(new Manager_Passenger_Registration(a01, broker.vRegisterObj), "wsAndroidDRIVERRegister",
            "SUCCESS+++++Registered+++++CODE#####C100+++++STICKER#####S200+++++COMPANY#####Obrifen+++++SHAH_DEV_PK#####56");

        // Success both starts step 1 with FROM=REGULAR_FLOW and finishes A01.
        Intent login = started(B01_DriverLogin_Step1.class);
        assertEquals("REGULAR_FLOW", login.getStringExtra("FROM"));
        assertTrue(a01.isFinishing());
        assertEquals("C100", stored("CODE"));
        assertEquals("S200", stored("STICKER"));
        assertEquals("Obrifen", stored("COMPANY"));
        assertEquals("56", stored("SHAH_DEV_PK"));
        // isRegistered turns true once CODE, STICKER, COMPANY and SHAH_DEV_PK are stored.
        assertTrue(new Manager_Passenger_Registration(ctx).isRegistered());
    }

    // ---- login step 1 ----

    @Test
    public void loginStep1StoresTheDriverAndLoadsRoutesAndVehiclesBeforeStep2() throws Exception {
        // A registered device with no driver, so step 1 shows the user-name field checked just
        // below.
        registered();
        B01_DriverLogin_Step1 step1 = Robolectric.buildActivity(B01_DriverLogin_Step1.class).setup().get();
        EditText user = step1.findViewById(R.id.txtUserName);
        assertEquals(View.VISIBLE, user.getVisibility());
        ((EditText) step1.findViewById(R.id.txtPassword)).setText("pw1");
        // A password without a user name is stopped by the form check with the
        // required-information message.
        step1.fnDriverLogin(new View(step1));
        assertTrue(AppTestSupport.latestDialogText().contains("Please fill required information"));

        user.setText("driver1");
        step1.fnDriverLogin(new View(step1));
        // The request ends at DRIVER_LOGIN_TIME, because the value after it depends on the clock
        // and cannot be matched.
        assertServerGot("wsServiceGallery wsDriverLogin DRIVER_USER_NAME:::::driver1#####DRIVER_PASSWORD:::::pw1#####DRIVER_LOGIN_TIME:::::");
        assertRefusalShown();

        // The reply goes to Manager_Driver with step1 in both arguments. Its D_ pairs are stored
        // as the driver's name, password and id.
        AppTestSupport.reply(new Manager_Driver(step1, step1), "wsDriverLogin",
            "SUCCESS+++++Welcome+++++D_USERNAME#####driver1+++++D_PASSWORD#####pw1+++++D_DRIVERID#####31");
        assertEquals("driver1", stored("D_USERNAME"));
        assertEquals("pw1", stored("D_PASSWORD"));
        assertEquals("31", stored("D_DRIVERID"));
        // The login date and time are stamped from the device clock: the date as MM/dd/yyyy, and
        // the time as two two-digit groups, for example 09:05.
        assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(new Date()), stored("DRIVER_LOGIN_DATE"));
        assertTrue(stored("DRIVER_LOGIN_TIME").matches("\\d\\d:\\d\\d"));
        // A successful login starts the preference fetch at once, which is the first call of the
        // chain that leads to step 2.
        assertServerGot("wsServiceGallery wsGetDriverPreference ");

        // The chain P11, P01, P02, P40, P42, each step answered in turn, ends in step 2.
        Lib_Obrifen_Manager_AsyncBroker broker = new Lib_Obrifen_Manager_AsyncBroker(step1);
        // Every manager below is handed vRegisterObj, the chain the broker built, so each reply
        // moves that chain to its next call.
        broker.getRouteVehicle_RD_DriverLoginStep2();
        Lib_Obrifen_Manager_AsyncRegister chain = broker.vRegisterObj;
        // A range of 50 is stored with the driver's preferences, the tolerance step 2 later uses
        // for the odometer.
        AppTestSupport.reply(new Manager_GetMyTrips(step1, chain), "wsGetDriverPreference",
            "SUCCESS+++++ok+++++[{\"Pref_Name\":\"RANGE_FOR_LOGIN_ODOM_VALUE\",\"Pref_Value\":\"50\"}]");
        // Routes are requested with the credentials the login reply just stored.
        assertServerGot("wsServiceGallery wsGetRouteData DRIVER_USER_NAME:::::driver1#####DRIVER_PASSWORD:::::pw1");
        // The Route row keeps the name Route 7 under id 7. The lookup at the end reads it back by
        // that id.
        AppTestSupport.reply(new Manager_Route(step1, chain), "wsGetRouteData", "SUCCESS+++++ok+++++[{\"Route\":\"Route 7\",\"RouteID\":\"7\"}]");
        assertServerGot("wsServiceGallery wsGetVehicleData ");
        AppTestSupport.reply(new Manager_VehicleData(step1, chain), "wsGetVehicleData",
            "SUCCESS+++++ok+++++[{\"Vehicle\":\"Bus 12\",\"Vehicle_ID\":\"12\",\"Last_Odom\":\"1000\"}]");
        assertServerGot("wsServiceGallery wsGetVendorLookup ");
        AppTestSupport.reply(new Manager_Vendorlookup(step1, chain), "wsGetVendorLookup", "SUCCESS+++++ok+++++[]");
        assertServerGot("wsServiceGallery wsGetMessageForDriver_Lkup ");
        // After the message lookup, the last reply of the chain, step 2 must start and step 1 must
        // finish.
        AppTestSupport.reply(new Manager_GetMyTrips(step1, chain), "wsGetMessageForDriver_Lkup", "SUCCESS+++++ok+++++[]");

        started(B01_DriverLogin_Step2.class);
        assertTrue(step1.isFinishing());
        DatabaseHandler db = new DatabaseHandler(ctx);
        // The arguments are read as the column to return, the column to match, the value to match
        // and the table, for example the name of route id 7 in Route.
        assertEquals("Route 7", db.GetSpecificValueForSpecificColumnfromSpecificTable("RT_Route_Name", "RT_Route_ID", "7", "Route"));
        assertEquals("1000", db.GetSpecificValueForSpecificColumnfromSpecificTable("VEH_Vehicle_LastOdom", "VEH_Vehicle_ID", "12", "VehicleData"));
    }

    // ---- logout on step 1 ----

    @Test
    public void logoutOnLoginStep1WipesTheDriverThroughTheBroker() throws Exception {
        // With a driver logged in, step 1 hides the user-name field and shows the logout button
        // instead.
        AppTestSupport.loggedIn();
        B01_DriverLogin_Step1 step1 = Robolectric.buildActivity(B01_DriverLogin_Step1.class).setup().get();
        assertEquals(View.VISIBLE, step1.findViewById(R.id.btnLogout).getVisibility());
        assertEquals(View.GONE, step1.findViewById(R.id.txtUserName).getVisibility());

        // A logout from step 1 sends END_ODOMETER 0 together with the stored start odometer 1000,
        // route 7, driver 31 and vehicle 12.
        step1.fnDriverLogout(new View(step1));
        assertServerGot("wsServiceGallery wsDriverLogout DRIVER_USER_NAME:::::driver1#####DRIVER_PASSWORD:::::pw1"
            + "#####START_ODOMETER:::::1000#####END_ODOMETER:::::0#####ROUTE_ID:::::7#####DRIVER_ID:::::31#####VEHICLE_ID:::::12#####");
        assertRefusalShown();

        Lib_Obrifen_Manager_AsyncBroker broker = new Lib_Obrifen_Manager_AsyncBroker(step1);
        // DriverLogout("0") builds the chain for that same logout with end odometer 0.
        broker.DriverLogout("0");
        AppTestSupport.reply(new Manager_DriverLogout(step1, broker.vRegisterObj), "wsDriverLogout",
            "SUCCESS+++++Logged out+++++DRIVER_ID#####31+++++ROUTE_ID#####7+++++VEHICLE_ID#####12");
        // This logout passes through B01_DriverLogout_Clear_StackedActivity rather than opening
        // step 1 directly.
        started(B01_DriverLogout_Clear_StackedActivity.class);
        assertTrue(step1.isFinishing());
        // The driver and ROUTE_ID read "-1" and the Route table reports "-1", but CODE is kept, so
        // the device stays registered.
        assertEquals("-1", stored("D_USERNAME"));
        assertEquals("-1", stored("ROUTE_ID"));
        assertEquals("-1", new DatabaseHandler(ctx).DoesRecordExistForGivenTableName("Route"));
        assertEquals("C100", stored("CODE"));
    }

    // ---- login step 2 ----

    @Test
    public void loginStep2AssignsRouteVehicleAndOdometerThenLoadsLookupsToTheTripList() throws Exception {
        // Deleting the three assignment values puts the logged-in driver back at the point just
        // before step 2.
        AppTestSupport.loggedIn();
        DatabaseHandler db = new DatabaseHandler(ctx);
        for (String name : new String[] {"ROUTE_ID", "VEHICLE_ID", "LOGIN_ODOMETER"}) {
            db.DeleteSingleRecord_tbl_AndroidRegistration(name);
        }
        // With a range of 50 and a last odometer of 1000, 1050 is the highest reading accepted
        // without a prompt.
        preferences("RANGE_FOR_LOGIN_ODOM_VALUE", "50", "AFTER_LOGIN_REDIRECT_TO_SCREEN", "TRIPS_SCREEN");

        B01_DriverLogin_Step2 step2 = Robolectric.buildActivity(B01_DriverLogin_Step2.class).setup().get();
        // Position 0 of each spinner is the prompt, so position 1 is the first stored route or
        // vehicle. The test waits until the spinners' vSelectedID fields hold the ids 12 and 7.
        step2.vsp_Route.setSelection(1);
        step2.vsp_Vehicle.setSelection(1);
        assertTrue(AppTestSupport.waitUntil(() -> "12".equals(step2.vsp_Vehicle.vSelectedID) && "7".equals(step2.vsp_Route.vSelectedID)));
        // Picking vehicle 12 shows its Last_Odom of 1000.
        assertEquals("Last Odometer : 1000", ((TextView) step2.findViewById(R.id.tv_LastOdomValue)).getText().toString());

        EditText odometer = step2.findViewById(R.id.txtLastOdomValue);
        // 990 is below the last recorded 1000, so the screen refuses it outright.
        odometer.setText("990");
        step2.fnDriverLoginStep2(new View(step2));
        assertTrue(AppTestSupport.latestDialogText().contains("Entered odometer is lesser than last recorded odometer."));

        // 1100 is 100 above 1000, more than the range of 50, so the screen asks for confirmation.
        // The positive button sends the assignment anyway.
        odometer.setText("1100");
        step2.fnDriverLoginStep2(new View(step2));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(AppTestSupport.latestDialogText().contains("out of tolerance range"));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // This call separates names from values with ~~~~~ instead of :::::. ROUTE_DATE comes
        // first with a value that depends on the day, so only fragments are compared.
        assertServerGot("wsServiceGallery wsInsertRoute_Assignment ROUTE_DATE~~~~~");
        String sent = server.calls.stream().filter(c -> c.contains("wsInsertRoute_Assignment")).findFirst().get();
        assertTrue(sent, sent.contains("#####ROUTE_ID~~~~~7#####DRIVER_ID~~~~~31#####VEHICLE_ID~~~~~12#####"));
        assertTrue(sent, sent.contains("#####START_ODOMETER~~~~~1100"));
        assertRefusalShown();

        // The reply stores the assignment and, as the check after it shows, starts the first
        // lookup at once.
        AppTestSupport.reply(new Manager_Route(step2), "wsInsertRoute_Assignment",
            "SUCCESS+++++Assigned+++++DRIVER_ID#####31+++++VEHICLE_ID#####12+++++ROUTE_ID#####7+++++LOGIN_ODOMETER#####1100");
        assertEquals("7", stored("ROUTE_ID"));
        assertEquals("12", stored("VEHICLE_ID"));
        assertEquals("1100", stored("LOGIN_ODOMETER"));
        assertServerGot("wsServiceGallery wsGetDriverLookup ");

        // The lookup chain is called again from a broker, and answerLookupChain feeds every step.
        // With TRIPS_SCREEN preferred, the chain ends on the trip list and step 2 finishes.
        Lib_Obrifen_Manager_AsyncBroker broker = new Lib_Obrifen_Manager_AsyncBroker(step2);
        broker.get_SetOfLookup_AfterRouteVehicleScreen_RD_HOME();
        answerLookupChain(step2, broker.vRegisterObj);
        started(zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
        assertTrue(step2.isFinishing());
    }

    // ---- login step 3 ----

    @Test
    public void loginStep3FillsTheLookupTablesAndContinuesHome() throws Exception {
        AppTestSupport.loggedIn();
        preferences("AFTER_LOGIN_REDIRECT_TO_SCREEN", "VEHICLE_INSPECTION");
        B01_DriverLogin_Step3 step3 = Robolectric.buildActivity(B01_DriverLogin_Step3.class).setup().get();
        View fill = step3.findViewById(R.id.btnFillLookupTables);
        View next = step3.findViewById(R.id.btnContinue);
        // Before any fill, only the fill button is offered.
        assertEquals(View.GONE, next.getVisibility());

        // fnFill_ALL_Lookup_Tables swaps the two buttons at once and sends the first lookup, which
        // meets the refusal.
        step3.fnFill_ALL_Lookup_Tables(fill);
        assertEquals(View.GONE, fill.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
        assertServerGot("wsServiceGallery wsGetDriverLookup ");
        assertRefusalShown();

        Lib_Obrifen_Manager_AsyncBroker broker = new Lib_Obrifen_Manager_AsyncBroker(step3);
        broker.get_SetOfLookup_AfterRouteVehicleScreen_RD_HOME();
        answerLookupChain(step3, broker.vRegisterObj);
        // With VEHICLE_INSPECTION preferred, the chain ends on B13_Inspection.
        started(B13_Inspection.class);
        // Each lookup reply carried one item, so each table holds one row, as the counts for
        // FareType and PreInspection show.
        assertTrue(new Manager_Driver(ctx).isAllLookupTableGetFilled());
        DatabaseHandler db = new DatabaseHandler(ctx);
        assertEquals("1", db.Rec_Count_From_SpecifiedTable("FareType"));
        assertEquals("1", db.Rec_Count_From_SpecifiedTable("PreInspection"));

        // Continue opens B02_LMB_Home even though the preferred screen is the inspection.
        step3.fnContinue(next);
        started(B02_LMB_Home.class);
    }

    // ---- logout screen ----

    @Test
    public void logoutScreenShowsTheDayAndSendsTheOdometerThenReturnsToLogin() throws Exception {
        AppTestSupport.loggedIn();
        // With WHETHER_TO_DISPLAY_ODOMETER_IN_APP set to NO, the logout screen hides the odometer
        // field.
        preferences("WHETHER_TO_DISPLAY_ODOMETER_IN_APP", "NO");
        B01_DriverLogout withoutOdometer = Robolectric.buildActivity(B01_DriverLogout.class).setup().get();
        assertEquals(View.GONE, withoutOdometer.findViewById(R.id.txtEnterOdometer).getVisibility());

        // The logout screen is then reached through the settings menu's fnLogoutOLD and built from
        // the intent that the menu started.
        preferences("WHETHER_TO_DISPLAY_ODOMETER_IN_APP", "YES", "ALL_UNIT_OF_MEASUREMENT_IN_DRIVER_APP", "MPH");
        B31_SettingMenu menu = Robolectric.buildActivity(B31_SettingMenu.class).setup().get();
        menu.fnLogoutOLD(new View(menu));
        B01_DriverLogout logout = Robolectric.buildActivity(B01_DriverLogout.class, started(B01_DriverLogout.class)).setup().get();

        // The screen shows the stored driver, vehicle and route names, and prefills the odometer
        // with the login odometer 1000.
        assertEquals("driver1", ((TextView) logout.findViewById(R.id.tv_DriverUserName)).getText().toString());
        assertEquals("Bus 12", ((TextView) logout.findViewById(R.id.tv_VehicleNumber)).getText().toString());
        assertEquals("Route 7", ((TextView) logout.findViewById(R.id.tv_RouteName)).getText().toString());
        EditText odometer = logout.findViewById(R.id.txtEnterOdometer);
        assertEquals(View.VISIBLE, odometer.getVisibility());
        assertEquals("1000", odometer.getText().toString());

        // The reading 1042 is sent as END_ODOMETER, next to the start value 1000.
        odometer.setText("1042");
        logout.fnDriverLogoutStep1(new View(logout));
        assertServerGot("wsServiceGallery wsDriverLogout DRIVER_USER_NAME:::::driver1#####DRIVER_PASSWORD:::::pw1"
            + "#####START_ODOMETER:::::1000#####END_ODOMETER:::::1042#####ROUTE_ID:::::7#####");
        assertRefusalShown();

        Lib_Obrifen_Manager_AsyncBroker broker = new Lib_Obrifen_Manager_AsyncBroker(logout);
        broker.DriverLogout("1042");
        AppTestSupport.reply(new Manager_DriverLogout(logout, broker.vRegisterObj), "wsDriverLogout",
            "SUCCESS+++++Logged out+++++DRIVER_ID#####31+++++ROUTE_ID#####7+++++VEHICLE_ID#####12");
        // The clear-stack screen runs from its own start intent. It opens step 1 with CLEAR_TASK
        // and NEW_TASK, which in Android replaces the whole task with step 1.
        Robolectric.buildActivity(B01_DriverLogout_Clear_StackedActivity.class, started(B01_DriverLogout_Clear_StackedActivity.class)).setup();
        Intent login = started(B01_DriverLogin_Step1.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        // The driver and LOGIN_ODOMETER both read "-1" after the logout.
        assertEquals("-1", stored("D_USERNAME"));
        assertEquals("-1", stored("LOGIN_ODOMETER"));

        // Built from that intent with no driver stored, step 1 shows the user-name field again.
        B01_DriverLogin_Step1 step1 = Robolectric.buildActivity(B01_DriverLogin_Step1.class, login).setup().get();
        assertEquals(View.VISIBLE, step1.findViewById(R.id.txtUserName).getVisibility());
    }

    // ---- error paths ----

    @Test
    public void failedRepliesShowTheServersReasonAndGoNoFurther() throws Exception {
        // ProcessServerJsonResponse is called directly with a FAILED reply made by layerResp, so
        // no request goes out. The message part of the reply is what the dialog must show.
        A01_CIDRegistration a01 = Robolectric.buildActivity(A01_CIDRegistration.class).setup().get();
        a01.vObj_Reg.ProcessServerJsonResponse(a01.vObj_Reg, a01, AppTestSupport.layerResp("wsAndroidDRIVERRegister", "FAILED",
            "FAILED+++++Sticker not found+++++CODE#####C100+++++STICKER#####S200+++++COMPANY#####-+++++SHAH_DEV_PK#####-"));
        assertTrue(AppTestSupport.latestDialogText().contains("Sticker not found"));
        // Nothing from the failed reply is stored, so the device stays unregistered.
        assertFalse(new Manager_Passenger_Registration(ctx).isRegistered());

        B01_DriverLogin_Step1 step1 = Robolectric.buildActivity(B01_DriverLogin_Step1.class).setup().get();
        new Manager_Driver(step1, step1).ProcessServerJsonResponse(null, step1, AppTestSupport.layerResp("wsDriverLogin", "FAILED",
            "FAILED+++++Wrong password+++++D_USERNAME#####-+++++D_PASSWORD#####-+++++D_DRIVERID#####-"));
        assertTrue(AppTestSupport.latestDialogText().contains("Wrong password"));
        // A failed login stores no driver.
        assertEquals("-1", stored("D_USERNAME"));

        // loggedIn comes only here, so that the registration and login checks above run on a
        // device with nothing stored.
        AppTestSupport.loggedIn();
        B01_DriverLogin_Step2 step2 = Robolectric.buildActivity(B01_DriverLogin_Step2.class).setup().get();
        new Manager_Route(step2).ProcessServerJsonResponse(null, step2, AppTestSupport.layerResp("wsInsertRoute_Assignment", "FAILED",
            "FAILED+++++Vehicle already assigned"));
        assertTrue(AppTestSupport.latestDialogText().contains("Vehicle already assigned"));

        // The logout chain is built first so that the failed reply has a chain to belong to.
        Lib_Obrifen_Manager_AsyncBroker broker = new Lib_Obrifen_Manager_AsyncBroker(step2);
        broker.DriverLogout("0");
        new Manager_DriverLogout(step2, broker.vRegisterObj).ProcessServerJsonResponse(null, step2, AppTestSupport.layerResp("wsDriverLogout",
            "FAILED", "FAILED+++++Trips still open+++++DRIVER_ID#####31+++++ROUTE_ID#####7+++++VEHICLE_ID#####12"));
        assertTrue(AppTestSupport.latestDialogText().contains("Trips still open"));

        // After a second of settling, every queued intent must have no component, so none of the
        // four failures started a screen.
        settle();
        Intent next;
        while ((next = AppTestSupport.nextStartedActivity()) != null) {
            assertNull(next.toString(), next.getComponent());
        }
    }

    @Test
    public void loginStep2AsksForRouteVehicleAndOdometerAndCancelSendsNothing() throws Exception {
        AppTestSupport.loggedIn();
        preferences("RANGE_FOR_LOGIN_ODOM_VALUE", "50");
        B01_DriverLogin_Step2 step2 = Robolectric.buildActivity(B01_DriverLogin_Step2.class).setup().get();
        EditText odometer = step2.findViewById(R.id.txtLastOdomValue);
        // An odometer alone, with no route or vehicle picked, gets the select message.
        odometer.setText("1010");
        step2.fnDriverLoginStep2(new View(step2));
        assertTrue(AppTestSupport.latestDialogText().contains("Please select required information"));

        step2.vsp_Route.setSelection(1);
        step2.vsp_Vehicle.setSelection(1);
        assertTrue(AppTestSupport.waitUntil(() -> "12".equals(step2.vsp_Vehicle.vSelectedID)));
        // With route and vehicle picked, an empty odometer gets the fill message instead.
        odometer.setText("");
        step2.fnDriverLoginStep2(new View(step2));
        assertTrue(AppTestSupport.latestDialogText().contains("Please fill required information"));

        // 1051 is 51 above 1000, just past the range of 50, so the confirmation prompt appears.
        odometer.setText("1051");
        step2.fnDriverLoginStep2(new View(step2));
        // The negative button must cancel. After a second, the server's calls still hold no
        // assignment.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(server.calls.toString(), server.calls.stream().anyMatch(c -> c.contains("wsInsertRoute_Assignment")));
    }

    @Test
    public void loginStep2OffersOnlyThePromptWhenNoRouteIsStored() throws Exception {
        AppTestSupport.loggedIn();
        // The Route table is emptied with raw SQL while the vehicle rows are kept.
        new DatabaseHandler(ctx).getWritableDatabase().execSQL("delete from Route");
        B01_DriverLogin_Step2 step2 = Robolectric.buildActivity(B01_DriverLogin_Step2.class).setup().get();
        // The route spinner keeps only its prompt, while the vehicle spinner holds the prompt plus
        // the one stored vehicle.
        assertEquals(1, step2.vsp_Route.getAdapter().getCount());
        assertEquals(2, step2.vsp_Vehicle.getAdapter().getCount());
    }
}
