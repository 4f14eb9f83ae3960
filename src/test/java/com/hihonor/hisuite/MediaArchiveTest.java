/*
 * Checks the tar requests between PC and phone: packing files into an archive under the backup
 * folders, and unpacking an archive the PC pushed, for media and for recordings. Each request is
 * acknowledged at once with a frame of type 239. The result arrives later as an event on the push
 * channel that events opens, and it is read through awaitEvent from MediaRequestTest. The last
 * test chains a 371 pack into a 373 unpack and compares the files that come out.
 */
package com.hihonor.hisuite;

import static com.hihonor.hisuite.MediaRequestTest.awaitEvent;
import static com.hihonor.hisuite.MediaRequestTest.events;
import static com.hihonor.hisuite.MediaRequestTest.file;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.hihonor.hisuite.backup.BackupPaths;
import com.hihonor.hisuite.protocol.ConnectionState;
import com.hihonor.hisuite.protocol.ContactDetailMessage;
import com.hihonor.hisuite.protocol.DeviceReport;
import com.hihonor.hisuite.protocol.FileInfoMessage;
import com.hihonor.hisuite.protocol.NamedItemMessage;
import com.hihonor.hisuite.protocol.TagList2;
import com.hihonor.hisuite.protocol.TagSet;
import com.hihonor.hisuite.protocol.TransferTask;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import pc.PcSuiteClient;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(PhoneTestRunner.class)
public class MediaArchiveTest {
    private PhoneHost host;

    @Before
    public void setUp() {
        host = PhoneHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** A tar the PC pushes, holding one entry. */
    static File pushedTar(String name, String entry) throws Exception {
        // The archive is written straight into external storage; the 369 and 373 tests then assert
        // that it is gone after unpacking.
        File tar = new File(Environment.getExternalStorageDirectory(), name);
        try (TarArchiveOutputStream out = new TarArchiveOutputStream(new FileOutputStream(tar))) {
            TarArchiveEntry item = new TarArchiveEntry(entry);
            // The declared size must equal the four bytes written below, since the tar stream
            // checks the byte count when the entry is closed.
            item.setSize(4);
            out.putArchiveEntry(item);
            out.write("data".getBytes("UTF-8"));
            out.closeArchiveEntry();
        }
        return tar;
    }

    @Test
    public void type367TarsThePathsIntoTheMediaTarFolder() throws Exception {
        File image = file("DCIM/c.jpg", "image");
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            TagSet request = new TagSet();
            request.names = new String[]{image.getPath()};
            pc.send(367, request, true);
            assertEquals(239, pc.receive().type);
            // Several 368 events can arrive for one request; those whose direction is not 2 are
            // skipped, and awaitEvent fails after 20 seconds without a match.
            TransferTask ready = awaitEvent(push, 368).parse(new TransferTask());
            while (ready.direction != 2) {
                ready = awaitEvent(push, 368).parse(new TransferTask());
            }
            assertEquals(1, ready.state);
            // The archive must land in the images subfolder of mediaTarDir and hold data; a
            // zero-length file fails.
            assertTrue(ready.path.startsWith(BackupPaths.mediaTarDir + "/images/"));
            assertTrue(new File(ready.path).length() > 0);
        }
    }

    @Test
    public void type369UntarsThePushedArchiveAndDropsIt() throws Exception {
        File tar = pushedTar("push.tar", "DCIM/d.jpg");
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            DeviceReport request = new DeviceReport();
            // The pushed archive's path goes in deviceName, and the finished event echoes it in
            // address with linkStatus 1.
            request.deviceName = tar.getPath();
            pc.send(369, request, true);
            assertEquals(239, pc.receive().type);
            ConnectionState done = awaitEvent(push, 370).parse(new ConnectionState());
            assertEquals(tar.getPath(), done.address);
            assertEquals(1, done.linkStatus);
            assertFalse(tar.exists());
        }
    }

    @Test
    public void type371TarsRecordingsIntoTheRecorderTarFolder() throws Exception {
        File recording = file("Sounds/r.amr", "voice");
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            TagList2 request = new TagList2();
            // The media name goes in name and the recordings to pack go in tags; the ready event
            // returns the name in note and the archive path in name.
            request.name = "soundrecorder";
            request.tags = new String[]{recording.getPath()};
            pc.send(371, request, true);
            assertEquals(239, pc.receive().type);
            ContactDetailMessage ready = awaitEvent(push, 372).parse(new ContactDetailMessage());
            // Only the event with state 2 names the finished archive; other 372 events are
            // skipped.
            while (ready.state != 2) {
                ready = awaitEvent(push, 372).parse(new ContactDetailMessage());
            }
            assertEquals("soundrecorder", ready.note);
            assertTrue(ready.name.startsWith(BackupPaths.soundRecorderDir + "/"));
            // A whole archive: records of 512 bytes, ending in the two empty records of the end marker.
            byte[] archive = Files.readAllBytes(new File(ready.name).toPath());
            // For one small file, for example, the archive holds a 512-byte header, one 512-byte
            // data record and the 1024-byte end marker, at least 2048 bytes, which passes all
            // three checks.
            assertEquals(0, archive.length % 512);
            assertTrue(archive.length > 1024);
            assertArrayEquals(new byte[1024], Arrays.copyOfRange(archive, archive.length - 1024, archive.length));
        }
    }

    @Test
    public void type373UntarsRecordingsAndDropsTheArchive() throws Exception {
        File tar = pushedTar("rec.tar", "r2.amr");
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            FileInfoMessage request = new FileInfoMessage();
            request.mediaType = "soundrecorder";
            request.path = tar.getPath();
            // option names the folder to unpack into, here the recorder folder itself.
            request.option = BackupPaths.soundRecorderDir;
            pc.send(373, request, true);
            assertEquals(239, pc.receive().type);
            NamedItemMessage done = awaitEvent(push, 374).parse(new NamedItemMessage());
            // The done event carries the media name in name and the archive's path in desc.
            assertEquals("soundrecorder", done.name);
            assertEquals(tar.getPath(), done.desc);
            assertFalse(tar.exists());
        }
    }

    /**
     * The shared tar code: a small tree packed by TarPackThread (371, entries under their base names)
     * comes back unchanged from UnTarWorker (373).
     */
    @Test
    public void recordingsTarredBy371ComeBackUnchangedBy373() throws Exception {
        File first = file("Sounds/a.amr", "first voice");
        // This file sits one folder deeper, so the test shows that paths are flattened:
        // Sounds/deep/b.amr comes back as restored/b.amr, not restored/deep/b.amr.
        File second = file("Sounds/deep/b.amr", "second voice");
        File restored = new File(Environment.getExternalStorageDirectory(), "restored");
        try (PcSuiteClient pc = PcLink.connect(); PcSuiteClient push = events(pc)) {
            TagList2 tar = new TagList2();
            tar.name = "soundrecorder";
            tar.tags = new String[]{first.getPath(), second.getPath()};
            pc.send(371, tar, true);
            assertEquals(239, pc.receive().type);
            ContactDetailMessage ready = awaitEvent(push, 372).parse(new ContactDetailMessage());
            while (ready.state != 2) {
                ready = awaitEvent(push, 372).parse(new ContactDetailMessage());
            }
            FileInfoMessage untar = new FileInfoMessage();
            untar.mediaType = "soundrecorder";
            // The archive that the 371 event names is fed straight back as the source of the
            // unpack, with restored as the target folder.
            untar.path = ready.name;
            untar.option = restored.getPath();
            pc.send(373, untar, true);
            assertEquals(239, pc.receive().type);
            // Waiting for 374 makes sure unpacking has finished before the files are read below,
            // which happens after the link is closed.
            awaitEvent(push, 374);
        }
        assertEquals("first voice", new String(Files.readAllBytes(new File(restored, "a.amr").toPath()), "UTF-8"));
        assertEquals("second voice", new String(Files.readAllBytes(new File(restored, "b.amr").toPath()), "UTF-8"));
    }
}
