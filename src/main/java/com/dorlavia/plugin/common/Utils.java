/*
 * Static helpers for hashing and HMAC signing, base64 text, Unix time and time zone offset, screen
 * and network checks, and single-key JSON lookup. Most of them catch their own failures and return
 * null, 0 or an empty string instead. Strings are turned into bytes with the platform default
 * charset.
 */
package com.dorlavia.plugin.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    @SuppressLint("NewApi")
    public static String Base64SHA256(String message, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec signingKey = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
            mac.init(signingKey);
            return Base64.encodeToString(mac.doFinal(message.getBytes()), Base64.NO_WRAP);
        } catch (Exception ex) {
            return null;
        }
    }

    public static String MD5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i=0; i<messageDigest.length; i++)
                hexString.append(Integer.toHexString(0xFF & messageDigest[i]|0x100).substring(1,3));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String SHA256(String s) {
        String sha = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i=0 ; i<messageDigest.length ; i++)
                hexString.append(Integer.toString((messageDigest[i] & 0xff) + 0x100, 16).substring(1));
            sha = hexString.toString();
        }
        catch(NoSuchAlgorithmException e)
        {
            // If the algorithm is missing, sha stays null and that is returned.
            e.printStackTrace();
        }
        return sha;
    }

    public static String base64decode(String s) {
        return new String(Base64.decode(s, Base64.DEFAULT));
    }

    public static String base64encode(String s) {
        return Base64.encodeToString(s.getBytes(), Base64.DEFAULT);
    }

    public static String currentTimeStamp() {
        // Whole seconds since the epoch; the division drops the milliseconds.
        return Long.toString(System.currentTimeMillis()/1000);
    }

    public static int dpToPixel(Activity activity, int dp) {
        int pixel = 0;
        try {
            // For density 2.0, 10 dp gives 20 px; the cast truncates fractions, and any failure
            // leaves 0.
            pixel = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
        }
        catch(Exception ex) {
        }
        return pixel;
    }

    /**
     * True only for an active Wi-Fi or mobile connection; any other connection type counts as
     * offline.
     */
    public static Boolean isNetworkState(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();

        if(activeNetwork != null) {
            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return true;
            if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return true;
        }
        return false;
    }

    public static boolean isTablet(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // xdpi is a float, so this is a division in inches: 1200 by 1920 pixels at 240 dpi gives 5
        // and 8, so a diagonal near 9.4, which counts as a tablet.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        return screenInches >= 7.0;
    }

    /**
     * Declared as Object but always returns a String; bad JSON or a missing key gives an empty
     * string.
     */
    public static Object jsonValue(String key, String value) {
        String result = "";
        try {
            JSONObject json = new JSONObject(value);
            result = json.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @SuppressLint("NewApi")
    public static Point screenSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        return size;
    }

    public static long timeOffset() {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        TimeZone timeZone = gregorianCalendar.getTimeZone();
        // The raw offset ignores daylight saving: UTC+9 gives 32400000 ms, which converts to 32400
        // seconds.
        int offset = timeZone.getRawOffset();
        return TimeUnit.SECONDS.convert(offset, TimeUnit.MILLISECONDS);
    }
}
