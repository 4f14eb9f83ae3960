/*
 * Drives the phone's file commands end to end. Each test builds files under a filetest folder in
 * external storage, sends a protobuf request over the PC link with ask, and checks the reply frame
 * and the file system. Long jobs answer at once with a type 239 frame and report their outcome
 * later as events on the push channel. events() pulls those events by sending 202 heartbeats and
 * reading until the 203 marker. setUp must finish before any test sends, and receive() keeps the
 * main looper idling so the phone side can answer while a background thread blocks on the socket.
 */
package com.hihonor.hisuite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.google.protobuf.nano.MessageNano;

import com.hihonor.hisuite.protocol.*;
import com.hihonor.hisuite.utils.StateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import pc.PcSuiteClient;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The file jobs through the socket, on files made under the app's external storage. */
@RunWith(PhoneTestRunner.class)
public class FileRequestTest {
    /**
     * Phone-side server, started in setUp and stopped in tearDown even when closing a client
     * throws.
     */
    private PhoneHost host;
    private PcSuiteClient pc;
    /**
     * Second channel on the same link, opened with the AT^SETAPKPUSH command; events are only read
     * here after a 202 frame is sent.
     */
    private PcSuiteClient push;
    private File root;
    /**
     * A single thread, so only one blocking read runs at a time; receive() submits every read
     * here, and tearDown shuts it down.
     */
    private final ExecutorService reader = Executors.newSingleThreadExecutor();
    /**
     * Every push event read by events() during the test, kept so taken(type) can find events that
     * came in before the one being awaited.
     */
    private final List<PcSuiteClient.Frame> taken = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = PhoneHost.start();
        pc = PcLink.connect();
        push = pc.openChannel("AT^SETAPKPUSH");
        // Polls for up to 5 s, idling the looper every 20 ms so the phone can advance its state;
        // if state 2 never comes the loop just ends and the test goes on.
        long end = System.currentTimeMillis() + 5000;
        while (StateManager.getInstance().getHiSuiteState() != 2 && System.currentTimeMillis() < end) {
            PhoneHost.idle();
            Thread.sleep(20);
        }
        root = new File(Environment.getExternalStorageDirectory(), "filetest");
        // mkdirs returns false when the folder already exists, so this also requires that filetest
        // is absent at the start.
        assertTrue(root.mkdirs());
    }

    @After
    public void tearDown() throws IOException {
        // Clients close first, then the reader; host.stop sits in finally so the server stops even
        // if a close throws.
        try {
            if (push != null) {
                push.close();
            }
            if (pc != null) {
                pc.close();
            }
            reader.shutdownNow();
        } finally {
            host.stop();
        }
    }

    /**
     * Writes the text as UTF-8 relative to root, making missing parent folders; a path with .. (as
     * in the chmod test) lands outside root.
     */
    private File file(String path, String text) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Receives a frame while the main looper idles, as the phone's main thread runs meanwhile. */
    private PcSuiteClient.Frame receive(PcSuiteClient channel) throws Exception {
        // The blocking read runs on the reader thread while this thread pumps the main looper
        // every 10 ms; without the idling, work the phone posts to its main thread would not run
        // and the read could wait forever.
        Future<PcSuiteClient.Frame> frame = reader.submit(channel::receive);
        while (!frame.isDone()) {
            PhoneHost.idle();
            Thread.sleep(10);
        }
        // get() rethrows a failure of the read wrapped in an ExecutionException.
        return frame.get();
    }

    private PcSuiteClient.Frame ask(int type, MessageNano request) throws Exception {
        // Takes whatever frame comes next on pc, so it relies on one reply per request with
        // nothing else arriving in between.
        pc.send(type, request, true);
        return receive(pc);
    }

    /** Heartbeats until an event of the given type comes; returns the events of that type. */
    private List<PcSuiteClient.Frame> events(int type) throws Exception {
        List<PcSuiteClient.Frame> found = new ArrayList<>();
        // Rounds go on for up to 8 s; in each, one 202 is sent and frames are read until a 203,
        // recording all others in taken.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            push.send(202, new StatusCode(), true);
            for (PcSuiteClient.Frame event = receive(push); event.type != 203; event = receive(push)) {
                taken.add(event);
                if (event.type == type) {
                    found.add(event);
                }
            }
            // Returns after the first round that found a match; otherwise it waits 200 ms and
            // tries again. On timeout the list is empty, so callers that use get(0) fail there.
            if (!found.isEmpty()) {
                return found;
            }
            Thread.sleep(200);
        }
        return found;
    }

    /** The events taken so far, of the given type. */
    private List<PcSuiteClient.Frame> taken(int type) {
        List<PcSuiteClient.Frame> ofType = new ArrayList<>();
        for (PcSuiteClient.Frame frame : taken) {
            if (frame.type == type) {
                ofType.add(frame);
            }
        }
        return ofType;
    }

    @Test
    public void deletePathRemovesTheTree() throws Exception {
        file("gone/a/b.txt", "b");
        Record2 request = new Record2();
        request.name = new File(root, "gone").getPath();
        // The delete is type 46 with the folder path in name; reply level 1 is expected and the
        // nested a/b.txt must go with the folder.
        ListResponse reply = ask(46, request).parse(new ListResponse());
        assertEquals(1, reply.level);
        assertFalse(new File(root, "gone").exists());
    }

    @Test
    public void cancelledAsyncDeleteKeepsTheFilesAndReportsTheCancel() throws Exception {
        file("kept/a.txt", "a");
        // The cancel (type 556) for id 77 goes first, then the delete with flag true and timestamp
        // 77. The direct reply is type 47, and the 555 event must echo value 77 with secondFlag
        // set while a.txt stays.
        TimedCounter cancel = new TimedCounter();
        cancel.timestamp = 77;
        assertEquals(239, ask(556, cancel).type);
        Record2 request = new Record2();
        request.name = new File(root, "kept").getPath();
        request.flag = true;
        request.timestamp = 77;
        assertEquals(47, ask(46, request).type);
        RecordInfo event = events(555).get(0).parse(new RecordInfo());
        assertEquals(77, event.value);
        assertTrue(event.secondFlag);
        assertTrue(new File(root, "kept/a.txt").exists());
    }

    @Test
    public void readGivesTheContent() throws Exception {
        DeviceLabel request = new DeviceLabel();
        request.label = file("r.txt", "hello").getPath();
        // Reads r.txt through type 59; the reply must be type 60 with state 0 and the file's UTF-8
        // bytes as payload.
        PcSuiteClient.Frame frame = ask(59, request);
        assertEquals(60, frame.type);
        BlobMessage reply = frame.parse(new BlobMessage());
        assertEquals(0, reply.state);
        assertEquals("hello", new String(reply.payload, StandardCharsets.UTF_8));
    }

    @Test
    public void storageInfoGivesThePrimaryVolume() throws Exception {
        PcSuiteClient.Frame frame = ask(197, new ModeInfo2());
        assertEquals(198, frame.type);
        DeviceSyncRequest reply = frame.parse(new DeviceSyncRequest());
        // header.label must be the external storage path, and endTime must be positive.
        assertEquals(Environment.getExternalStorageDirectory().getPath(), reply.header.label);
        assertTrue(reply.header.endTime > 0);
    }

    @Test
    public void modulePathIsMadeAndNamed() throws Exception {
        ReportConfig request = new ReportConfig();
        request.priority = 2;
        // Asks with priority 2; the reply must carry priority 1 and a label that ends in a dload
        // folder which now exists.
        ConfigRecord2 reply = ask(355, request).parse(new ConfigRecord2());
        assertEquals(1, reply.priority);
        assertTrue(reply.label.endsWith(File.separator + "dload"));
        assertTrue(new File(reply.label).isDirectory());
    }

    @Test
    public void scanSendsTheScannerBroadcastAndAWatchReportsNewFiles() throws Exception {
        File scanned = file("s.jpg", "x");
        NamedMessage scan = new NamedMessage();
        scan.name = scanned.getPath();
        assertEquals(239, ask(549, scan).type);
        // Robolectric's shadow of the application records sent broadcasts; a scanner intent whose
        // data path equals the scanned file's must be among them.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(i -> "android.intent.action.MEDIA_SCANNER_SCAN_FILE".equals(i.getAction())
                && Uri.fromFile(scanned).getPath().equals(i.getData().getPath())));

        AccountInfo watch = new AccountInfo();
        watch.accountName = root.getPath();
        // The watch on root is set before new.txt is written, so the first 583 event must list it
        // with priority 1.
        assertEquals(239, ask(585, watch).type);
        file("new.txt", "n");
        ItemListMessage added = events(583).get(0).parse(new ItemListMessage());
        assertEquals(1, added.priority);
        assertEquals("new.txt", added.items[0].name);
    }

    @Test
    public void stoppedWatchReportsNothing() throws Exception {
        AccountInfo watch = new AccountInfo();
        watch.accountName = root.getPath();
        assertEquals(239, ask(585, watch).type);
        // After the watch is stopped with 584, a file is written and the test waits 2.5 s; the
        // next heartbeat must go straight to the 203 marker, so no event was queued.
        assertEquals(239, ask(584, new FlagInfo()).type);
        file("late.txt", "n");
        Thread.sleep(2500);
        push.send(202, new StatusCode(), true);
        assertEquals(203, receive(push).type);
    }

    @Test
    public void listGivesTheChildren() throws Exception {
        file("dir/one.txt", "1");
        SettingInfo request = new SettingInfo();
        request.text = new File(root, "dir").getPath();
        // Lists dir through 551; the reply must be type 552 whose first item is one.txt.
        PcSuiteClient.Frame frame = ask(551, request);
        assertEquals(552, frame.type);
        ItemList4 reply = frame.parse(new ItemList4());
        assertEquals("one.txt", reply.items[0].name);
    }

    @Test
    public void mkdirMakesTheDirectory() throws Exception {
        ErrorMessage request = new ErrorMessage();
        request.message = new File(root, "made/deep").getPath();
        // Both levels of made/deep must be created, with state 0 in the reply.
        ConfigStateMessage reply = ask(553, request).parse(new ConfigStateMessage());
        assertEquals(0, reply.state);
        assertTrue(new File(root, "made/deep").isDirectory());
    }

    @Test
    public void moveRenamesTheFile() throws Exception {
        // url holds the source and token the target, inside a folder that does not exist yet; the
        // reply kind must be 1 and the source gone.
        TokenRequest request = new TokenRequest();
        request.url = file("m.txt", "m").getPath();
        request.token = new File(root, "to/m2.txt").getPath();
        PcSuiteClient.Frame frame = ask(557, request);
        assertEquals(558, frame.type);
        assertEquals(1, frame.parse(new CodeInfoMessage()).kind);
        assertTrue(new File(root, "to/m2.txt").exists());
        assertFalse(new File(root, "m.txt").exists());
    }

    @Test
    public void searchReportsMatchesThenDone() throws Exception {
        file("a/Photo1.jpg", "1");
        file("a/b/photo2.jpg", "2");
        file("a/other.txt", "3");
        NamedLabel request = new NamedLabel();
        request.name = new File(root, "a").getPath();
        // With label PHOTO, both Photo1.jpg and photo2.jpg in a subfolder must match and other.txt
        // must not, so matching must ignore case and descend into folders.
        request.label = "PHOTO";
        request.count = 5;
        assertEquals(239, ask(560, request).type);
        // A 562 event with mode 0 ends the search; the 561 batches that came before it were kept
        // by events() and are read back through taken(561) in arrival order.
        assertEquals(0, events(562).get(0).parse(new EnumCountMessage()).mode);
        List<String> names = new ArrayList<>();
        for (PcSuiteClient.Frame frame : taken(561)) {
            for (TreeNode node : frame.parse(new IntMessageList()).items) {
                names.add(node.name);
            }
        }
        assertEquals(List.of("Photo1.jpg", "photo2.jpg"), names);
    }

    @Test
    public void cancelledSearchReportsTheCancel() throws Exception {
        file("c/x.txt", "x");
        PageInfo cancel = new PageInfo();
        // The cancel's pageSize 9 equals the search's count 9, so the 562 event must echo count 9
        // with mode 1.
        cancel.pageSize = 9;
        assertEquals(239, ask(563, cancel).type);
        NamedLabel request = new NamedLabel();
        request.name = new File(root, "c").getPath();
        request.label = "x";
        request.count = 9;
        assertEquals(239, ask(560, request).type);
        EnumCountMessage status = events(562).get(0).parse(new EnumCountMessage());
        assertEquals(9, status.count);
        assertEquals(1, status.mode);
    }

    @Test
    public void copyCopiesTheTreeAndReportsDone() throws Exception {
        file("src/d/f.txt", "copy me");
        File dest = new File(root, "dest");
        assertTrue(dest.mkdirs());
        CategoryList request = new CategoryList();
        request.names = new String[] {new File(root, "src/d").getPath()};
        request.label = dest.getPath();
        request.values = new String[0];
        // Copies src/d into dest under the request count 3; mode 0 in the 572 event is expected,
        // with the file at dest/d/f.txt.
        request.count = 3;
        assertEquals(239, ask(570, request).type);
        assertEquals(0, events(572).get(0).parse(new SyncOptions()).mode);
        assertEquals("copy me", new String(Files.readAllBytes(new File(dest, "d/f.txt").toPath()), StandardCharsets.UTF_8));
        // A folder whose path only begins with the source's text is not inside the source.
        File sibling = new File(root, "src/dd");
        assertTrue(sibling.mkdirs());
        // Example: the source ends in src/d and the target in src/dd; the text src/dd begins with
        // src/d yet is a sibling, so the copy must run and make src/dd/d/f.txt.
        request.label = sibling.getPath();
        request.count = 5;
        assertEquals(239, ask(570, request).type);
        assertEquals(0, events(572).get(0).parse(new SyncOptions()).mode);
        assertTrue(new File(sibling, "d/f.txt").exists());
    }

    @Test
    public void copyThatCannotWriteAFileSaysSo() throws Exception {
        file("src3/f.txt", "f");
        File dest = new File(root, "dest3");
        // A folder already stands where the copied file would go.
        assertTrue(new File(dest, "f.txt").mkdirs());
        CategoryList request = new CategoryList();
        request.names = new String[] {new File(root, "src3/f.txt").getPath()};
        request.label = dest.getPath();
        request.values = new String[0];
        request.count = 6;
        assertEquals(239, ask(570, request).type);
        // The write fails on the folder in the way, and the 572 event must carry mode 2.
        assertEquals(2, events(572).get(0).parse(new SyncOptions()).mode);
    }

    @Test
    public void cancelledCopyCopiesNothing() throws Exception {
        file("src2/f.txt", "f");
        File dest = new File(root, "dest2");
        assertTrue(dest.mkdirs());
        LimitOffsetMessage cancel = new LimitOffsetMessage();
        // The cancel's offset 4 equals the copy's count 4, so the 572 event must carry mode 1 and
        // f.txt must not appear in dest2.
        cancel.offset = 4;
        assertEquals(239, ask(573, cancel).type);
        CategoryList request = new CategoryList();
        request.names = new String[] {new File(root, "src2/f.txt").getPath()};
        request.label = dest.getPath();
        request.values = new String[0];
        request.count = 4;
        assertEquals(239, ask(570, request).type);
        assertEquals(1, events(572).get(0).parse(new SyncOptions()).mode);
        assertFalse(new File(dest, "f.txt").exists());
    }

    @Test
    public void sizeSumsTheTree() throws Exception {
        file("size/a.txt", "12345");
        file("size/b/c.txt", "123");
        NameRecord request = new NameRecord();
        request.name = new File(root, "size").getPath();
        PcSuiteClient.Frame frame = ask(574, request);
        assertEquals(575, frame.type);
        // The sizes of a.txt and b/c.txt add up to 5 + 3 = 8 bytes, returned in timeMillis.
        assertEquals(8, frame.parse(new TimestampInfo()).timeMillis);
    }

    @Test
    public void spaceGivesTotalAndFree() throws Exception {
        AccountToken request = new AccountToken();
        request.value = root.getPath();
        PcSuiteClient.Frame frame = ask(576, request);
        assertEquals(577, frame.type);
        RangeMessage reply = frame.parse(new RangeMessage());
        // The reply length must equal root's total space, and the offset must be positive and no
        // larger than that total.
        assertEquals(root.getTotalSpace(), reply.length);
        assertTrue(reply.offset > 0 && reply.offset <= reply.length);
    }

    @Test
    public void hashesAreSha256PerFile() throws Exception {
        VersionInfo request = new VersionInfo();
        request.names = new String[] {file("h.txt", "abc").getPath(), new File(root, "missing").getPath()};
        request.note = "v1";
        TagInfo reply = ask(578, request).parse(new TagInfo());
        // The first tag must be the SHA-256 of the bytes abc in hex, compared in lower case; the
        // missing file must get an empty tag, and the note must come back as the label.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", reply.tags[0].toLowerCase());
        assertEquals("", reply.tags[1]);
        assertEquals("v1", reply.label);
    }

    @Test
    public void deletePathsRemovesEach() throws Exception {
        ErrorDetails request = new ErrorDetails();
        // Deletes a file and a folder that still holds x.txt; the reply must carry an empty tags
        // list.
        request.messages = new String[] {file("p1.txt", "1").getPath(), file("p2/x.txt", "2").getParent()};
        PcSuiteClient.Frame frame = ask(580, request);
        assertEquals(581, frame.type);
        assertEquals(0, frame.parse(new StringListMessage()).tags.length);
        assertFalse(new File(root, "p1.txt").exists());
        assertFalse(new File(root, "p2").exists());
    }

    @Test
    public void mtpObjectInfosAreAnswered() throws Exception {
        VersionList request = new VersionList();
        request.names = new String[] {file("mtp.txt", "m").getPath()};
        PcSuiteClient.Frame frame = ask(586, request);
        assertEquals(587, frame.type);
        TimeRecord record = frame.parse(new DeviceSyncBatch()).records[0];
        // For the one file, zoneOffset must be 0x00010001 and endTime 1.
        assertEquals(0x00010001, record.zoneOffset);
        assertEquals(1, record.endTime);
    }

    @Test
    public void mtpStorageIdComesFromTheMtpService() throws Exception {
        PcSuiteClient.Frame frame = ask(589, new IntervalMessage());
        assertEquals(590, frame.type);
        // The reply's region must be 0x00010001.
        assertEquals(0x00010001, frame.parse(new LocaleInfo()).region);
    }

    @Test
    public void chmodOpensOnlyUnderTheAllowlist() throws Exception {
        // A file inside HiSuiteOUC must get others-write and flag 0.
        File update = new File(Environment.getExternalStorageDirectory(), "HiSuiteOUC/update.zip");
        update.getParentFile().mkdirs();
        Files.write(update.toPath(), new byte[] {1});
        Config request = new Config();
        request.message = update.getPath();
        PcSuiteClient.Frame frame = ask(591, request);
        assertEquals(592, frame.type);
        assertEquals(0, frame.parse(new StatusMessage5()).flag);
        assertTrue(Files.getPosixFilePermissions(update.toPath()).contains(java.nio.file.attribute.PosixFilePermission.OTHERS_WRITE));
        // This path resolves from filetest to a HiSuiteOUCx sibling; the name only begins with
        // HiSuiteOUC, so the request must be refused with -1.
        request.message = file("../HiSuiteOUCx/other.zip", "o").getPath();
        assertEquals(-1, ask(591, request).parse(new StatusMessage5()).flag);
    }

    @Test
    public void unmountReachesThePcAsAnEvent() throws Exception {
        // The unmount broadcast reaches the phone only once the looper idles, and exactly one 559
        // event must follow.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("android.intent.action.MEDIA_UNMOUNTED", Uri.fromFile(Environment.getExternalStorageDirectory())));
        PhoneHost.idle();
        assertEquals(1, events(559).size());
    }

    private static byte[] cfb(int mode, byte[] iv, byte[] data) throws Exception {
        // CFB without padding keeps the output the same length as the input, so
        // readRaw(data.length) reads a whole encrypted download. The key is the session secret
        // named aesKey.
        Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
        cipher.init(mode, new SecretKeySpec(PcLink.sessionSecret("aesKey"), "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    @Test
    public void streamUploadsAndDownloadsAFile() throws Exception {
        byte[] data = "file stream bytes".getBytes(StandardCharsets.UTF_8);
        File target = new File(root, "up.bin");
        try (PcSuiteClient stream = pc.openChannel("AT^SETSTREAM")) {
            FileChunkMessage up = new FileChunkMessage();
            // flagBits 2 asks to upload to summary with modifiedAt as the byte count; the phone
            // must answer priority 1 before the raw bytes are sent, then 239 once they are stored.
            up.flagBits = 2;
            up.summary = target.getPath();
            up.modifiedAt = data.length;
            stream.send(17, up, true);
            TransferRecord ready = receive(stream).parse(new TransferRecord());
            assertEquals(1, ready.priority);
            stream.writeRaw(data);
            assertEquals(239, receive(stream).type);
            assertArrayEquals(data, Files.readAllBytes(target.toPath()));

            FileChunkMessage down = new FileChunkMessage();
            // flagBits 1 asks to download title; the type 18 header's endTime gives the length,
            // and the raw bytes follow.
            down.flagBits = 1;
            down.title = target.getPath();
            stream.send(17, down, true);
            PcSuiteClient.Frame header = receive(stream);
            assertEquals(18, header.type);
            assertEquals(data.length, header.parse(new TransferRecord()).endTime);
            assertArrayEquals(data, stream.readRaw(data.length));
        }
    }

    @Test
    public void streamIsAesCfbWhenAsked() throws Exception {
        byte[] data = "secret bytes".getBytes(StandardCharsets.UTF_8);
        // Sixteen bytes, the AES block size, with the first byte 7 and the rest zero; the same IV
        // is used both ways.
        byte[] iv = new byte[16];
        iv[0] = 7;
        File target = new File(root, "enc.bin");
        try (PcSuiteClient stream = pc.openChannel("AT^SETSTREAM")) {
            FileChunkMessage up = new FileChunkMessage();
            up.flagBits = 2;
            up.summary = target.getPath();
            up.modifiedAt = data.length;
            // enabled with payload set to the IV makes the phone decrypt what it receives, so the
            // test sends the data encrypted.
            up.enabled = true;
            up.payload = iv;
            stream.send(17, up, true);
            assertEquals(1, receive(stream).parse(new TransferRecord()).priority);
            stream.writeRaw(cfb(Cipher.ENCRYPT_MODE, iv, data));
            assertEquals(239, receive(stream).type);
            assertArrayEquals(data, Files.readAllBytes(target.toPath()));

            FileChunkMessage down = new FileChunkMessage();
            down.flagBits = 1;
            down.title = target.getPath();
            down.enabled = true;
            down.payload = iv;
            stream.send(17, down, true);
            assertEquals(18, receive(stream).type);
            // The download comes back encrypted under the same key and IV, and decrypting it must
            // give the original bytes.
            assertArrayEquals(data, cfb(Cipher.DECRYPT_MODE, iv, stream.readRaw(data.length)));
        }
    }
}
