/*
 * Shows an advertisement web page for a set number of seconds and then opens A01_CIDRegistration,
 * unless the user skips first. onCreate reads the ad URL and the duration from DatabaseHandler,
 * builds the WebView with a progress dialog, and starts an IntentLauncher thread that sleeps and
 * then redirects. SkipAdv and the thread both go through claimRedirect, so whichever gets there
 * first opens the next screen and the other does nothing. onDestroy stops any page load and closes
 * the dialog.
 */
package com.obrifen.shah.driver;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public class A00_1_Advertisement extends Lib_ObrifenActivity {

    private static String TAG = A00_1_Advertisement.class.getName();
    WebView myBrowser;
    private WebView wv;
    /**
     * Duration in seconds, replaced in onCreate by the stored value; the launcher thread
     * multiplies it by 1000, so 10 becomes a 10000 ms sleep.
     */
    private int SLEEP_TIME = 10;
    private String Adv_Loading_URL = "";

    String vgetAddURL_Time_ServerResponse = "";
    IntentLauncher launcher = new IntentLauncher();
    /**
     * Starts as SKIP_NOT_CLICKED and is switched once, inside claimRedirect; the log lines read it
     * without the lock.
     */
    String vSkipSignal = "SKIP_NOT_CLICKED";
    private ProgressDialog pd;

    /**
     * Marks the redirect as taken and returns true only for the first caller.
     */
    private synchronized boolean claimRedirect() {
        // The method is synchronized, so the check and the set act as one step between the UI
        // thread and the launcher thread, and two callers can't both redirect.
        if (!vSkipSignal.equalsIgnoreCase("SKIP_NOT_CLICKED")) {
            return false;
        }
        vSkipSignal = "SKIP_IS_CLICKED";
        return true;
    }

    @Override
    protected void onDestroy() {
        if (wv != null) {
            wv.stopLoading();
        }
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a00_1_advertisement);
        Log.e("A00_1", "1");
        final DatabaseHandler dbCode = new DatabaseHandler(getBaseContext());
        Adv_Loading_URL = dbCode.GetValueOfNameFromtbl_AndroidRegistration("PREF_ADV_URL");
        // If the stored value is not a whole number, parseInt throws here, and onCreate does not
        // catch it.
        SLEEP_TIME = Integer.parseInt(dbCode.GetValueOfNameFromtbl_AndroidRegistration("PREF_ADV_DURATION_SECONDS"));
        Log.e("eeeeeeeeeee", String.valueOf(SLEEP_TIME));
        LoadCommonWebView();

        // The timer starts when the screen is created, not when the page finishes loading, so a
        // slow page can be cut short.
        IntentLauncher launcher = new IntentLauncher();
        launcher.start();

    }

    /**
     * Skips the rest of the wait. If the timer has already claimed the redirect, this returns
     * without starting a second A01_CIDRegistration.
     */
    public void SkipAdv(View v) {
        try {
            if (!claimRedirect()) {
                return;
            }
            try {
                Log.e("Heloooooooooo", vSkipSignal);
            } catch (Exception ex) {

            } finally {

            }

            Intent it = new Intent(A00_1_Advertisement.this, A01_CIDRegistration.class);
            startActivity(it);

            finish();
        } catch (Exception ex) {
            Log.i("Skip Button Clicked", "msg" + ex.getMessage());
        } finally {

        }

    }

    private class IntentLauncher extends Thread {
        @Override
        public void run() {
            try {
                // Sleeping
                Thread.sleep(SLEEP_TIME * 1000);
                Log.e("eeeeeeeeeee", String.valueOf(SLEEP_TIME));
            } catch (Exception e) {
                // An interrupted or failed sleep is only logged, and the redirect below then runs
                // early.
                Log.e(TAG, e.getMessage());
            }
            // Start main activity unless the user already skipped
            Log.e("Heloooooooooo", vSkipSignal);
            // The redirect happens on the launcher thread. It only goes ahead if SkipAdv has not
            // already claimed it.
            if (claimRedirect()) {
                Intent intent = new Intent(A00_1_Advertisement.this, A01_CIDRegistration.class);
                A00_1_Advertisement.this.startActivity(intent);
                A00_1_Advertisement.this.finish();
            }


        }
    }

    public void LoadCommonWebView() {

        Log.e("A00_1", "2");

        // The dialog is shown at once and again on every page start. onPageFinished dismisses it,
        // as do a skipped or failed load and onDestroy.
        pd = ProgressDialog.show(this, "", "Loading...", true);
        // url loading goes here....

        wv = (WebView) findViewById(R.id.mybrowser);

        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setBuiltInZoomControls(true);


        // Setting a client keeps links inside this WebView. onPageStarted shows the dialog again
        // for each new page, and onReceivedError does nothing, so a load error still relies on
        // onPageFinished to close the dialog.
        wv.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pd.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pd.dismiss();
                String vUrlTxt = wv.getUrl();

            }

        });

        try {
            // A URL of two characters or fewer counts as none. The dialog is closed, the view
            // stays blank, and the timer still redirects.
            if (Adv_Loading_URL.length() > 2) {
                wv.loadUrl(Adv_Loading_URL);
            } else {
                pd.dismiss();
            }
        } catch (Exception ex) {
            // A null URL throws on length(); it ends up here, so the dialog is not left open.
            pd.dismiss();
            Log.i("URL-Exc-Loading", ex.getMessage());
        }

        TextView lblCompanyName = (TextView) findViewById(R.id.lblCompanyName);
        // The company name resource is parsed as HTML, so markup in it is rendered.
        lblCompanyName.setText(Html.fromHtml(getString(R.string.app_CompanyName)));
    }

}
