/*
 * Robolectric tests of PushPayload's static JSON builders and its text-message setter. Device
 * values are planted through Robolectric first so that payload fields can be compared against
 * known values.
 */
package com.tellerio.push.payload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushPayloadTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void buildPayloadReportsTheDevice() throws Exception {
        // Robolectric lets the test write Settings.Secure, so this ANDROID_ID becomes the expected
        // dvid.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        // Planted so that the sim field has a known value.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
        // In seconds, taken before building; the checks only bound receive to at most one second
        // past this.
        long now = System.currentTimeMillis() / 1000;
        JSONObject m1 = new JSONObject(PushPayload.buildPayload(context, "m1"));
        // Two payloads in a row: msgid follows each call, while ckid must match across them.
        JSONObject m2 = new JSONObject(PushPayload.buildPayload(context, "m2"));

        assertEquals("m1", m1.getString("msgid"));
        assertEquals("m2", m2.getString("msgid"));
        assertEquals("android", m1.getString("platform"));
        // operid is expected to be 1 in both the app and the gather objects.
        assertEquals(1, m1.getJSONObject("app").getInt("operid"));
        assertEquals(1, m1.getJSONObject("gather").getInt("operid"));
        assertTrue(m1.getJSONObject("app").getLong("receive") - now <= 1);
        assertTrue(m1.getJSONObject("gather").getLong("receive") - now <= 1);
        assertEquals("dev42", m1.getString("dvid"));
        assertFalse(m1.getString("ckid").isEmpty());
        // ckid must be identical across calls, since it is created once and then kept in the app's
        // preferences.
        assertEquals(m1.getString("ckid"), m2.getString("ckid"));
        // Only non-empty, so the version string itself is not pinned.
        assertFalse(m1.getString("ver").isEmpty());
        assertEquals(Build.VERSION.RELEASE, m1.getString("osv"));
        assertEquals(Build.MODEL, m1.getString("dtn"));
        assertEquals(Build.BRAND, m1.getString("brand"));
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width x height in pixels from the resources' display metrics.
        assertEquals(metrics.widthPixels + "x" + metrics.heightPixels, m1.getString("sr"));
        assertEquals("46000", m1.getString("sim"));
        // Only checked non-empty, since the network kind depends on the host's interfaces.
        assertFalse(m1.getString("net").isEmpty());
    }

    @Test
    public void addTimestampStampsJsonOnly() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // JSON input gains a timeNow field in seconds.
        assertTrue(new JSONObject(PushPayload.addTimestamp("{\"msgid\":\"m1\"}")).getLong("timeNow") - now <= 1);
        // Empty input gives null; input that isn't JSON comes back unchanged.
        assertNull(PushPayload.addTimestamp(""));
        assertEquals("not json", PushPayload.addTimestamp("not json"));
    }

    @Test
    public void withOpenInfoAmendsGatherOnly() throws Exception {
        String payload = PushPayload.buildPayload(context, "m1");
        // true selects opening the app: openType "app", and a null target becomes an empty string.
        JSONObject app = new JSONObject(PushPayload.withOpenInfo(payload, true, null)).getJSONObject("gather");
        assertEquals("app", app.getString("openType"));
        assertEquals("", app.getString("openTarget"));
        // Only the presence of trigger is checked, not its value.
        assertTrue(app.has("trigger"));
        // false with a URL gives openType "browser" and keeps the URL as openTarget.
        JSONObject web = new JSONObject(PushPayload.withOpenInfo(payload, false, "http://localhost/")).getJSONObject("gather");
        assertEquals("browser", web.getString("openType"));
        assertEquals("http://localhost/", web.getString("openTarget"));
        // A payload without a gather object comes back exactly as given.
        assertEquals("{}", PushPayload.withOpenInfo("{}", true, "x"));
    }

    @Test
    public void setTextMessageTargetsOneAccount() throws Exception {
        PushPayload message = new PushPayload();
        // Arguments are message, receiver and subject, as the getters below confirm.
        message.setTextMessage("hello", "bob", "Hi");
        assertEquals(com.cocos.a.TYPE_TEXT, message.getMsgType());
        assertEquals(com.cocos.b.TYPE_ACCOUNT, message.getTarget());
        assertEquals("hello", message.getMessage());
        assertEquals("Hi", message.getSubject());
        // An empty list is expected to leave the single receiver "bob" from setTextMessage in
        // place.
        message.setReceivers(new ArrayList<String>());
        assertEquals(1, message.getReceivers().length());
        assertEquals("bob", message.getReceivers().getString(0));
    }
}
