/*
 * Tests the media requests a PC sends: listing media pages with thumbnails, pushing events for new
 * rows, thumbnail requests, scanning pushed files, counting known ids, setting a wallpaper and
 * ending a paged listing. Its static helpers, also used by the other test classes, write files
 * under external storage, add media rows straight through the content resolver, open the push
 * channel and wait for the session, and read pushed events by sending heartbeats. Rows added by
 * the test do not need files on disk, because addMedia writes only the values it is given. Files
 * handed to the scanner get their rows through the MediaScannerPlayer shadow instead.
 */
package com.hihonor.hisuite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.hihonor.hisuite.protocol.ClientInfo;
import com.hihonor.hisuite.protocol.ConfigPayload;
import com.hihonor.hisuite.protocol.CounterMessage;
import com.hihonor.hisuite.protocol.ListMessage;
import com.hihonor.hisuite.protocol.LongListMessage;
import com.hihonor.hisuite.protocol.NetworkMode;
import com.hihonor.hisuite.protocol.PolicyOption;
import com.hihonor.hisuite.protocol.RangeMessage2;
import com.hihonor.hisuite.protocol.TimedMessage;
import com.hihonor.hisuite.protocol.TaskInfoMessage;
import com.hihonor.hisuite.protocol.TaskRequestMessage;
import com.hihonor.hisuite.protocol.TimeSeries;
import com.hihonor.hisuite.utils.StateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import pc.PcSuiteClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(PhoneTestRunner.class)
public class MediaRequestTest {
    private PhoneHost host;

    @Before
    public void setUp() {
        host = PhoneHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Writes the text as UTF-8 to a path under external storage, creating missing parent folders
     * and overwriting any file already there; the file is returned so its path can go into
     * requests.
     */
    static File file(String relative, String content) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relative);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    /** A small JPEG picture, for the provider to make thumbnails of. */
    static File jpeg(String relative) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relative);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 640 by 480 image at quality 90, unlike the plain text that file writes, so it
            // can be decoded.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Adds a media row for the file, and for images a thumbnail row when thumb is not null. */
    static long addMedia(Uri collection, File file, File thumb) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        // Only path, size and title are set; a file that does not exist has length 0, so rows for
        // made-up paths get size 0.
        values.put("_data", file.getPath());
        values.put("_size", file.length());
        values.put("title", file.getName());
        // The new row's id is the last segment of the URI that insert returns; the handlers report
        // this id back as timestamp or startTime.
        long id = ContentUris.parseId(resolver.insert(collection, values));
        if (thumb != null) {
            ContentValues thumbValues = new ContentValues();
            thumbValues.put("_data", thumb.getPath());
            // image_id ties the thumbnail row to the image row just made.
            thumbValues.put("image_id", id);
            resolver.insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbValues);
        }
        return id;
    }

    /** Opens the event channel and waits until the session is up. */
    static PcSuiteClient events(PcSuiteClient pc) throws Exception {
        // The channel is opened under the fixed name AT^SETAPKPUSH and is given a 20000 ms
        // timeout.
        PcSuiteClient push = pc.openChannel("AT^SETAPKPUSH");
        push.setTimeout(20000);
        long end = System.currentTimeMillis() + 5000;
        // Polls every 20 ms for up to 5000 ms until the session state reaches 2, idling the main
        // looper each round; if the deadline passes it returns anyway, and the next awaitEvent is
        // where the test then fails.
        while (StateManager.getInstance().getHiSuiteState() != 2 && System.currentTimeMillis() < end) {
            PhoneHost.idle();
            Thread.sleep(20);
        }
        return push;
    }

    /** Sends heartbeats and reads the pushed events until one of the given type arrives. */
    static PcSuiteClient.Frame awaitEvent(PcSuiteClient push, int type) throws Exception {
        // Rounds repeat for up to 20000 ms; after that an AssertionError names the missing type.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            PhoneHost.idle();
            // Each round sends a type 202 heartbeat and reads frames until the 203 answer,
            // returning the first frame of the asked type met on the way; other events read in
            // that pass are dropped, so a test waiting for two types must ask for them in the
            // order they come.
            push.send(202, new com.hihonor.hisuite.protocol.StatusCode(), true);
            for (PcSuiteClient.Frame frame = push.receive(); frame.type != 203; frame = push.receive()) {
                if (frame.type == type) {
                    return frame;
                }
            }
        }
        throw new AssertionError("no event " + type);
    }

    /** Receives a reply while idling the main looper, for handlers that wait on it. */
    static PcSuiteClient.Frame receiveIdling(PcSuiteClient pc) throws Exception {
        // The blocking receive runs on a new thread while this thread calls PhoneHost.idle every
        // 20 ms, so a reply that waits on main-looper work can still be produced; get rethrows a
        // failed receive wrapped in ExecutionException.
        java.util.concurrent.FutureTask<PcSuiteClient.Frame> reply = new java.util.concurrent.FutureTask<>(pc::receive);
        new Thread(reply).start();
        while (!reply.isDone()) {
            PhoneHost.idle();
            Thread.sleep(20);
        }
        return reply.get();
    }

    @Test
    public void type353ListsAPageWithThumbnails() throws Exception {
        File image = file("DCIM/a.jpg", "image");
        File thumb = file("DCIM/.thumbnails/a.jpg", "thumb");
        long id = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image, thumb);
        try (PcSuiteClient pc = PcLink.connect()) {
            ClientInfo request = new ClientInfo();
            // In these tests level 1 goes with images and level 3 with audio; the reply, type 352,
            // holds one section per row and one marker per thumbnail, both keyed by the row id.
            request.level = 1;
            request.enabled = true;
            pc.send(353, request, true);
            PcSuiteClient.Frame reply = pc.receive();
            assertEquals(352, reply.type);
            ConfigPayload page = reply.parse(new ConfigPayload());
            assertEquals(1, page.sections.length);
            assertEquals(id, page.sections[0].startTime);
            assertEquals(image.getPath(), page.sections[0].name);
            assertEquals(thumb.getPath(), page.markers[0].label);
            assertEquals(id, page.markers[0].timestamp);
        }
    }

    @Test
    public void aNewMediaRowIsPushedAsAnEvent() throws Exception {
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            ClientInfo request = new ClientInfo();
            request.level = 3;
            // The audio listing is asked for first and comes back empty; only then is the song row
            // added, and the 364 event for it carries the row id and the listed level, 3.
            pc.send(353, request, true);
            assertEquals(0, pc.receive().parse(new ConfigPayload()).sections.length);
            File song = file("Music/s.mp3", "song");
            long id = addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song, null);
            TaskInfoMessage event = awaitEvent(push, 364).parse(new TaskInfoMessage());
            assertEquals(id, event.timestamp);
            assertEquals(3, event.priority);
            assertEquals(song.getPath(), event.header.name);
        }
    }

    @Test
    public void aNewImageRowIsPushedWithTheThumbnailTheProviderMakes() throws Exception {
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            ClientInfo request = new ClientInfo();
            request.level = 1;
            pc.send(353, request, true);
            assertEquals(0, pc.receive().parse(new ConfigPayload()).sections.length);
            // The image row has no thumbnail row, yet the event's body must name a thumbnail file
            // that exists, keyed by the same id.
            long id = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, jpeg("DCIM/n.jpg"), null);
            TaskInfoMessage event = awaitEvent(push, 364).parse(new TaskInfoMessage());
            assertEquals(id, event.timestamp);
            assertEquals(id, event.body.timestamp);
            assertTrue(new File(event.body.label).isFile());
        }
    }

    @Test
    public void type365ReportsALostThumbnail() throws Exception {
        File image = file("DCIM/b.jpg", "image");
        File thumb = file("DCIM/.thumbnails/b.jpg", "thumb");
        long id = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image, thumb);
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            TimeSeries request = new TimeSeries();
            // Mode 1 with one id; the answer comes as a 354 event after the 239 acknowledgement,
            // with count 1 and the thumbnail row's id and path.
            request.mode = 1;
            request.timestamps = new long[]{id};
            pc.send(365, request, true);
            assertEquals(239, pc.receive().type);
            TaskRequestMessage event = awaitEvent(push, 354).parse(new TaskRequestMessage());
            assertEquals(1, event.count);
            assertEquals(id, event.extras.timestamp);
            assertEquals(thumb.getPath(), event.extras.label);
        }
    }

    @Test
    public void type365MakesTheThumbnailAnImageLacks() throws Exception {
        // This JPEG has no thumbnail row, so the label must point to a file that exists after the
        // request.
        long id = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, jpeg("DCIM/c.jpg"), null);
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            TimeSeries request = new TimeSeries();
            request.mode = 1;
            request.timestamps = new long[]{id};
            pc.send(365, request, true);
            assertEquals(239, pc.receive().type);
            TaskRequestMessage event = awaitEvent(push, 354).parse(new TaskRequestMessage());
            assertEquals(id, event.extras.timestamp);
            assertTrue(new File(event.extras.label).isFile());
        }
    }

    @Test
    public void type357HandsThePushedPathsToTheScannerAndAnEmptyListIsDoneAtOnce() throws Exception {
        File song = file("Music/t.mp3", "song");
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            ListMessage request = new ListMessage();
            // Kind 3 with one existing path; MediaScannerPlayer passes each path to Robolectric's
            // own record too, which is what getSavedPaths reads.
            request.kind = 3;
            request.items = new String[]{song.getPath()};
            pc.send(357, request, true);
            assertEquals(239, pc.receive().type);
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(song.getPath()));
            // The same request with an empty list is acknowledged and then ends in a 362 event
            // whose priority is the kind, 3.
            request.items = new String[0];
            pc.send(357, request, true);
            assertEquals(239, pc.receive().type);
            assertEquals(3, awaitEvent(push, 362).parse(new PolicyOption()).priority);
        }
    }

    @Test
    public void type357ReportsTheScannedFilesNewRows() throws Exception {
        File a = file("Movies/a.mp4", "video");
        File b = file("Movies/b.mp4", "video");
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            ListMessage request = new ListMessage();
            request.kind = 2;
            request.items = new String[]{a.getPath(), b.getPath()};
            pc.send(357, request, true);
            assertEquals(239, pc.receive().type);
            // Two paths give two 354 events, each with count 1; each event's header startTime must
            // be the _id of the video row whose _data equals the event's title.
            for (int i = 0; i < 2; i++) {
                TaskRequestMessage event = awaitEvent(push, 354).parse(new TaskRequestMessage());
                assertEquals(1, event.count);
                assertEquals(java.util.List.of(String.valueOf(event.header.startTime)),
                        ContactsTest.column(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id", "_data=?", event.title));
            }
            // After both rows are reported, a 362 event closes the scan with the kind, 2.
            assertEquals(2, awaitEvent(push, 362).parse(new PolicyOption()).priority);
        }
    }

    @Test
    public void type358CountsTheKnownIdsTheMediaStillHolds() throws Exception {
        long id = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file("DCIM/e.jpg", "image"), null);
        try (PcSuiteClient pc = PcLink.connect()) {
            LongListMessage request = new LongListMessage();
            // Only id has a row, and id + 100 matches none; the reply, type 359, must hold 1 in
            // both start and end.
            request.values = new long[]{id, id + 100};
            pc.send(358, request, true);
            PcSuiteClient.Frame reply = pc.receive();
            assertEquals(359, reply.type);
            RangeMessage2 range = reply.parse(new RangeMessage2());
            assertEquals(1, range.start);
            assertEquals(1, range.end);
        }
    }

    @Test
    public void type360SetsTheImageAsWallpaper() throws Exception {
        File image = new File(Environment.getExternalStorageDirectory(), "DCIM/w.png");
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 4 by 4 PNG is enough to set the wallpaper from.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        long id = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image, null);
        try (PcSuiteClient pc = PcLink.connect()) {
            TimedMessage request = new TimedMessage();
            request.timestamp = id;
            pc.send(360, request, true);
            // The reply is awaited through receiveIdling because this handler waits on main-looper
            // work; it must be type 361 with retries 1, and the wallpaper shadow must then hold a
            // system bitmap.
            PcSuiteClient.Frame reply = receiveIdling(pc);
            assertEquals(361, reply.type);
            assertEquals(1, reply.parse(new CounterMessage()).retries);
            WallpaperManager wallpaper = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
            assertTrue(Shadows.shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        }
    }

    @Test
    public void type366EndsThePagingSoTheNextListStartsOver() throws Exception {
        // 501 rows, one more than a page, so the first listing returns 500; cancelling with mode 3
        // ends the paging, and the next listing starts again from the first row and returns 500
        // instead of the one row left.
        for (int i = 0; i < 501; i++) {
            addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new File("/m/" + i + ".mp3"), null);
        }
        try (PcSuiteClient pc = PcLink.connect()) {
            ClientInfo list = new ClientInfo();
            list.level = 3;
            pc.send(353, list, true);
            assertEquals(500, pc.receive().parse(new ConfigPayload()).sections.length);
            NetworkMode cancel = new NetworkMode();
            cancel.mode = 3;
            pc.send(366, cancel, true);
            assertEquals(239, pc.receive().type);
            pc.send(353, list, true);
            assertEquals(500, pc.receive().parse(new ConfigPayload()).sections.length);
        }
    }
}
