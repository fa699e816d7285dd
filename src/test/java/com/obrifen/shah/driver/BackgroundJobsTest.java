/*
 * Each test starts with a StandInServer listening and a driver logged in on route 7, vehicle 12
 * and driver ID 31, then works through the app's own entry points: receivers, activities built by
 * Robolectric, manager methods and service ticks. A tick finds the service's armed alarm, fires
 * it, takes the started Intent and runs onStartCommand, then idles the main looper so posted
 * results land. Requests run off the main thread, so tests wait for the call string the server
 * records; replies are then handed straight to a manager with AppTestSupport.reply. Rows are read
 * back by column, key column and key.
 */
package com.obrifen.shah.driver;

import static com.obrifen.shah.driver.AppTestSupport.idle;
import static com.obrifen.shah.driver.AppTestSupport.preferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The background work: the starts that arm the service alarms, each service's tick as
 * Android runs it (the armed alarm fires and starts the service), with a location fix from the
 * location shadow; its rows, its request to the stand-in server (which refuses the licence) and,
 * behind the licence check, its reply handling.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * The thirteen services every start path arms; tests compare them as sorted sets of class
     * names, so the order here does not matter.
     */
    private static final List<Class<? extends Service>> ARMED_BY_EVERY_START = Arrays.asList(
        Manager_Service_PICK_TXN.class, Manager_Service_DROPOFF_TXN.class,
        Manager_Service_AVL_RECORD_INSERT.class, Manager_Service_AVL_RECORD_SEND.class,
        Manager_Service_AVL_CURRENT_INSERT.class, Manager_Service_AVL_CURRENT_SEND.class,
        Manager_Service_CHECK_LOCALLY_WHETHER_TO_REFRESH.class, Manager_Service_CHECK_FOR_SERVER_MAX_UPDATE_TIME.class,
        Manager_Service_ODOMETER_UPDATE_LOCALLY.class, Manager_Service_SEND_DRIVER_MESSAGE.class,
        Manager_Service_CHECK_IS_THERE_ANY_DRIVER_MESSAGE.class, Manager_Service_Digital_SIGN_TXN.class,
        Manager_Service_DriverArrivalTime_TXN.class);

    private StandInServer server;
    private Application app;
    private DatabaseHandler db;

    /**
     * Fresh per test: driver 31 on route 7 and vehicle 12 with login odometer 1000, the values the
     * assertions below expect.
     */
    @Before
    public void driverLoggedIn() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.loggedIn();
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseHandler(app);
    }

    /**
     * Frees the default port, which the next test's server binds again.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    // ---------------------------------------------------------------- the starts

    @Test
    public void bootTripListAndHomeButtonArmEveryServiceAndStartTheScreenService() throws Exception {
        // Boot path: arms every alarm and starts ScreenONOFFService.
        new Manager_BootCompletedIntentReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(names(ARMED_BY_EVERY_START), armed());
        assertTrue(shadowOf(app).getAllStartedServices().stream()
            .anyMatch(i -> i.getComponent().getClassName().equals(ScreenONOFFService.class.getName())));

        // Clearing before each next start means each equality proves that start alone armed the
        // whole set.
        ShadowAlarmManager.reset();
        // setup runs the trip list screen through its lifecycle to resumed, which is the second
        // start path.
        Robolectric.buildActivity(zRD_CardViewActivity_WithHeader_SwipeRefresh.class).setup();
        assertEquals(names(ARMED_BY_EVERY_START), armed());

        ShadowAlarmManager.reset();
        B02_LMB_Home home = Robolectric.buildActivity(B02_LMB_Home.class).setup().get();
        // The home screen's schedule button is the third start path.
        home.fnScheduleAllBG(new View(home));
        assertEquals(names(ARMED_BY_EVERY_START), armed());
    }

    @Test
    public void nothingIsArmedForAnotherBroadcastOrWithoutALoggedInDriver() throws Exception {
        // Any broadcast other than boot completed arms nothing.
        new Manager_BootCompletedIntentReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_TICK));
        assertTrue(armed().isEmpty());

        // Without the stored user name the boot path treats the driver as logged out and arms
        // nothing.
        db.DeleteSingleRecord_tbl_AndroidRegistration("D_USERNAME");
        new Manager_BootCompletedIntentReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(armed().isEmpty());
    }

    @Test
    public void lookupChainAtTheEndOfLoginArmsEveryServiceAndOpensTheTripList() throws Exception {
        // This preference makes the chain's end open the trip list, checked at the end of the
        // test.
        preferences("AFTER_LOGIN_REDIRECT_TO_SCREEN", "TRIPS_SCREEN");
        Lib_Obrifen_Manager_AsyncBroker broker = new Lib_Obrifen_Manager_AsyncBroker(app);
        broker.get_SetOfLookup_AfterRouteVehicleScreen_RD_HOME();
        // Passed into each reply's manager so that handling the reply carries the chain on to its
        // next request.
        Lib_Obrifen_Manager_AsyncRegister chain = broker.vRegisterObj;
        // The WsGetTripData reply carries the trip answer and, as an Extra, a server time in its
        // own Layer_Response.
        String trips = new JSONObject().put("GetMyTripsResp", "SUCCESS+++++ok+++++[]")
            .put("Extra", new JSONObject().put("Layer_Response", "2026-05-04 08:00:00").toString()).toString();
        // Replies are fed one step at a time, each only after its request has reached the server.
        String[][] steps = {{"wsGetDriverLookup", "[]"}, {"wsGetFareType", "[]"}, {"wsGetNoShowReason", "[]"}, {"wsGetBusStopsLookup", "[]"},
            {"wsGetMessage_Lkup", "[]"}, {"wsGetCategory", "[]"}, {"WsMaintenanceReminderData", "[]"}, {"WsPreInspectionItems", "[]"}};
        for (String[] step : steps) {
            serverGot("wsServiceGallery " + step[0] + " ");
            AppTestSupport.reply(new Manager_GetMyTrips(app, chain), step[0], "SUCCESS+++++ok+++++" + step[1]);
        }
        // Route 7 and driver 31 come from the logged-in registration rows.
        serverGot("wsServiceGallery WsGetTripData ROUTE_ID:::::7#####DRIVER_ID:::::31");
        AppTestSupport.reply(new Manager_GetMyTrips(app, chain), "WsGetTripData", trips);
        serverGot("wsServiceGallery wsCheckWhetherNeedToRefreshDriverMessage ");
        // The chain arms nothing until its last reply.
        assertTrue("nothing armed before the chain's end", armed().isEmpty());
        // NO_NEED_TO_REFRESH_DRIVER_MSG is the last step; handling it arms the alarms and opens
        // the trip list.
        AppTestSupport.reply(new Manager_DriverMessage(app, chain), "wsCheckWhetherNeedToRefreshDriverMessage", "SUCCESS+++++NO_NEED_TO_REFRESH_DRIVER_MSG");

        assertEquals(names(ARMED_BY_EVERY_START), armed());
        assertEquals(zRD_CardViewActivity_WithHeader_SwipeRefresh.class.getName(), AppTestSupport.nextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- AVL ticks

    @Test
    public void avlTicksStoreTheFixWithItsAgeAndSendIt() throws Exception {
        // Arms the alarms that tick looks up.
        new Manager_BGServiceUtility(app).StartAllBGServices();
        // A fix set 30,000 ms in the past, so its age is known below.
        fix(40.7, -73.9, 8f, 30_000);
        new Manager_Pick_TXN(app).fnInserTable_Pick_TXN("1", "9001", "1", "0", "", "", "", "1010", "0", "County", "2.50", "09:31", "UNPROCESSED");
        assertEquals("the last pick's trip is not in the trip table", "", new Lib_Obrifen_Common_Util().Get_Driver_LastActionPerform_Status(app));

        // Both insert ticks store the same fix, in two tables that share the DAVL column prefix.
        tick(Manager_Service_AVL_RECORD_INSERT.class);
        tick(Manager_Service_AVL_CURRENT_INSERT.class);
        for (String[] avl : new String[][] {{"Driver_AVLRecord", "DAVL"}, {"Driver_AVLCurrent", "DAVL"}}) {
            assertEquals(avl[0], "40.7", value(avl[1] + "_Latitude", avl[1] + "_Driver_ID", "31", avl[0]));
            long age = Long.parseLong(value(avl[1] + "_LocationAge", avl[1] + "_Driver_ID", "31", avl[0]));
            // Age is now minus the fix time: at least 30,000 ms, and under 120,000 to allow for
            // the time the test itself takes.
            assertTrue(avl[0] + " fix age " + age, age >= 30_000 && age < 120_000);
            assertEquals("UNPROCESSED", value(avl[1] + "_ProcessUnProcessData", avl[1] + "_Driver_ID", "31", avl[0]));
        }

        // A request's location fields read the same fix, so the age sent matches the age stored.
        JarTask4All_PreProcessing request = new JarTask4All_PreProcessing(app);
        request.setLocationParams();
        long requestAge = Long.parseLong(request.v_GPS_LocationAge);
        assertTrue("vLocationAge " + requestAge, requestAge >= 30_000 && requestAge < 120_000);

        tick(Manager_Service_AVL_RECORD_SEND.class);
        tick(Manager_Service_AVL_CURRENT_SEND.class);
        String record = serverGot("wsServiceGallery wsInsertQAndroidDriver_AVLRecord ");
        // Latitude and longitude travel between $$$$$ separators in the record request.
        assertTrue(record, record.contains("$$$$$40.7$$$$$-73.9$$$$$"));
        serverGot("wsServiceGallery wsInsertQAndroidDriver_AVLCurrent ");
        // The row is still UNPROCESSED after the send; only a handled reply marks it.
        assertEquals("UNPROCESSED", value("DAVL_ProcessUnProcessData", "DAVL_Driver_ID", "31", "Driver_AVLRecord"));
        assertTrue("each tick arms its next run", armed().containsAll(names(Arrays.asList(
            Manager_Service_AVL_RECORD_INSERT.class, Manager_Service_AVL_RECORD_SEND.class,
            Manager_Service_AVL_CURRENT_INSERT.class, Manager_Service_AVL_CURRENT_SEND.class))));

        // The reply names the row by its DAVL_DateTime, the first #####-separated field;
        // "sentAt#####x#####Saved" marks it PROCESSED and stores the last field, "Saved", as its
        // exception text.
        String sentAt = value("DAVL_DateTime", "DAVL_Driver_ID", "31", "Driver_AVLRecord");
        AppTestSupport.reply(new Manager_AVLRecord(app), "wsInsertQAndroidDriver_AVLRecord", sentAt + "#####x#####Saved");
        assertEquals("PROCESSED", value("DAVL_ProcessUnProcessData", "DAVL_Driver_ID", "31", "Driver_AVLRecord"));
        assertEquals("Saved", value("DAVL_Record_Exception", "DAVL_Driver_ID", "31", "Driver_AVLRecord"));
    }

    @Test
    public void avlTickWithoutAFixStoresNoPositionAndOfflineStoresAndSendsNothing() throws Exception {
        new Manager_BGServiceUtility(app).StartAllBGServices();
        // With no fix the row is still stored, with empty latitude and location age.
        tick(Manager_Service_AVL_RECORD_INSERT.class);
        assertEquals("", value("DAVL_Latitude", "DAVL_Driver_ID", "31", "Driver_AVLRecord"));
        assertEquals("", value("DAVL_LocationAge", "DAVL_Driver_ID", "31", "Driver_AVLRecord"));

        // No active network stands for offline.
        offline();
        fix(40.7, -73.9, 8f, 30_000);
        tick(Manager_Service_AVL_CURRENT_INSERT.class);
        tick(Manager_Service_AVL_RECORD_SEND.class);
        // Offline, the current-position tick stores no row, and the record table keeps only the
        // one row from the first tick.
        assertEquals("0", db.Rec_Count_From_SpecifiedTable("Driver_AVLCurrent"));
        assertEquals("1", db.Rec_Count_From_SpecifiedTable("Driver_AVLRecord"));
        idle();
        // Neither tick sends a request.
        assertTrue(server.calls.toString(), server.calls.isEmpty());
        assertTrue("offline ticks still arm their next run", armed().containsAll(names(Arrays.asList(
            Manager_Service_AVL_CURRENT_INSERT.class, Manager_Service_AVL_RECORD_SEND.class))));
    }

    // ---------------------------------------------------------------- trip transaction ticks

    @Test
    public void pickDropArrivalAndSignatureTicksSendTheirRows() throws Exception {
        new Manager_BGServiceUtility(app).StartAllBGServices();
        fix(40.7, -73.9, 8f, 30_000);
        new Manager_Pick_TXN(app).fnInserTable_Pick_TXN("1", "9001", "1", "0", "", "", "", "1010", "0", "County", "2.50", "09:31", "UNPROCESSED");
        new Manager_Drop_TXN(app).fnInserTable_Drop_TXN("1", "9001", "1020", "10:10", "UNPROCESSED", "");
        // The arrival row for trip 9001, type P, takes its latitude from the current fix.
        new Manager_GPS_Paramter(app).Fn_SetLocationParams_With_DriverArrivalTime("9001", "P");
        new Manager_DigSignature_TXN(app).fnInserTable_DigSignature_TXN("1", "c2lnbmVk", "9001", "P", "UNPROCESSED");
        assertEquals("40.7", value("Driver_Arrival_Lat", "Driver_TripID", "9001", "Driver_ArrivalTime_Details"));

        // Each tick sends its own table's rows; the four requests are checked by their service
        // names.
        tick(Manager_Service_PICK_TXN.class);
        tick(Manager_Service_DROPOFF_TXN.class);
        tick(Manager_Service_DriverArrivalTime_TXN.class);
        tick(Manager_Service_Digital_SIGN_TXN.class);
        // Each request carries trip 9001; the signature request carries the stored signature text
        // unchanged.
        assertTrue(serverGot("wsServiceGallery wsInsertPickUP_TXN ").contains("9001"));
        assertTrue(serverGot("wsServiceGallery wsInsertDropOff_TXN ").contains("9001"));
        String arrival = serverGot("wsServiceGallery wsUpdateArrivalTime_TXN ");
        assertTrue(arrival, arrival.contains("9001") && arrival.contains("40.7"));
        assertTrue(serverGot("wsServiceGallery wsInsertDigitalSign_TXN ").contains("c2lnbmVk"));
        // Sending alone leaves the arrival row UNPROCESSED.
        assertEquals("UNPROCESSED", value("Driver_Arrival_TXN_ProcessUnProcessData", "Driver_TripID", "9001", "Driver_ArrivalTime_Details"));

        // The reply finds the row by trip ID and type, its first two fields; the last field is
        // stored as its exception text.
        AppTestSupport.reply(new Manager_Driver_ArrivalTime(app), "wsUpdateArrivalTime_TXN", "9001#####P#####x#####Arrival saved");
        assertEquals("PROCESSED", value("Driver_Arrival_TXN_ProcessUnProcessData", "Driver_TripID", "9001", "Driver_ArrivalTime_Details"));
        assertEquals("Arrival saved", value("Driver_Arrival_Exception", "Driver_TripID", "9001", "Driver_ArrivalTime_Details"));
    }

    // ---------------------------------------------------------------- refresh checks

    @Test
    public void serverCheckStoresTheServerTimeAndTheLocalCheckAsksTheTripListToRefresh() throws Exception {
        new Manager_BGServiceUtility(app).StartAllBGServices();
        tick(Manager_Service_CHECK_FOR_SERVER_MAX_UPDATE_TIME.class);
        // AndroidTime is empty here because no server time has been stored yet.
        serverGot("wsServiceGallery wsCheckWhetherNewTripAddedOnServer AndroidTime:::::$$$$$ROUTE_ID:::::7");
        String refresh = app.getString(R.string.BROADCAST_1_NEED_TO_REFRESH_TRIPS);

        Manager_CheckForRefresh check = new Manager_CheckForRefresh(app);
        // The server time sits after ##### in the second +++++ field; with FAILED as the first
        // field nothing is stored.
        AppTestSupport.reply(check, "wsCheckWhetherNewTripAddedOnServer", "FAILED+++++x#####2026-05-04 08:00:00+++++x+++++NEED_TO_REFRESH_YES");
        assertEquals("a FAILED reply changes nothing", "", value("REFRESH_Last_Server_Updated_time", "REFRESH_SeqNo", "2", "Driver_CheckForRefresh"));
        // A SUCCESS reply stores 09:00:00 in row 2, and NEED_TO_REFRESH_YES is what the local tick
        // later acts on.
        AppTestSupport.reply(check, "wsCheckWhetherNewTripAddedOnServer", "SUCCESS+++++x#####2026-05-04 09:00:00+++++x+++++NEED_TO_REFRESH_YES");
        assertEquals("2026-05-04 09:00:00", value("REFRESH_Last_Server_Updated_time", "REFRESH_SeqNo", "2", "Driver_CheckForRefresh"));
        // Cleared so that only the local tick's broadcast is looked for.
        shadowOf(app).clearBroadcastIntents();
        tick(Manager_Service_CHECK_LOCALLY_WHETHER_TO_REFRESH.class);
        assertTrue(broadcast(refresh));

        tick(Manager_Service_CHECK_FOR_SERVER_MAX_UPDATE_TIME.class);
        // The next server check sends the stored 09:00:00 back as AndroidTime.
        serverGot("wsServiceGallery wsCheckWhetherNewTripAddedOnServer AndroidTime:::::2026-05-04 09:00:00$$$$$ROUTE_ID:::::7");
        // NEED_TO_REFRESH_NO: the trips are in step, so the local tick below broadcasts nothing.
        AppTestSupport.reply(check, "wsCheckWhetherNewTripAddedOnServer", "SUCCESS+++++x#####2026-05-04 09:30:00+++++x+++++NEED_TO_REFRESH_NO");
        shadowOf(app).clearBroadcastIntents();
        tick(Manager_Service_CHECK_LOCALLY_WHETHER_TO_REFRESH.class);
        assertFalse("trips in step: no refresh", broadcast(refresh));
    }

    // ---------------------------------------------------------------- driver message ticks

    @Test
    public void driverMessageTicksSendTheNewMessageAndFetchWhenTheServerHasNewOnes() throws Exception {
        new Manager_BGServiceUtility(app).StartAllBGServices();
        new Manager_DriverMessage(app).fn_InserTable_DriverMsg_TXN("Stuck in traffic");
        tick(Manager_Service_SEND_DRIVER_MESSAGE.class);
        // The send request leads with route, driver and vehicle (7, 31, 12) and carries the
        // message text.
        assertTrue(serverGot("wsServiceGallery wsInsertTbl_Message 7#####31#####12#####").contains("Stuck in traffic"));

        tick(Manager_Service_CHECK_IS_THERE_ANY_DRIVER_MESSAGE.class);
        serverGot("wsServiceGallery wsCheckWhetherNeedToRefreshDriverMessage Route_ID#####7@@@@@Driver_ID#####31@@@@@Vehicle_ID#####12@@@@@");
        // This reply makes the manager fetch the messages, checked by the wsGetTbl_Message request
        // that follows.
        AppTestSupport.reply(new Manager_DriverMessage(app), "wsCheckWhetherNeedToRefreshDriverMessage", "SUCCESS+++++NEED_TO_REFRESH_DRIVER_MSG");
        serverGot("wsServiceGallery wsGetTbl_Message Route_ID:::::7#####Driver_ID:::::31#####Vehicle_ID:::::12");
    }

    // ---------------------------------------------------------------- odometer

    @Test
    public void odometerTickAddsTheDistanceOfAccurateFixesAndTheTripListShowsIt() throws Exception {
        // Miles as unit, a 20 m accuracy filter, and the odometer shown on the trip list.
        preferences("ALL_UNIT_OF_MEASUREMENT_IN_DRIVER_APP", "MPH", "FILTER_01_ACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS", "20",
            "WHETHER_TO_DISPLAY_ODOMETER_IN_APP", "YES");
        // The trip list stays open to show the odometer the ticks add to.
        zRD_CardViewActivity_WithHeader_SwipeRefresh list = Robolectric.buildActivity(zRD_CardViewActivity_WithHeader_SwipeRefresh.class).setup().get();
        // With no fix no odometer row is made.
        tick(Manager_Service_ODOMETER_UPDATE_LOCALLY.class);
        assertEquals("no fix, no odometer", "0", db.Rec_Count_From_SpecifiedTable("Driver_Odometer"));

        // The first accepted fix only sets the last position; the distance stays 0.
        fix(40.7, -73.9, 5f, 1_000);
        tick(Manager_Service_ODOMETER_UPDATE_LOCALLY.class);
        assertEquals("40.7", odometer("ODOM_Last_Lattitude"));
        assertEquals(0, Double.parseDouble(odometer("ODOM_Cumulative_Odometer")), 0);

        // 50 m accuracy is above the 20 m filter, so this fix is dropped.
        fix(40.8, -73.9, 50f, 1_000);
        tick(Manager_Service_ODOMETER_UPDATE_LOCALLY.class);
        assertEquals("a fix less accurate than the filter is dropped", "40.7", odometer("ODOM_Last_Lattitude"));

        // 0.1 degree of latitude is about 11.12 km, about 6.91 miles, added to the total.
        fix(40.8, -73.9, 5f, 1_000);
        tick(Manager_Service_ODOMETER_UPDATE_LOCALLY.class);
        assertEquals("40.8", odometer("ODOM_Last_Lattitude"));
        assertEquals("0.1 degree of latitude in miles", 6.91, Double.parseDouble(odometer("ODOM_Cumulative_Odometer")), 0.01);
        // Login odometer 1000 plus 6.91 gives 1006.91, shown as 1006 without the fraction.
        assertEquals("1006", new Lib_Obrifen_Common_Util().Get_ODOMETER(app));
        assertTrue(((TextView) list.findViewById(R.id.txtBR_ODOM)).getText().toString().contains("1006"));

        // 300,000 ms is five minutes old.
        fix(40.9, -73.9, 5f, 300_000);
        tick(Manager_Service_ODOMETER_UPDATE_LOCALLY.class);
        assertEquals("a fix older than two minutes is dropped", "40.8", odometer("ODOM_Last_Lattitude"));
    }

    @Test
    public void arrivalAsksTheTravelMilesWhoseReplyFillsThePickOdometerAndAFailureIsShown() throws Exception {
        // Odometer shown and fare read-only for the trip screen opened below.
        preferences("WHETHER_TO_DISPLAY_ODOMETER_IN_APP", "YES", "IS_FARE_AMOUNT_EDITABLE_BY_DRIVER", "READONLY");
        AppTestSupport.reply(new Manager_GetMyTrips(app), "wsGetFareType", "SUCCESS+++++ok+++++[{\"TypeOfFare\":\"Cash\"}]");
        AppTestSupport.reply(new Manager_GetMyTrips(app), "wsGetNoShowReason", "SUCCESS+++++ok+++++[{\"RE_Reason\":\"Not home\"}]");
        fix(40.7, -73.9, 5f, 1_000);
        Object_SingleTrip trip = AppTestSupport.trip();
        // Type P, the same type the travel-miles call below is made with.
        trip.setvTrip_Type("P");
        B05_SingleTripAction screen = Robolectric.buildActivity(B05_SingleTripAction.class,
            new Intent().putExtra("TripID", "9001").putExtra("OBJ_vSingleSelectedTripListObject", trip)).setup().get();
        EditText odometer = screen.findViewById(R.id.et_LastOdomValue);
        // The odometer field starts at the login odometer, 1000.
        assertEquals("1000", odometer.getText().toString());

        // Arrival asks for the travel miles to the current fix, whose latitude and longitude end
        // the request.
        screen.fnArrivalClick(new View(screen));
        assertTrue(serverGot("wsServiceGallery wsCalculate_TravelMiles_Using_BingMap ").endsWith("$$$$$40.7$$$$$-73.9"));
        // The server refuses the licence, so no reply comes back; replies are handed in directly
        // below.
        assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.latestDialogText().contains("License renewal pending")));

        // A second request, made with the screen as context so the replies below can update its
        // field and show dialogs.
        Manager_CalTravelMiles miles = new Manager_CalTravelMiles(screen);
        miles.fn_CallTravelMiles("P", "PICK_DROP_TXN");
        assertTrue(AppTestSupport.waitUntil(() -> server.calls.stream().filter(c -> c.contains(" wsCalculate_TravelMiles_Using_BingMap ")).count() == 2));
        assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.latestDialogText().contains("License renewal pending")));
        // 1000 plus 12.345 miles shows as 1012.
        AppTestSupport.reply(miles, "wsCalculate_TravelMiles_Using_BingMap", "SUCCESS#####12.345");
        idle();
        assertEquals("1012", odometer.getText().toString());

        // A FAILED reply shows its message in a dialog and leaves the field at 1012.
        AppTestSupport.reply(miles, "wsCalculate_TravelMiles_Using_BingMap", "FAILED#####No route between the points");
        assertTrue(AppTestSupport.latestDialogText(), AppTestSupport.latestDialogText().contains("No route between the points"));
        assertEquals("1012", odometer.getText().toString());
    }

    @Test
    public void driversOdometerEntrySetsBothTotalsAndAnEntryBelowTheLoginCountsNothing() throws Exception {
        // The map odometer table must exist before an entry can set its total.
        new Manager_Odometer_With_BingMap(app).fnCreateTable_Odometer_WithBingMap();
        Lib_Obrifen_Common_Util util = new Lib_Obrifen_Common_Util();
        // An entry of 1050 against the login odometer 1000 sets both totals to 50.
        util.Adjust_Odometer_By_Driver(app, "1050");
        assertEquals(50.0, Double.parseDouble(odometer("ODOM_Cumulative_Odometer")), 0);
        assertEquals(50.0, Double.parseDouble(value("ODOM_BING_Cumulative_Odometer", "ODOM_BING_Current_SeqNo", "1", "Driver_Odometer_With_BingMap")), 0);
        assertEquals("1050", util.Get_ODOMETER(app));

        // An entry of 990 is below the login odometer 1000, so the total is 0 and the odometer
        // stays 1000.
        util.Adjust_Odometer_By_Driver(app, "990");
        assertEquals(0.0, Double.parseDouble(odometer("ODOM_Cumulative_Odometer")), 0);
        assertEquals("1000", util.Get_ODOMETER(app));

        // With a fix, the map odometer moves on from its own last position, which the entry sets.
        preferences("FILTER_01_ACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS", "20");
        fix(40.7, -73.9, 5f, 1_000);
        util.Adjust_Odometer_By_Driver(app, "1050");
        fix(40.8, -73.9, 5f, 1_000);
        // The last latitude follows the fix, 40.8, but the total is 60, the entry minus 1000, not
        // 50 plus the 6.91-mile move.
        util.Adjust_Odometer_By_Driver(app, "1060");
        assertEquals("40.8", value("ODOM_BING_Last_Lattitude", "ODOM_BING_Current_SeqNo", "1", "Driver_Odometer_With_BingMap"));
        assertEquals(60.0, Double.parseDouble(value("ODOM_BING_Cumulative_Odometer", "ODOM_BING_Current_SeqNo", "1", "Driver_Odometer_With_BingMap")), 0);
    }

    // ---------------------------------------------------------------- downloads and table initialisation

    @Test
    public void homeButtonsInitialiseTheTablesAndAskForRoutesVehiclesAndLookups() throws Exception {
        // Dropped so that the initialise button has tables to make again.
        db.DropSpecifiedTable("Driver_AVLRecord");
        db.DropSpecifiedTable("Driver_CheckForRefresh");
        B02_LMB_Home home = Robolectric.buildActivity(B02_LMB_Home.class).setup().get();
        // Both tables are back: no AVL rows and no stored server time.
        home.fnInitilization_Table(new View(home));
        assertEquals("0", db.Rec_Count_From_SpecifiedTable("Driver_AVLRecord"));
        assertEquals("", value("REFRESH_Last_Server_Updated_time", "REFRESH_SeqNo", "2", "Driver_CheckForRefresh"));

        // Route data is asked for with the stored user name and password; vehicle data and
        // preferences follow.
        home.fnGetRouteVehicleData(new View(home));
        serverGot("wsServiceGallery wsGetRouteData DRIVER_USER_NAME:::::driver1#####DRIVER_PASSWORD:::::pw1");
        serverGot("wsServiceGallery wsGetVehicleData ");
        serverGot("wsServiceGallery wsGetDriverPreference ");
        home.fnCreateFillAll_LookUps(new View(home));
        for (String lookup : new String[] {"wsGetDriverLookup", "wsGetFareType", "wsGetNoShowReason", "wsGetBusStopsLookup",
            "wsGetCategory", "WsMaintenanceReminderData", "WsPreInspectionItems"}) {
            serverGot("wsServiceGallery " + lookup + " ");
        }

        // Handling these replies stores two routes and vehicle 14 with its last odometer 2300.
        AppTestSupport.reply(new Manager_Route(home), "wsGetRouteData",
            "SUCCESS+++++ok+++++[{\"Route\":\"Route 7\",\"RouteID\":\"7\"},{\"Route\":\"Route 9\",\"RouteID\":\"9\"}]");
        AppTestSupport.reply(new Manager_VehicleData(home), "wsGetVehicleData",
            "SUCCESS+++++ok+++++[{\"Vehicle\":\"Bus 14\",\"Vehicle_ID\":\"14\",\"Last_Odom\":\"2300\"}]");
        assertEquals("2", db.Rec_Count_From_SpecifiedTable("Route"));
        assertEquals("Route 9", value("RT_Route_Name", "RT_Route_ID", "9", "Route"));
        assertEquals("2300", value("VEH_Vehicle_LastOdom", "VEH_Vehicle_ID", "14", "VehicleData"));

        // A FAILED reply shows the text after +++++ in a dialog and keeps the two stored routes.
        Manager_Route refused = new Manager_Route(home);
        refused.ProcessServerJsonResponse(refused, home, AppTestSupport.layerResp("wsGetRouteData", "FAILED", "FAILED+++++No route for this driver"));
        assertTrue(AppTestSupport.latestDialogText(), AppTestSupport.latestDialogText().contains("No route for this driver"));
        assertEquals("2", db.Rec_Count_From_SpecifiedTable("Route"));
    }

    @Test
    public void routeAssignmentReplyStoresTheDriversRouteVehicleAndOdometerAndStartsTheLookups() throws Exception {
        preferences("AFTER_LOGIN_REDIRECT_TO_SCREEN", "TRIPS_SCREEN");
        // The reply's NAME#####VALUE fields become the driver's route 9, vehicle 14 and login
        // odometer 2300, and handling it starts the lookups.
        AppTestSupport.reply(new Manager_Route(app), "wsInsertRoute_Assignment",
            "SUCCESS+++++ok+++++DRIVER_ID#####31+++++VEHICLE_ID#####14+++++ROUTE_ID#####9+++++LOGIN_ODOMETER#####2300");
        Manager_Driver driver = new Manager_Driver(app);
        assertEquals("9", driver.getDRIVER_ROUTEID());
        assertEquals("14", driver.getDRIVER_VehicleID());
        assertEquals("2300", db.GetValueOfNameFromtbl_AndroidRegistration("LOGIN_ODOMETER"));
        serverGot("wsServiceGallery wsGetDriverLookup ");
    }

    // ---------------------------------------------------------------- dev screens

    @Test
    public void devScreensFillTheTablesAndStartTheLookupChainThenContinueHome() throws Exception {
        preferences("AFTER_LOGIN_REDIRECT_TO_SCREEN", "TRIPS_SCREEN");
        // Both dev screens take the same path, so one loop checks each.
        for (Class<? extends Lib_ObrifenActivity> screen : Arrays.asList(ZZGetRouteVehicleOnly.class, ZZInitialize_TXN_Tables.class)) {
            db.DropSpecifiedTable("Driver_AVLRecord");
            // Cleared so that each screen's lookup request is seen on its own.
            server.calls.clear();
            Lib_ObrifenActivity dev = Robolectric.buildActivity(screen).setup().get();
            View fill = dev.findViewById(R.id.btnFillLookupTables);
            View next = dev.findViewById(R.id.btnContinue);
            // Continue stays hidden until the tables are filled.
            assertEquals(View.GONE, next.getVisibility());
            if (dev instanceof ZZGetRouteVehicleOnly) {
                ((ZZGetRouteVehicleOnly) dev).fnFill_ALL_Lookup_Tables(fill);
            } else {
                ((ZZInitialize_TXN_Tables) dev).fnFill_ALL_Lookup_Tables(fill);
            }
            // Filling swaps the buttons, makes the dropped table again and starts the lookup
            // chain.
            assertEquals(View.GONE, fill.getVisibility());
            assertEquals(View.VISIBLE, next.getVisibility());
            assertEquals("0", db.Rec_Count_From_SpecifiedTable("Driver_AVLRecord"));
            serverGot("wsServiceGallery wsGetDriverLookup ");
            assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.latestDialogText().contains("License renewal pending")));

            if (dev instanceof ZZGetRouteVehicleOnly) {
                ((ZZGetRouteVehicleOnly) dev).fnContinue(next);
            } else {
                ((ZZInitialize_TXN_Tables) dev).fnContinue(next);
            }
            // Continue opens the home screen and closes the dev screen.
            assertEquals(B02_LMB_Home.class.getName(), AppTestSupport.nextStartedActivity().getComponent().getClassName());
            assertTrue(dev.isFinishing());
        }
    }

    @Test
    public void odometerDevScreensShowTheDistanceAndTheStoredOdometerTime() throws Exception {
        preferences("ALL_UNIT_OF_MEASUREMENT_IN_DRIVER_APP", "MPH");
        Obrifen_Activity_Form_Controls controls = Robolectric.buildActivity(Obrifen_Activity_Form_Controls.class).setup().get();
        controls.fnODOMCalculationMethod(new View(controls));
        // Built from the Intent the controls screen started.
        Obrifen_Activity_Form_Controls_ODOM_Calculation_Methods calc = Robolectric.buildActivity(
            Obrifen_Activity_Form_Controls_ODOM_Calculation_Methods.class, AppTestSupport.nextStartedActivity()).setup().get();
        ((EditText) calc.findViewById(R.id.et_Current_latitude)).setText("40.8");
        ((EditText) calc.findViewById(R.id.et_Current_longitude)).setText("-73.9");
        ((EditText) calc.findViewById(R.id.et_Last_latitude)).setText("40.7");
        ((EditText) calc.findViewById(R.id.et_Last_longitude)).setText("-73.9");
        // The same 0.1 degree of latitude as the odometer test: the haversine distance is 6.91
        // miles.
        calc.fn_CalculateODOM(new View(calc));
        assertTrue(ShadowToast.showedToast("vHaversine_Distance=6.91"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Calculate_distanceBetween=6.9"));

        controls.fnODOMQualityManager(new View(controls));
        Obrifen_Activity_Form_Controls_ODOM_QualityManager quality = Robolectric.buildActivity(
            Obrifen_Activity_Form_Controls_ODOM_QualityManager.class, AppTestSupport.nextStartedActivity()).setup().get();
        // Reset so that the count below covers only this check.
        ShadowToast.reset();
        quality.fn_CheckWithQualityManager(new View(quality));
        assertEquals("no odometer row yet: nothing to show", 0, ShadowToast.shownToastCount());
        // The driver's entry makes the odometer row, whose device time the check then shows.
        new Lib_Obrifen_Common_Util().Adjust_Odometer_By_Driver(app, "1010");
        quality.fn_CheckWithQualityManager(new View(quality));
        assertTrue(ShadowToast.showedToast("vODOM_DateTime=" + odometer("ODOM_Device_DateTime")));
    }

    // ---------------------------------------------------------------- helpers

    /** A fix of the GPS provider, ageMs old, as the location shadow hands it to GPSTracker. */
    private void fix(double latitude, double longitude, float accuracy, long ageMs) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(accuracy);
        fix.setSpeed(9.5f);
        // Now minus ageMs, so the code under test measures an age of at least ageMs.
        fix.setTime(System.currentTimeMillis() - ageMs);
        // The shadow returns this fix as the GPS provider's last-known location, which GPSTracker
        // reads.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** The services the armed alarms start. */
    private Set<String> armed() {
        // A TreeSet keeps the names sorted, so equality with names() ignores the order of alarms.
        Set<String> services = new TreeSet<>();
        for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            // Each alarm's PendingIntent names the service it starts.
            services.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        return services;
    }

    private static Set<String> names(List<Class<? extends Service>> services) {
        Set<String> names = new TreeSet<>();
        services.forEach(s -> names.add(s.getName()));
        return names;
    }

    /** Fires the alarm armed for the service; Android then starts the service, which runs its tick. */
    private void tick(Class<? extends Service> service) {
        // The first alarm whose Intent names the service; a missing one fails the test with the
        // service's name.
        ScheduledAlarm alarm = alarms().getScheduledAlarms().stream()
            .filter(a -> shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(service.getName()))
            .findFirst().orElseThrow(() -> new AssertionError(service.getSimpleName() + " is not armed"));
        // Cleared so that the next started service is the one this alarm started.
        shadowOf(app).clearStartedServices();
        alarms().fireAlarm(alarm);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(service.getName(), started.getComponent().getClassName());
        // Runs the service's onStartCommand with the Intent Android delivered (flags 0, start ID
        // 1).
        Robolectric.buildService(service, started).create().startCommand(0, 1);
        // Lets results posted to the main looper run before the test checks them.
        idle();
    }

    /** The call the stand-in server got for a service, waiting for the background request to reach it. */
    private String serverGot(String prefix) throws InterruptedException {
        // On a timeout the message lists every call the server did get.
        assertTrue(server.calls.toString(), AppTestSupport.waitUntil(() -> server.calls.stream().anyMatch(c -> c.startsWith(prefix))));
        // The first call with that prefix, so tests can inspect its arguments.
        return server.calls.stream().filter(c -> c.startsWith(prefix)).findFirst().get();
    }

    private String odometer(String column) {
        // The odometer row the tests read has sequence number 1.
        return value(column, "ODOM_Current_SeqNo", "1", "Driver_Odometer");
    }

    private boolean broadcast(String action) {
        return shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> action.equals(i.getAction()));
    }

    private String value(String column, String keyColumn, String key, String table) {
        return db.GetSpecificValueForSpecificColumnfromSpecificTable(column, keyColumn, key, table);
    }
}
