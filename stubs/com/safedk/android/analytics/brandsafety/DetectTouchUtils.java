// Stand-in for the ad SDK's touch hook, which the game's build brings: it logs each touch it is told of.
package com.safedk.android.analytics.brandsafety;

import android.util.Log;
import android.view.MotionEvent;

public class DetectTouchUtils {
    public static void activityOnTouch(String sdkPackage, MotionEvent event) {
        Log.d("DetectTouchUtils", sdkPackage + " touch " + MotionEvent.actionToString(event.getAction()));
    }
}
