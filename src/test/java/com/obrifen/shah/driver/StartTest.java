/*
 * Runs the app's opening screens against a local StandInServer under Robolectric and checks what
 * reaches the server and what the app shows back. Each test gets its own server from
 * AppTestSupport.startServer before it runs and stops it afterwards, so server.calls holds only
 * that test's requests. Screen handovers and replies arrive in the background, so waits go through
 * AppTestSupport.waitUntil, which takes a condition and reports whether it came true.
 */
package com.obrifen.shah.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The app's start, as the README's start command runs it: the stand-in server, then the launcher
 * A00_Welcome, which hands over to A01_CIDRegistration; a registration request then reaches the
 * server, whose licence refusal the app shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Started fresh for each test; the timeout test stops it early so that it can take the same
     * port itself.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void welcomeHandsOverToRegistrationWhichReachesTheServer() throws Exception {
        // setup() takes the launcher through create, start and resume, so the splash begins its
        // handover by itself.
        Robolectric.buildActivity(A00_Welcome.class).setup();
        // A one-element array, because the lambda cannot assign a local variable; it keeps the
        // intent the condition found so the class check below can read it.
        Intent[] next = new Intent[1];
        assertTrue("the splash hands over", AppTestSupport.waitUntil(() -> (next[0] = AppTestSupport.nextStartedActivity()) != null));
        assertEquals(A01_CIDRegistration.class.getName(), next[0].getComponent().getClassName());

        // Building with next[0] starts the registration screen with the intent the splash sent,
        // not a blank one.
        A01_CIDRegistration registration = Robolectric.buildActivity(A01_CIDRegistration.class, next[0]).setup().get();
        EditText code = registration.findViewById(R.id.Code);
        EditText sticker = registration.findViewById(R.id.Sticker);
        assertEquals(View.VISIBLE, code.getVisibility());
        assertEquals(View.VISIBLE, sticker.getVisibility());
        System.out.println("A01_CIDRegistration shows: Code [" + code.getText() + "], Sticker [" + sticker.getText() + "], register button");
        // processUnsuppliedParameters fills v_DeviceRepetativeValue with device values; the height
        // check traces 470 / 160 = 2.9375 and the width check 320 / 160 = 2.0.
        JarTask4All_PreProcessing request = new JarTask4All_PreProcessing(registration);
        request.processUnsuppliedParameters();
        assertTrue("screen size in inches, 470 and 320 px at 160 dpi", request.v_DeviceRepetativeValue.contains("~HGH:2.9375~WID:2.0~"));

        code.setText("C100");
        sticker.setText("S200");
        // The code field is passed as the clicked view; the handler sends the request, and the
        // refusal comes back as a dialog.
        registration.fnRegisterCID(code);
        assertTrue("the app shows the refusal", AppTestSupport.waitUntil(() -> AppTestSupport.latestDialogText().contains("License renewal pending")));
        System.out.println("The server refuses the licence; the app shows: " + AppTestSupport.latestDialogText().replace('\n', ' '));
        // Each request is recorded as one string: service, method, then key#####value pairs joined
        // by |||||, so C100 and S200 must arrive under CODE and STICKER.
        assertTrue(server.calls.toString(), server.calls.contains("wsServiceGallery wsAndroidDRIVERRegister CODE#####C100|||||STICKER#####S200"));
    }

    @Test
    public void aServerThatTakesTheRequestButNeverAnswersReleasesTheScreenAfterTheTimeout() throws Exception {
        // Freeing the port lets a plain ServerSocket take it: with a backlog of 50 on loopback the
        // system completes the connection, but nothing ever reads or answers, so only the app's
        // own timeout can end the wait.
        server.stop();
        // The try block closes the socket at the end, which frees the port again.
        try (ServerSocket silent = new ServerSocket(StandInServer.DEFAULT_PORT, 50, InetAddress.getByName("127.0.0.1"))) {
            A01_CIDRegistration registration = Robolectric.buildActivity(A01_CIDRegistration.class).setup().get();
            ((EditText) registration.findViewById(R.id.Code)).setText("C100");
            ((EditText) registration.findViewById(R.id.Sticker)).setText("S200");
            registration.fnRegisterCID(new View(registration));
            // The progress dialog fnRegisterCID shows while its request is out.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // Waits up to 60 seconds in 200 ms steps, calling AppTestSupport.idle between sleeps,
            // and leaves as soon as the dialog is gone.
            long end = System.currentTimeMillis() + 60_000;
            while (progress.isShowing() && System.currentTimeMillis() < end) {
                AppTestSupport.idle();
                Thread.sleep(200);
            }
            assertFalse("the progress dialog still blocks the screen", progress.isShowing());
        }
    }

    @Test
    public void licenceCallIsRefusedAndTheAppNamesWhomToContact() throws Exception {
        // The delegate screen is started with ActionTaken set to WhereIsMyRide.
        Intent map = new Intent().putExtra("ActionTaken", "WhereIsMyRide");
        AndroidServerDelegate delegate = Robolectric.buildActivity(AndroidServerDelegate.class, map).setup().get();
        delegate.LicenceCheckAndLoadMap();
        assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.latestDialogText().contains("Please contact")));
        // The refusal must name StandInServer.CONTACT inside parentheses.
        assertTrue(AppTestSupport.latestDialogText(), AppTestSupport.latestDialogText().contains("(" + StandInServer.CONTACT + ")"));
        // The recorded entry is the method name followed by two spaces and no parameters.
        assertTrue(server.calls.toString(), server.calls.contains("isLicenseExpired  "));
    }
}
