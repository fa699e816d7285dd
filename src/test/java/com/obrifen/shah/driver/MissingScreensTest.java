/*
 * Robolectric tests that walk the driver app from screen to screen. Each test builds an activity,
 * calls its click handler directly, takes the Intent that the handler launched from
 * AppTestSupport.started, and builds the next activity from that Intent. A local server is started
 * before each test and stopped after it. The checks look at the server's list of received calls,
 * rows in the app database, Intent extras, and the views that the list adapters create.
 */
package com.obrifen.shah.driver;

import static com.obrifen.shah.driver.AppTestSupport.serverGot;
import static com.obrifen.shah.driver.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** The five screens and adapters that the first commit's code opens but did not hold. */
@RunWith(RobolectricTestRunner.class)
public class MissingScreensTest {

    /**
     * A new server for each test; its calls list records every request the app sends, and
     * serverGot and waitUntil search that list.
     */
    private StandInServer server;

    /**
     * The server is started before the login state is set up, so any request made from this point
     * on is captured by this test's server.
     */
    @Before
    public void driverLoggedIn() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.loggedIn();
    }

    @After
    public void stopServer() {
        // Stops the server after every test so the next test's @Before starts its own and no calls
        // are shared between tests.
        server.stop();
    }

    @Test
    public void forceResetRegistersAgainAndLogsInWithTheKeptValues() throws Exception {
        B31_SettingMenu menu = Robolectric.buildActivity(B31_SettingMenu.class).setup().get();
        menu.fnForceToReset(new View(menu));
        // The code-entry dialog opened by fnForceToReset is the latest AlertDialog; typing the
        // code and pressing the positive button is what leads to B52 being started.
        AlertDialog codeDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) codeDialog.findViewById(R.id.editTextDialogUserInput)).setText("c100clearfiles");
        codeDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // started returns the Intent that the previous step launched, so B52 receives the extras
        // the menu passed to it.
        B52_ForceToResetDBMenu reset = Robolectric.buildActivity(B52_ForceToResetDBMenu.class, started(B52_ForceToResetDBMenu.class)).setup().get();
        reset.fnResetDB(new View(reset));
        Intent registration = started(A01_CIDRegistration.class);
        assertEquals("FORCE_RESET", registration.getStringExtra("FROM"));
        Object_ForceReset kept = (Object_ForceReset) registration.getSerializableExtra("Object_ForceReset");
        assertEquals("driver1", kept.getvFR_USERNAME());
        // Unregistering sends code C100 and sticker S200; A01 reuses these same values below when
        // it registers again.
        assertTrue(serverGot(server, "wsServiceGallery wsAndroidDRIVERUnRegister CODE#####C100|||||STICKER#####S200"));
        // The stored username has been reset to "-1", while the Object_ForceReset extra still
        // holds driver1 for the later login.
        assertEquals("-1", new Manager_Driver(reset).getDRIVER_USERNAME());

        // A01 registers again by itself with the kept code and sticker.
        A01_CIDRegistration a01 = Robolectric.buildActivity(A01_CIDRegistration.class, registration).setup().get();
        assertTrue(serverGot(server, "wsServiceGallery wsAndroidDRIVERRegister CODE#####C100|||||STICKER#####S200"));

        // Behind the licence check: the registration reply reaches the manager that the broker chain made.
        Lib_Obrifen_Manager_AsyncBroker broker = new Lib_Obrifen_Manager_AsyncBroker(a01);
        // Copies FROM and the kept values from A01's registration object, so that DoRegistration
        // builds vRegisterObj in the same force-reset state that A01's own path would.
        broker.vCallingFrom = a01.vObj_Reg.vCallingFrom;
        broker.Object_ForceReset = a01.vObj_Reg.Object_ForceReset;
        broker.DoRegistration("CODE#####C100|||||STICKER#####S200");
        // Sends a SUCCESS reply to a manager built around that registration object; this reply is
        // what makes the app start B01.
        AppTestSupport.reply(new Manager_Passenger_Registration(a01, broker.vRegisterObj), "wsAndroidDRIVERRegister",
            "SUCCESS+++++Registered+++++CODE#####C100+++++STICKER#####S200+++++COMPANY#####Obrifen+++++SHAH_DEV_PK#####56");
        Intent login = started(B01_DriverLogin_Step1.class);

        Robolectric.buildActivity(B01_DriverLogin_Step1.class, login).setup();
        // The login request is sent asynchronously, so waitUntil polls for it; driver1 and pw1
        // must come from the kept values. On failure, the message shows the full calls list.
        assertTrue(server.calls.toString(), AppTestSupport.waitUntil(() -> server.calls.stream().anyMatch(
            c -> c.startsWith("wsServiceGallery wsDriverLogin DRIVER_USER_NAME:::::driver1#####DRIVER_PASSWORD:::::pw1#####"))));
    }

    @Test
    public void signatureFromATripIsStoredAndMarksTheTripSigned() throws Exception {
        // B05 reads trip ID 9001 and the trip object from these extras and uses the ID as the key
        // of the stored signature row.
        Intent trip = new Intent().putExtra("TripID", "9001").putExtra("OBJ_vSingleSelectedTripListObject", AppTestSupport.trip());
        B05_SingleTripAction tripScreen = Robolectric.buildActivity(B05_SingleTripAction.class, trip).setup().get();
        tripScreen.fnDigSign(new View(tripScreen));
        Intent signIntent = started(B54_DigitalSignature.class);
        assertEquals("FromTripScreen", signIntent.getStringExtra(""));

        B54_DigitalSignature sign = Robolectric.buildActivity(B54_DigitalSignature.class, signIntent).setup().get();
        long t = SystemClock.uptimeMillis();
        // One down event and one move event draw a stroke, so the pad holds a drawing when it is
        // saved.
        sign.vSignaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sign.vSignaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        sign.fnSaveSignature(new View(sign));

        Intent back = started(B05_SingleTripAction.class);
        // The trip path returns to B05 with this flag and closes the signature screen.
        assertEquals("YES", back.getStringExtra("IsBackFromDigSignScreen"));
        assertTrue(sign.isFinishing());
        String row = new DatabaseHandler(sign).GetSpecificValueForSpecificColumnfromSpecificTable(
            "Driver_DigitalSign_Text", "Driver_TripID", "9001", "Driver_DigitalSign");
        assertTrue(row.length() > 20);
        // The stored signature must contain none of the separator runs, two of which appear in the
        // reply strings in this file, so it cannot split a message that carries it.
        assertFalse(row.contains("$$$$$") || row.contains("#####") || row.contains("+++++"));
    }

    @Test
    public void signatureFromTheMenuIsStoredAndGoesBack() throws Exception {
        B31_SettingMenu menu = Robolectric.buildActivity(B31_SettingMenu.class).setup().get();
        menu.fnDigitalSignature(new View(menu));
        B54_DigitalSignature sign = Robolectric.buildActivity(B54_DigitalSignature.class, started(B54_DigitalSignature.class)).setup().get();
        // Saves without drawing anything; a row is still written.
        sign.fnSaveSignature(new View(sign));
        assertTrue(sign.isFinishing());
        // When opened from the menu, saving only closes the screen and starts no other screen,
        // unlike the trip path.
        assertEquals(null, AppTestSupport.nextStartedActivity());
        assertEquals("1", new DatabaseHandler(sign).Rec_Count_From_SpecifiedTable("Driver_DigitalSign"));
    }

    @Test
    public void messagingCentreListsTheDriversNewMessage() throws Exception {
        B18_WhatsApp chat = Robolectric.buildActivity(B18_WhatsApp.class).setup().get();
        ((EditText) chat.findViewById(R.id.et_Message)).setText("Stuck in traffic");
        chat.fnWhatsAppInsertMessage(new View(chat));
        ListView list = chat.findViewById(R.id.chat_list_view);
        // The adapter is attached asynchronously, so wait until it holds exactly the one new
        // message.
        assertTrue(AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Stuck in traffic", ((TextView) row.findViewById(R.id.tv_Message)).getText().toString());
        // The driver's own message is aligned to the right and shows a middle dot as its status
        // text.
        assertEquals(Gravity.RIGHT, ((LinearLayout) row).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals("\u00B7", ((TextView) row.findViewById(R.id.tv_MessageStatus)).getText().toString());
    }

    @Test
    public void maintenanceRemindersShowAsCards() throws Exception {
        // The reply holds a JSON array with one reminder, so the adapter below is expected to
        // report exactly 1 item.
        AppTestSupport.reply(new Manager_GetReminderData(RuntimeEnvironment.getApplication()), "WsGetReminderData",
            "SUCCESS+++++ok+++++[{\"Message\":\"Oil change due\",\"Mileage\":\"5000\"}]");
        B57_MaintainceReminder reminders = Robolectric.buildActivity(B57_MaintainceReminder.class).setup().get();
        RecyclerView list = reminders.findViewById(R.id.my_recycler_view);
        // RecyclerView creates its child views only after measure and layout; a 480x800 area
        // leaves room for the first card, so findViewByPosition(0) finds it.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        View card = list.getLayoutManager().findViewByPosition(0);
        assertNotNull(card);
        assertEquals("Oil change due", ((TextView) card.findViewById(R.id.txtMaintainceReminderMSG)).getText().toString());
        // Only checks that the text contains the mileage, since the field may show more than the
        // bare number.
        assertTrue(((TextView) card.findViewById(R.id.txtMileage)).getText().toString().contains("5000"));
    }

    @Test
    public void checkBoxDemoOpensFromTheControlsScreen() throws Exception {
        Obrifen_Activity_Form_Controls controls = Robolectric.buildActivity(Obrifen_Activity_Form_Controls.class).setup().get();
        controls.fn_ObrifenAcForm_Checkboxcontrols(new View(controls));
        // The check box screen is built from the Intent that the controls screen launched; a
        // visible CompanyName view shows that its layout was inflated.
        Obrifen_Activity_Form_Controls_CheckBox demo = Robolectric.buildActivity(Obrifen_Activity_Form_Controls_CheckBox.class,
            started(Obrifen_Activity_Form_Controls_CheckBox.class)).setup().get();
        assertEquals(View.VISIBLE, demo.findViewById(R.id.CompanyName).getVisibility());
    }
}
