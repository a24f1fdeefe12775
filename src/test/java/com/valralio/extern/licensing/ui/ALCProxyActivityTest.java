/*
 * Launches ALCProxyActivity with a ResultReceiver in its intent and checks what sign-in hands
 * back. With the real SignInClient, which answers RESULT_NOT_SIGNED_IN, the activity must pass
 * that code on, finish and show no toast, and forward touches to the touch hook. A Robolectric
 * shadow makes sign-in succeed with code 0 for the second test, which then expects the
 * login-complete toast.
 */
package com.valralio.extern.licensing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.gaa.sdk.auth.OnAuthListener;
import com.gaa.sdk.auth.SignInClient;
import com.gaa.sdk.auth.SignInResult;
import com.gaa.sdk.base.GlobalStoreBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ALCProxyActivityTest {
    /** Makes the store's sign-in succeed, for the tests alone. */
    @Implements(SignInClient.class)
    public static class SucceedingSignIn {
        @Implementation
        public static void launchSignInFlow(android.app.Activity activity, OnAuthListener listener) {
            // Replies at once with code 0, which SignInResult counts as success, so the activity
            // gets the reply inside onCreate.
            listener.onResponse(new SignInResult(0, "signed in"));
        }
    }

    /**
     * JUnit builds a new instance for each test, so each test starts with an empty list.
     */
    private final List<Integer> codes = new ArrayList<Integer>();

    private ALCProxyActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ALCProxyActivity.class)
                .putExtra(GlobalStoreBaseActivity.EXTRA_RESULT_RECEIVER, new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int code, Bundle data) {
                        codes.add(code);
                    }
                });
        // Only create() runs: sign-in starts and finishes there, so later lifecycle steps are not
        // needed.
        return Robolectric.buildActivity(ALCProxyActivity.class, intent).create().get();
    }

    @Test
    public void signInHandsCodeToReceiverAndFinishesWithoutToast() {
        ALCProxyActivity activity = launch();
        assertEquals(List.of(SignInClient.RESULT_NOT_SIGNED_IN), codes);
        assertTrue(activity.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        activity.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The activity is expected to forward the touch with its package name, which the hook logs
        // along with the action.
        assertEquals("com.valralio touch ACTION_DOWN", ShadowLog.getLogsForTag("DetectTouchUtils").get(0).msg);
    }

    @Test
    @Config(shadows = SucceedingSignIn.class)
    public void successfulSignInShowsToast() {
        ALCProxyActivity activity = launch();
        assertEquals(List.of(0), codes);
        // The toast text comes from the licensing module's own string resources, not the plugin's.
        assertEquals(activity.getString(com.valralio.extern.licensing.R.string.alc_msg_complete_onestore_login), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
