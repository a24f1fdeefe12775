// Stand-in for the store SDK's base activity, which the store's SDK brings. The activity that
// launches it puts a ResultReceiver in the intent under EXTRA_RESULT_RECEIVER, and
// sendResultReceiver hands the code and bundle to it.
package com.gaa.sdk.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class GlobalStoreBaseActivity extends Activity {
    public static final String EXTRA_RESULT_RECEIVER = "com.gaa.sdk.base.RESULT_RECEIVER";

    protected void sendResultReceiver(int code, Bundle bundle) {
        ResultReceiver receiver = getIntent().getParcelableExtra(EXTRA_RESULT_RECEIVER);
        if (receiver != null)
            receiver.send(code, bundle);
    }
}
