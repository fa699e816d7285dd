/*
 * Drives the driver app's screens and reply managers under Robolectric against a local server that
 * records each request in server.calls. Most tests follow the same path. They first wait for a
 * request with the expected service and payload and for the app's licence refusal dialog. They
 * then hand the manager a reply they built through answer, and check the tables, dialogs and
 * started screens that result. Each test gets a new server and a logged-in driver in setup, and
 * the server is stopped afterwards. Helpers build the home screen through the settings menu code,
 * load lookups and store fetched trips for the screens that read them.
 */
package com.obrifen.shah.driver;

import static com.obrifen.shah.driver.AppTestSupport.REFUSAL;
import static com.obrifen.shah.driver.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTimePickerDialog;

import standin.StandInServer;

/** Uploads, lookups, the any-trip list, home buttons, trip services, provider, client SMS, system screens. */
@RunWith(RobolectricTestRunner.class)
public class TripScreensJobsTest {

    /**
     * Started again in driverLoggedIn for every test and stopped in stopServer, so its call log
     * holds only the current test's requests. Each entry starts with wsServiceGallery and the
     * service name.
     */
    private StandInServer server;
    private Context app;

    @Before
    public void driverLoggedIn() throws Exception {
        // Gives every media source a 200 ms duration and no preparation delay, so media players
        // that a screen creates can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        server = AppTestSupport.startServer();
        // The driver must be logged in before any screen is built, since screens read the
        // logged-in driver, as the welcome text checks show.
        AppTestSupport.loggedIn();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        // Stopping after each test lets the next setup start a server with an empty call log.
        server.stop();
    }

    // ---- helpers ----

    /** Hands the manager a reply as JarTask4CallBack does behind the licence check, with the screen as the request's context. */
    private static void answer(JarTask4CallBack manager, Context screen, String service, String successFailure, String response) throws Exception {
        // layerResp wraps the reply text in the layered JSON that the manager parses, with the
        // service name and the SUCCESS or FAILED word. The manager is passed both as receiver and
        // as first argument.
        manager.ProcessServerJsonResponse(manager, screen, AppTestSupport.layerResp(service, successFailure, response));
    }

    /**
     * Shorthand for a SUCCESS reply; the five-argument form is used here for FAILED replies.
     */
    private static void answer(JarTask4CallBack manager, Context screen, String service, String response) throws Exception {
        answer(manager, screen, service, "SUCCESS", response);
    }

    /** The request reached the stand-in and the app shows its licence refusal. */
    private void refusedAfter(String requestStart) throws InterruptedException {
        // Polls, since the request may arrive after the call that sends it returns. On failure the
        // whole call log is printed. Matching a prefix lets callers give just a service name and a
        // space, or the service plus the start of its payload.
        assertTrue(server.calls.toString(), AppTestSupport.waitUntil(() -> server.calls.stream().anyMatch(c -> c.startsWith("wsServiceGallery " + requestStart))));
        // Checked separately from the request, because the refusal dialog appears only after the
        // server answers.
        assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.latestDialogText().contains(REFUSAL)));
    }

    /** The home screen B02, as the settings menu opens it with the lookup-operation code. */
    private B02_LMB_Home home() throws Exception {
        // The home screen is reached through the settings menu's lookup-operation dialog, so the
        // menu is built first and its code is typed into editTextDialogUserInput.
        B31_SettingMenu menu = Robolectric.buildActivity(B31_SettingMenu.class).setup().get();
        menu.fnLookupOperation(new View(menu));
        AlertDialog codeDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) codeDialog.findViewById(R.id.editTextDialogUserInput)).setText("c100lo");
        // Confirming the code starts B02. The intent for that start is reused to build the
        // activity, so the home screen gets the extras the menu set.
        codeDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return Robolectric.buildActivity(B02_LMB_Home.class, started(B02_LMB_Home.class)).setup().get();
    }

    /** The fare types and no-show reasons that the login chain loads and a pick-up screen lists. */
    private void lookupsLoaded() throws Exception {
        // A new Manager_GetMyTrips on the application context takes each reply, since no screen
        // exists yet. A reply has a status, a message and a JSON payload, separated by +++++.
        AppTestSupport.reply(new Manager_GetMyTrips(app), "wsGetFareType", "SUCCESS+++++ok+++++[{\"TypeOfFare\":\"Cash\"}]");
        AppTestSupport.reply(new Manager_GetMyTrips(app), "wsGetNoShowReason", "SUCCESS+++++ok+++++[{\"RE_Reason\":\"Not home\"}]");
    }

    /** The screens started so far (and not yet looked at), by class name. */
    private static java.util.List<String> startedScreens() {
        // Draining the started-activity queue means later checks see only the screens started
        // after this call.
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Intent i = AppTestSupport.nextStartedActivity(); i != null; i = AppTestSupport.nextStartedActivity()) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    private static String today() {
        // Formats the current date as MM/dd/yyyy in the default time zone. trip() uses it for
        // Start_Dt, and the SMS test stores it as DRIVER_LOGIN_DATE.
        return new java.text.SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date());
    }

    /** One trip of WsGetTripData, its 41 keys. */
    private static JSONObject trip(String tripId, String status, String clientId, String name, String cellphone) throws Exception {
        // Each of the 41 keys is first put as an empty string, so every trip has every key even
        // where a test sets no value. The chained puts below then overwrite only the keys the
        // tests rely on.
        JSONObject t = new JSONObject();
        String[] keys = {"PhoneNo", "Client_Cellphone", "ClientID", "TripID", "Start_Dt", "Persons", "Agency", "SPickupTime", "Address",
            "Address2", "Start_Phone", "Dest_Phone", "WheelChair", "Dispatch", "Cancel", "Actual_Pickup", "Actual_DropOff", "Odometer",
            "Odom_End", "ETA", "Fare", "UGroup", "Name", "MedicaidNum", "Run", "Trip_Typ", "Route", "Special_Need", "Esc_Need", "WillCall",
            "Escort_Nm", "TripStatus", "AgencyID", "Phone", "AgencyMask", "Comments", "FareType", "Busstop_ID", "NeedLift",
            "Updt_Rec_Dt_Time", "Trip_Type_For_Android"};
        for (String key : keys) {
            t.put(key, "");
        }
        // The same cellphone fills PhoneNo and Client_Cellphone. An empty one, as for trip 9004,
        // is what makes B56 report a client without a phone number.
        t.put("PhoneNo", cellphone).put("Client_Cellphone", cellphone).put("ClientID", clientId).put("TripID", tripId)
            .put("Start_Dt", today()).put("Persons", "1").put("Agency", "County").put("SPickupTime", "09:30").put("Address", "4 Oak Ave")
            .put("Address2", "Clinic").put("WheelChair", "NO").put("Cancel", "false").put("ETA", "09:25").put("Fare", "2.50")
            .put("Name", name).put("TripStatus", status).put("NeedLift", "NO").put("WillCall", "NO").put("Trip_Type_For_Android", "PENDING");
        return t;
    }

    /** The trips fetched as the server sends them, so that tbl_AnyTrip_Android holds them. */
    private void tripsFetched(JSONObject... trips) throws Exception {
        // The trips reply carries a second layered reply, for wsCheckWhetherNewTripAddedOnServer,
        // as a JSON string in its Extra field.
        JSONObject extra = AppTestSupport.layerResp("wsCheckWhetherNewTripAddedOnServer", "SUCCESS", "12/16/2026 08:00:00");
        // GetMyTripsResp joins the status, the message and the trip array's JSON text with +++++,
        // the same shape the lookup replies use.
        JSONObject resp = new JSONObject().put("GetMyTripsResp", "SUCCESS+++++ok+++++" + new JSONArray(java.util.Arrays.asList(trips)))
            .put("Extra", extra.toString());
        AppTestSupport.reply(new Manager_GetMyTrips(app), "WsGetTripData", resp.toString());
    }

    private String value(String column, String keyColumn, String key, String table) {
        // Reads one column from the row whose keyColumn equals key. Tests use it to see what a
        // reply wrote into a table.
        return new DatabaseHandler(app).GetSpecificValueForSpecificColumnfromSpecificTable(column, keyColumn, key, table);
    }

    private String count(String query) {
        // Returns the query's single value as text, so counts are compared as strings such as "3".
        return new DatabaseHandler(app).getSingleColumnSingleRecordFromQry(query);
    }

    // ---- stop and walk-on upload ----

    @Test
    public void stopAndWalkOnRowsUploadFromHomeAndAreMarkedProcessed() throws Exception {
        // Building the stop data manager and calling its structure method sets up the Stop_TXN
        // rows, stop assignment 2535 among them, that the home upload sends.
        DataManager_Stop_TXN stops = Robolectric.buildActivity(DataManager_Stop_TXN.class).setup().get();
        stops.fnGetAndCreateStop_TXNStructure(new View(stops));

        B02_LMB_Home home = home();
        home.fnSendStop_TXN(new View(home));
        // A row's fields are joined with $$$$$, and the prefix checks that the stop assignment id
        // 2535 comes first.
        refusedAfter("wsInsertStopOff_TXN 2535$$$$$1");

        // A reply titled without "-@-" is refused with an alert and marks nothing.
        Manager_Stop_TXN stopManager = new Manager_Stop_TXN(home);
        // The reply's three #####-separated parts are in the usual shape, so only the missing
        // '-@-' in the title causes the alert.
        JSONObject untitled = AppTestSupport.layerResp("wsInsertStopOff_TXN", "SUCCESS", "2535#####x#####Stop saved").put("Layer_Name", "wsInsertStopOff_TXN");
        stopManager.ProcessServerJsonResponse(stopManager, home, untitled);
        assertTrue(AppTestSupport.latestDialogText().contains("Exception in Response From Server"));
        // The row is looked up by 2535, the id at the head of the reply's first #####-separated
        // part.
        assertEquals("UNPROCESSED", value("Stop_TXN_ProcessUnProcessData", "Stop_TXN_StopAssignmentID", "2535", "Stop_TXN"));

        // An empty exception text is the usual success reply.
        answer(stopManager, home, "wsInsertStopOff_TXN", "2535#####x#####");
        // The reply splits on ##### into the row id 2535, a middle part the assertions ignore, and
        // an exception text, which is empty here.
        assertEquals("PROCESSED", value("Stop_TXN_ProcessUnProcessData", "Stop_TXN_StopAssignmentID", "2535", "Stop_TXN"));
        // A second reply for a row already marked PROCESSED keeps it PROCESSED and still stores
        // its text in Stop_TXN_Exception.
        answer(stopManager, home, "wsInsertStopOff_TXN", "2535#####x#####Stop saved");
        assertEquals("PROCESSED", value("Stop_TXN_ProcessUnProcessData", "Stop_TXN_StopAssignmentID", "2535", "Stop_TXN"));
        assertEquals("Stop saved", value("Stop_TXN_Exception", "Stop_TXN_StopAssignmentID", "2535", "Stop_TXN"));

        // The stop reply hands on to the walk-on upload: three rows, 14 fields each.
        refusedAfter("wsInsertWalkon_TXN 2017-09-20 17:17:00.000$$$$$31$$$$$1818$$$$$2107$$$$$102$$$$$1101$$$$$2$$$$$2.30$$$$$Cash");
        String walkOns = server.calls.stream().filter(c -> c.contains("wsInsertWalkon_TXN")).findFirst().get();
        // Rows are joined with #####, so three rows split into three parts.
        assertEquals(3, walkOns.split("#####").length);

        // A single reply led by a timestamp leaves all three rows PROCESSED with its exception
        // text, as the count of 3 checks.
        answer(new Manager_Walkon_TXN(home), home, "wsInsertWalkon_TXN", "2017-09-20 17:17:00.000#####x#####Walk-on saved");
        assertEquals("3", count("select count(*) from Walkon_TXN where Walkon_TXN_ProcessUnProcessData='PROCESSED' and Walkon_TXN_Exception='Walk-on saved'"));
    }

    // ---- lookup loaders ----

    @Test
    public void lookupLoadersAskTheServerAndRebuildTheirTables() throws Exception {
        B02_LMB_Home home = home();
        // One call sends every lookup request, and each is awaited in turn. The maintenance
        // reminder request carries name:::::value pairs joined by #####.
        home.fnCreateFillAll_LookUps(new View(home));
        for (String service : new String[] {"wsGetDriverLookup", "wsGetFareType", "wsGetNoShowReason", "wsGetBusStopsLookup", "wsGetCategory",
            "WsPreInspectionItems"}) {
            refusedAfter(service + " ");
        }
        refusedAfter("WsMaintenanceReminderData VEHICLE_ID:::::12#####DRIVER_ID:::::31#####LAST_ODOMETER_VALUE:::::1000");

        // A stale fare type goes when the table is rebuilt from the reply.
        DatabaseHandler db = new DatabaseHandler(app);
        // This row is stored before the reply. Two fare types remain afterwards, not three, which
        // shows the table is rebuilt from the reply rather than added to.
        db.InsertSingleGetFareType("9", "Old fare");
        Manager_GetMyTrips trips = new Manager_GetMyTrips(home);
        answer(trips, home, "wsGetDriverLookup", "SUCCESS+++++ok+++++[{\"DriverID\":\"31\",\"FirstNm\":\"Dan\",\"LastNm\":\"Ross\",\"Username\":\"driver1\"}]");
        answer(trips, home, "wsGetFareType", "SUCCESS+++++ok+++++[{\"TypeOfFare\":\"Cash\"},{\"TypeOfFare\":\"Card\"}]");
        answer(trips, home, "wsGetNoShowReason", "SUCCESS+++++ok+++++[{\"RE_Reason\":\"Not home\"}]");
        answer(trips, home, "wsGetBusStopsLookup", "SUCCESS+++++ok+++++[{\"BusStop_ID\":\"102\",\"BusStop_Name\":\"Main St\"}]");
        answer(trips, home, "wsGetCategory", "SUCCESS+++++ok+++++[{\"Category_ID\":\"1101\",\"Category_Nm\":\"Adult\",\"Category_Fare\":\"2.30\"}]");
        answer(trips, home, "WsMaintenanceReminderData", "SUCCESS+++++ok+++++[{\"Message\":\"Oil change\",\"Mileage\":\"5000\"}]");
        answer(trips, home, "WsPreInspectionItems", "SUCCESS+++++ok+++++[{\"PID\":\"01\",\"PreInspectionName\":\"Brakes\"}]");
        answer(trips, home, "wsGetMessage_Lkup", "SUCCESS+++++ok+++++[{\"Message_ID\":\"2\",\"Message_Desc\":\"At stop\",\"Message_Type\":\"D\"}]");
        answer(trips, home, "wsGetMessageForDriver_Lkup", "SUCCESS+++++ok+++++[{\"Message_ID\":\"5\",\"Message_Desc\":\"On my way\",\"Message_Type\":\"C\"}]");
        // Vendor lookups are answered through Manager_Vendorlookup, not Manager_GetMyTrips.
        answer(new Manager_Vendorlookup(home), home, "wsGetVendorLookup", "SUCCESS+++++ok+++++[{\"VendorID\":\"V1\",\"VendorName\":\"Fuel Co\"}]");

        assertEquals("Ross", value("DL_LastNm", "DL_DriverID", "31", "Driver_Lkup"));
        assertEquals("2", db.Rec_Count_From_SpecifiedTable("FareType"));
        // FT_SeqNo counts from 0 in reply order, so Card, the second fare type, is at 1, and the
        // single no-show reason is at 0.
        assertEquals("Card", value("FT_TypeOfFare", "FT_SeqNo", "1", "FareType"));
        assertEquals("Not home", value("RE_Reason", "RE_SeqNo", "0", "NoShowReason"));
        assertEquals("Main St", value("BSL_BusStopName", "BSL_BusStopID", "102", "BusStopsLookup"));
        assertEquals("2.30", value("CAT_CategoryFare", "CAT_CategoryID", "1101", "Category"));
        assertEquals("5000", value("MR_Mileage", "MR_Message", "Oil change", "MaintenanceReminder"));
        assertEquals("Brakes", value("PI_PreInspectionName", "PI_PID", "01", "PreInspection"));
        assertEquals("At stop", value("MSGL_Message_Desc", "MSGL_Message_ID", "2", "MessageLookup"));
        // Each of the two message services fills its own table, so the same column names are read
        // from MessageLookup and MessageForDriver_Lookup.
        assertEquals("On my way", value("MSGL_Message_Desc", "MSGL_Message_ID", "5", "MessageForDriver_Lookup"));
        assertEquals("Fuel Co", value("Vendorlookup_TXT", "Vendorlookup_ID", "V1", "Vendor_lookup"));

        // A reply without its payload part is refused with an alert, and the table it names is kept.
        answer(trips, home, "wsGetFareType", "SUCCESS+++++ok");
        // "SUCCESS+++++ok" has only two parts, so the manager shows an alert and leaves the two
        // fare types in place.
        assertTrue(AppTestSupport.latestDialogText().contains("Exception in Response From Server"));
        assertEquals("2", db.Rec_Count_From_SpecifiedTable("FareType"));
        // A FAILED reply shows the server's detail.
        answer(trips, home, "wsGetCategory", "FAILED", "FAILED+++++No categories for this route");
        assertTrue(AppTestSupport.latestDialogText().contains("No categories for this route"));
        // Category still holds its one row from the earlier reply, so a FAILED reply does not
        // clear the table.
        assertEquals("1", db.Rec_Count_From_SpecifiedTable("Category"));
    }

    // ---- any-trip list ----

    @Test
    public void anyTripListShowsTheOpenTripsAndOpensOneWithItsArrivalButtonSet() throws Exception {
        // The no-show reasons and fare types must be in their tables before the trip screen opens,
        // since a pick-up screen lists them.
        lookupsLoaded();
        tripsFetched(trip("9001", "P", "501", "Ann Lee", "5550100"), trip("9002", "D", "502", "Bob Ray", "5550200"),
            trip("9003", "P", "503", "Cy Dunn", "5550300"));
        // A Pick_TXN row for trip 9003 keeps it off the list: three trips are fetched and two rows
        // are shown.
        new DatabaseHandler(app).InserTable_Pick_TXN("1", "9003", "1", "NO", "", "", "Cash", "1010", "NO", "County", "2.50", "09:31", "UNPROCESSED");
        // An arrival left over from an earlier visit to the trip.
        new Manager_GPS_Paramter(app).Fn_SetLocationParams_With_DriverArrivalTime("9001", "P");
        assertEquals("1", count("select count(*) from Driver_ArrivalTime_Details where Driver_TripID='9001'"));

        B02_LMB_Home home = home();
        home.fnStaticTrips(new View(home));
        R01_AnyTripDb list = Robolectric.buildActivity(R01_AnyTripDb.class, started(R01_AnyTripDb.class)).setup().get();
        android.widget.ListView rows = list.findViewById(R.id.lv_AnyTrip);
        assertEquals("the trip already picked up is not listed", 2, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        // In the row layout, tv_Dropoff_Time holds the client name, tv_Start_Addr1 the trip id and
        // tv_Dest_Addr1 the pick-up address.
        assertEquals("P", text(first, R.id.txtPickDropIcon));
        assertEquals("Ann Lee", text(first, R.id.tv_Dropoff_Time));
        assertEquals("9001", text(first, R.id.tv_Start_Addr1));
        assertEquals("4 Oak Ave", text(first, R.id.tv_Dest_Addr1));
        // Rows follow the order of the fetch, so trip 9002, with status D, is second.
        assertEquals("D", text(rows.getAdapter().getView(1, null, rows), R.id.txtPickDropIcon));

        // Clicking the first row opens B05 with IsBackFromDigSignScreen set to NO and finishes the
        // list screen.
        rows.performItemClick(first, 0, 0);
        Intent open = started(B05_SingleTripAction.class);
        assertEquals("NO", open.getStringExtra("IsBackFromDigSignScreen"));
        assertTrue(list.isFinishing());

        B05_SingleTripAction trip = Robolectric.buildActivity(B05_SingleTripAction.class, open).setup().get();
        // On this visit only the Arrival button is visible. Submit Pick and the signature button
        // stay hidden, and opening the trip deleted the earlier arrival row for 9001.
        assertEquals(View.VISIBLE, trip.findViewById(R.id.btnArrival).getVisibility());
        assertEquals(View.GONE, trip.findViewById(R.id.btnSubmitPick).getVisibility());
        assertEquals(View.GONE, trip.findViewById(R.id.btnDigSign).getVisibility());
        assertEquals("the old arrival is cleared", "0", count("select count(*) from Driver_ArrivalTime_Details where Driver_TripID='9001'"));
    }

    /**
     * Works on a row or a decor view. A missing id fails with a NullPointerException rather than
     * an assertion message.
     */
    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    // ---- home buttons ----

    @Test
    public void homeButtonsOpenTheirScreens() throws Exception {
        B02_LMB_Home home = home();
        // The welcome text comes from the user name of the driver logged in during setup.
        assertEquals("Welcome driver1", text(home.getWindow().getDecorView(), R.id.txtWelcomeMsg));
        // started() is checked right after each click, so each check sees the screen that click
        // opened.
        home.fnTrips_CardView_WithHeader_Swipe(new View(home));
        started(zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
        home.fnObrifenForm(new View(home));
        started(Obrifen_Activity_Form.class);
        home.fnGetFareReconciliationTable(new View(home));
        started(B16_Fare_Reconcialiation.class);
        home.ShowMeMap(new View(home));
        // Both the map and the fare card balance open AndroidServerDelegate, and only the
        // ActionTaken extra tells them apart.
        assertEquals("WhereIsMyRide", started(AndroidServerDelegate.class).getStringExtra("ActionTaken"));
        home.getfarecardbalance(new View(home));
        assertEquals("GetFareCardBalance", started(AndroidServerDelegate.class).getStringExtra("ActionTaken"));
    }

    @Test
    public void homeButtonsMakeTablesStartServicesKeepTheDateAndAskTheServer() throws Exception {
        B02_LMB_Home home = home();
        DatabaseHandler db = new DatabaseHandler(app);
        // Drops Driver_Odometer and checks sqlite_master before and after, to show that
        // fnInitilization_Table creates the missing table again.
        db.DropSpecifiedTable("Driver_Odometer");
        assertEquals("0", count("select count(*) from sqlite_master where type='table' and name='Driver_Odometer'"));
        home.fnInitilization_Table(new View(home));
        assertEquals("1", count("select count(*) from sqlite_master where type='table' and name='Driver_Odometer'"));

        home.fnScheduleAllBG(new View(home));
        java.util.List<String> services = new java.util.ArrayList<>();
        // Every started service is drained, since fnScheduleAllBG may start several; the test
        // requires only ScreenONOFFService among them.
        for (Intent s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); s != null;
                s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            services.add(s.getComponent().getClassName());
        }
        assertTrue(services.toString(), services.contains(ScreenONOFFService.class.getName()));

        home.fnInsertDriverMsg(new View(home));
        // fnInsertDriverMsg stores its fixed text "TEST SMS" as an UNPROCESSED DriverMsg_TXN row.
        assertEquals("UNPROCESSED", value("DriverMsg_TXN_ProcessUnProcessData", "DriverMsg_MsgText", "TEST SMS", "DriverMsg_TXN"));

        // The device date kept and compared; with none kept the dates do not match.
        home.fnCompareDeviceTodaysdate(new View(home));
        // With no device date kept the comparison reports no match. Once fnInsertDevicedate stores
        // one it matches, and deleting it makes the registration lookup return "-1".
        assertEquals("Date=Dates Not Matched", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        home.fnInsertDevicedate(new View(home));
        home.fnCompareDeviceTodaysdate(new View(home));
        assertEquals("Date=Date Matched", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        home.fnDeleteDeviceDate(new View(home));
        assertEquals("-1", db.GetValueOfNameFromtbl_AndroidRegistration("DRIVER_LOGIN_DATE"));

        home.fnGetRouteData(new View(home));
        // The route request carries the driver's user name and password as name:::::value pairs
        // joined by #####.
        refusedAfter("wsGetRouteData DRIVER_USER_NAME:::::driver1#####DRIVER_PASSWORD:::::pw1");
        home.fnGetDriverPreference(new View(home));
        refusedAfter("wsGetDriverPreference ");
    }

    @Test
    public void saveTestInspectionsStoresItsSevenSampleItems() throws Exception {
        B02_LMB_Home home = home();
        home.fnSend_MULTI_INSP_TXN(new View(home));
        // group_concat joins each UNPROCESSED row's item id and comment into one string, so one
        // comparison checks all seven sample rows, 01 to 07.
        assertEquals("01~TestSMS1,02~TestSMS2,03~TestSMS3,04~TestSMS4,05~TestSMS5,06~TestSMS6,07~TestSMS7",
            count("select group_concat(INSP_TXN_PreInspectItemID || '~' || INSP_TXN_Comment) from tbl_PreInspection"
                + " where INSP_TXN_ProcessUnProcessData = 'UNPROCESSED'"));
        assertEquals("7", count("select count(*) from tbl_PreInspection"));
    }

    // ---- home feature buttons ----

    @Test
    public void featureButtonsAskTheServerAndOpenAnyTripFareBalanceAndBusScreens() throws Exception {
        // A home screen built before the features are enabled hides the Any Trip button. A second
        // home() is needed afterwards, because the buttons are set up when the screen is created.
        assertEquals("features are off unless enabled", View.GONE, home().findViewById(R.id.btnAnyTrip4Today).getVisibility());
        DatabaseHandler db = new DatabaseHandler(app);
        for (String feature : new String[] {"FEATURE_1_ANY_TRIP", "FEATURE_2_FARE_BALANCE", "FEATURE_3_WHERE_IS_MY_BUS"}) {
            // Each feature is switched on by a tbl_AndroidRegistration row whose value is ENABLE.
            db.InsertSingleRecord_tbl_AndroidRegistration(feature, "ENABLE");
        }
        B02_LMB_Home home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnAnyTrip4Today).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnFarecareBalance).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnWhereIsMyBus).getVisibility());

        home.fnAnytripListView(new View(home));
        refusedAfter("wsAnyTripForToday PASSENGER_ID:");
        // Even an empty trip array opens R01_AnyTripDb.
        answer(new Manager_AnyTrip(home), home, "wsAnyTripForToday", "SUCCESS+++++ok+++++[]");
        started(R01_AnyTripDb.class);

        home.fnFarecardBalance(new View(home));
        refusedAfter("wsFareCardBalance PASSENGER_ID:");
        // The fare card reply has five parts: status, message, card array, a filler part, and
        // ServerTime with its value after #####. B08 shows that value between START and END
        // markers.
        answer(new Manager_AnyTrip(home), home, "wsFareCardBalance",
            "SUCCESS+++++ok+++++[{\"Fc_id\":\"FC77\",\"Fc_bal\":12.5}]+++++x+++++ServerTime#####12/16/2026 10:00");
        B08_FareCardBalance balance = Robolectric.buildActivity(B08_FareCardBalance.class, started(B08_FareCardBalance.class)).setup().get();
        assertEquals("START -Server Time : 12/16/2026 10:00- END", text(balance.getWindow().getDecorView(), R.id.tv_ServerTime));
        android.widget.ListView cards = balance.findViewById(R.id.lv_AnyTrip);
        View card = cards.getAdapter().getView(0, null, cards);
        assertEquals("FC77", text(card, R.id.tv_FC_ID));
        // The balance 12.5 is shown with two decimals after a dollar sign, as "$ 12.50".
        assertEquals("$ 12.50", text(card, R.id.tv_FC_BALANCE));

        home.fnWhereIsMyBus(new View(home));
        refusedAfter("wsWhereIsMyBus PASSENGER_ID:");
        // The bus reply needs all nine parts: a short one is refused with an alert.
        answer(new Manager_AnyTrip(home), home, "wsWhereIsMyBus", "SUCCESS+++++a+++++b+++++c+++++d+++++BUS_NO#####42");
        assertTrue(AppTestSupport.latestDialogText().contains("Exception in Response From Server"));
        assertNull(AppTestSupport.nextStartedActivity());
        answer(new Manager_AnyTrip(home), home, "wsWhereIsMyBus",
            "SUCCESS+++++a+++++b+++++c+++++d+++++BUS_NO#####42+++++BUS_AVL_TIME#####10:15+++++DISCLAIMER#####Approximate+++++MAP_URL#####http://127.0.0.1/map");
        B07_WhereIsBus bus = Robolectric.buildActivity(B07_WhereIsBus.class, started(B07_WhereIsBus.class)).setup().get();
        // B07 builds its sentence from BUS_AVL_TIME 10:15 and BUS_NO 42, and shows the DISCLAIMER
        // value as it was sent.
        assertEquals(" On 10:15 your ride, vehicle number 42 - is at above location", text(bus.getWindow().getDecorView(), R.id.txtBusDetails));
        assertEquals("Approximate", text(bus.getWindow().getDecorView(), R.id.txtDISCLAIMER));

        // A FAILED reply shows the server's word.
        answer(new Manager_AnyTrip(home), home, "wsAnyTripForToday", "FAILED", "FAILED+++++No trips today");
        assertTrue(AppTestSupport.latestDialogText().contains("No trips today"));
    }

    // ---- cancel and duplicate ----

    @Test
    public void cancelIsCheckedThenSentAndTheServersAnswerShown() throws Exception {
        B02_LMB_Home home = home();
        Manager_AnyTrip check = new Manager_AnyTrip(home);
        // AppTestSupport.trip() supplies trip 9001, whose start address the cancel screen later
        // shows. The check request ends with #TRIP_ID:9001.
        check.fnCheckCanWeCanelTrip(AppTestSupport.trip());
        refusedAfter("wsCanWeCancelGivenTrip PASSENGER_ID:");
        assertTrue(server.calls.stream().anyMatch(c -> c.startsWith("wsServiceGallery wsCanWeCancelGivenTrip") && c.endsWith("#TRIP_ID:9001")));
        // Too late to cancel: the server's reason shows and no cancel screen opens.
        answer(check, home, "wsCanWeCancelGivenTrip", "SUCCESS+++++a+++++b+++++c+++++FLAG#####CANCELLATION_NOT_ALLOWED+++++MSG#####Too late to cancel");
        assertTrue(AppTestSupport.latestDialogText().contains("Too late to cancel"));
        assertNull(AppTestSupport.nextStartedActivity());
        // With CANCELLATION_ALLOWED the home screen opens the first cancel step and finishes
        // itself.
        answer(check, home, "wsCanWeCancelGivenTrip", "SUCCESS+++++a+++++b+++++c+++++FLAG#####CANCELLATION_ALLOWED");

        B06_SingleTrip_Cancel_Step_1 cancel = Robolectric.buildActivity(B06_SingleTrip_Cancel_Step_1.class, started(B06_SingleTrip_Cancel_Step_1.class)).setup().get();
        assertTrue(home.isFinishing());
        assertEquals("12 Elm St", text(cancel.getWindow().getDecorView(), R.id.tv_Start_Addr1));
        cancel.fnProceedCancel(new View(cancel));
        refusedAfter("wsCancelTrip TRIP_ID:9001#PASSENGER_ID:");
        // The reply goes to a manager holding the trip, as fnProceedCancel leaves the one that sent it.
        Manager_AnyTrip sender = new Manager_AnyTrip(cancel);
        sender.Mgr_vCurrentTripObject = cancel.vCurrentTripObject;
        // In the cancel reply the MSG is in the fourth part. B09 gets the trip id as
        // CancelledTripid and shows the message text.
        answer(sender, cancel, "wsCancelTrip", "SUCCESS+++++a+++++b+++++MSG#####Trip 9001 cancelled");
        Intent result = started(B09_SingleTrip_Cancel_Step_2.class);
        assertEquals("9001", result.getStringExtra("CancelledTripid"));
        assertTrue(cancel.isFinishing());
        B09_SingleTrip_Cancel_Step_2 done = Robolectric.buildActivity(B09_SingleTrip_Cancel_Step_2.class, result).setup().get();
        assertEquals("Trip 9001 cancelled", text(done.getWindow().getDecorView(), R.id.tv_CancelMsg));
        // Going back to the main page starts B02 and finishes the confirmation screen.
        done.fnBackToMainPage(new View(done));
        started(B02_LMB_Home.class);
        assertTrue(done.isFinishing());
    }

    @Test
    public void duplicateScreenSendsTheNewDateAndTimesAndShowsTheServersAnswer() throws Exception {
        // The trip goes in the OBJ_vSingleSelectedTripListObject extra, and the screen fills its
        // pick and drop times, 09:30 and 10:15, from it.
        Intent dupIntent = new Intent().putExtra("OBJ_vSingleSelectedTripListObject", AppTestSupport.trip());
        B10_Duplicate_Step_1 duplicate = Robolectric.buildActivity(B10_Duplicate_Step_1.class, dupIntent).setup().get();
        // The date shown is read back rather than fixed, so the test does not depend on the day it
        // runs.
        String date = text(duplicate.getWindow().getDecorView(), R.id.tv_DupDate);
        assertEquals("09:30", text(duplicate.getWindow().getDecorView(), R.id.txtDupPickTime));
        assertEquals("10:15", text(duplicate.getWindow().getDecorView(), R.id.txtDupDropTime));
        duplicate.setPickTime(new View(duplicate));
        // The time picker opens at the trip's pick time, hour 9 and minute 30.
        ShadowTimePickerDialog pickTime = shadowOf((TimePickerDialog) ShadowDialog.getLatestDialog());
        assertEquals(9, pickTime.getHourOfDay());
        assertEquals(30, pickTime.getMinute());
        duplicate.fnProceedDuplicate(new View(duplicate));
        // Duplicate requests put $ between name and value and # between pairs, unlike the :::::
        // and ##### of the route request.
        refusedAfter("wsDuplicateTrip TRIP_ID$9001#DUPLICATETRIP_DATE$" + date
            + "#DUPLICATETRIP_PICKUPTIME$09:30#DUPLICATETRIP_DROPOFFPTIME$10:15#PASSENGER_ID$");

        // The fourth part's MSG is passed on to B11, and the duplicate screen finishes.
        answer(new Manager_AnyTrip(duplicate), duplicate, "wsDuplicateTrip", "SUCCESS+++++a+++++b+++++c+++++MSG#####Trip 9001 duplicated");
        Intent result = started(B11_Duplicate_Step_2.class);
        assertTrue(duplicate.isFinishing());
        B11_Duplicate_Step_2 done = Robolectric.buildActivity(B11_Duplicate_Step_2.class, result).setup().get();
        assertEquals("Trip 9001 duplicated", text(done.getWindow().getDecorView(), R.id.tv_CancelMsg));
        done.fnBackToMainPage(new View(done));
        started(B02_LMB_Home.class);
    }

    // ---- content provider ----

    @Test
    public void contentProviderAnswersQueriesOnTheDriversTrips() throws Exception {
        tripsFetched(trip("9001", "P", "501", "Ann Lee", "5550100"), trip("9002", "D", "502", "Bob Ray", "5550200"));
        // Registers the provider under the app's package authority, so resolver queries on
        // CONTENT_URI reach it.
        Robolectric.setupContentProvider(CP01_ClientTripPresent.class, "com.obrifen.shah.driver");
        android.content.ContentResolver resolver = app.getContentResolver();
        // Selecting on TripID returns one trip, with Name and PhoneNo as they were stored from the
        // fetch.
        try (android.database.Cursor trips = resolver.query(CP01_ClientTripPresent.CONTENT_URI, null, "TripID=?", new String[] {"9002"}, null)) {
            assertEquals(1, trips.getCount());
            trips.moveToFirst();
            assertEquals("Bob Ray", trips.getString(trips.getColumnIndex("Name")));
            assertEquals("5550200", trips.getString(trips.getColumnIndex("PhoneNo")));
        }
        try (android.database.Cursor any = resolver.query(CP01_ClientTripPresent.CONTENT_URI, null, null, null, null)) {
            // With no selection the provider still returns a single row, although two trips are
            // stored.
            assertEquals("one trip at most", 1, any.getCount());
        }
        // A single trip's address is not served.
        try {
            // A URI with a trip id appended does not match, and the query throws
            // IllegalArgumentException with "Unknown URI".
            resolver.query(android.net.Uri.withAppendedPath(CP01_ClientTripPresent.CONTENT_URI, "9002"), null, null, null, null);
            org.junit.Assert.fail("a trip's own address is refused");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("Unknown URI"));
        }
    }

    // ---- message to a client ----

    @Test
    public void tripCardMessageIsRefusedWhileTheSmsLicenceIsInactiveThenB56SendsTheMessage() throws Exception {
        lookupsLoaded();
        // The login date is stored as today's date in the same pattern the trips carry.
        new DatabaseHandler(app).InsertSingleRecord_tbl_AndroidRegistration("DRIVER_LOGIN_DATE", today());
        // These preferences switch the SMS feature on and mark its licence inactive. They also
        // give the texts shown for an inactive licence and for a blank phone number.
        AppTestSupport.reply(new Manager_GetMyTrips(app), "wsGetDriverPreference", "SUCCESS+++++ok+++++["
            + "{\"Pref_Name\":\"WHETHER_TO_ENABLE_SENDSMS_FEATURE_IN_APP\",\"Pref_Value\":\"YES\"},"
            + "{\"Pref_Name\":\"SMSLICENSE_ISACTIVE\",\"Pref_Value\":\"NO\"},"
            + "{\"Pref_Name\":\"PREF_SMSTEXT_DRIVERCONNECT_LICENSEEXPIRY_INACTIVE_CLOSETORENEWAL_MESSAGE\",\"Pref_Value\":\"SMS licence is inactive\"},"
            + "{\"Pref_Name\":\"MSG_TO_DRIVER_CLIENT_PHONENUMBER_IS_BLANK\",\"Pref_Value\":\"No phone number for this client\"}]");
        AppTestSupport.reply(new Manager_GetMyTrips(app), "wsGetMessageForDriver_Lkup",
            "SUCCESS+++++ok+++++[{\"Message_ID\":\"5\",\"Message_Desc\":\"On my way\",\"Message_Type\":\"C\"}]");
        // Trip 9004 has an empty cellphone, for the last check of the test.
        tripsFetched(trip("9001", "P", "501", "Ann Lee", "5550100"), trip("9004", "P", "504", "Di Fox", ""));

        // The trip card's message action: the SMS licence is inactive, so the driver stays on the trips.
        zRD_CardViewActivity_WithHeader_SwipeRefresh list = Robolectric.buildActivity(zRD_CardViewActivity_WithHeader_SwipeRefresh.class).setup().get();
        android.support.v7.widget.RecyclerView cards = list.findViewById(R.id.my_recycler_view);
        // The RecyclerView is measured and laid out by hand so that findViewByPosition(0) returns
        // a bound card.
        cards.measure(0, 0);
        cards.layout(0, 0, 480, 2000);
        View card = cards.getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.imgMessageToClient).getVisibility());
        card.findViewById(R.id.imgMessageToClient).performClick();
        assertTrue(AppTestSupport.latestDialogText().contains("SMS licence is inactive"));
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(startedScreens().contains(B56_SendMSGToClient.class.getName()));

        // Behind that check: B56 for the client, its canned message, the send and the server's confirmation.
        Intent sms = new Intent().putExtra("ClientID", "501").putExtra("ClientName", "Ann Lee");
        ActivityController<B56_SendMSGToClient> screen = Robolectric.buildActivity(B56_SendMSGToClient.class, sms).setup();
        B56_SendMSGToClient b56 = screen.get();
        // The phone number is looked up from the fetched trip of client 501.
        assertEquals("Message to Ann Lee @5550100", text(b56.getWindow().getDecorView(), R.id.tv_MsgToClientPhoneNo));
        b56.fnSentMessage(new View(b56));
        // Sending before a message is chosen is refused.
        assertTrue(AppTestSupport.latestDialogText().contains("Message can not be blank."));
        Obrifen_Control_Spinner messages = b56.findViewById(R.id.sp_MsgToClient);
        // Position 1 holds the one loaded canned message. Choosing it fills the comment box and
        // shows the send button.
        messages.getOnItemSelectedListener().onItemSelected(messages, null, 1, 1);
        assertEquals("On my way", text(b56.getWindow().getDecorView(), R.id.et_Comments));
        assertEquals(View.VISIBLE, b56.findViewById(R.id.btnSentMessage).getVisibility());
        b56.fnSentMessage(new View(b56));
        // The send payload starts with the client's phone and the message text; more fields
        // follow, joined by $$$$$, ending with the client name and id.
        refusedAfter("wsGeneric_SendOTP 5550100$$$$$On my way$$$$$C100$$$$$S200$$$$$driver1$$$$$7$$$$$Route 7$$$$$12$$$$$Bus 12$$$$$Ann Lee$$$$$501");
        answer(new Manager_Send_MsgToClient(b56), b56, "wsGeneric_SendOTP", "SUCCESS+++++sent");
        assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.latestDialogText().contains("Message sent to client.")));
        Intent sent = new Intent(app.getString(R.string.BROADCAST_7_CLIENT_MESSAGE_SENT_TO_SERVER));
        screen.pause().stop();
        // The confirmation receiver is registered only while the screen is started: there is none
        // after stop and exactly one after restart, so a restart does not add a second one.
        assertTrue("stopped, the screen waits for no confirmation", shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(sent).isEmpty());
        screen.restart();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(sent).size());

        // A client without a phone number: B56 says so.
        Robolectric.buildActivity(B56_SendMSGToClient.class, new Intent().putExtra("ClientID", "504").putExtra("ClientName", "Di Fox")).setup();
        // For client 504, whose trip has no phone number, B56 shows the preference's blank-number
        // text as soon as it is built.
        assertTrue(AppTestSupport.latestDialogText().contains("No phone number for this client"));
    }

    // ---- system screens ----

    @Test
    public void systemScreensGreetTheDriverAndRunTheirLookups() throws Exception {
        ZZB02_LMB_Home systemHome = Robolectric.buildActivity(ZZB02_LMB_Home.class).setup().get();
        // The system home screen greets the logged-in driver the same way B02 does.
        assertEquals("Welcome driver1", text(systemHome.getWindow().getDecorView(), R.id.txtWelcomeMsg));

        ZZB02_LookUpOperation lookups = Robolectric.buildActivity(ZZB02_LookUpOperation.class).setup().get();
        assertEquals("Welcome driver1", text(lookups.getWindow().getDecorView(), R.id.txtWelcomeMsg));
        lookups.fnGetFareType(new View(lookups));
        refusedAfter("wsGetFareType ");
        answer(new Manager_GetMyTrips(lookups), lookups, "wsGetFareType", "SUCCESS+++++ok+++++[{\"TypeOfFare\":\"Pass\"}]");
        // fn_DM_GetFaretype opens DataManager_FareType. The Pass fare from the reply is stored at
        // FT_SeqNo 0.
        lookups.fn_DM_GetFaretype(new View(lookups));
        started(DataManager_FareType.class);
        assertEquals("Pass", value("FT_TypeOfFare", "FT_SeqNo", "0", "FareType"));
        lookups.fnStaticTrips(new View(lookups));
        started(R01_AnyTripDb.class);
        lookups.fn_DM_GetRoutes(new View(lookups));
        started(DataManager_Route.class);
    }
}
