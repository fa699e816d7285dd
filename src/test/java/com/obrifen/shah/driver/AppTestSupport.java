package com.obrifen.shah.driver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Helpers the tests share: the stand-in server, waiting for background work, reading dialogs. */
final class AppTestSupport {

    /** What the app shows of the stand-in server's licence refusal. */
    static final String REFUSAL = "License renewal pending";

    private AppTestSupport() {
    }

    /** The LAYER_RESP that the server would send for a service, for tests behind the licence check. */
    static JSONObject layerResp(String service, String successFailure, String response) throws Exception {
        JSONObject resp = new JSONObject();
        resp.put("Layer_Name", "RESP-@-" + service);
        resp.put("Layer_SuccessFailure", successFailure);
        resp.put("Layer_Response", response);
        return resp;
    }

    /** Hands a manager a successful reply, as JsonCallBack_AsyncTask4All does once the licence is accepted. */
    static void reply(JarTask4CallBack manager, String service, String response) throws Exception {
        manager.ProcessServerJsonResponse(manager, RuntimeEnvironment.getApplication(), layerResp(service, "SUCCESS", response));
    }

    /** The driver's preference rows, as the wsGetDriverPreference reply stores them. */
    static void preferences(String... nameValues) throws Exception {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < nameValues.length; i += 2) {
            rows.put(new JSONObject().put("Pref_Name", nameValues[i]).put("Pref_Value", nameValues[i + 1]));
        }
        reply(new Manager_GetMyTrips(RuntimeEnvironment.getApplication()), "wsGetDriverPreference", "SUCCESS+++++ok+++++" + rows);
    }

    /** A registered device with a driver logged in on route 7 and vehicle 12, its tables made as the login chain makes them. */
    static void loggedIn() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        new Manager_Passenger_Registration(ctx).fnGetAndCreateREGDataSturcture();
        DatabaseHandler db = new DatabaseHandler(ctx);
        String[][] rows = {{"CODE", "C100"}, {"STICKER", "S200"}, {"SHAH_DEV_PK", "55"}, {"D_USERNAME", "driver1"}, {"D_PASSWORD", "pw1"},
            {"D_DRIVERID", "31"}, {"ROUTE_ID", "7"}, {"VEHICLE_ID", "12"}, {"LOGIN_ODOMETER", "1000"}};
        for (String[] row : rows) {
            db.InsertSingleRecord_tbl_AndroidRegistration(row[0], row[1]);
        }
        new Manager_Initialization_Tables_TXN(ctx).get_All_Table_Initiated();
        reply(new Manager_Route(ctx), "wsGetRouteData", "SUCCESS+++++ok+++++[{\"Route\":\"Route 7\",\"RouteID\":\"7\"}]");
        reply(new Manager_VehicleData(ctx), "wsGetVehicleData", "SUCCESS+++++ok+++++[{\"Vehicle\":\"Bus 12\",\"Vehicle_ID\":\"12\",\"Last_Odom\":\"1000\"}]");
        reply(new Manager_GetMyTrips(ctx), "wsGetMessage_Lkup",
            "SUCCESS+++++ok+++++[{\"Message_ID\":\"1\",\"Message_Desc\":\"Running late\",\"Message_Type\":\"D\"}]");
        reply(new Manager_DriverMessage(ctx), "wsGetTbl_Message", "SUCCESS+++++ok+++++[]");
    }

    /** A pick-up trip of today, as the trip list hands it to B05_SingleTripAction. */
    static Object_SingleTrip trip() {
        Object_SingleTrip trip = new Object_SingleTrip();
        trip.setvClnt_No("501");
        trip.setvTrip_Type("PICK");
        trip.setvTrip_ID("9001");
        trip.setVdt_Start(new java.text.SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date()));
        trip.setvPickup_Time("09:30");
        trip.setvDropoff_Time("10:15");
        trip.setvStart_Desc("Home");
        trip.setvStart_Addr1("12 Elm St");
        trip.setvDest_Desc("Clinic");
        trip.setvDest_Addr1("4 Oak Ave");
        trip.setvFlag_DropOffPerformed("NO");
        trip.setvFlag_PickUpPerformed("NO");
        trip.setvActual_Dropoff_Time("");
        trip.setvActual_Pickup_Time("");
        trip.setvClientName("Ann Lee");
        trip.setvDest_Phone("5550101");
        trip.setvStart_Phone("5550100");
        trip.setvPhone("5550100");
        trip.setAgency("County");
        trip.setFareAmount("2.50");
        trip.setNoShow("NO");
        trip.setNoOfPerson("1");
        trip.setComments("");
        trip.setReason("");
        trip.setNeedLift("NO");
        trip.setWheelChair("NO");
        trip.setTripTypeForAndroid("NORMAL");
        trip.setWillCall("NO");
        trip.setvETA_Time("09:25");
        trip.setvETA_Order_By_Preference("ETA_TYPE_3");
        return trip;
    }

    static StandInServer startServer() throws Exception {
        return new StandInServer(StandInServer.DEFAULT_PORT).start();
    }

    /** Runs the main looper until the condition holds (background tasks post their results there). */
    static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean serverGot(StandInServer server, String call) throws InterruptedException {
        return waitUntil(() -> server.calls.contains(call));
    }

    static boolean serverGotStart(StandInServer server, String start) throws InterruptedException {
        return waitUntil(() -> server.calls.stream().anyMatch(c -> c.startsWith(start)));
    }

    static boolean refusalShown() throws InterruptedException {
        return waitUntil(() -> latestDialogText().contains(REFUSAL));
    }

    /** Waits for the app to start the screen and returns its Intent, passing over the other screens started before it. */
    static Intent started(Class<?> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        assertTrue(screen.getSimpleName() + " opens", waitUntil(() -> {
            next[0] = nextStartedActivity();
            return next[0] != null && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(screen.getName());
        }));
        return next[0];
    }

    static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** All the text of the newest dialog, its title and message among it; "" when none is showing. */
    static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        collectText(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
