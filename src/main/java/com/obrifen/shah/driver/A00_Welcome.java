/*
 * Splash screen. It slides the icon and message layouts in from opposite sides, then a background
 * thread waits SLEEP_TIME seconds (5 s, or 5000 ms) and opens A01_CIDRegistration, closing this
 * screen. Nothing here can cancel the redirect; it always follows the sleep.
 */
package com.obrifen.shah.driver;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

public class A00_Welcome extends Lib_ObrifenActivity {

    private static String TAG = A00_Welcome.class.getName();
    private LinearLayout vLay_Lin_Icon;
    private LinearLayout vLay_Lin_Msg;

    // delay in seconds
    private static long SLEEP_TIME = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a00_welcome);
        Log.i("TRACE", "1");
        vLay_Lin_Icon = (LinearLayout) this.findViewById(R.id.LytWelcome_Child_1);
        vLay_Lin_Msg = (LinearLayout) this.findViewById(R.id.LytWelcome_Child_2);

        Log.i("TRACE", "2");
        // The two animations move in opposite directions, one for each layout.
        Animation vMyAni = AnimationUtils.loadAnimation(this, R.anim.anim_transit_left_right);
        Animation vMyAni2 = AnimationUtils.loadAnimation(this, R.anim.anim_transit_right_left);

        Log.i("TRACE", "3");
        vLay_Lin_Icon.startAnimation(vMyAni);
        vLay_Lin_Msg.startAnimation(vMyAni2);

        Log.i("TRACE", "4");
        IntentLauncher launcher = new IntentLauncher();
        Log.i("TRACE", "5");

        launcher.start();
        Log.i("TRACE", "6");


    }

    /**
     * Sleeps the thread for SLEEP_TIME seconds and navigates to the registration page
     *
     * @see Thread#run()
     */
    private class IntentLauncher extends Thread {
        @Override
        /**
         * Start main activity
         */
        public void run() {
            // If the sleep is interrupted, this only logs the error and goes on to redirect at
            // once.
            try {
                // Sleeping
                Thread.sleep(SLEEP_TIME * 1000);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            // Start main activity
            Log.e("A000000000", "3");
            // This runs on the launcher thread rather than the UI thread. finish() removes the
            // splash screen from the back stack.
            Intent intent = new Intent(A00_Welcome.this, A01_CIDRegistration.class);
            A00_Welcome.this.startActivity(intent);
            A00_Welcome.this.finish();
        }
    }

}
