/*
 * Stand-in for the PC suite, the program on the PC that reaches the phone over USB forwarding. It
 * is written from the phone's own code (SocketMessenger, AuthCrypto, StateRequestHandler): it
 * sends the text line, runs the type 71 and type 21 handshakes, frames requests with the HMAC and,
 * when asked, AES, and reads replies and events back.
 *
 * Command line: PcSuiteClient <connection code> [type [field=value ...]]
 * The phone seals the type 21 session key with a public key whose private half only the real PC
 * suite holds, so the command line stops after the type 21 request and reports that. Code running
 * in the phone's process (the tests) takes the session key the phone generated and completes the
 * exchange with confirmSession.
 */
package pc;


import com.google.protobuf.nano.MessageNano;
import com.hihonor.hisuite.protocol.IndexMessage;
import com.hihonor.hisuite.protocol.InfoMessage;
import com.hihonor.hisuite.protocol.SdkHelper;
import com.hihonor.hisuite.protocol.TokenInfo2;
import com.hihonor.hisuite.protocol.ValueRecord;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class PcSuiteClient implements Closeable {
    /** A frame the phone sent: its type, flags and plain payload. */
    public static final class Frame {
        public final int type;
        public final int flags;
        public final byte[] payload;

        Frame(int type, int flags, byte[] payload) {
            this.type = type;
            this.flags = flags;
            this.payload = payload;
        }

        /** The payload parsed as the message class the phone's own parser builds for the type. */
        public MessageNano message() {
            return SdkHelper.parseMessageByType(type, payload);
        }

        public <T extends MessageNano> T parse(T message) throws IOException {
            return MessageNano.mergeFrom(message, payload);
        }
    }

    private final Socket socket;
    private final DataInputStream input;
    private final DataOutputStream output;
    private final SecureRandom random = new SecureRandom();
    private byte[] hmacKey = new byte[0];
    private byte[] aesKey = new byte[0];
    private AtomicInteger seqId = new AtomicInteger();
    private final String host;
    private final int port;

    public PcSuiteClient(String host, int port) throws IOException {
        this.host = host;
        this.port = port;
        socket = new Socket(host, port);
        input = new DataInputStream(socket.getInputStream());
        output = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
    }

    /** Sends a text line such as AT^SETPROTO and returns the phone's answer ("\r\nOK\r\n"). */
    public String sendLine(String line) throws IOException {
        output.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
        output.flush();
        byte[] answer = new byte[6];
        input.readFully(answer);
        return new String(answer, StandardCharsets.UTF_8);
    }

    /** Type 71: proves knowledge of the code the phone shows. True when the phone accepts it. */
    public boolean authenticate(String code, int phonePort) throws IOException {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        InfoMessage request = new InfoMessage();
        request.title = "pc-suite-stand-in";
        request.summary = hex(salt);
        request.detail = authHash(code, salt, phonePort);
        sendFrame(71, 0, 0, null, null, MessageNano.toByteArray(request));
        Frame reply = receive();
        return reply.type == 72 && reply.parse(new IndexMessage()).active;
    }

    /** The hash that type 71 carries: HMAC-SHA256 of the phone's port, keyed by the PBKDF2 text of the code. */
    public static String authHash(String code, byte[] salt, int phonePort) {
        try {
            byte[] derived = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(code.toCharArray(), salt, 10000, 256)).getEncoded();
            byte[] key = hex(derived).toLowerCase(Locale.ENGLISH).getBytes(StandardCharsets.UTF_8);
            return hex(hmac(key, String.valueOf(phonePort).getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Type 21, first step: the phone answers with the session key sealed for the PC suite. */
    public String requestSessionKey() throws IOException {
        return authStep("REQ AUTHENTICREQUSET");
    }

    /**
     * Type 21, second step: proves the session key by sending the session IV encrypted under it.
     * On "REQ AUTHENTICCONFIRM" the frame keys are derived as the phone derives them.
     */
    public String confirmSession(byte[] sessionKey, byte[] sessionIv) throws IOException {
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        String answer = authStep("REQ AUTHENTICPCIDENT" + hex(aes(Cipher.ENCRYPT_MODE, sessionKey, iv, sessionIv)) + hex(iv));
        if ("REQ AUTHENTICCONFIRM".equals(answer)) {
            hmacKey = hmac(sessionKey, filled('1'));
            aesKey = hmac(sessionKey, filled('2'));
            seqId.set(0);
        }
        return answer;
    }

    private String authStep(String text) throws IOException {
        TokenInfo2 request = new TokenInfo2();
        request.token = text;
        sendFrame(21, 0, 0, null, null, MessageNano.toByteArray(request));
        Frame reply = receive();
        return reply.parse(new ValueRecord()).value;
    }

    /** Sends a request with the next sequence id and its HMAC; encrypted when asked. */
    public void send(int type, MessageNano message, boolean encrypt) throws IOException {
        send(type, seqId.incrementAndGet(), message, encrypt);
    }

    /** Sends a request with the given sequence id (a replay sends one again). */
    public void send(int type, int seq, MessageNano message, boolean encrypt) throws IOException {
        byte[] plain = MessageNano.toByteArray(message);
        byte[] iv = null;
        int flags = 2;
        if (encrypt) {
            iv = new byte[16];
            random.nextBytes(iv);
            flags |= 1;
        }
        sendFrame(type, seq, flags, headerHash(type, seq, flags, plain, iv), iv, plain);
    }

    /** The HMAC the phone checks: type, seq id, type again, flags, the first 260 payload bytes and the IV. */
    public byte[] headerHash(int type, int seq, int flags, byte[] plain, byte[] iv) {
        byte[] head = ByteBuffer.allocate(13).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(type).putInt(seq).putInt(type).put((byte) flags).array();
        byte[] counted = Arrays.copyOf(plain, Math.min(plain.length, 260));
        byte[] data = concat(concat(head, counted), iv == null ? new byte[0] : iv);
        return hex(hmac(hmacKey, data)).getBytes(StandardCharsets.US_ASCII);
    }

    /** Writes one frame as given; a payload with an IV is sent AES-CBC encrypted. */
    public void sendFrame(int type, int seq, int flags, byte[] hash, byte[] iv, byte[] plain) throws IOException {
        byte[] body = iv == null ? plain : aes(Cipher.ENCRYPT_MODE, aesKey, iv, plain);
        output.writeInt(type);
        output.writeInt(seq);
        output.writeByte(flags);
        output.writeInt(body.length);
        if (hash != null) {
            output.write(hash);
        }
        if (iv != null) {
            output.write(iv);
        }
        output.write(body);
        output.flush();
    }

    /**
     * Reads one frame. The length is that of the body as sent, so an encrypted body is read
     * whole before it is decrypted.
     */
    public Frame receive() throws IOException {
        int type = input.readInt();
        input.readInt();
        int flags = input.read();
        int length = input.readInt();
        byte[] iv = null;
        if ((flags & 1) != 0) {
            iv = new byte[16];
            input.readFully(iv);
        }
        byte[] payload = new byte[length];
        input.readFully(payload);
        if (iv != null) {
            payload = aes(Cipher.DECRYPT_MODE, aesKey, iv, payload);
        }
        return new Frame(type, flags, payload);
    }

    /**
     * Opens another channel to the phone with the given text line (AT^SETAPKPUSH for the
     * heartbeat channel, AT^SETSTREAM for files), sharing this session's keys and sequence ids.
     */
    public PcSuiteClient openChannel(String line) throws IOException {
        PcSuiteClient channel = new PcSuiteClient(host, port);
        channel.hmacKey = hmacKey;
        channel.aesKey = aesKey;
        channel.seqId = seqId;
        channel.sendLine(line);
        return channel;
    }

    /** Writes bytes as they are (file data on an AT^SETSTREAM channel). */
    public void writeRaw(byte[] bytes) throws IOException {
        output.write(bytes);
        output.flush();
    }

    /** Reads exactly n bytes as they come (file data on an AT^SETSTREAM channel). */
    public byte[] readRaw(int n) throws IOException {
        byte[] bytes = new byte[n];
        input.readFully(bytes);
        return bytes;
    }

    public void setTimeout(int millis) throws IOException {
        socket.setSoTimeout(millis);
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    private static byte[] filled(char c) {
        byte[] bytes = new byte[32];
        Arrays.fill(bytes, (byte) c);
        return bytes;
    }

    static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] aes(int mode, byte[] key, byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] joined = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, joined, a.length, b.length);
        return joined;
    }

    static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format(Locale.ROOT, "%02X", b & 0xff));
        }
        return text.toString();
    }

    /** Sets public int, long, boolean and String fields of a message from name=value words. */
    static void setFields(MessageNano message, String[] words, int from) throws ReflectiveOperationException {
        for (int i = from; i < words.length; i++) {
            String[] pair = words[i].split("=", 2);
            Field field = message.getClass().getField(pair[0]);
            Class<?> kind = field.getType();
            if (kind == int.class) {
                field.setInt(message, Integer.parseInt(pair[1]));
            } else if (kind == long.class) {
                field.setLong(message, Long.parseLong(pair[1]));
            } else if (kind == boolean.class) {
                field.setBoolean(message, Boolean.parseBoolean(pair[1]));
            } else {
                field.set(message, pair[1]);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.out.println("usage: PcSuiteClient <connection code> [type [field=value ...]]");
            return;
        }
        String host = System.getProperty("pc.host", "127.0.0.1");
        int port = Integer.getInteger("pc.port", 9687);
        try (PcSuiteClient client = new PcSuiteClient(host, port)) {
            System.out.println("AT^SETPROTO -> " + client.sendLine("AT^SETPROTO").trim());
            boolean accepted = client.authenticate(args[0], port);
            System.out.println("type 71 with code " + args[0] + " -> " + (accepted ? "accepted" : "refused"));
            if (!accepted) {
                return;
            }
            String sealed = client.requestSessionKey();
            System.out.println("type 21 -> " + sealed);
            System.out.println("The session key is sealed with the PC suite's public key; only the real PC suite can"
                    + " open it, so requests past the type 21 check can't be sent from here.");
            if (args.length > 1) {
                MessageNano request = SdkHelper.parseMessageByType(Integer.parseInt(args[1]), new byte[0]);
                if (request != null) {
                    setFields(request, args, 2);
                }
                System.out.println("request not sent: " + request);
            }
        }
    }
}
