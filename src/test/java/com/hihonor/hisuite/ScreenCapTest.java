/*
 * Checks the phone's screen capture over the PC link. Each test starts the phone in setUp and
 * stops it in tearDown, then connects with PcLink.connect inside try-with-resources, so the link
 * closes before the phone stops. A single picture is requested with type 50 and arrives as one
 * frame of type 51. A stream is started with type 55, sends frames of type 56, and ends with type
 * 53. Without READ_PHONE_STATE, both paths send an empty result marked 2 instead of 1.
 */
package com.hihonor.hisuite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hihonor.hisuite.protocol.DataChunk;
import com.hihonor.hisuite.protocol.LimitMessage;
import com.hihonor.hisuite.protocol.PayloadBlock;
import com.hihonor.hisuite.protocol.QuotaMessage;
import com.hihonor.hisuite.protocol.TimeoutConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import pc.PcSuiteClient;

@RunWith(PhoneTestRunner.class)
public class ScreenCapTest {
    private PhoneHost host;

    @Before
    public void setUp() {
        // Runs the full start for every test (USB, launch, agree, grants). Each test is therefore
        // connected to a phone with every runtime permission granted.
        host = PhoneHost.start();
    }

    @After
    public void tearDown() {
        // Also deletes the per-start folder under /storage that start created.
        host.stop();
    }

    @Test
    public void type50SendsOnePictureOfTheDisplay() throws Exception {
        try (PcSuiteClient pc = PcLink.connect()) {
            pc.send(50, new TimeoutConfig(), true);
            PcSuiteClient.Frame reply = pc.receive();
            assertEquals(51, reply.type);
            DataChunk chunk = reply.parse(new DataChunk());
            assertEquals(1, chunk.level1);
            assertJpeg(chunk.payload);
        }
    }

    @Test
    public void type55StreamsFramesUntilType53StopsThem() throws Exception {
        try (PcSuiteClient pc = PcLink.connect()) {
            pc.send(55, new LimitMessage(), true);
            for (int i = 0; i < 3; i++) {
                PcSuiteClient.Frame frame = pc.receive();
                assertEquals(56, frame.type);
                PayloadBlock block = frame.parse(new PayloadBlock());
                assertEquals(1, block.format);
                assertJpeg(block.payload);
            }
            pc.send(53, new QuotaMessage(), true);
            PcSuiteClient.Frame frame;
            // Frames of type 56 that were already on their way when the stop went out are skipped.
            // The first frame of any other type must then be 239.
            do {
                frame = pc.receive();
            } while (frame.type == 56);
            assertEquals(239, frame.type);
            assertCaptureThreadsEnd();
        }
    }

    @Test
    public void withoutPhonePermissionPicturesAreEmpty() throws Exception {
        // This runs after start has granted everything, so the revocation is what the app sees
        // when the PC connects.
        PhoneHost.setGranted(Manifest.permission.READ_PHONE_STATE, false);
        try (PcSuiteClient pc = PcLink.connect()) {
            pc.send(50, new TimeoutConfig(), true);
            DataChunk chunk = pc.receive().parse(new DataChunk());
            assertEquals(2, chunk.level1);
            assertEquals(0, chunk.payload.length);
            // The stream sends one empty frame and stops.
            pc.send(55, new LimitMessage(), true);
            PcSuiteClient.Frame frame = pc.receive();
            assertEquals(56, frame.type);
            assertEquals(2, frame.parse(new PayloadBlock()).format);
            assertCaptureThreadsEnd();
        }
    }

    private static void assertJpeg(byte[] payload) {
        // Checks the JPEG start marker, bytes 0xFF 0xD8. Masking with 0xff turns the signed byte
        // -1 into 255, so it can equal 0xff. The length check keeps both indexes in range.
        assertTrue(payload.length > 2 && (payload[0] & 0xff) == 0xff && (payload[1] & 0xff) == 0xd8);
        // BitmapFactory returns null for data it cannot decode, so a broken payload fails here
        // with a NullPointerException instead of passing.
        Bitmap picture = BitmapFactory.decodeByteArray(payload, 0, payload.length);
        assertTrue(picture.getWidth() > 0 && picture.getHeight() > 0);
    }

    /** The capture and sender threads leave their loops once the manager stops. */
    private static void assertCaptureThreadsEnd() throws InterruptedException {
        // Polls every 50 ms for up to 3 s, because the threads leave their loops on their own
        // after the stop.
        long end = System.currentTimeMillis() + 3000;
        while (captureThreadsAlive() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertFalse(captureThreadsAlive());
    }

    private static boolean captureThreadsAlive() {
        // A thread counts as alive if any frame anywhere in its stack belongs to the screencap
        // package. This includes a thread that is only calling into that package.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement element : stack) {
                if (element.getClassName().startsWith("com.hihonor.hisuite.screencap.")) {
                    return true;
                }
            }
        }
        return false;
    }
}
