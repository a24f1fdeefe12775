/*
 * Keeps one process-wide set of static state (host activity, three service credentials, a
 * key/value map of help desk options and a message listener) and uses it to open in-app web views,
 * a system share chooser, or to pass messages outward. Both init and setService with three
 * non-null values must run before any open method or setHelpDeskOptional does anything; otherwise
 * each of them only logs an error. The help desk methods turn the option map into base64 JSON on
 * the calling thread, then build and show the view on the UI thread. Outgoing messages go through
 * the registered listener or straight to the Unity player.
 */
package com.dorlavia.plugin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dorlavia.plugin.common.OnSendMessageListener;
import com.dorlavia.plugin.common.Utils;
import com.dorlavia.plugin.view.PNWView;
import com.safedk.android.utils.Logger;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Plugin {
    /**
     * Set at most once by init; every open method reads it when it runs.
     */
    static private Activity _activity;
    static private OnSendMessageListener _listener;
    static private String _appID, _serviceKey, _secretKey;
    static final String TAG = "DorlaViaPlugin";
    /**
     * Filled only by setHelpDeskOptional and emptied only by helpDeskClearOptional, so entries
     * carry over to every later help desk open until cleared.
     */
    static HashMap<String, String> _optional = new HashMap<String, String>();

    /**
     * Only checks for null, so empty strings for the keys still pass.
     */
    static final boolean checkService() {
        if(_activity == null ||_appID == null || _serviceKey == null || _secretKey == null)
            return false;
        else
            return true;
    }

    public static Activity getActivity() {
        return _activity;
    }

    public static String getAppID() {
        return _appID;
    }

    public static String getSecretKey() {
        return _secretKey;
    }

    public static String getServiceKey() {
        return _serviceKey;
    }

    public static void helpDeskClearOptional() {
        _optional.clear();
    }

    /**
     * Returns null for an empty map, so views get null rather than an encoded empty object;
     * otherwise every entry goes into one JSON object that is base64-encoded with default flags.
     */
    static String helpDeskOptional() {
        JSONObject json = new JSONObject();
        if(_optional.size() == 0)
            return null;
        else {
            for(String key : _optional.keySet()) {
                String value = _optional.get(key);
                try {
                    // An entry that put rejects is dropped without notice, and the rest are still
                    // encoded.
                    json.put(key, value);
                } catch (JSONException e) {
                }
            }
        }
        return Utils.base64encode(json.toString());
    }

    /**
     * Only the first activity passed in is kept; later calls are ignored.
     */
    public static void init(Activity activity) {
        if(_activity == null)
            _activity = activity;
    }

    public static void openHelpDeskGuestMode() {
        if(checkService() && Utils.isNetworkState(_activity)) {
            // The view is built and shown on the UI thread, while the setup and network check run
            // and the options are read on the calling thread before posting.
            final String optional = helpDeskOptional();
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new view is created for each call; it is never reused across calls.
                    PNWView view = new PNWView(_activity);
                    view.openHelpDeskGuestMode(optional);
                    if(view.isShowing() == false)
                        view.show();
                }
            });
        }
        else {
            Log.e(TAG, "Check your initialization settings or internet state");
        }
    }

    public static void openHelpDeskPlayerMode(final String userId) {
        if(checkService() && Utils.isNetworkState(_activity)) {
            // The userId is passed to the view unchecked, together with the same option string the
            // guest mode uses.
            final String optional = helpDeskOptional();
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PNWView view = new PNWView(_activity);
                    view.openHelpDeskPlayerMode(userId, optional);
                    if(view.isShowing() == false)
                        view.show();
                }
            });
        }
        else {
            Log.e(TAG, "Check your initialization settings or internet state");
        }
    }

    /**
     * Needs the same service setup and network check as the web views, although the chooser itself
     * opens locally.
     */
    public static void openShare(final String title, final String message) {
        if(checkService() && Utils.isNetworkState(_activity)) {
            _activity.runOnUiThread(new Runnable() {
                // Logs the call and skips a null intent before starting the activity
                private void safeStartActivity(Activity activity, Intent intent) {
                    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                    if (intent == null)
                        return;
                    activity.startActivity(intent);
                }

                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_SUBJECT, title);
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    intent.setType("text/plain");
                    // A null title leaves the chooser's heading to the system default.
                    Intent chooser = Intent.createChooser(intent, null);
                    safeStartActivity(_activity, chooser);
                }
            });
        }
        else {
            Log.e(TAG, "Check your initialization settings or internet state");
        }
    }

    public static void openView(final String url) {
        if(checkService() && Utils.isNetworkState(_activity)) {
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PNWView view = new PNWView(_activity);
                    view.openView(url);
                    if(view.isShowing() == false)
                        view.show();
                }
            });
        }
        else {
            Log.e(TAG, "Check your initialization settings or internet state");
        }
    }

    /**
     * Does nothing until a listener is set; the three strings go through unchanged.
     */
    public static void sendMessage(String object, String method, String msgType) {
        if(_listener != null)
            _listener.onSendMessage(object, method, msgType);
    }

    /**
     * The value is stored only when setup is complete and a network is up; otherwise it is dropped
     * and only an error is logged. A repeated key replaces the earlier value.
     */
    public static void setHelpDeskOptional(String key, String value) {
        if(checkService() && Utils.isNetworkState(_activity)) {
            _optional.put(key, value);
        }
        else {
            Log.e(TAG, "Check your initialization settings or internet state");
        }
    }

    /**
     * Passing null removes the listener, which turns sendMessage into a no-op.
     */
    public static void setOnSendMessage(OnSendMessageListener listener) {
        _listener = listener;
    }

    /**
     * Values are stored unchecked, and a null argument keeps checkService false.
     */
    public static void setService(String appID, String serviceKey, String secretKey) {
        _appID = appID;
        _serviceKey = serviceKey;
        _secretKey = secretKey;
    }

    public static void unitySendMessage(String object, String message) {
        try {
            // Messages always go to the game object named "DorlaVia". Any failure is swallowed,
            // so an undelivered message leaves no trace.
            UnityPlayer.UnitySendMessage("DorlaVia", object, message);
        }
        catch (Exception ex) {
        }
    }
}
