// Stand-in for the store SDK's sign-in callback, which the store's SDK brings.
package com.gaa.sdk.auth;

public interface OnAuthListener {
    void onResponse(SignInResult signInResult);
}
