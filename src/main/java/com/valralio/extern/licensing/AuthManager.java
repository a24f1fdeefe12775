/*
 * Holds an activity and starts the store's sign-in flow from it; the outcome reaches the caller
 * only through the listener.
 */
package com.valralio.extern.licensing;

import android.app.Activity;

import com.gaa.sdk.auth.OnAuthListener;
import com.gaa.sdk.auth.SignInClient;

public class AuthManager {
    private final Activity mActivity;

    public AuthManager(Activity activity) {
        mActivity = activity;
    }

    public void launchSignFlow(OnAuthListener listener) {
        SignInClient.launchSignInFlow(mActivity, listener);
    }
}
