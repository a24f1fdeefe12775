// Stand-in for the store SDK's sign-in, which the store's SDK and the store app bring. Sign-in is
// not rebuilt: every attempt answers that the player is not signed in.
package com.gaa.sdk.auth;

import android.app.Activity;

public class SignInClient {
    public static final int RESULT_NOT_SIGNED_IN = 1;

    public static void launchSignInFlow(Activity activity, OnAuthListener listener) {
        listener.onResponse(new SignInResult(RESULT_NOT_SIGNED_IN, "Not signed in to the store"));
    }
}
