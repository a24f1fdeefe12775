/*
 * Robolectric tests for the plugin's static entry points. setUp clears the plugin's static fields
 * by reflection, clears the help-desk optional data and calls init with a fresh activity, so no
 * test sees another's state. Most tests call setService first; the setup-failure tests expect a
 * logged error and no dialog. The help-desk tests read the URL loaded into the latest dialog's
 * WebView and check its query parameters.
 */
package com.dorlavia.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.dorlavia.plugin.common.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The plugin's state is static and outlives each test.
        for (String name : new String[] {"_activity", "_listener", "_appID", "_serviceKey", "_secretKey"}) {
            Field field = Plugin.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The optional help-desk data is not among the reset fields, so it is cleared through the
        // public call.
        Plugin.helpDeskClearOptional();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // init must follow the reset, because initKeepsTheFirstActivity shows a second init keeps
        // the activity already held.
        Plugin.init(activity);
    }

    private static WebView shownWebView() {
        Dialog view = ShadowDialog.getLatestDialog();
        // Yields null for a dismissed dialog; with no dialog at all, getLatestDialog is null and
        // this throws.
        return view.isShowing() ? (WebView)view.findViewById(R.id.dorlavia_webview) : null;
    }

    private static Uri shownUrl() {
        return Uri.parse(shadowOf(shownWebView()).getLastLoadedUrl());
    }

    private static void assertSetupErrorLogged() {
        // Reads only the first log under the plugin's tag, so the setup error must be the first
        // thing logged in the test.
        assertEquals("Check your initialization settings or internet state", ShadowLog.getLogsForTag(Plugin.TAG).get(0).msg);
    }

    @Test
    public void callsBeforeSetServiceLogAndShowOrStoreNothing() {
        // Optional data set before setService is expected to be dropped, which the guest call
        // below checks once the service is set.
        Plugin.setHelpDeskOptional("k", "v");
        Plugin.openView("https://example.org/");
        assertSetupErrorLogged();
        assertNull(ShadowDialog.getLatestDialog());

        Plugin.setService("app1", "svc", "secret");
        Plugin.openHelpDeskGuestMode();
        assertNull(shownUrl().getQueryParameter("optional"));
    }

    @Test
    public void initKeepsTheFirstActivity() {
        Plugin.init(Robolectric.buildActivity(Activity.class).setup().get());
        assertSame(activity, Plugin.getActivity());
    }

    @Test
    public void offlineCallsLogAndShowNothing() {
        Plugin.setService("app1", "svc", "secret");
        // A null active network stands for being offline, which the plugin treats like missing
        // setup.
        shadowOf((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Plugin.openHelpDeskGuestMode();
        assertSetupErrorLogged();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void guestHelpDeskShowsSignedUrl() {
        Plugin.setService("app1", "svc", "secret");
        Plugin.openHelpDeskGuestMode();
        Uri url = shownUrl();
        assertEquals("app1", url.getQueryParameter("appId"));
        assertEquals("svc", url.getQueryParameter("serviceKey"));
        // The timestamp is read back from the URL, so the expected signature does not depend on
        // the clock.
        String signed = "app1svc" + url.getQueryParameter("timestamp");
        assertEquals(Utils.Base64SHA256(signed, "secret"), url.getQueryParameter("signature"));
        assertNull(url.getQueryParameter("userId"));
        assertNull(url.getQueryParameter("optional"));
    }

    @Test
    public void playerHelpDeskCarriesUserId() {
        Plugin.setService("app1", "svc", "secret");
        Plugin.openHelpDeskPlayerMode("player 7");
        assertEquals("player 7", shownUrl().getQueryParameter("userId"));
    }

    @Test
    public void helpDeskOptionalIsCarriedReplacedAndCleared() throws InterruptedException {
        Plugin.setService("app1", "svc", "secret");
        // The second value for the same key replaces the first, so the decoded JSON holds one
        // pair, "level" with "2".
        Plugin.setHelpDeskOptional("level", "1");
        Plugin.setHelpDeskOptional("level", "2");
        Plugin.openHelpDeskGuestMode();
        assertEquals("{\"level\":\"2\"}", Utils.base64decode(shownUrl().getQueryParameter("optional")));

        Plugin.helpDeskClearOptional();
        Plugin.openHelpDeskGuestMode();
        assertNull(shownUrl().getQueryParameter("optional"));

        // The game sets, opens and clears on its own thread before the UI thread runs the post.
        Plugin.setHelpDeskOptional("level", "3");
        // Sets, opens and clears all run before the main looper is idled, so the assertion below
        // holds only if the open call reads the optional data when it is called, not when the
        // posted work runs.
        Thread game = new Thread(() -> { Plugin.openHelpDeskPlayerMode("p"); Plugin.helpDeskClearOptional(); });
        game.start();
        game.join();
        // Runs the work posted to the UI thread, which creates and shows the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{\"level\":\"3\"}", Utils.base64decode(shownUrl().getQueryParameter("optional")));
    }

    @Test
    public void openViewShowsProgressUntilLoadedAndCloseDismisses() {
        Plugin.setService("app1", "svc", "secret");
        Plugin.openView("https://example.org/page");
        WebView webView = shownWebView();
        assertEquals("https://example.org/page", shadowOf(webView).getLastLoadedUrl());
        // The progress bar and close button sit in the dialog's content, found from the WebView's
        // root view.
        View frame = webView.getRootView();
        View progress = frame.findViewById(R.id.dorlavia_webview_progressbar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Robolectric loads no page, so the test calls the client's onPageFinished itself to stand
        // in for a finished load.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://example.org/page");
        assertEquals(View.GONE, progress.getVisibility());
        frame.findViewById(R.id.dorlavia_webview_btn_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void openShareStartsChooserOverSendText() {
        Plugin.setService("app1", "svc", "secret");
        Plugin.openShare("Title", "Hello");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Title", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hello", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sendMessageReachesListenerOnceSet() {
        // A message sent before any listener is set must not throw and is not delivered later.
        Plugin.sendMessage("obj", "method", "type");
        List<String> got = new ArrayList<String>();
        Plugin.setOnSendMessage((object, method, msgType) -> got.add(object + "." + method + ":" + msgType));
        Plugin.sendMessage("obj", "method", "type");
        // Exactly one entry proves only the call after setOnSendMessage reached the listener.
        assertEquals(List.of("obj.method:type"), got);
    }

    @Test
    public void unitySendMessageTargetsDorlaVia() {
        Plugin.unitySendMessage("OnShare", "done");
        // The plugin's first argument becomes the method and the second the message, sent to a
        // fixed game object, so ("OnShare", "done") logs that object's OnShare(done).
        assertEquals("UnitySendMessage DorlaVia.OnShare(done)", ShadowLog.getLogsForTag("UnityPlayer").get(0).msg);
    }
}
