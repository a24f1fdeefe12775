// Stand-in for the store SDK's sign-in result, which the store's SDK brings. Code 0 is success.
package com.gaa.sdk.auth;

public class SignInResult {
    private final int code;
    private final String message;

    public SignInResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccessful() {
        return code == 0;
    }
}
