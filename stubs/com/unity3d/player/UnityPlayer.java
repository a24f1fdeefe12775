// Stand-in for Unity's Android player, which the game brings: the engine is not rebuilt here.
// UnitySendMessage only logs the game object, method and message it would deliver.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
    }
}
