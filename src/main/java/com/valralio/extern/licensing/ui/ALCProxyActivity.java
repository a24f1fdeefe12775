/*
 * Starts the store sign-in flow as soon as it is created, shows a toast on success, and then
 * reports the result code and closes, whether or not sign-in worked. Every touch is first handed
 * to an analytics helper and then handled as usual.
 */
package com.valralio.extern.licensing.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Toast;

import com.gaa.sdk.auth.OnAuthListener;
import com.gaa.sdk.auth.SignInResult;
import com.gaa.sdk.base.GlobalStoreBaseActivity;
import com.gaa.sdk.base.Logger;
import com.valralio.extern.licensing.AuthManager;
import com.valralio.extern.licensing.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class ALCProxyActivity extends GlobalStoreBaseActivity {
    private AuthManager mAuthManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("AppLicenseChecker ", "ALCProxyActivity onCreate");

        mAuthManager = new AuthManager(this);
        login();
    }

    private void login() {
        Logger.d("AppLicenseChecker ", "start login");
        mAuthManager.launchSignFlow(new OnAuthListener() {
            @Override
            public void onResponse(final SignInResult signInResult) {
                Logger.d("AppLicenseChecker ", "launchSignFlow > code : " + signInResult.getCode() + ", message : " + signInResult.getMessage());
                if (signInResult.isSuccessful()) {
                    Toast.makeText(ALCProxyActivity.this, getString(R.string.alc_msg_complete_onestore_login), Toast.LENGTH_LONG).show();
                }

                // The code is reported on success and on failure alike, with no extra data; finish
                // then closes the activity so it does not stay on screen.
                sendResultReceiver(signInResult.getCode(), null);
                finish();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The helper only sees the event; whether it was consumed is still up to the normal
        // dispatch.
        DetectTouchUtils.activityOnTouch("com.valralio", event);
        return super.dispatchTouchEvent(event);
    }
}
