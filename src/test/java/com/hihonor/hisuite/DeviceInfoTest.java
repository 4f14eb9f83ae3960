/*
 * Drives the phone-side handler through a PC client over a live link and checks the
 * device-information replies. Each test sends one request frame by type number and parses the
 * answer into a protocol record. A fresh PhoneHost is started before and stopped after every test,
 * so values set on Robolectric shadows or in the content providers belong to one test only. Work
 * that runs on the main looper, such as the connected notification, is awaited by calling
 * PhoneHost.idle in a loop until the effect shows or a deadline passes.
 */
package com.hihonor.hisuite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract.RawContacts;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;

import com.hihonor.hisuite.protocol.KindMessage;
import com.hihonor.hisuite.protocol.LimitOption;
import com.hihonor.hisuite.protocol.Metrics;
import com.hihonor.hisuite.protocol.CategoryRecord;
import com.hihonor.hisuite.protocol.QueryRequest;
import com.hihonor.hisuite.protocol.RetryPolicy;
import com.hihonor.hisuite.protocol.RetryPolicy2;
import com.hihonor.hisuite.protocol.StatusReply;
import com.hihonor.hisuite.protocol.StringListRecord;
import com.hihonor.hisuite.protocol.TagList;
import com.hihonor.hisuite.protocol.TypedDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import pc.PcSuiteClient;

import java.io.File;

@RunWith(PhoneTestRunner.class)
public class DeviceInfoTest {
    /**
     * Started in setUp and stopped in tearDown; each test's link is closed by try-with-resources
     * before tearDown runs.
     */
    private PhoneHost host;

    @Before
    public void setUp() {
        host = PhoneHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void type10IsAnsweredWith11() throws Exception {
        try (PcSuiteClient pc = PcLink.connect()) {
            pc.send(10, new LimitOption(), true);
            // Only the reply's type number, 11, is checked; its body is not parsed.
            assertEquals(11, pc.receive().type);
        }
    }

    @Test
    public void type24GivesTheDeviceId() throws Exception {
        // The fake device ID is set on the telephony shadow before connecting, and the same string
        // is expected back in the reply's title with priority 1.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("356938035643809");
        try (PcSuiteClient pc = PcLink.connect()) {
            pc.send(24, new KindMessage(), true);
            TypedDetail detail = pc.receive().parse(new TypedDetail());
            assertEquals(1, detail.priority);
            assertEquals("356938035643809", detail.title);
        }
    }

    @Test
    public void type48CountsContactsSmsAndMedia() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Two raw contacts, one SMS, one image and two videos go in before the request, and the
        // four expected values below are the counts of these rows.
        resolver.insert(RawContacts.CONTENT_URI, new ContentValues());
        resolver.insert(RawContacts.CONTENT_URI, new ContentValues());
        ContentValues sms = new ContentValues();
        sms.put("address", "10086");
        sms.put("type", 1);
        sms.put("body", "hello");
        resolver.insert(Uri.parse("content://sms"), sms);
        // The media files need not exist on disk, because addMedia only writes rows; a missing
        // file's size is recorded as 0.
        MediaRequestTest.addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new File("/sdcard/a.jpg"), null);
        MediaRequestTest.addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new File("/sdcard/b.mp4"), null);
        MediaRequestTest.addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new File("/sdcard/c.mp4"), null);
        try (PcSuiteClient pc = PcLink.connect()) {
            pc.send(48, new RetryPolicy(), true);
            PcSuiteClient.Frame reply = pc.receive();
            Metrics metrics = reply.parse(new Metrics());
            // The reply to 48 is type 49.
            assertEquals(49, reply.type);
            assertEquals(2, metrics.mode);
            assertEquals(1, metrics.option);
            assertEquals(2, metrics.flags);
            assertEquals(1, metrics.offset);
        }
    }

    @Test
    public void type57ReadsTheAskedProperties() throws Exception {
        try (PcSuiteClient pc = PcLink.connect()) {
            TagList request = new TagList();
            // Only one property name is asked for, so the reply holds one alias, the name echoed
            // back, and one value, which for ro.product.model must equal Build.MODEL.
            request.names = new String[] {"ro.product.model"};
            pc.send(57, request, true);
            StringListRecord reply = pc.receive().parse(new StringListRecord());
            assertEquals("ro.product.model", reply.aliases[0]);
            assertEquals(Build.MODEL, reply.names[0]);
        }
    }

    @Test
    public void type205DescribesThePhoneAndShowsTheConnectedNotification() throws Exception {
        try (PcSuiteClient pc = PcLink.connect()) {
            pc.send(205, new CategoryRecord(), true);
            PcSuiteClient.Frame reply = pc.receive();
            QueryRequest info = reply.parse(new QueryRequest());
            assertEquals(Build.MODEL, info.name);
            // The data partition's size.
            assertFalse(info.mac.isEmpty());
            NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // The reply goes out before the phone broadcasts its connected state.
            Notification shown = null;
            // Polls for up to 5000 ms, idling the main looper and checking for notification id 1
            // every 20 ms; if it never appears, shown stays null and assertNotNull fails.
            for (long end = System.currentTimeMillis() + 5000; shown == null && System.currentTimeMillis() < end; ) {
                PhoneHost.idle();
                shown = shadowOf(notifications).getNotification(1);
                Thread.sleep(20);
            }
            assertNotNull(shown);
            // The title is compared as text with the app's connected-by-USB string resource, so
            // the expected value follows that resource.
            assertEquals(RuntimeEnvironment.getApplication().getString(
                    com.hihonor.android.honorsuite.R.string.already_connect_pc_by_usb_notify),
                    shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        }
    }

    @Test
    public void type465GivesTheUdid() throws Exception {
        try (PcSuiteClient pc = PcLink.connect()) {
            pc.send(465, new RetryPolicy2(), true);
            StatusReply reply = pc.receive().parse(new StatusReply());
            // The reply's message must be the platform UDID, 64 characters long, with mode 0.
            assertEquals(com.hihonor.android.os.Build.getUDID(), reply.message);
            assertEquals(64, reply.message.length());
            assertEquals(0, reply.mode);
        }
    }
}
