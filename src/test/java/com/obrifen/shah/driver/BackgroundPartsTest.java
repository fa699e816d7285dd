/*
 * Checks, with a logged-in driver under Robolectric, two inputs of the background work. First, a
 * request object takes the newest last-known location across providers. Second, the screen-state
 * service, reached through the background-service manager, records screen off and on and drops its
 * receiver once destroyed.
 */
package com.obrifen.shah.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The parts that feed the background work: the device's position and the screen on/off state. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPartsTest {

    private Application app;

    @Before
    public void driverLoggedIn() throws Exception {
        AppTestSupport.loggedIn();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void requestsCarryTheNewestFixOfAnyProvider() {
        JarTask4All_PreProcessing noFix = new JarTask4All_PreProcessing(app);
        // With no last-known location set on the shadow LocationManager, the provider stays an
        // empty string and the tracker reports that it cannot get a location.
        noFix.setLocationParams();
        assertEquals("", noFix.v_GPS_Provider);
        assertFalse(new GPSTracker(app).canGetLocation());

        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The network location is older (time 1000) than the GPS one (time 2000). Picking the
        // newer must therefore give latitude 40.7, not 40.1. Both share longitude and speed, so
        // only latitude, provider and timestamp show which one won.
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 40.1, 1000L));
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 40.7, 2000L));
        JarTask4All_PreProcessing request = new JarTask4All_PreProcessing(app);
        request.setLocationParams();
        assertEquals(40.7, request.latitude, 0);
        assertEquals(-73.9, request.longitude, 0);
        assertEquals("gps", request.v_GPS_Provider);
        // Timestamp and speed are kept as strings: 2000L becomes "2000" and 12.5f becomes "12.5".
        assertEquals("2000", request.v_GPS_GPSTimeStamp);
        assertEquals("12.5", request.v_GPS_Speed);
    }

    /**
     * Longitude and speed are fixed, so two locations built here differ only in provider, latitude
     * and time.
     */
    private static Location fix(String provider, double latitude, long time) {
        Location fix = new Location(provider);
        fix.setLatitude(latitude);
        fix.setLongitude(-73.9);
        fix.setTime(time);
        fix.setSpeed(12.5f);
        return fix;
    }

    @Test
    public void screenServiceRecordsScreenOffAndOnUntilItStops() {
        new Manager_BGServiceUtility(app).StartAllBGServices();
        // StartAllBGServices queues several started intents, and this loop drains them until it
        // reaches the screen service's. The service is then built from that very intent.
        Intent started = shadowOf(app).getNextStartedService();
        while (!started.getComponent().getClassName().equals(ScreenONOFFService.class.getName())) {
            started = shadowOf(app).getNextStartedService();
        }
        // The service gets two start commands. The later assertion of exactly one SCREEN_ON
        // receiver shows that a repeated start does not register a second receiver.
        ServiceController<ScreenONOFFService> service = Robolectric.buildService(ScreenONOFFService.class, started).create().startCommand(0, 1).startCommand(0, 2);
        Manager_Driver driver = new Manager_Driver(app);
        assertEquals("SN", driver.getDRIVER_Device_ON_OFF_Status());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is only delivered once the main looper runs, so the status is read after
        // idling.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("SF", driver.getDRIVER_Device_ON_OFF_Status());
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_ON)).size());

        // After destroy, a SCREEN_ON broadcast leaves the status at "SF" and no receiver remains
        // for it.
        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("SF", driver.getDRIVER_Device_ON_OFF_Status());
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_ON)).isEmpty());
    }
}
