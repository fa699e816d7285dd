/*
 * Drives the driver's tool screens under Robolectric against a local server that records every
 * request line in server.calls. Each test opens a screen the way the driver reaches it (settings
 * menu, home screen or a service tick). It then checks local validation and the SQLite rows
 * written through DatabaseHandler, and asserts the exact request sent. Sending ends at the refusal
 * that refusalShown detects, so success handling is driven separately: AppTestSupport.reply feeds
 * a reply to the matching manager, then the row status and the next screen are checked.
 */
package com.obrifen.shah.driver;

import static com.obrifen.shah.driver.AppTestSupport.idle;
import static com.obrifen.shah.driver.AppTestSupport.refusalShown;
import static com.obrifen.shah.driver.AppTestSupport.serverGot;
import static com.obrifen.shah.driver.AppTestSupport.serverGotStart;
import static com.obrifen.shah.driver.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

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
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Inspection, fuel, messages, breaks, signatures, fare reconciliation, maintenance
 * reminders and the fare-card balance list, each from where the driver starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverToolsJobsTest {


    private StandInServer server;
    private Application app;
    private DatabaseHandler db;

    @Before
    public void driverLoggedIn() throws Exception {
        // Every media source reports a 200 ms duration and no preparation delay, so screens that
        // play a sound can prepare it under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        server = AppTestSupport.startServer();
        AppTestSupport.loggedIn();
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseHandler(app);
        // Login step 1 stores the login date and time (HH:mm).
        db.InsertSingleRecord_tbl_AndroidRegistration("DRIVER_LOGIN_DATE", new SimpleDateFormat("MM/dd/yyyy").format(new Date()));
        db.InsertSingleRecord_tbl_AndroidRegistration("DRIVER_LOGIN_TIME", "08:00");
    }

    @After
    public void stopServer() {
        // Stopping here keeps the server from outliving the test that started it.
        server.stop();
    }

    // ---------------------------------------------------------------- inspection

    @Test
    public void inspectionFromTheMenuNeedsACommentIsSentAndConfirmed() throws Exception {
        // The screen lists the items by name, so Brakes is card 0 and Tyres is card 1, even though
        // the reply lists Tyres first.
        inspectionItems();
        B31_SettingMenu menu = Robolectric.buildActivity(B31_SettingMenu.class).setup().get();
        // fnInspectionPage only starts B13 by intent, and started() returns that intent so the
        // activity is built from it.
        menu.fnInspectionPage(new View(menu));
        B13_Inspection inspection = Robolectric.buildActivity(B13_Inspection.class, started(B13_Inspection.class)).setup().get();
        View tyres = card(inspection.findViewById(R.id.my_recycler_view), 1);
        assertEquals("Tyres", text(tyres, R.id.txtInspItem));

        // A ticked item without a comment is refused.
        tyres.findViewById(R.id.chkInspItem).performClick();
        // Ticking an item reveals its comment field; the submit check needs that field to be
        // filled.
        assertEquals(View.VISIBLE, tyres.findViewById(R.id.et_Details).getVisibility());
        inspection.fnSubmit(new View(inspection));
        assertTrue(AppTestSupport.latestDialogText().contains("Please ensure that you have entered comments for selected items"));
        // The refused submit writes no row at all.
        assertEquals("0", db.Rec_Count_From_SpecifiedTable("tbl_PreInspection"));

        ((EditText) tyres.findViewById(R.id.et_Details)).setText("worn tread");
        inspection.fnSubmit(new View(inspection));
        // The request ends with the row's creation time, so the time is read back from the table
        // instead of being computed. The prefix match allows for the fields after it, and 9 is the
        // PID that the lookup gave Tyres.
        String createdOn = inspectionValue("INSP_TXN_CreatedOn");
        assertEquals("UNPROCESSED", inspectionValue("INSP_TXN_ProcessUnProcessData"));
        assertTrue(server.calls.toString(), serverGotStart(server, 
            "wsServiceGallery wsInsertQAndroidDriver_Inspection_Record 12$$$$$7$$$$$9$$$$$worn tread$$$$$" + createdOn + "$$$$$"));
        assertTrue(refusalShown());

        // Behind the licence check: the server takes the row, the screen confirms and goes to the trips.
        receiverContextAsOnADevice(inspection);
        // The reply starts with createdOn, which is how it finds the row. Its last field lands in
        // the exception column.
        AppTestSupport.reply(new Manager_Inspection(inspection), "wsInsertQAndroidDriver_Inspection_Record", createdOn + "#####x#####Saved");
        assertEquals("PROCESSED", inspectionValue("INSP_TXN_ProcessUnProcessData"));
        assertEquals("Saved", inspectionValue("INSP_TXN_Exception"));
        // Idling lets the confirmation dialog be posted before its text is read.
        idle();
        assertTrue(AppTestSupport.latestDialogText().contains("Inspection Report Submitted."));
        // Pressing OK on the confirmation leads to the trips screen.
        clickPositive();
        started(zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
    }

    @Test
    public void inspectionWithNothingTickedIsStoredAsAllItemsOkAndTheResponseScreenGetsTheList() throws Exception {
        inspectionItems();
        B13_Inspection inspection = Robolectric.buildActivity(B13_Inspection.class).setup().get();
        inspection.fnSubmit(new View(inspection));
        // With nothing ticked, submit stores one row flagged all-OK ("1") with an empty item id.
        assertEquals("1", inspectionValue("INSP_TXN_AllPreInspectionItems_OK"));
        assertEquals("", inspectionValue("INSP_TXN_PreInspectItemID"));

        View brakes = card(inspection.findViewById(R.id.my_recycler_view), 0);
        brakes.findViewById(R.id.chkInspItem).performClick();
        ((EditText) brakes.findViewById(R.id.et_Details)).setText("soft pedal");
        // fngoToNextScreen passes the ticked items to B14, which toasts each one as its index,
        // name and comment joined together.
        inspection.fngoToNextScreen(new View(inspection));
        Robolectric.buildActivity(B14_Inspection_Response.class, started(B14_Inspection_Response.class)).setup();
        assertEquals(" index 0 - Brakessoft pedal", ShadowToast.getTextOfLatestToast());
        // The count covers every toast shown in the test, so an extra or missing toast anywhere in
        // it changes the result.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    // ---------------------------------------------------------------- fuel

    @Test
    public void fuelExpenseFromTheMenuIsCheckedSentAndConfirmed() throws Exception {
        // "YES" turns the fuel feature on. The same setup stores expense category 4, an odometer
        // range of 500 and vendor Shell with id 3.
        fuelSetUp("YES");
        B31_SettingMenu menu = Robolectric.buildActivity(B31_SettingMenu.class).setup().get();
        menu.fnAddFuel(new View(menu));
        B51_AddFuelDetails fuel = Robolectric.buildActivity(B51_AddFuelDetails.class, started(B51_AddFuelDetails.class)).setup().get();
        pick(fuel.findViewById(R.id.sp_Vendor), "Shell");
        ((EditText) fuel.findViewById(R.id.et_Fuel_Quantity)).setText("20.5");
        EditText cost = fuel.findViewById(R.id.et_Cost);
        EditText odometer = fuel.findViewById(R.id.et_LastOdomValue);

        // 61.255 has three decimal places and is refused even though the odometer value is
        // acceptable.
        cost.setText("61.255");
        odometer.setText("1200");
        fuel.fnSubmit(new View(fuel));
        assertTrue(AppTestSupport.latestDialogText().contains("Fuel cost can only be two decimal places"));

        cost.setText("61.25");
        // 990 is refused as lower than the last recorded odometer. Neither refusal sends anything,
        // as the next assertion shows.
        odometer.setText("990");
        fuel.fnSubmit(new View(fuel));
        assertTrue(AppTestSupport.latestDialogText().contains("Entered odometer is lesser than last recorded odometer."));
        assertFalse(server.calls.toString().contains("wsInsertFuelExpense_TXN"));

        odometer.setText("1200");
        fuel.fnSubmit(new View(fuel));
        // The request starts with vendor id 3 from the lookup, followed by quantity, cost as typed
        // and odometer.
        assertTrue(server.calls.toString(), serverGot(server, "wsServiceGallery wsInsertFuelExpense_TXN 3$$$$$20.5$$$$$61.25$$$$$1200$$$$$driver1$$$$$12$$$$$31"));
        assertTrue(refusalShown());
        // The row is written before any reply, and it keeps the cost as typed.
        assertEquals("61.25", fuelValue("Fuel_Cost"));

        // Behind the licence check: the expense is marked and the screen confirms, then goes to the trips.
        AppTestSupport.reply(new Manager_Expense_TXN(fuel), "wsInsertFuelExpense_TXN", "1#####SUCCESS#####Saved");
        assertEquals("PROCESSED", fuelValue("Fuel_ProcessUnProcessData"));
        assertEquals("SUCCESS", fuelValue("Fuel_SuccessFailed"));
        idle();
        assertTrue(AppTestSupport.latestDialogText().contains("Fuel expense submitted."));
        clickPositive();
        started(zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
    }

    @Test
    public void fuelOdometerAboveTheRangeAsksFirstAndBlankFormListsEveryMissingField() throws Exception {
        fuelSetUp("YES");
        ActivityController<B51_AddFuelDetails> screen = Robolectric.buildActivity(B51_AddFuelDetails.class).setup();
        B51_AddFuelDetails fuel = screen.get();
        // A blank submit gathers all four missing-field messages into one alert instead of
        // stopping at the first.
        fuel.fnSubmit(new View(fuel));
        String alert = AppTestSupport.latestDialogText();
        for (String missing : new String[] {"Please select vendor", "Please enter fuel quantity", "Please enter fuel cost", "Please enter fuel odometer"}) {
            assertTrue(alert, alert.contains(missing));
        }

        pick(fuel.findViewById(R.id.sp_Vendor), "Shell");
        ((EditText) fuel.findViewById(R.id.et_Fuel_Quantity)).setText("20");
        ((EditText) fuel.findViewById(R.id.et_Cost)).setText("60");
        ((EditText) fuel.findViewById(R.id.et_LastOdomValue)).setText("1600");
        // With the 500 range preference, 1600 counts as out of tolerance. The screen asks first
        // and sends nothing until the positive button is pressed.
        fuel.fnSubmit(new View(fuel));
        assertTrue(AppTestSupport.latestDialogText().contains("out of tolerance range"));
        assertFalse(server.calls.toString().contains("wsInsertFuelExpense_TXN"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(server.calls.toString(), serverGot(server, "wsServiceGallery wsInsertFuelExpense_TXN 3$$$$$20$$$$$60$$$$$1600$$$$$driver1$$$$$12$$$$$31"));

        // Stopped, the screen waits for no confirmation; started again, it waits once.
        Intent sent = new Intent(app.getString(R.string.BROADCAST_6_FUEL_EXPENSE_SENT_TO_SERVER));
        // After pause and stop no receiver is left for the sent broadcast, and restart adds
        // exactly one. Registration therefore follows the start/stop pair, not creation.
        screen.pause().stop();
        assertTrue(shadowOf(app).getReceiversForIntent(sent).isEmpty());
        screen.restart();
        assertEquals(1, shadowOf(app).getReceiversForIntent(sent).size());
    }

    @Test
    public void fuelFeatureTurnedOffShowsTheSetUpMessageAndLeadsToTheTrips() throws Exception {
        fuelSetUp("NO");
        // With the feature off, creating the screen alone shows the preference's setup message.
        Robolectric.buildActivity(B51_AddFuelDetails.class).setup();
        assertTrue(AppTestSupport.latestDialogText().contains("Fuel entry is not set up"));
        clickPositive();
        started(zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
    }

    // ---------------------------------------------------------------- messages

    @Test
    public void cannedMessageIsStoredWithItsPlaceUploadedAndReadsSent() throws Exception {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.7);
        fix.setLongitude(-73.9);
        fix.setTime(System.currentTimeMillis());
        // The message row takes its position from this last-known GPS location, which is why 40.7
        // and -73.9 appear in the upload.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        B31_SettingMenu menu = Robolectric.buildActivity(B31_SettingMenu.class).setup().get();
        menu.fnMessagingCenter(new View(menu));
        B18_WhatsApp chat = Robolectric.buildActivity(B18_WhatsApp.class, started(B18_WhatsApp.class)).setup().get();
        // Picking a canned entry copies its text into the message box.
        pick(chat.findViewById(R.id.sp_Message), "Running late");
        assertEquals("Running late", ((EditText) chat.findViewById(R.id.et_Message)).getText().toString());
        chat.fnWhatsAppInsertMessage(new View(chat));
        // The stored send time is the key that the reply uses to find this row.
        String sentAt = messageValue("DriverMsg_MsgTime");
        assertEquals("UNPROCESSED", messageValue("DriverMsg_TXN_ProcessUnProcessData"));

        // The send service's tick uploads it.
        Robolectric.buildService(Manager_Service_SEND_DRIVER_MESSAGE.class).create().startCommand(0, 1);
        // The row is uploaded by a single service start, not by the screen. Route, driver,
        // vehicle, text, time and position are joined by #####.
        assertTrue(server.calls.toString(), serverGot(server, "wsServiceGallery wsInsertTbl_Message 7#####31#####12#####Running late#####" + sentAt + "#####40.7#####-73.9"));

        // Behind the licence check: the reply marks the row PROCESSED and keeps its place.
        AppTestSupport.reply(new Manager_DriverMessage(app), "wsInsertTbl_Message", sentAt + "#####x#####Saved");
        assertEquals("PROCESSED", messageValue("DriverMsg_TXN_ProcessUnProcessData"));
        assertEquals("Saved", messageValue("DriverMsg_TXN_Exception"));
        assertEquals("-73.9", messageValue("DriverMsg_Longitude"));
        assertEquals("40.7", messageValue("DriverMsg_Latitude"));

        // A freshly built chat screen lists the stored row. The status shows one mark here, while
        // the acknowledged dispatch message in the next test shows two.
        ListView list = Robolectric.buildActivity(B18_WhatsApp.class).setup().get().findViewById(R.id.chat_list_view);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Running late", text(row, R.id.tv_Message));
        assertEquals("\u2713", text(row, R.id.tv_MessageStatus));
    }

    // ---------------------------------------------------------------- message download and change check

    @Test
    public void changeCheckFetchesNewMessagesOnlyWhenTheServerSaysSo() throws Exception {
        B18_WhatsApp chat = Robolectric.buildActivity(B18_WhatsApp.class).setup().get();
        ListView list = chat.findViewById(R.id.chat_list_view);
        // The list starts empty because no message has been stored yet.
        assertEquals(0, list.getAdapter().getCount());

        Robolectric.buildService(Manager_Service_CHECK_IS_THERE_ANY_DRIVER_MESSAGE.class).create().startCommand(0, 1);
        // With no messages stored, both newest-time fields are sent empty.
        assertTrue(server.calls.toString(), serverGot(server, "wsServiceGallery wsCheckWhetherNeedToRefreshDriverMessage "
            + "Route_ID#####7@@@@@Driver_ID#####31@@@@@Vehicle_ID#####12@@@@@Android_MaxTime_OF_Msg_CREATE#####@@@@@Android_MaxTime_OF_Msg_ACK#####"));

        // Behind the licence check: the server has news, so the app downloads the messages.
        AppTestSupport.reply(new Manager_DriverMessage(app), "wsCheckWhetherNeedToRefreshDriverMessage", "SUCCESS+++++NEED_TO_REFRESH_DRIVER_MSG");
        String download = "wsServiceGallery wsGetTbl_Message Route_ID:::::7#####Driver_ID:::::31#####Vehicle_ID:::::12";
        assertTrue(server.calls.toString(), serverGot(server, download));
        AppTestSupport.reply(new Manager_DriverMessage(app), "wsGetTbl_Message", "SUCCESS+++++ok+++++[" + dispatchMessage() + "]");
        // The list fills asynchronously after the download reply, hence the wait rather than a
        // direct count.
        assertTrue(AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 1));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Depot closes at 6", text(row, R.id.tv_Message));
        // The dispatch message has IsAcknowledged "true", which gives the two-mark status.
        assertEquals("\u2713\u2713", text(row, R.id.tv_MessageStatus));

        // The next check sends the newest stored times; "no need" downloads nothing.
        Robolectric.buildService(Manager_Service_CHECK_IS_THERE_ANY_DRIVER_MESSAGE.class).create().startCommand(0, 2);
        assertTrue(server.calls.toString(), serverGot(server, "wsServiceGallery wsCheckWhetherNeedToRefreshDriverMessage "
            + "Route_ID#####7@@@@@Driver_ID#####31@@@@@Vehicle_ID#####12@@@@@Android_MaxTime_OF_Msg_CREATE#####2026-01-05 09:15:00"
            + "@@@@@Android_MaxTime_OF_Msg_ACK#####2026-01-05 09:20:00"));
        AppTestSupport.reply(new Manager_DriverMessage(app), "wsCheckWhetherNeedToRefreshDriverMessage", "SUCCESS+++++NO_NEED_TO_REFRESH_DRIVER_MSG");
        // The sleep and idle give any download a chance to be sent. A count of exactly one then
        // shows that NO_NEED_TO_REFRESH_DRIVER_MSG requested nothing.
        Thread.sleep(300);
        idle();
        assertEquals(1, server.calls.stream().filter(download::equals).count());
    }

    // ---------------------------------------------------------------- breaks

    @Test
    public void breakFromTheMenuIsCheckedAgainstLoginTimeAndSent() throws Exception {
        // The login-built tables give Lunch Time at card 0 and Break 01 at card 1, each with times
        // 00:00.
        breakTablesAsLoginMakesThem();
        B31_SettingMenu menu = Robolectric.buildActivity(B31_SettingMenu.class).setup().get();
        menu.fnAddBreak(new View(menu));
        B101_AddBreak breaks = Robolectric.buildActivity(B101_AddBreak.class, started(B101_AddBreak.class)).setup().get();
        View lunch = card(breaks.findViewById(R.id.my_recycler_view), 0);
        assertEquals("Lunch Time", text(lunch, R.id.txtBreakType));
        lunch.findViewById(R.id.card_view).performClick();

        B102_AddBreakDetails details = Robolectric.buildActivity(B102_AddBreakDetails.class, started(B102_AddBreakDetails.class)).setup().get();
        // A break with no times shows Submit and hides Clear. The login time shown is the 08:00
        // stored in setUp.
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnSubmit).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.btnClear).getVisibility());
        assertEquals("08:00", text(details.getWindow().getDecorView(), R.id.tv_LoginTimeValue));

        pick(details.findViewById(R.id.sp_BreakStartTime), "07:45");
        pick(details.findViewById(R.id.sp_BreakEndTime), "08:30");
        // A start of 07:45 is before the 08:00 login time, so it is refused.
        details.fnSubmit(new View(details));
        assertTrue(AppTestSupport.latestDialogText().contains("Break start time cannot be less than login time"));

        pick(details.findViewById(R.id.sp_BreakStartTime), "09:00");
        // A start of 09:00 with an end of 08:30 ends before it starts. It is refused and the
        // stored start stays 00:00.
        details.fnSubmit(new View(details));
        assertTrue(AppTestSupport.latestDialogText().contains("Invalid Break Time"));
        assertEquals("00:00", breakValue("Break_TXN_StartTime", "Lunch Time"));

        pick(details.findViewById(R.id.sp_BreakEndTime), "09:30");
        // 09:00 to 09:30 passes and is stored before any reply. Lunch's pair comes first in the
        // request and every other slot is sent as 00:00.
        details.fnSubmit(new View(details));
        assertEquals("09:00", breakValue("Break_TXN_StartTime", "Lunch Time"));
        assertEquals("09:30", breakValue("Break_TXN_EndTime", "Lunch Time"));
        assertTrue(server.calls.toString(), serverGot(server, "wsServiceGallery wsUpdate_BreakTimeDetails "
            + "7$$$$$31$$$$$12$$$$$09:00$$$$$09:30$$$$$00:00$$$$$00:00$$$$$00:00$$$$$00:00$$$$$00:00$$$$$00:00"));

        // Behind the licence check: the manager that Add made remembers the button it came from.
        Manager_Break_TXN sent = new Manager_Break_TXN(details);
        // These fields are what an Add press leaves on the manager, and the reply handling
        // branches on them.
        sent.vClickFrom_Btn = "ADD";
        sent.vSelected_BreakType = "Lunch Time";
        AppTestSupport.reply(sent, "wsUpdate_BreakTimeDetails", "SUCCESS#####Saved");
        assertEquals("PROCESSED", breakValue("Break_TXN_ProcessUnProcessData", "Lunch Time"));
        // The list built again shows the stored times on the Lunch card.
        B101_AddBreak list = Robolectric.buildActivity(B101_AddBreak.class, started(B101_AddBreak.class)).setup().get();
        View added = card(list.findViewById(R.id.my_recycler_view), 0);
        assertEquals("09:00", text(added, R.id.txtBreakStartTime));
        assertEquals("09:30", text(added, R.id.txtBreakEndTime));
    }

    @Test
    public void addedBreakIsClearedAndTheFormOpensEmpty() throws Exception {
        breakTablesAsLoginMakesThem();
        // Storing times for Break 01 makes its card open the form in clear mode.
        new Manager_Break_TXN(app).fnUpdateTable_Break_TXN("Break 01", "10:00", "10:15", "PROCESSED", "");
        B101_AddBreak breaks = Robolectric.buildActivity(B101_AddBreak.class).setup().get();
        card(breaks.findViewById(R.id.my_recycler_view), 1).findViewById(R.id.card_view).performClick();

        B102_AddBreakDetails details = Robolectric.buildActivity(B102_AddBreakDetails.class, started(B102_AddBreakDetails.class)).setup().get();
        // A break that already has times hides Submit and shows Clear instead.
        assertEquals(View.GONE, details.findViewById(R.id.btnSubmit).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnClear).getVisibility());
        assertEquals("10:15", text(details.getWindow().getDecorView(), R.id.tv_EndTimeValue));
        // Clear resets the stored start to 00:00 at once and sends every slot as 00:00.
        details.fnClear(new View(details));
        assertEquals("00:00", breakValue("Break_TXN_StartTime", "Break 01"));
        assertTrue(server.calls.toString(), serverGot(server, "wsServiceGallery wsUpdate_BreakTimeDetails "
            + "7$$$$$31$$$$$12$$$$$00:00$$$$$00:00$$$$$00:00$$$$$00:00$$$$$00:00$$$$$00:00$$$$$00:00$$$$$00:00"));

        // Behind the licence check: Clear reopens the form for that break, empty.
        Manager_Break_TXN sent = new Manager_Break_TXN(details);
        sent.vClickFrom_Btn = "CLEAR";
        sent.vSelected_BreakType = "Break 01";
        AppTestSupport.reply(sent, "wsUpdate_BreakTimeDetails", "SUCCESS#####Saved");
        // A successful CLEAR reply reopens the form for the same break, with both times at 00:00
        // in the extras.
        Intent reopened = started(B102_AddBreakDetails.class);
        assertEquals("Break 01", reopened.getStringExtra("BreakType"));
        assertEquals("00:00", reopened.getStringExtra("BreakStartTime"));
        assertEquals("00:00", reopened.getStringExtra("BreakEndTime"));

        // A FAILED reply shows the text after ##### as the reason.
        AppTestSupport.reply(sent, "wsUpdate_BreakTimeDetails", "FAILED#####Break not saved");
        assertTrue(AppTestSupport.latestDialogText().contains("Break not saved"));
    }

    // ---------------------------------------------------------------- signatures

    @Test
    public void twoSignaturesAreSentAndTheChainMovesOnOnceAfterTheLastReply() throws Exception {
        Manager_DigSignature_TXN store = new Manager_DigSignature_TXN(app);
        // Two unprocessed signatures, for trips 9001 and 0. The route date read below is echoed
        // back in the replies.
        store.fnInserTable_DigSignature_TXN("1", "SIGN-A", "9001", "PICK", "UNPROCESSED");
        store.fnInserTable_DigSignature_TXN("1", "SIGN-B", "0", "FromDriverSignature", "UNPROCESSED");
        String routeDate = db.GetValueOfNameFromtbl_AndroidRegistration("DRIVER_LOGIN_DATE");

        B17_ShowUnprocessStatus status = Robolectric.buildActivity(B17_ShowUnprocessStatus.class).setup().get();
        // Continue runs the flush, and both signatures are sent. Prefixes are matched because more
        // fields follow the trip id.
        status.fnContinue(new View(status));
        assertTrue(server.calls.toString(), serverGotStart(server, "wsServiceGallery wsInsertDigitalSign_TXN SIGN-A$$$$$9001$$$$$"));
        assertTrue(server.calls.toString(), serverGotStart(server, "wsServiceGallery wsInsertDigitalSign_TXN SIGN-B$$$$$0$$$$$"));
        assertTrue(refusalShown());
        // Draining what the flush started makes the later null checks reflect only what the
        // replies start.
        while (AppTestSupport.nextStartedActivity() != null) {
            // what the flush started before the signatures
        }

        // Behind the licence check: the flush's last step, the signature upload, then B17 again.
        Lib_Obrifen_Manager_AsyncRegister chain = new Lib_Obrifen_Manager_AsyncBroker(status).vRegisterObj;
        // The chain is rebuilt with only the signature step, followed by B17, so the new upload's
        // replies decide what happens next. Uploading again brings the total to 4 calls.
        chain.SetArry(new String[] {chain.v_P38_Send_Digital_SIGN_TXN_With_Dialogue}, new Intent(status, B17_ShowUnprocessStatus.class));
        Manager_DigSignature_TXN upload = new Manager_DigSignature_TXN(status, chain);
        upload.fnSend_DIG_SIGN_TXN_Data_With_Dialogue();
        assertTrue(AppTestSupport.waitUntil(() -> signatureCalls() == 4));

        // After the first reply only trip 9001 is processed, nothing starts and the screen stays
        // open, so the chain waits for every reply.
        AppTestSupport.reply(upload, "wsInsertDigitalSign_TXN", "9001#####x#####Saved#####7#####31#####" + routeDate + "#####12");
        assertEquals("PROCESSED", signatureValue("9001"));
        assertEquals("UNPROCESSED", signatureValue("0"));
        assertNull(AppTestSupport.nextStartedActivity());
        assertFalse(status.isFinishing());

        // The last reply starts B17 exactly once and finishes the screen.
        AppTestSupport.reply(upload, "wsInsertDigitalSign_TXN", "0#####x#####Saved#####7#####31#####" + routeDate + "#####12");
        assertEquals("PROCESSED", signatureValue("0"));
        assertEquals(B17_ShowUnprocessStatus.class.getName(), AppTestSupport.nextStartedActivity().getComponent().getClassName());
        assertNull(AppTestSupport.nextStartedActivity());
        assertTrue(status.isFinishing());
        // The wait shows that no signature is sent again after the chain completes.
        Thread.sleep(300);
        assertEquals(4, signatureCalls());
    }

    @Test
    public void signingAStepAgainReplacesOnlyThatStepsSignature() throws Exception {
        Manager_DigSignature_TXN store = new Manager_DigSignature_TXN(app);
        store.fnInserTable_DigSignature_TXN("1", "SIGN-P", "9001", "P", "UNPROCESSED");
        store.fnInserTable_DigSignature_TXN("1", "SIGN-D", "9001", "D", "UNPROCESSED");
        // A second signature for the same trip and step replaces the first. group_concat would
        // expose a leftover row as a second text, and step D stays untouched.
        store.fnInserTable_DigSignature_TXN("1", "SIGN-P2", "9001", "P", "UNPROCESSED");
        assertEquals("SIGN-P2", db.getSingleColumnSingleRecordFromQry("select group_concat(Driver_DigitalSign_Text) from Driver_DigitalSign where Driver_TripType='P'"));
        assertEquals("SIGN-D", db.getSingleColumnSingleRecordFromQry("select group_concat(Driver_DigitalSign_Text) from Driver_DigitalSign where Driver_TripType='D'"));
    }

    // ---------------------------------------------------------------- fare reconciliation

    @Test
    public void fareReconciliationFromTheMenuOpensTheFareTable() throws Exception {
        B31_SettingMenu menu = Robolectric.buildActivity(B31_SettingMenu.class).setup().get();
        menu.fnFareReconciliation(new View(menu));
        // The menu sends route 7 and driver 31 to the reconciliation service.
        assertTrue(server.calls.toString(), serverGot(server, "wsServiceGallery wsFareAmount_Reconciliation_Data ROUTE_ID:::::7#####DRIVER_ID:::::31"));
        assertTrue(refusalShown());

        // Behind the licence check: the broker's chain (P28, then B16) gets the reply.
        Lib_Obrifen_Manager_AsyncBroker broker = new Lib_Obrifen_Manager_AsyncBroker(menu);
        // Call_FareAmount_Reconciliation_Data sets up the chain on vRegisterObj. The manager built
        // with that chain closes the menu and starts B16 on success.
        broker.Call_FareAmount_Reconciliation_Data();
        AppTestSupport.reply(new Manager_FareReconciliation(menu, broker.vRegisterObj), "wsFareAmount_Reconciliation_Data",
            "SUCCESS+++++ok+++++[{\"Vehicle\":\"Bus 12\",\"Agncy_Nm\":\"County\",\"Fare_Type\":\"Cash\",\"Fare_Amount\":\"2.50\"}]");
        assertTrue(menu.isFinishing());
        B16_Fare_Reconcialiation fares = Robolectric.buildActivity(B16_Fare_Reconcialiation.class, started(B16_Fare_Reconcialiation.class)).setup().get();
        // allText gathers every TextView in the table, so headers and row cells are checked
        // together.
        String table = allText(fares.findViewById(R.id.tableLayout1));
        for (String cell : new String[] {"Vehicle Number", "Fare Amount ($)", "Bus 12", "County", "Cash", "2.50"}) {
            assertTrue(table, table.contains(cell));
        }
    }

    // ---------------------------------------------------------------- maintenance reminders

    @Test
    public void remindersReadAllTickShowsSubmit() throws Exception {
        B57_MaintainceReminder reminders = Robolectric.buildActivity(B57_MaintainceReminder.class).setup().get();
        CheckBox readAll = reminders.findViewById(R.id.chkAllItem);
        View submit = reminders.findViewById(R.id.btnSubmit);
        // Ticking read-all shows Submit, and unticking it hides Submit again.
        readAll.performClick();
        assertEquals(View.VISIBLE, submit.getVisibility());
        readAll.performClick();
        assertEquals(View.GONE, submit.getVisibility());
    }

    // ---------------------------------------------------------------- fare-card balance

    @Test
    public void fareCardBalanceFromHomeListsTheCards() throws Exception {
        // The stored P_CLIENTID is what the request sends as PASSENGER_ID.
        db.InsertSingleRecord_tbl_AndroidRegistration("P_CLIENTID", "501");
        B02_LMB_Home home = Robolectric.buildActivity(B02_LMB_Home.class).setup().get();
        home.fnFarecardBalance(new View(home));
        assertTrue(server.calls.toString(), serverGot(server, "wsServiceGallery wsFareCardBalance PASSENGER_ID:501"));
        assertTrue(refusalShown());

        // Behind the licence check: the balances are stored and listed with the server's time.
        AppTestSupport.reply(new Manager_AnyTrip(home), "wsFareCardBalance",
            "SUCCESS+++++ok+++++[{\"Fc_id\":\"FC77\",\"Fc_bal\":12.5}]+++++x+++++SERVER_TIME#####10:42 AM");
        B08_FareCardBalance balance = Robolectric.buildActivity(B08_FareCardBalance.class, started(B08_FareCardBalance.class)).setup().get();
        assertTrue(text(balance.getWindow().getDecorView(), R.id.tv_ServerTime).contains("10:42 AM"));
        ListView list = balance.findViewById(R.id.lv_AnyTrip);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("FC77", text(row, R.id.tv_FC_ID));
        assertEquals("$ 12.50", text(row, R.id.tv_FC_BALANCE));
    }

    // ---------------------------------------------------------------- error paths

    @Test
    public void failedRepliesShowTheServersReason() throws Exception {
        B31_SettingMenu menu = Robolectric.buildActivity(B31_SettingMenu.class).setup().get();
        failed(new Manager_FareReconciliation(menu), menu, "wsFareAmount_Reconciliation_Data", "No fares for route 7");
        failed(new Manager_GetReminderData(menu), menu, "WsGetReminderData", "Vehicle 12 unknown");
        failed(new Manager_AnyTrip(menu), menu, "wsFareCardBalance", "Card not found");
        // None of the three failures starts a screen.
        assertNull(AppTestSupport.nextStartedActivity());
    }

    private void failed(JarTask4CallBack manager, Activity screen, String service, String reason) throws Exception {
        // The response is wrapped as a FAILED layer, and the reason follows FAILED+++++ in the
        // body.
        manager.ProcessServerJsonResponse(manager, screen, AppTestSupport.layerResp(service, "FAILED", "FAILED+++++" + reason));
        String alert = AppTestSupport.latestDialogText();
        assertTrue(alert, alert.contains("Response From Server") && alert.contains(reason));
    }

    // ---------------------------------------------------------------- helpers

    /** The checklist items the lookup reply brings (the screen lists them by name). */
    private static void inspectionItems() throws Exception {
        // These rows exist before any inspection screen opens, because the reply is fed through
        // the application context.
        AppTestSupport.reply(new Manager_GetMyTrips(RuntimeEnvironment.getApplication()), "WsPreInspectionItems",
            "SUCCESS+++++ok+++++[{\"PID\":\"9\",\"PreInspectionName\":\"Tyres\"},{\"PID\":\"7\",\"PreInspectionName\":\"Brakes\"}]");
    }

    /** Driver preferences and vendors as the lookup replies bring them. */
    private static void fuelSetUp(String allowFuel) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The allowFuel argument decides whether the fuel screen opens or shows the setup message.
        AppTestSupport.reply(new Manager_GetMyTrips(ctx), "wsGetDriverPreference", "SUCCESS+++++ok+++++["
            + "{\"Pref_Name\":\"FUEL_IS_TO_ALLOW_ADDFUEL_FEATURE\",\"Pref_Value\":\"" + allowFuel + "\"},"
            + "{\"Pref_Name\":\"FUEL_EXPENSE_CATEGORY_ID\",\"Pref_Value\":\"4\"},"
            + "{\"Pref_Name\":\"FUEL_MESSAGE_WHEN_ADDFUEL_SETUP_INCOMPLETE\",\"Pref_Value\":\"Fuel entry is not set up\"},"
            + "{\"Pref_Name\":\"RANGE_FOR_LOGIN_ODOM_VALUE\",\"Pref_Value\":\"500\"}]");
        AppTestSupport.reply(new Manager_Vendorlookup(ctx), "wsGetVendorLookup", "SUCCESS+++++ok+++++[{\"VendorID\":\"3\",\"VendorName\":\"Shell\"}]");
    }

    /** The break tables as the login reply makes them (Manager_Driver, wsDriverLogin). */
    private static void breakTablesAsLoginMakesThem() {
        // The tables are created before the insert loops fill them with the break types and their
        // 00:00 times.
        Manager_Break_TXN breaks = new Manager_Break_TXN(RuntimeEnvironment.getApplication());
        breaks.fnCreateTable_Break_TXN();
        breaks.fnCreateTable_Break_Type();
        breaks.fnCreateTable_Break_StartEndTime();
        breaks.fn_Insert_Break_TXN_InLOOP();
        breaks.fn_Insert_Break_Type_InLOOP();
        breaks.fn_Insert_Break_StartEndTime_InLOOP();
    }

    /**
     * CreatedOnDateTime and AcknowledgedOn become the newest times sent by the next change check,
     * and IsAcknowledged gives the two-mark status.
     */
    private static String dispatchMessage() {
        return "{\"Vehicle_ID\":\"12\",\"Route_ID\":\"7\",\"Driver_ID\":\"31\",\"Message_Desc\":\"Depot closes at 6\",\"CreatedBy\":\"dispatch\","
            + "\"CreatedOn\":\"2026-01-05\",\"CreatedOnTime\":\"09:15 AM\",\"CreatedOnDateTime\":\"2026-01-05 09:15:00\",\"LID\":\"1\",\"CID\":\"1\","
            + "\"IsAcknowledged\":\"true\",\"AcknowledgedBy\":\"driver1\",\"AcknowledgedOn\":\"2026-01-05 09:20:00\",\"SentBy\":\"T\","
            + "\"Message_ID\":\"44\",\"Latitude\":\"40.7\",\"Longitude\":\"-73.9\",\"IsAlert\":\"false\"}";
    }

    private String inspectionValue(String column) {
        // The tests keep a single row in each table, so reading one record gives that row's value.
        return db.getSingleColumnSingleRecordFromQry("select " + column + " from tbl_PreInspection");
    }

    private String fuelValue(String column) {
        return db.getSingleColumnSingleRecordFromQry("select " + column + " from Insert_Expense");
    }

    private String messageValue(String column) {
        return db.getSingleColumnSingleRecordFromQry("select " + column + " from DriverMsg_TXN");
    }

    private String breakValue(String column, String type) {
        // Break rows are found by their type, such as "Lunch Time" or "Break 01".
        return db.GetSpecificValueForSpecificColumnfromSpecificTable(column, "Break_TXN_Type", type, "Break_TXN");
    }

    private String signatureValue(String tripId) {
        // Signature rows are found by their trip id.
        return db.GetSpecificValueForSpecificColumnfromSpecificTable("Driver_DigitalSign_ProcessUnProcessData", "Driver_TripID", tripId, "Driver_DigitalSign");
    }

    private long signatureCalls() {
        // Only upload calls count, matched by service name and the trailing space.
        return server.calls.stream().filter(c -> c.startsWith("wsServiceGallery wsInsertDigitalSign_TXN ")).count();
    }

    /** Picks the spinner entry with that text, as a tap on it does. */
    private static void pick(Spinner spinner, String entry) {
        String[] texts = ((Lib_Obrifen_Control_Spinner_Adapter_BaseClass) spinner.getAdapter()).vDDL_Array_Of_Visible_Text;
        int position = java.util.Arrays.asList(texts).indexOf(entry);
        // The position must be above 0, so an entry that is missing (-1) or in the first place
        // fails the test.
        assertTrue(entry, position > 0);
        spinner.setSelection(position);
        // The listener is called directly with the same position and id, so the screen reacts at
        // once, as it does to a tap.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    /** The card at a position, after the list has been laid out as on a screen. */
    private static View card(RecyclerView list, int position) {
        // The RecyclerView creates cards only once it is measured and laid out. The 480 by 1600
        // size is what makes the cards asked for here exist; a position that is not laid out gives
        // null and fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View card = list.getLayoutManager().findViewByPosition(position);
        assertTrue("card " + position, card != null);
        return card;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first, each TextView's text is followed by a newline. Children of a ViewGroup are
     * visited in order.
     */
    private static String allText(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static void clickPositive() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be the framework AlertDialog or the support one, and both are
        // pressed the same way.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Idling runs whatever the click posted, such as starting the next screen.
        idle();
    }

    /**
     * On a device a receiver that an activity registered gets that activity as its context;
     * Robolectric hands it the activity's base context, which therefore gets the activity's theme.
     */
    private static void receiverContextAsOnADevice(Activity screen) {
        // The application's theme is set on the activity's base context.
        screen.getBaseContext().setTheme(screen.getApplicationInfo().theme);
    }

}
