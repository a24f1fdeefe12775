/*
 * Tests the Utils helpers under Robolectric: the hashes and keyed signature against fixed vectors,
 * Base64 round trips with line wrapping, reading one JSON key, which network types count as
 * connected, and how screen size and density drive isTablet and dpToPixel.
 */
package com.dorlavia.plugin.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void hashesAndSignatureMatchKnownVectors() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Utils.MD5("abc"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", Utils.SHA256("abc"));
        // RFC 4231, test case 2, in Base64 with no line break.
        assertEquals("W9zBRr9gdU5qBCQmCJV1x1oAPwidJzmDnexYuWTsOEM=", Utils.Base64SHA256("what do ya want for nothing?", "Jefe"));
        // A null key yields null rather than throwing.
        assertNull(Utils.Base64SHA256("message", null));
    }

    @Test
    public void base64encodeWrapsLongTextAndDecodesBack() {
        String text = "x".repeat(60);
        String encoded = Utils.base64encode(text);
        // 60 bytes give 80 Base64 characters, four per three bytes; the line breaks after 76
        // characters, 19 groups, leaving one group and a final newline.
        assertEquals("eHh4".repeat(19) + "\neHh4\n", encoded);
        // The decoder ignores those newlines, so the wrapped text decodes back to the 60
        // characters.
        assertEquals(text, Utils.base64decode(encoded));
    }

    @Test
    public void jsonValueReadsKeyAndYieldsEmptyForMissingKey() {
        assertEquals("v", Utils.jsonValue("k", "{\"k\":\"v\"}"));
        // A missing key gives an empty string, not null.
        assertEquals("", Utils.jsonValue("other", "{\"k\":\"v\"}"));
    }

    @Test
    public void isNetworkStateCountsOnlyWifiAndMobile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager manager = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default active network is expected to count as connected.
        assertTrue(Utils.isNetworkState(activity));
        // A connected Ethernet network must still read as no network, because only Wi-Fi and
        // mobile count.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        assertFalse(Utils.isNetworkState(activity));
    }

    @Test
    public void screenHelpersTellTabletsFromPhones() {
        // The qualifiers must be set before the activity is built so its resources pick up the new
        // size and density.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-mdpi");
        Activity phone = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(Utils.isTablet(phone));
        // At mdpi the density is 1, so 10 dp is 10 pixels.
        assertEquals(10, Utils.dpToPixel(phone, 10));

        RuntimeEnvironment.setQualifiers("w600dp-h960dp-hdpi");
        Activity tablet = Robolectric.buildActivity(Activity.class).setup().get();
        // A 600 dp wide screen is expected to count as a tablet, while 360 dp does not.
        assertTrue(Utils.isTablet(tablet));
        // At hdpi the density is 1.5, so 10 dp is 15 pixels.
        assertEquals(15, Utils.dpToPixel(tablet, 10));
    }
}
