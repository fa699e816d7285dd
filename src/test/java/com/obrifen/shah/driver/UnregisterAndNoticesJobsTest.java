package com.obrifen.shah.driver;

import static com.obrifen.shah.driver.AppTestSupport.refusalShown;
import static com.obrifen.shah.driver.AppTestSupport.serverGot;
import static com.obrifen.shah.driver.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.security.Permission;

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
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServer;

/**
 * Unregistering (settings menu, incomplete login, incomplete registration), OTP,
 * the notice screens, the server page delegate, advertisement, data stats, the speaking message
 * screen and the CID authentication tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class UnregisterAndNoticesJobsTest {

    /**
     * The server for the current test; its calls list is what the request assertions read.
     */
    private StandInServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Robolectric's ShadowMediaPlayer needs media info for a data source before it can be
        // used, so every source is given a 200 ms duration and no preparation delay, and any
        // player a screen creates can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(200, 0));
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        // Stopped after every test, including failing ones, because the next test's @Before starts
        // a new server.
        server.stop();
    }

    /** A device registered with code C100 and sticker S200, no driver logged in. */
    private void registered() {
        // Runs before the inserts below, which write into tbl_AndroidRegistration.
        new Manager_Passenger_Registration(app).fnGetAndCreateREGDataSturcture();
        DatabaseHandler db = new DatabaseHandler(app);
        db.InsertSingleRecord_tbl_AndroidRegistration("CODE", "C100");
        db.InsertSingleRecord_tbl_AndroidRegistration("STICKER", "S200");
        db.InsertSingleRecord_tbl_AndroidRegistration("SHAH_DEV_PK", "55");
    }

    /** A00_1 opened on a registered device with that advertisement address, shown for one second. */
    private A00_1_Advertisement advertisement(String url) {
        registered();
        DatabaseHandler db = new DatabaseHandler(app);
        db.InsertSingleRecord_tbl_AndroidRegistration("PREF_ADV_URL", url);
        // One second, so the timer test below can outlast it with a 1.5 second sleep.
        db.InsertSingleRecord_tbl_AndroidRegistration("PREF_ADV_DURATION_SECONDS", "1");
        return Robolectric.buildActivity(A00_1_Advertisement.class).setup().get();
    }

    private boolean registrationKept() {
        // The tests treat the table's existence as "still registered": a successful unregister is
        // expected to drop it, and a failed one to leave it.
        return new DatabaseHandler(app).isTableExists("tbl_AndroidRegistration");
    }

    /** A FAILED reply behind the licence check. */
    private static void failedReply(JarTask4CallBack manager, Context screen, String service, String response) throws Exception {
        // The manager is passed both as the object that processes the reply and as its callback,
        // with the reply wrapped by layerResp as that service's FAILED answer.
        manager.ProcessServerJsonResponse(manager, screen, AppTestSupport.layerResp(service, "FAILED", response));
    }

    private static void setOffline() {
        // With no active network info, getActiveNetworkInfo returns null, which the screens are
        // expected to treat as having no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
            .setActiveNetworkInfo(null);
    }

    // ---------------------------------------------------------------- unregister from the settings menu

    @Test
    public void unregisterFromTheSettingsMenuDropsTheRegistrationAndReturnsToA01() throws Exception {
        AppTestSupport.loggedIn();
        A05_CIDErasing erasing = Robolectric.buildActivity(A05_CIDErasing.class).setup().get();
        erasing.fnUnRegisterCID(new View(erasing));
        // The driver from loggedIn is still logged in, so the screen only shows this notice and
        // opens no request dialog, which the empty latest dialog text confirms.
        assertEquals("You need to first logout from application. ",
            ((TextView) erasing.findViewById(R.id.txtUnregisterDetails)).getText().toString());
        assertEquals("no request in progress", "", AppTestSupport.latestDialogText());

        // The driver has logged out: the menu offers erasing with the access code.
        new DatabaseHandler(app).DeleteSingleRecord_tbl_AndroidRegistration("D_USERNAME");
        B31_SettingMenu menu = Robolectric.buildActivity(B31_SettingMenu.class).setup().get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btnEraseRegistration).getVisibility());
        // The erase button is only expected to be visible once D_USERNAME is gone; pressing it
        // asks for an access code in an alert dialog.
        menu.fnEraseRegistration(new View(menu));
        AlertDialog codeDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) codeDialog.findViewById(R.id.editTextDialogUserInput)).setText("c100erasereg");
        // Submitting the typed code should start A05_CIDErasing, which started checks and then
        // hands on as the intent below.
        codeDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        erasing = Robolectric.buildActivity(A05_CIDErasing.class, started(A05_CIDErasing.class)).setup().get();
        erasing.fnUnRegisterCID(new View(erasing));
        // This screen separates fields with ##### and |||||, while the incomplete-login path below
        // sends the same fields with # and |.
        assertTrue(server.calls.toString(), serverGot(server, "wsServiceGallery wsAndroidDRIVERUnRegister CODE#####C100|||||STICKER#####S200"));
        assertTrue(refusalShown());
        // The live reply is a refusal, so nothing is deleted yet.
        assertTrue(registrationKept());

        // Behind the licence check: the reply reaches the manager of the broker chain the screen starts.
        Lib_Obrifen_Manager_AsyncBroker broker = new Lib_Obrifen_Manager_AsyncBroker(erasing);
        // DoUnRegistration sets up the broker's vRegisterObj, which is then the callback object
        // the success reply is given to.
        broker.DoUnRegistration("CODE#####C100|||||STICKER#####S200");
        AppTestSupport.reply(new Manager_Unregister(erasing, broker.vRegisterObj), "wsAndroidDRIVERUnRegister", "SUCCESS+++++Unregistered");
        // The SUCCESS reply drops the registration table, opens A01_CIDRegistration and finishes
        // the erasing screen.
        assertFalse(registrationKept());
        started(A01_CIDRegistration.class);
        assertTrue(erasing.isFinishing());
    }

    // ---------------------------------------------------------------- incomplete login

    @Test
    public void incompleteLoginUnregistersAndRestartsRegistration() throws Exception {
        AppTestSupport.loggedIn();
        B01_Driver_IncompleteLogin_Step01 step1 = Robolectric.buildActivity(B01_Driver_IncompleteLogin_Step01.class).setup().get();
        step1.fnContinue(new View(step1));
        // Continuing from step 1 finishes it and starts step 2.
        assertTrue(step1.isFinishing());

        B01_Driver_IncompleteLogin_Step02 step2 = Robolectric.buildActivity(B01_Driver_IncompleteLogin_Step02.class,
            started(B01_Driver_IncompleteLogin_Step02.class)).setup().get();
        // First attempt while D_USERNAME is still stored: only the logout notice appears and no
        // request is made.
        step2.fnUnregister(new View(step2));
        assertEquals("You need to first logout from application. ",
            ((TextView) step2.findViewById(R.id.txtUnregisterDetails)).getText().toString());
        assertEquals("no request in progress", "", AppTestSupport.latestDialogText());

        new DatabaseHandler(app).DeleteSingleRecord_tbl_AndroidRegistration("D_USERNAME");
        step2.fnUnregister(new View(step2));
        assertTrue(server.calls.toString(), serverGot(server, "wsServiceGallery wsAndroidDRIVERUnRegister CODE#C100|STICKER#S200"));
        assertTrue(refusalShown());

        // The step-2 screen serves as both the context and the callback of the manager.
        AppTestSupport.reply(new Manager_Unregister_For_IncompleteReg(step2, step2), "wsAndroidDRIVERUnRegister", "SUCCESS+++++Unregistered");
        assertFalse(registrationKept());
        started(A01_CIDRegistration.class);
        assertTrue(step2.isFinishing());

        // Step 3 leads straight back to registration, without any server request.
        B01_Driver_IncompleteLogin_Step03 step3 = Robolectric.buildActivity(B01_Driver_IncompleteLogin_Step03.class).setup().get();
        step3.btnContinue(new View(step3));
        started(A01_CIDRegistration.class);
        assertTrue(step3.isFinishing());
    }

    // ---------------------------------------------------------------- incomplete registration

    @Test
    public void incompleteRegistrationLeadsThroughUnregisterAndReRegistrationToA01() throws Exception {
        A08_IncompleteRegistration incomplete = Robolectric.buildActivity(A08_IncompleteRegistration.class).setup().get();
        // The chain runs A08 to A11 to A07 to A01, and each screen finishes as it hands over.
        incomplete.fnContinue(new View(incomplete));
        assertTrue(incomplete.isFinishing());

        A11_UnRegisterBeforeReReg unregister = Robolectric.buildActivity(A11_UnRegisterBeforeReReg.class,
            started(A11_UnRegisterBeforeReReg.class)).setup().get();
        unregister.RegisterCID(new View(unregister));
        assertTrue(unregister.isFinishing());

        A07_ReRegistration reRegistration = Robolectric.buildActivity(A07_ReRegistration.class, started(A07_ReRegistration.class)).setup().get();
        reRegistration.fnContinue(new View(reRegistration));
        started(A01_CIDRegistration.class);
        assertTrue(reRegistration.isFinishing());
    }

    // ---------------------------------------------------------------- OTP

    @Test
    public void otpIsCreatedThenValidatedAndTheHomeScreenOpens() throws Exception {
        AppTestSupport.loggedIn();
        DatabaseHandler db = new DatabaseHandler(app);
        db.InsertSingleRecord_tbl_AndroidRegistration("P_CLIENTID", "501");
        // These two values become PASSENGER_ID and PASSENGER_MOBILENO in both OTP requests below.
        db.InsertSingleRecord_tbl_AndroidRegistration("P_MOBILENO", "5550100");

        B03_OTP_Step1 step1 = Robolectric.buildActivity(B03_OTP_Step1.class).setup().get();
        step1.fnOTP_Step_1_Create_OTP(new View(step1));
        assertTrue(server.calls.toString(), serverGot(server, "wsServiceGallery wsCreateOTP PASSENGER_ID:501#PASSENGER_MOBILENO:5550100"));
        assertTrue(refusalShown());
        AppTestSupport.reply(new Manager_OTP_Step_1(step1, step1), "wsCreateOTP", "SUCCESS+++++OTP sent");
        // A SUCCESS reply stores OTP_CREATED under SHAH_OTP_CREATED before step 1 finishes.
        assertEquals("OTP_CREATED", db.GetValueOfNameFromtbl_AndroidRegistration("SHAH_OTP_CREATED"));
        assertTrue(step1.isFinishing());

        B04_OTP_Step2 step2 = Robolectric.buildActivity(B04_OTP_Step2.class, started(B04_OTP_Step2.class)).setup().get();
        // With the OTP field empty, only the "fill required information" dialog appears.
        step2.btnOTPStep_2_Validate(new View(step2));
        assertTrue(AppTestSupport.latestDialogText().contains("Please fill required information"));

        ((EditText) step2.findViewById(R.id.txtOTP)).setText("4321");
        step2.btnOTPStep_2_Validate(new View(step2));
        // The typed OTP is sent between the passenger id and the mobile number.
        assertTrue(server.calls.toString(), serverGot(server, "wsServiceGallery wsValidateOTP PASSENGER_ID:501#OTP:4321#PASSENGER_MOBILENO:5550100"));
        assertTrue(refusalShown());
        AppTestSupport.reply(new Manager_OTP_Step_2(step2, step2), "wsValidateOTP", "SUCCESS+++++OTP Validated Successfully");
        assertEquals("OTP_VALIDATED", db.GetValueOfNameFromtbl_AndroidRegistration("SHAH_OTP_VALIDATED"));
        started(B02_LMB_Home.class);
        assertTrue(step2.isFinishing());
    }

    // ---------------------------------------------------------------- notices

    @Test
    public void aboutInternetAndTripDateNoticesShowTheirText() throws Exception {
        AppTestSupport.loggedIn();
        B31_SettingMenu menu = Robolectric.buildActivity(B31_SettingMenu.class).setup().get();
        menu.fnAboutApp(new View(menu));
        B12_AboutApp about = Robolectric.buildActivity(B12_AboutApp.class, started(B12_AboutApp.class)).setup().get();
        assertEquals("Copyright Obrifen. All rights reserved.", ((TextView) about.findViewById(R.id.lblCopyRight)).getText().toString());
        assertEquals("Welcome to the driver app.", ((TextView) about.findViewById(R.id.textView1)).getText().toString());
        // The exact text includes the leading space and the trailing newline.
        assertEquals(" Version 288\n", ((TextView) about.findViewById(R.id.txtVersion)).getText().toString());

        // The messaging centre without a connection hands over to the internet notice.
        setOffline();
        menu.fnMessagingCenter(new View(menu));
        // Only create() runs, because the screen finishes on its own when it finds no connection
        // and hands over to B15.
        B18_WhatsApp chat = Robolectric.buildActivity(B18_WhatsApp.class, started(B18_WhatsApp.class)).create().get();
        assertTrue(chat.isFinishing());
        Robolectric.buildActivity(B15_Internet_Required_Msg.class, started(B15_Internet_Required_Msg.class)).setup();

        // The trip list of a login day that no stored trip has hands over to the trip-date notice.
        DatabaseHandler db = new DatabaseHandler(app);
        // The stored trip below starts the day before this login date, so no trip matches the
        // login day.
        db.InsertSingleRecord_tbl_AndroidRegistration("DRIVER_LOGIN_DATE", "12/16/2026");
        new Manager_GetMyTrips(app).CreateDBStructure_4_Android_TripsData();
        ContentValues trip = new ContentValues();
        // Each column named in vAT_Columns_Ary_Name gets an empty value first, so the row has a
        // value for every column; column[0] is the column name.
        for (String[] column : Lib_Util_Database.vAT_Columns_Ary_Name) {
            trip.put(column[0], "");
        }
        trip.put("TripID", "9001");
        trip.put("Start_Dt", "12/15/2026");
        db.getWritableDatabase().insert("tbl_AnyTrip_Android", null, trip);
        // Building the trip list with no trip on the login day should start the trip-date notice
        // checked next.
        Robolectric.buildActivity(zRD_CardViewActivity_WithHeader_SwipeRefresh.class).setup();
        B19_Alert_For_TripDate_NotMatch_With_DeivceDate notice = Robolectric.buildActivity(
            B19_Alert_For_TripDate_NotMatch_With_DeivceDate.class, started(B19_Alert_For_TripDate_NotMatch_With_DeivceDate.class)).setup().get();
        assertTrue(((TextView) notice.findViewById(R.id.tv_DriverAlertLabel)).getText().toString()
            .contains("Please logout and log back in"));
    }

    // ---------------------------------------------------------------- server page

    @Test
    public void homeMapButtonOpensTheTitledServerPage() throws Exception {
        AppTestSupport.loggedIn();
        B02_LMB_Home home = Robolectric.buildActivity(B02_LMB_Home.class).setup().get();
        home.ShowMeMap(new View(home));
        AndroidServerDelegate page = Robolectric.buildActivity(AndroidServerDelegate.class, started(AndroidServerDelegate.class)).setup().get();
        assertEquals("Where is my ride?", page.getTitle().toString());
        assertEquals("http://127.0.0.1:" + StandInServer.DEFAULT_PORT + "/MServer.aspx?Svc=WhereIsMyRide&Mc=Adr&Trk=29777&C=RCT",
            shadowOf((WebView) page.findViewById(R.id.mybrowser)).getLastLoadedUrl());
        assertEquals("Obrifen Transit", ((TextView) page.findViewById(R.id.lblCompanyName)).getText().toString());
    }

    // ---------------------------------------------------------------- advertisement, data stats, spoken message

    @Test
    public void advertisementDataStatsAndSpokenMessage() throws Exception {
        A00_1_Advertisement ad = advertisement("http://ads.example/today");
        assertEquals("http://ads.example/today", shadowOf((WebView) ad.findViewById(R.id.mybrowser)).getLastLoadedUrl());
        // The advertisement screen is expected to have already handed over to registration and
        // finished.
        started(A01_CIDRegistration.class);
        assertTrue(ad.isFinishing());

        A10_DataStats stats = Robolectric.buildActivity(A10_DataStats.class).setup().get();
        assertEquals(View.VISIBLE, stats.findViewById(R.id.tableLayout1).getVisibility());

        // GENERAL INFORMATION is shown on grey with the writing colour and spoken aloud; the ERROR
        // test below checks the other style.
        Intent message = new Intent().putExtra("MSG_TYPE", "GENERAL INFORMATION").putExtra("MSG_KEY", "Fare card")
            .putExtra("MSG_KEY_VALUE", "Balance 12.00");
        A21_TypeKeyValueMessanger messenger = Robolectric.buildActivity(A21_TypeKeyValueMessanger.class, message).setup().get();
        TextView shown = messenger.findViewById(R.id.edit_message);
        assertEquals("Balance 12.00", shown.getText().toString());
        assertEquals(messenger.getColor(R.color.grey), ((ColorDrawable) shown.getBackground()).getColor());
        assertEquals(messenger.getColor(R.color.FontColor_Writing), shown.getCurrentTextColor());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("Balance 12.00", shadowOf(tts).getLastSpokenText());
        // QUEUE_FLUSH means the text replaces anything already queued on the engine rather than
        // waiting behind it.
        assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(tts).getQueueMode());
    }

    // ---------------------------------------------------------------- CID authentication

    @Test
    public void cidAuthenticationIsAskedAndRefused() throws Exception {
        Activity screen = Robolectric.buildActivity(A10_DataStats.class).setup().get();
        Manager_Authentication2 auth2 = new Manager_Authentication2(screen, "Checking...");
        // Both tasks run off the main thread, so waitUntil polls for the result the task stores in
        // vAuthentication_Result.
        auth2.execute();
        assertTrue(AppTestSupport.waitUntil(() -> "AUTHENTICATION_FAILED".equals(auth2.vAuthentication_Result)));
        Manager_Authentication3 auth3 = new Manager_Authentication3(screen, "Checking...");
        auth3.execute();
        assertTrue(AppTestSupport.waitUntil(() -> "AUTHENTICATION_FAILED".equals(auth3.vAuthentication_Result)));
        // The service name is followed by two spaces; a count of 2 means each task sent exactly
        // one request.
        assertEquals(2, server.calls.stream().filter(c -> c.equals("wsAuthenticateCID  ")).count());
        assertEquals("FAILED-@-Licence refused", auth3.vAsyncServerResponse);
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    public void failedUnregisterRepliesAlertAndKeepTheRegistration() throws Exception {
        registered();
        A05_CIDErasing erasing = Robolectric.buildActivity(A05_CIDErasing.class).setup().get();
        // Each FAILED reply should show its message text in an alert and change nothing else.
        failedReply(new Manager_Unregister(erasing, erasing), erasing, "wsAndroidDRIVERUnRegister", "FAILED+++++Device not found");
        assertTrue(AppTestSupport.latestDialogText().contains("Device not found"));

        B01_Driver_IncompleteLogin_Step02 step2 = Robolectric.buildActivity(B01_Driver_IncompleteLogin_Step02.class).setup().get();
        failedReply(new Manager_Unregister_For_IncompleteReg(step2, step2), step2, "wsAndroidDRIVERUnRegister", "FAILED+++++Sticker unknown");
        assertTrue(AppTestSupport.latestDialogText().contains("Sticker unknown"));

        assertTrue(registrationKept());
        // No screen was started and neither screen is finishing, so both users stay where they
        // were.
        assertNull(AppTestSupport.nextStartedActivity());
        assertFalse(erasing.isFinishing() || step2.isFinishing());
    }

    @Test
    public void failedOtpRepliesAlertAndStayOnTheStep() throws Exception {
        registered();
        B03_OTP_Step1 step1 = Robolectric.buildActivity(B03_OTP_Step1.class).setup().get();
        failedReply(new Manager_OTP_Step_1(step1, step1), step1, "wsCreateOTP", "FAILED+++++Mobile number unknown");
        assertTrue(AppTestSupport.latestDialogText().contains("Mobile number unknown"));

        B04_OTP_Step2 step2 = Robolectric.buildActivity(B04_OTP_Step2.class).setup().get();
        failedReply(new Manager_OTP_Step_2(step2, step2), step2, "wsValidateOTP", "FAILED+++++OTP does not match");
        assertTrue(AppTestSupport.latestDialogText().contains("OTP does not match"));

        DatabaseHandler db = new DatabaseHandler(app);
        // DoesNameExistIntbl_AndroidRegistration gives "0" when the name is absent, so neither OTP
        // flag was stored.
        assertEquals("0", db.DoesNameExistIntbl_AndroidRegistration("SHAH_OTP_CREATED"));
        assertEquals("0", db.DoesNameExistIntbl_AndroidRegistration("SHAH_OTP_VALIDATED"));
        assertNull(AppTestSupport.nextStartedActivity());
        assertFalse(step1.isFinishing() || step2.isFinishing());
    }

    @Test
    public void skippingTheAdvertisementHandsOverOnceAndTheTimerThenDoesNothing() throws Exception {
        A00_1_Advertisement ad = advertisement("http://ads.example/today");
        // Skipping hands over to A01 at once; the checks below show that the one-second timer does
        // not hand over a second time.
        ad.SkipAdv(new View(ad));
        started(A01_CIDRegistration.class);
        // The sleep outlasts the one-second duration, and idling the main looper then runs
        // anything the timer posted in the meantime.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppTestSupport.nextStartedActivity());
    }

    @Test
    public void anAdvertisementWithoutAnAddressLeavesNoLoadingDialogUp() throws Exception {
        advertisement("");
        // With an empty address, the loading dialog the screen opened must already be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void messagesOfAnErrorTypeShowRedAndWithoutExtrasANotice() throws Exception {
        Intent error = new Intent().putExtra("MSG_TYPE", "ERROR").putExtra("MSG_KEY", "Fare card").putExtra("MSG_KEY_VALUE", "Card blocked");
        A21_TypeKeyValueMessanger messenger = Robolectric.buildActivity(A21_TypeKeyValueMessanger.class, error).setup().get();
        TextView shown = messenger.findViewById(R.id.edit_message);
        assertEquals("Card blocked", shown.getText().toString());
        // ERROR uses a red-orange background with black text, unlike the grey background of
        // general information.
        assertEquals(Color.parseColor("#FF3300"), ((ColorDrawable) shown.getBackground()).getColor());
        assertEquals(Color.BLACK, shown.getCurrentTextColor());

        // Started without extras, the screen shows its fixed NFC notice instead of a message.
        messenger = Robolectric.buildActivity(A21_TypeKeyValueMessanger.class).setup().get();
        assertEquals("You are device does not support NFC", ((TextView) messenger.findViewById(R.id.edit_message)).getText().toString());
    }

    @Test
    public void cidAuthenticationOfflineAlertsWithoutAsking() throws Exception {
        setOffline();
        Activity screen = Robolectric.buildActivity(A10_DataStats.class).setup().get();
        new Manager_Authentication3(screen, "Checking...").execute();
        // With no connection, the task only alerts, and the empty server call list shows it never
        // asked.
        assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.latestDialogText().contains("not connected to internet")));
        assertTrue(server.calls.isEmpty());
    }

    @Test
    public void exitButtonsLeaveTheApp() throws Exception {
        A08_IncompleteRegistration incomplete = Robolectric.buildActivity(A08_IncompleteRegistration.class).setup().get();
        // Each exit button is expected to call System.exit with status 0.
        assertEquals(Integer.valueOf(0), exitStatusOf(() -> incomplete.fnExitApp(new View(incomplete))));
        A07_ReRegistration reRegistration = Robolectric.buildActivity(A07_ReRegistration.class).setup().get();
        assertEquals(Integer.valueOf(0), exitStatusOf(() -> reRegistration.fnExitApp(new View(reRegistration))));
        B01_Driver_IncompleteLogin_Step01 step1 = Robolectric.buildActivity(B01_Driver_IncompleteLogin_Step01.class).setup().get();
        assertEquals(Integer.valueOf(0), exitStatusOf(() -> step1.fnExit(new View(step1))));
        B01_Driver_IncompleteLogin_Step03 step3 = Robolectric.buildActivity(B01_Driver_IncompleteLogin_Step03.class).setup().get();
        assertEquals(Integer.valueOf(0), exitStatusOf(() -> step3.fnExit(new View(step3))));
    }

    /** The status the handler asks the VM to exit with (the exit itself is refused), or null when it does not ask. */
    @SuppressWarnings("removal")
    private static Integer exitStatusOf(Runnable handler) {
        // A one-element array, because the anonymous SecurityManager can only write to an
        // effectively final holder.
        Integer[] status = new Integer[1];
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every permission check is allowed, so only the exit is intercepted while the handler
            // runs.
            @Override public void checkPermission(Permission permission) { }
            @Override public void checkPermission(Permission permission, Object context) { }
            @Override public void checkExit(int code) {
                // The status is recorded before the throw, and the throw keeps System.exit from
                // ending the test JVM.
                status[0] = code;
                throw new SecurityException("exit refused in the test");
            }
        });
        try {
            handler.run();
        } finally {
            // Restores the previous manager even when the refusal escapes the handler.
            System.setSecurityManager(before);
        }
        // Still null when the handler never called System.exit.
        return status[0];
    }
}
