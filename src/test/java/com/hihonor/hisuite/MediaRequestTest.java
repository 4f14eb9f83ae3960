package com.hihonor.hisuite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.hihonor.hisuite.protocol.ClientInfo;
import com.hihonor.hisuite.protocol.ConfigPayload;
import com.hihonor.hisuite.protocol.TaskInfoMessage;
import com.hihonor.hisuite.protocol.TaskRequestMessage;
import com.hihonor.hisuite.protocol.TimeSeries;
import com.hihonor.hisuite.utils.StateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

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

    static File file(String relative, String content) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relative);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    /** Adds a media row for the file, and for images a thumbnail row when thumb is not null. */
    static long addMedia(Uri collection, File file, File thumb) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("_size", file.length());
        values.put("title", file.getName());
        long id = ContentUris.parseId(resolver.insert(collection, values));
        if (thumb != null) {
            ContentValues thumbValues = new ContentValues();
            thumbValues.put("_data", thumb.getPath());
            thumbValues.put("image_id", id);
            resolver.insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbValues);
        }
        return id;
    }

    /** Opens the event channel and waits until the session is up. */
    static PcSuiteClient events(PcSuiteClient pc) throws Exception {
        PcSuiteClient push = pc.openChannel("AT^SETAPKPUSH");
        push.setTimeout(20000);
        long end = System.currentTimeMillis() + 5000;
        while (StateManager.getInstance().getHiSuiteState() != 2 && System.currentTimeMillis() < end) {
            PhoneHost.idle();
            Thread.sleep(20);
        }
        return push;
    }

    /** Sends heartbeats and reads the pushed events until one of the given type arrives. */
    static PcSuiteClient.Frame awaitEvent(PcSuiteClient push, int type) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            PhoneHost.idle();
            push.send(202, new com.hihonor.hisuite.protocol.StatusCode(), true);
            for (PcSuiteClient.Frame frame = push.receive(); frame.type != 203; frame = push.receive()) {
                if (frame.type == type) {
                    return frame;
                }
            }
        }
        throw new AssertionError("no event " + type);
    }

    @Test
    public void type353ListsAPageWithThumbnails() throws Exception {
        File image = file("DCIM/a.jpg", "image");
        File thumb = file("DCIM/.thumbnails/a.jpg", "thumb");
        long id = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image, thumb);
        try (PcSuiteClient pc = PcLink.connect()) {
            ClientInfo request = new ClientInfo();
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
    public void type365ReportsALostThumbnail() throws Exception {
        File image = file("DCIM/b.jpg", "image");
        File thumb = file("DCIM/.thumbnails/b.jpg", "thumb");
        long id = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image, thumb);
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            TimeSeries request = new TimeSeries();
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
}
