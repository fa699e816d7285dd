/*
 * Drives the driver's trip screens and their upload jobs against a local StandInServer and an app
 * database seeded as logged in today. The server answers live requests with a refusal, so a test
 * checks the outgoing request text in server.calls and then hands the app the reply it would have
 * got through AppTestSupport.reply; that reply fills the tables the assertions read through value
 * and tripFlag. fetched builds the WsGetTripData reply from trip, pickToday and dropToday,
 * pickDropReply builds upload replies, and tapFirstCard opens a trip the way a driver's tap does.
 * Order inside a test matters, because each fetch is compared with the trips the earlier one
 * stored.
 */
package com.obrifen.shah.driver;

import static com.obrifen.shah.driver.AppTestSupport.refusalShown;
import static com.obrifen.shah.driver.AppTestSupport.serverGot;
import static com.obrifen.shah.driver.AppTestSupport.serverGotStart;
import static com.obrifen.shah.driver.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** The trip jobs: fetching trips, the trip list, arrival, pick, drop and their uploads. */
@RunWith(RobolectricTestRunner.class)
public class TripJobsTest {

    /**
     * Today's date in MM/dd/yyyy form, computed once when the class loads; it is saved as
     * DRIVER_LOGIN_DATE and used as Start_Dt, so those trips count as today's.
     */
    private static final String TODAY = new SimpleDateFormat("MM/dd/yyyy").format(new Date());

    private StandInServer server;
    private Application app;
    /**
     * The test's own handle on the app database, used to seed rows and read them back.
     */
    private DatabaseHandler db;

    @Before
    public void driverLoggedInToday() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.loggedIn();
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseHandler(app);
        // The trip list compares each trip's Start_Dt with this date; the date-alert test depends
        // on a mismatch.
        db.InsertSingleRecord_tbl_AndroidRegistration("DRIVER_LOGIN_DATE", TODAY);
        // These replies go straight to Manager_GetMyTrips without the server: the fare is made
        // editable and the odometer shown, which the pick and drop screens use, with one fare type
        // and one no-show reason.
        AppTestSupport.reply(new Manager_GetMyTrips(app), "wsGetDriverPreference", "SUCCESS+++++ok+++++["
            + "{\"Pref_Name\":\"IS_FARE_AMOUNT_EDITABLE_BY_DRIVER\",\"Pref_Value\":\"EDITABLE\"},"
            + "{\"Pref_Name\":\"WHETHER_TO_DISPLAY_ODOMETER_IN_APP\",\"Pref_Value\":\"YES\"}]");
        AppTestSupport.reply(new Manager_GetMyTrips(app), "wsGetFareType", "SUCCESS+++++ok+++++[{\"TypeOfFare\":\"Cash\"}]");
        AppTestSupport.reply(new Manager_GetMyTrips(app), "wsGetNoShowReason", "SUCCESS+++++ok+++++[{\"RE_Reason\":\"Not home\"}]");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // ---- helpers -------------------------------------------------------------------------

    /** One trip as WsGetTripData sends it: all 41 keys. */
    private static JSONObject trip(String id, String pickOrDrop, String date, String cancel, String name, String time) throws Exception {
        // The parameters fill the fields the tests tell apart; the rest are fixed, so every trip
        // has the address 12 Elm St and route 7. The given time fills both SPickupTime and ETA,
        // and pickOrDrop becomes TripStatus, P or D.
        JSONObject t = new JSONObject();
        String[][] keys = {{"PhoneNo", "5550100"}, {"Client_Cellphone", "5550199"}, {"ClientID", "C" + id}, {"TripID", id},
            {"Start_Dt", date}, {"Persons", "1"}, {"Agency", "County"}, {"SPickupTime", time}, {"Address", "12 Elm St"},
            {"Address2", "Home"}, {"Start_Phone", "5550100"}, {"Dest_Phone", "5550101"}, {"WheelChair", "NO"},
            {"Dispatch", "false"}, {"Cancel", cancel}, {"Actual_Pickup", ""}, {"Actual_DropOff", ""}, {"Odometer", ""},
            {"Odom_End", ""}, {"ETA", time}, {"Fare", "2.50"}, {"UGroup", "G"}, {"Name", name}, {"MedicaidNum", "M1"},
            {"Run", "R1"}, {"Trip_Typ", "A"}, {"Route", "7"}, {"Special_Need", ""}, {"Esc_Need", ""}, {"WillCall", ""},
            {"Escort_Nm", ""}, {"TripStatus", pickOrDrop}, {"AgencyID", "3"}, {"Phone", "5550100"}, {"AgencyMask", ""},
            {"Comments", ""}, {"FareType", "Cash"}, {"Busstop_ID", ""}, {"NeedLift", "NO"}, {"Updt_Rec_Dt_Time", ""},
            {"Trip_Type_For_Android", "PENDING"}};
        for (String[] key : keys) {
            t.put(key[0], key[1]);
        }
        return t;
    }

    /**
     * Trip 9001 is a pick at 09:30 for Ann Lee; dropToday below is trip 9002, a drop at 10:15 for
     * Bob Ray.
     */
    private static JSONObject pickToday() throws Exception {
        return trip("9001", "P", TODAY, "false", "Ann Lee", "09:30");
    }

    private static JSONObject dropToday() throws Exception {
        return trip("9002", "D", TODAY, "false", "Bob Ray", "10:15");
    }

    /** Behind the licence check: the WsGetTripData reply with these trips and the server's time. */
    private void fetched(String serverTime, JSONObject... trips) throws Exception {
        // Wraps the trips as SUCCESS+++++ok+++++ followed by the JSON array text and puts
        // serverTime under Extra.Layer_Response; the tests later find that time in
        // Driver_CheckForRefresh row 2 as the local update time. A fresh manager takes the reply,
        // so no live request is made.
        JSONArray list = new JSONArray();
        for (JSONObject t : trips) {
            list.put(t);
        }
        JSONObject response = new JSONObject();
        response.put("GetMyTripsResp", "SUCCESS+++++ok+++++" + list);
        response.put("Extra", new JSONObject().put("Layer_Response", serverTime));
        AppTestSupport.reply(new Manager_GetMyTrips(app), "WsGetTripData", response.toString());
    }

    /** The pick/drop upload reply: the per-trip text and the refresh layer in Extra. */
    private static String pickDropReply(String rows, String serverTime) throws Exception {
        // rows is the per-trip result, such as 9001#####x#####Pick saved, whose third field ends
        // up in the Exception column. The Extra layer carries serverTime as the second #####-field
        // of its second +++++-part, and the tests find it in REFRESH_Last_Server_Updated_time.
        JSONObject extra = AppTestSupport.layerResp("wsCheckWhetherNewTripAddedOnServer", "SUCCESS",
            "SUCCESS+++++x#####" + serverTime + "+++++x+++++NEED_TO_REFRESH_YES");
        return new JSONObject().put("PickDropTxnResp", rows).put("Extra", extra).toString();
    }

    private String value(String column, String table, String where) {
        // value("Name", "tbl_AnyTrip_Android", "TripID='9001'") runs select Name from
        // tbl_AnyTrip_Android where TripID='9001'; results are compared as text, so numbers are
        // written as strings in the asserts.
        return db.getSingleColumnSingleRecordFromQry("select " + column + " from " + table + " where " + where);
    }

    private String tripFlag(String tripId) {
        // Reads the app's marker for one stored trip; the tests see NORMAL, NEW, CANCEL and
        // ACK_CANCEL.
        return value("Trip_Type_For_Android", "tbl_AnyTrip_Android", "TripID='" + tripId + "'");
    }

    private static zRD_CardViewActivity_WithHeader_SwipeRefresh tripList() {
        return Robolectric.buildActivity(zRD_CardViewActivity_WithHeader_SwipeRefresh.class).setup().get();
    }

    private static RecyclerView cards(zRD_CardViewActivity_WithHeader_SwipeRefresh list) {
        RecyclerView cards = list.findViewById(R.id.my_recycler_view);
        // A RecyclerView creates no card views until it is measured and laid out, and
        // findViewByPosition returns null for positions without a laid-out view; 480 by 2000 px
        // leaves room for every card these tests show.
        cards.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 480, 2000);
        return cards;
    }

    /** The trip screen as a tap on the list's first card opens it. */
    private B05_SingleTripAction tapFirstCard() throws InterruptedException {
        zRD_CardViewActivity_WithHeader_SwipeRefresh list = tripList();
        cards(list).getLayoutManager().findViewByPosition(0).findViewById(R.id.card_view).performClick();
        // started returns the intent the tap launched, so the trip screen opens with the same
        // extras a real tap gives it.
        return Robolectric.buildActivity(B05_SingleTripAction.class, started(B05_SingleTripAction.class)).setup().get();
    }

    // ---- fetching trips ------------------------------------------------------------------------------

    @Test
    public void fetchFromTheTripListReachesTheServerAndTheReplyFillsTheTrips() throws Exception {
        zRD_CardViewActivity_WithHeader_SwipeRefresh list = tripList();
        list.fnFetchTrips(new View(list));
        // No pick or drop is waiting, so the chain goes on to the trips.
        assertTrue(server.calls.toString(), serverGot(server, "wsServiceGallery WsGetTripData ROUTE_ID:::::7#####DRIVER_ID:::::31"));
        // The refusal stops the chain at this request, so the trips below come from fetched.
        assertTrue(refusalShown());

        // A first fetch marks every trip NORMAL and keeps the server's copy in tbl_AnyTrip_Server
        // next to the app's copy in tbl_AnyTrip_Android.
        fetched("2026-12-16 10:00:00", pickToday(), dropToday());
        assertEquals("2", db.Rec_Count_From_SpecifiedTable("tbl_AnyTrip_Server"));
        assertEquals("NORMAL", tripFlag("9001"));
        assertEquals("NORMAL", tripFlag("9002"));
        assertEquals("Ann Lee", value("Name", "tbl_AnyTrip_Android", "TripID='9001'"));
        assertEquals("2026-12-16 10:00:00", value("REFRESH_Last_Local_Updated_time", "Driver_CheckForRefresh", "REFRESH_SeqNo='2'"));
    }

    @Test
    public void laterFetchesMarkNewAndCancelledTripsAndKeepCancelsTheServerDrops() throws Exception {
        // Each fetch is compared with the trips stored before it: 9001 now has Cancel true, so it
        // becomes CANCEL; 9003 was not stored, so NEW; 9002 is unchanged, so NORMAL.
        fetched("t1", pickToday(), dropToday());
        JSONObject cancelled = trip("9001", "P", TODAY, "true", "Ann Lee", "09:30");
        JSONObject added = trip("9003", "P", TODAY, "false", "Cara Diaz", "11:00");
        fetched("t2", cancelled, dropToday(), added);
        assertEquals("CANCEL", tripFlag("9001"));
        assertEquals("NORMAL", tripFlag("9002"));
        assertEquals("NEW", tripFlag("9003"));

        // The server no longer sends the cancelled trip: it stays until the driver acknowledges it; the new one stays new.
        fetched("t3", dropToday(), added);
        assertEquals("CANCEL", tripFlag("9001"));
        assertEquals("NEW", tripFlag("9003"));
        assertEquals("t3", value("REFRESH_Last_Local_Updated_time", "Driver_CheckForRefresh", "REFRESH_SeqNo='2'"));
    }

    // ---- trip list ------------------------------------------------------------------------------

    @Test
    public void tripListShowsCardsOpensATripOnTapAndTheMapOnLongTap() throws Exception {
        fetched("t1", pickToday(), dropToday());
        zRD_CardViewActivity_WithHeader_SwipeRefresh list = tripList();
        RecyclerView cards = cards(list);
        assertEquals(2, cards.getAdapter().getItemCount());
        View first = cards.getLayoutManager().findViewByPosition(0);
        assertEquals("P", ((TextView) first.findViewById(R.id.txtPickDropIcon)).getText().toString());
        // The name field shows the client name followed by two spaces.
        assertEquals("Ann Lee  ", ((TextView) first.findViewById(R.id.tv_Dropoff_Time)).getText().toString());
        assertEquals("D", ((TextView) cards.getLayoutManager().findViewByPosition(1).findViewById(R.id.txtPickDropIcon)).getText().toString());
        // Hidden because no trip is NEW or CANCEL.
        assertEquals(View.GONE, list.findViewById(R.id.btnAcknowledgeNewInfo).getVisibility());

        // The tap passes the trip id, IsBackFromDigSignScreen set to NO and the whole trip object
        // as a serializable extra.
        first.findViewById(R.id.card_view).performClick();
        Intent action = started(B05_SingleTripAction.class);
        assertEquals("9001", action.getStringExtra("TripID"));
        assertEquals("NO", action.getStringExtra("IsBackFromDigSignScreen"));
        assertEquals("Ann Lee", ((Object_SingleTrip) action.getSerializableExtra("OBJ_vSingleSelectedTripListObject")).getvClientName());

        assertTrue("the long press is consumed, so no click follows", first.findViewById(R.id.card_view).performLongClick());
        Intent map = AppTestSupport.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The address is upper-cased and its spaces encoded as %20 before it goes into the daddr
        // parameter.
        assertEquals("http://maps.google.com/maps?daddr=12%20ELM%20ST", map.getData().toString());

        // A fetch does not redraw the list; the refresh button does.
        fetched("t2", pickToday(), dropToday(), trip("9003", "D", TODAY, "false", "Cara Diaz", "11:00"));
        // The old adapter still counts two; cards(list) is called again after the refresh so that
        // the new cards are laid out.
        assertEquals(2, cards.getAdapter().getItemCount());
        list.fnManualRefreshTrips(new View(list));
        assertEquals(3, cards(list).getAdapter().getItemCount());
    }

    @Test
    public void newAndCancelledTripsPopUpUntilTheDriverAcknowledgesThem() throws Exception {
        fetched("t1", pickToday(), dropToday());
        fetched("t2", trip("9001", "P", TODAY, "true", "Ann Lee", "09:30"), dropToday(), trip("9003", "P", TODAY, "false", "Cara Diaz", "11:00"));

        zRD_CardViewActivity_WithHeader_SwipeRefresh list = tripList();
        // Opening the list while trips are NEW or CANCEL brings up this dialog without any tap.
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        assertEquals("Information", shadowOf(popup).getTitle().toString());
        // Each line is built from a running number, the client name, Pk and the pickup time.
        assertEquals("1.Cara Diaz @ Pk 11:00", ((ListView) popup.findViewById(R.id.lv_alert_newTripsReceived)).getAdapter().getItem(0));
        assertEquals("1.Ann Lee @ Pk 09:30", ((ListView) popup.findViewById(R.id.lv_alert_CancelTrips)).getAdapter().getItem(0));
        assertEquals(View.VISIBLE, list.findViewById(R.id.btnAcknowledgeNewInfo).getVisibility());
        // The cancelled trip stays on the list until the driver acknowledges it, hence three
        // cards.
        assertEquals(3, cards(list).getAdapter().getItemCount());

        // Acknowledging turns NEW into NORMAL and CANCEL into ACK_CANCEL; ACK_CANCEL trips leave
        // the list, so two cards remain.
        list.fnAcknowledgeNewInfo(new View(list));
        assertEquals("NORMAL", tripFlag("9003"));
        assertEquals("ACK_CANCEL", tripFlag("9001"));
        assertEquals(View.GONE, list.findViewById(R.id.btnAcknowledgeNewInfo).getVisibility());
        assertEquals(2, cards(list).getAdapter().getItemCount());
    }

    @Test
    public void noTripOfTheLoginDateSendsTheDriverToTheDateAlert() throws Exception {
        // The only trip is dated another day, so no trip matches DRIVER_LOGIN_DATE; the list opens
        // the date alert and finishes itself.
        fetched("t1", trip("9001", "P", "01/02/2020", "false", "Ann Lee", "09:30"));
        zRD_CardViewActivity_WithHeader_SwipeRefresh list = tripList();
        started(B19_Alert_For_TripDate_NotMatch_With_DeivceDate.class);
        assertTrue(list.isFinishing());
    }

    // ---- arrival ------------------------------------------------------------------------------

    @Test
    public void arrivalIsRecordedAsksForTravelMilesAndCanBeCancelled() throws Exception {
        // The last known GPS fix that the arrival uses; the travel-miles request ends with its
        // latitude and longitude.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.7);
        fix.setLongitude(-73.9);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        fetched("t1", pickToday());
        B05_SingleTripAction trip = tapFirstCard();
        // Before arrival only the arrival button shows, and the pick submit stays hidden.
        assertEquals(View.VISIBLE, trip.findViewById(R.id.btnArrival).getVisibility());
        assertEquals(View.GONE, trip.findViewById(R.id.btnSubmitPick).getVisibility());

        // Arrival stores an UNPROCESSED row for later upload, swaps the buttons and asks the
        // server for travel miles, which it refuses.
        trip.fnArrivalClick(new View(trip));
        assertEquals("UNPROCESSED", value("Driver_Arrival_TXN_ProcessUnProcessData", "Driver_ArrivalTime_Details", "Driver_TripID='9001' and Driver_TripType='P'"));
        assertEquals(View.GONE, trip.findViewById(R.id.btnArrival).getVisibility());
        assertEquals(View.VISIBLE, trip.findViewById(R.id.btnCancelArrival).getVisibility());
        assertEquals(View.VISIBLE, trip.findViewById(R.id.btnSubmitPick).getVisibility());
        assertEquals("Sign Here", ((TextView) trip.findViewById(R.id.btnDigSign)).getText().toString());
        assertTrue(server.calls.toString(), serverGotStart(server, "wsServiceGallery wsCalculate_TravelMiles_Using_BingMap "));
        assertTrue(server.calls.toString(), server.calls.stream().anyMatch(c -> c.endsWith("$$$$$40.7$$$$$-73.9")));
        assertTrue(refusalShown());

        // Cancelling deletes the arrival row and brings the buttons back to their state before
        // arrival.
        trip.fnCancelArrivalClick(new View(trip));
        assertEquals("0", db.Rec_Count_From_SpecifiedTable("Driver_ArrivalTime_Details"));
        assertEquals(View.VISIBLE, trip.findViewById(R.id.btnArrival).getVisibility());
        assertEquals(View.GONE, trip.findViewById(R.id.btnSubmitPick).getVisibility());
    }

    // ---- pick ------------------------------------------------------------------------------

    @Test
    public void pickIsStoredWithTheDriversFareAndOdometerAndTheListOpens() throws Exception {
        fetched("t1", pickToday(), dropToday());
        B05_SingleTripAction trip = tapFirstCard();
        trip.fnArrivalClick(new View(trip));
        EditText fare = trip.findViewById(R.id.et_FareAmount);
        EditText odometer = trip.findViewById(R.id.et_LastOdomValue);
        // The trip's Fare of 2.50 appears as 2.5, and the odometer field starts at the stored
        // 1000.
        assertEquals("2.5", fare.getText().toString());
        assertEquals("1000", odometer.getText().toString());

        // A fare with three decimal places is refused and nothing is stored; 3.75 passes below.
        fare.setText("3.755");
        trip.fnSubmitPick(new View(trip));
        assertTrue(AppTestSupport.latestDialogText().contains("Please enter valid fare amount"));
        assertEquals("0", db.Rec_Count_From_SpecifiedTable("Pick_TXN"));

        fare.setText("3.75");
        odometer.setText("1050");
        ((EditText) trip.findViewById(R.id.et_NoOfPersons)).setText("2");
        ((EditText) trip.findViewById(R.id.et_Comments)).setText("Two bags");
        trip.fnSubmitPick(new View(trip));
        // A valid pick opens the list and closes the trip screen; the row waits UNPROCESSED for
        // upload with Cancel 0, no drop row is made, and the stored odometer moves to 1050.
        started(zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
        assertTrue(trip.isFinishing());
        String row = "Pick_TXN_TripID='9001'";
        assertEquals("UNPROCESSED", value("Pick_TXN_ProcessUnProcessData", "Pick_TXN", row));
        assertEquals("3.75", value("Pick_TXN_Fare_Amt", "Pick_TXN", row));
        assertEquals("1050", value("Pick_TXN_PickOdometer", "Pick_TXN", row));
        assertEquals("2", value("Pick_TXN_Persons", "Pick_TXN", row));
        assertEquals("Two bags", value("Pick_TXN_Comment", "Pick_TXN", row));
        assertEquals("0", value("Pick_TXN_Cancel", "Pick_TXN", row));
        assertEquals("0", db.Rec_Count_From_SpecifiedTable("Drop_TXN"));
        assertEquals("1050", new Lib_Obrifen_Common_Util().Get_ODOMETER(app));
        // The picked trip leaves the list.
        assertEquals(1, new Manager_GetMyTrips(app).getTripsArrayOfSingleTripObjects("").size());
    }

    @Test
    public void pickRefusesAMistypedOdometerAndACancelAlsoClosesTheDrop() throws Exception {
        fetched("t1", pickToday());
        B05_SingleTripAction trip = tapFirstCard();
        trip.fnArrivalClick(new View(trip));
        EditText odometer = trip.findViewById(R.id.et_LastOdomValue);
        // A three-decimal odometer is refused, the same way as the fare.
        odometer.setText("1050.125");
        trip.fnSubmitPick(new View(trip));
        assertTrue(AppTestSupport.latestDialogText().contains("Please enter valid Odometer"));
        assertEquals("0", db.Rec_Count_From_SpecifiedTable("Pick_TXN"));

        odometer.setText("1010");
        ((CheckBox) trip.findViewById(R.id.chkCancel)).setChecked(true);
        // setChecked fires no click, so the checkbox handler is called directly before the submit.
        trip.fn_ChkCancel(new View(trip));
        trip.fnSubmitPick(new View(trip));
        // A cancelled pick is stored with Cancel 1 and also writes the trip's drop, with the
        // pick's odometer, waiting for upload.
        assertEquals("1", value("Pick_TXN_Cancel", "Pick_TXN", "Pick_TXN_TripID='9001'"));
        assertEquals("1010", value("Drop_TXN_DropOdometer", "Drop_TXN", "Drop_TXN_TripID='9001'"));
        assertEquals("UNPROCESSED", value("Drop_TXN_ProcessUnProcessData", "Drop_TXN", "Drop_TXN_TripID='9001'"));
    }

    // ---- drop ------------------------------------------------------------------------------

    @Test
    public void dropIsStoredWithTheDriversCommentAndTheListOpens() throws Exception {
        fetched("t1", dropToday());
        B05_SingleTripAction trip = tapFirstCard();
        // A D trip shows the drop part of the screen.
        assertEquals(View.VISIBLE, trip.findViewById(R.id.LL_DropBody).getVisibility());
        trip.fnArrivalClick(new View(trip));
        assertEquals(View.VISIBLE, trip.findViewById(R.id.btnSubmitDropOff).getVisibility());
        EditText odometer = trip.findViewById(R.id.et_drop_LastOdomValue);
        assertEquals("1000", odometer.getText().toString());

        // As with the pick, three decimals are refused and no drop row is stored.
        odometer.setText("1080.555");
        trip.fnSubmitDropOff(new View(trip));
        assertTrue(AppTestSupport.latestDialogText().contains("Please enter valid Odometer"));
        assertEquals("0", db.Rec_Count_From_SpecifiedTable("Drop_TXN"));

        odometer.setText("1080");
        ((EditText) trip.findViewById(R.id.et_Comments)).setText("Left at door");
        trip.fnSubmitDropOff(new View(trip));
        // A valid drop opens the list; its row keeps the odometer and comment and waits
        // UNPROCESSED, and the stored odometer moves to 1080.
        started(zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
        String row = "Drop_TXN_TripID='9002'";
        assertEquals("1080", value("Drop_TXN_DropOdometer", "Drop_TXN", row));
        assertEquals("Left at door", value("Drop_TXN_DriverComment", "Drop_TXN", row));
        assertEquals("UNPROCESSED", value("Drop_TXN_ProcessUnProcessData", "Drop_TXN", row));
        assertEquals("1080", new Lib_Obrifen_Common_Util().Get_ODOMETER(app));
        // The only trip has been dropped, so the list is empty.
        assertEquals(0, new Manager_GetMyTrips(app).getTripsArrayOfSingleTripObjects("").size());
    }

    @Test
    public void dropBelowThePickOdometerIsKeptButTheOdometerNeverFallsBelowTheLogin() throws Exception {
        fetched("t1", pickToday(), dropToday());
        B05_SingleTripAction pick = tapFirstCard();
        pick.fnArrivalClick(new View(pick));
        ((EditText) pick.findViewById(R.id.et_LastOdomValue)).setText("1050");
        pick.fnSubmitPick(new View(pick));
        assertEquals("1050", new Lib_Obrifen_Common_Util().Get_ODOMETER(app));

        B05_SingleTripAction drop = tapFirstCard();
        drop.fnArrivalClick(new View(drop));
        ((EditText) drop.findViewById(R.id.et_drop_LastOdomValue)).setText("990");
        drop.fnSubmitDropOff(new View(drop));
        // 990 is below both the pick's 1050 and the login's 1000: the drop row keeps 990, while
        // the stored odometer becomes 1000, not 990 and not 1050.
        assertEquals("990", value("Drop_TXN_DropOdometer", "Drop_TXN", "Drop_TXN_TripID='9002'"));
        assertEquals("1000", new Lib_Obrifen_Common_Util().Get_ODOMETER(app));
    }

    // ---- pick, drop and arrival uploads ----------------------------------------------------------------------

    @Test
    public void pickUploadFromTheFetchMarksTheRowProcessed() throws Exception {
        // The upload text carries these values in this order, with the trip id once and without
        // the status, followed by values the app adds.
        new Manager_Pick_TXN(app).fnInserTable_Pick_TXN("9001", "9001", "2", "0", "", "Two bags", "Cash", "1050", "0", "County", "3.75", "09:31", "UNPROCESSED");
        zRD_CardViewActivity_WithHeader_SwipeRefresh list = tripList();
        list.fnFetchTrips(new View(list));
        assertTrue(server.calls.toString(), serverGot(server, "wsServiceGallery wsInsertPickUP_TXN AndroidTime:::::$$$$$ROUTE_ID:::::7@@@@@"
            + "9001$$$$$2$$$$$0$$$$$$$$$$Two bags$$$$$Cash$$$$$1050$$$$$0$$$$$County$$$$$3.75$$$$$09:31$$$$$12$$$$$$$$$$$$$$$31$$$$$driver1$$$$$Route 7"));
        assertTrue(refusalShown());
        assertFalse("the refusal stops the chain", server.calls.stream().anyMatch(c -> c.contains("WsGetTripData")));

        // The reply row's third field, Pick saved, goes to Pick_TXN_Exception, and the time in
        // Extra becomes the server update time.
        AppTestSupport.reply(new Manager_Pick_TXN(app), "wsInsertPickUP_TXN", pickDropReply("9001#####x#####Pick saved", "2026-12-16 10:05:00"));
        assertEquals("PROCESSED", value("Pick_TXN_ProcessUnProcessData", "Pick_TXN", "Pick_TXN_TripID='9001'"));
        assertEquals("Pick saved", value("Pick_TXN_Exception", "Pick_TXN", "Pick_TXN_TripID='9001'"));
        assertEquals("2026-12-16 10:05:00", value("REFRESH_Last_Server_Updated_time", "Driver_CheckForRefresh", "REFRESH_SeqNo='2'"));
    }

    @Test
    public void dropUploadFromTheFetchMarksTheRowProcessedAndKeepsTheComment() throws Exception {
        new Manager_Drop_TXN(app).fnInserTable_Drop_TXN("9002", "9002", "1080", "10:16", "UNPROCESSED", "Left at door");
        zRD_CardViewActivity_WithHeader_SwipeRefresh list = tripList();
        list.fnFetchTrips(new View(list));
        // No pick is waiting, so the chain goes on to the drop.
        assertTrue(server.calls.toString(), serverGot(server, "wsServiceGallery wsInsertDropOff_TXN AndroidTime:::::$$$$$ROUTE_ID:::::7@@@@@"
            + "9002$$$$$$$$$$1080$$$$$10:16$$$$$driver1$$$$$$$$$$$$$$$Left at door"));
        assertTrue(refusalShown());

        // As with the pick, the row is marked PROCESSED, the message lands in Drop_TXN_Exception
        // and the driver's comment is not overwritten.
        AppTestSupport.reply(new Manager_Drop_TXN(app), "wsInsertDropOff_TXN", pickDropReply("9002#####x#####Drop saved", "2026-12-16 10:20:00"));
        String row = "Drop_TXN_TripID='9002'";
        assertEquals("PROCESSED", value("Drop_TXN_ProcessUnProcessData", "Drop_TXN", row));
        assertEquals("Drop saved", value("Drop_TXN_Exception", "Drop_TXN", row));
        assertEquals("Left at door", value("Drop_TXN_DriverComment", "Drop_TXN", row));
        assertEquals("2026-12-16 10:20:00", value("REFRESH_Last_Server_Updated_time", "Driver_CheckForRefresh", "REFRESH_SeqNo='2'"));
    }

    @Test
    public void arrivalUploadFromItsServiceMarksTheRowProcessed() throws Exception {
        new Manager_ArrivalBtn_TXN(app).fnInserTable_Arrival_TXN("1", "9001", "P", "09:28", "40.7", "-73.9", "UNPROCESSED");
        // Creating the service and starting it with start id 1 sends the waiting arrival rows.
        Robolectric.buildService(Manager_Service_DriverArrivalTime_TXN.class).create().startCommand(0, 1);
        assertTrue(server.calls.toString(), serverGot(server, "wsServiceGallery wsUpdateArrivalTime_TXN 9001$$$$$P$$$$$09:28$$$$$40.7$$$$$-73.9"));
        // A silent send: the refusal shows no alert.
        assertEquals("", AppTestSupport.latestDialogText());

        // Arrival replies have four #####-fields, with the message in the fourth.
        AppTestSupport.reply(new Manager_Driver_ArrivalTime(app), "wsUpdateArrivalTime_TXN", "9001#####P#####x#####Arrival saved");
        String row = "Driver_TripID='9001'";
        assertEquals("PROCESSED", value("Driver_Arrival_TXN_ProcessUnProcessData", "Driver_ArrivalTime_Details", row));
        assertEquals("Arrival saved", value("Driver_Arrival_Exception", "Driver_ArrivalTime_Details", row));
    }

    @Test
    public void failedOrBrokenRepliesLeaveTripsAndTransactionsForTheNextTry() throws Exception {
        fetched("t1", pickToday());
        Manager_GetMyTrips trips = new Manager_GetMyTrips(app);
        // A FAILED layer shows its message and changes no trip.
        trips.ProcessServerJsonResponse(trips, app, AppTestSupport.layerResp("WsGetTripData", "FAILED", "FAILED+++++No route today"));
        assertTrue(AppTestSupport.latestDialogText().contains("No route today"));
        assertEquals("NORMAL", tripFlag("9001"));
        JSONObject withoutName = dropToday();
        withoutName.remove("Name");
        // One trip missing one key makes the whole reply ignored: 9001 is absent from it yet stays
        // NORMAL, and the refresh time stays t1.
        fetched("t2", withoutName);
        assertEquals("a trip without one of its keys cancels no stored trip", "NORMAL", tripFlag("9001"));
        assertEquals("t1", value("REFRESH_Last_Local_Updated_time", "Driver_CheckForRefresh", "REFRESH_SeqNo='2'"));

        new Manager_Pick_TXN(app).fnInserTable_Pick_TXN("9001", "9001", "1", "0", "", "", "", "1050", "0", "County", "2.50", "09:31", "UNPROCESSED");
        Manager_Pick_TXN pick = new Manager_Pick_TXN(app);
        // A FAILED status keeps the pick UNPROCESSED even though its row text is well formed.
        pick.ProcessServerJsonResponse(pick, app, AppTestSupport.layerResp("wsInsertPickUP_TXN", "FAILED", pickDropReply("9001#####x#####Saved", "t")));
        assertEquals("UNPROCESSED", value("Pick_TXN_ProcessUnProcessData", "Pick_TXN", "Pick_TXN_TripID='9001'"));

        new Manager_Drop_TXN(app).fnInserTable_Drop_TXN("9002", "9002", "1080", "10:16", "UNPROCESSED", "");
        // Two fields instead of three, so the drop row is not marked.
        AppTestSupport.reply(new Manager_Drop_TXN(app), "wsInsertDropOff_TXN", pickDropReply("9002#####Drop saved", "t"));
        assertEquals("UNPROCESSED", value("Drop_TXN_ProcessUnProcessData", "Drop_TXN", "Drop_TXN_TripID='9002'"));

        new Manager_ArrivalBtn_TXN(app).fnInserTable_Arrival_TXN("1", "9001", "P", "09:28", "40.7", "-73.9", "UNPROCESSED");
        // Three fields instead of four, so the arrival stays UNPROCESSED.
        AppTestSupport.reply(new Manager_Driver_ArrivalTime(app), "wsUpdateArrivalTime_TXN", "9001#####P#####Arrival saved");
        assertEquals("UNPROCESSED", value("Driver_Arrival_TXN_ProcessUnProcessData", "Driver_ArrivalTime_Details", "Driver_TripID='9001'"));
    }
}
