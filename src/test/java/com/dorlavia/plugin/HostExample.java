/*
 * Drives the plugin the way a game would, inside Robolectric: it sets the service, opens each web
 * view, shares, sends messages and launches the sign-in proxy activity. After each call it prints
 * what came out: the URL loaded in the latest dialog, the started chooser intent, the sign-in
 * result code and toast. Each input is read from a system property, so an unset property passes
 * null through.
 */
package com.dorlavia.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.dorlavia.plugin.common.OnSendMessageListener;
import com.gaa.sdk.base.GlobalStoreBaseActivity;
import com.valralio.extern.licensing.ui.ALCProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's part, with Robolectric as Android: it makes each call the game makes, taking the
 * arguments from system properties (one left out passes null), and prints what comes out.
 * Run it as the README says: mvn test -Dtest=HostExample -DappID=...
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() {
        // Sends Android log output to stdout, so logged setup errors and forwarded messages appear
        // beside the printed results.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Plugin.init(activity);
        Plugin.setService(System.getProperty("appID"), System.getProperty("serviceKey"), System.getProperty("secretKey"));
        Plugin.setOnSendMessage(new OnSendMessageListener() {
            @Override
            public void onSendMessage(String object, String method, String msgType) {
                System.out.println("listener got: " + object + ", " + method + ", " + msgType);
            }
        });
        Plugin.setHelpDeskOptional(System.getProperty("optionalKey"), System.getProperty("optionalValue"));
        Plugin.openHelpDeskGuestMode();
        // printView dismisses each dialog it reports, so a later call that shows nothing prints
        // "nothing shown" instead of repeating the old URL.
        printView("guest help desk");
        Plugin.openHelpDeskPlayerMode(System.getProperty("userId"));
        printView("player help desk");
        Plugin.openView(System.getProperty("url"));
        printView("view");

        Plugin.openShare(System.getProperty("title"), System.getProperty("message"));
        // Takes the started intent off Robolectric's queue; it is null when openShare started
        // nothing.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        if (chooser == null)
            System.out.println("share: nothing started");
        else {
            // The chooser wraps the real send intent as its EXTRA_INTENT.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("share: " + chooser.getAction() + " over " + send.getAction() + " " + send.getType()
                    + " subject=" + send.getStringExtra(Intent.EXTRA_SUBJECT) + " text=" + send.getStringExtra(Intent.EXTRA_TEXT));
        }

        Plugin.sendMessage(System.getProperty("object"), System.getProperty("method"), System.getProperty("msgType"));
        Plugin.unitySendMessage(System.getProperty("object"), System.getProperty("message"));

        // The store's licence checker launches the sign-in activity with a ResultReceiver.
        Intent intent = new Intent(activity, ALCProxyActivity.class).putExtra(GlobalStoreBaseActivity.EXTRA_RESULT_RECEIVER,
                new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int code, Bundle data) {
                        System.out.println("sign-in result code: " + code);
                    }
                });
        // Only create() runs, since the sign-in result is handled there and the activity may
        // already be finishing.
        ALCProxyActivity proxy = Robolectric.buildActivity(ALCProxyActivity.class, intent).create().get();
        // The toast text is null when sign-in showed none.
        System.out.println("sign-in toast: " + ShadowToast.getTextOfLatestToast() + ", finishing: " + proxy.isFinishing());
        // A bare ACTION_DOWN at (1, 1) with zero times; ALCProxyActivityTest expects the activity
        // to pass such touches to the touch hook, which logs them.
        proxy.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private static void printView(String what) {
        Dialog view = ShadowDialog.getLatestDialog();
        // getLatestDialog is null if no dialog was ever created in this run, and a dismissed one
        // means the last call showed nothing.
        if (view == null || !view.isShowing()) {
            System.out.println(what + ": nothing shown");
            return;
        }
        WebView webView = view.findViewById(R.id.dorlavia_webview);
        System.out.println(what + ": PNWView shows " + shadowOf(webView).getLastLoadedUrl());
        view.dismiss();
    }
}
