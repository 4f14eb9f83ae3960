/*
 * Frames protobuf-nano messages over one socket. receive reads a header (int type, int sequence
 * id, one flags byte, int length), then an optional 64-byte auth block, an optional 16-byte IV and
 * the payload. It may decrypt the payload, then checks replay and auth before parsing it into a
 * ProtoEnvelope. send writes the same header with sequence id 0 and optionally encrypts. Reads are
 * serialized on readLock and writes on sendLock, and the raw helpers share those locks so raw
 * bytes never split a framed message.
 */
package com.hihonor.hisuite.utils;

import com.hihonor.hisuite.protocol.CodeMessage2;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.SdkHelper;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SocketMessenger {

    private Socket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    private DataInputStream dataInput;
    private DataOutputStream dataOutput;
    /**
     * Used only by send, to make a fresh IV per encrypted message.
     */
    private final SecureRandom random = new SecureRandom();
    /**
     * Reads and writes use separate locks so one thread can block in a read while another writes.
     * receive takes sendLock while holding readLock when it answers a failed check, so code that
     * holds sendLock must not wait for readLock.
     */
    private final Object readLock = new byte[0];
    private final Object sendLock = new byte[0];
    /**
     * Lists message types whose send and receive are not logged. The static block stores boxed
     * Integer values, which match the autoboxed int passed to contains.
     */
    private static final Set silentMessageTypes = new HashSet(1);

    public SocketMessenger(Socket socket) throws IOException {
        this.socket = socket;
        this.inputStream = this.socket.getInputStream();
        // Only the output side is buffered; DataOutputStream adds no buffer of its own, so every
        // write path flushes explicitly.
        this.outputStream = new BufferedOutputStream(this.socket.getOutputStream());
        this.dataInput = new DataInputStream(this.inputStream);
        this.dataOutput = new DataOutputStream(this.outputStream);
    }

    public ProtoEnvelope receive() throws IOException {
        byte[] authBytes,randomBytes,encryptedBytes;
        CodeMessage2 codeMessage;
        int messageType,seqId,flags,length;
        synchronized (this.readLock) {
            messageType = this.dataInput.readInt();
            seqId = this.dataInput.readInt();
            flags = this.dataInput.read();
            length = this.dataInput.readInt();

            authBytes = null;
            // Flag value 2 means a 64-byte auth block follows the length field. Flag value 1 means
            // a 16-byte IV follows; when both are set, the auth block comes first.
            boolean isAuth = (flags & 2) != 0;
            if (isAuth) {
                authBytes = new byte[64];
                this.dataInput.readFully(authBytes);
            }

            randomBytes = null;
            boolean isRandom = (flags & 1) != 0;
            if (isRandom) {
                randomBytes = new byte[16];
                this.dataInput.readFully(randomBytes);
            }

            // The limit is 20971520 bytes, which is 20 × 1024 × 1024. It is checked only after the
            // auth and IV blocks have been consumed.
            if (length < 0 || length > 20971520) {
                Logger.error("MESSAGE", "readCommonMessage data length < 0 or > 20M");
                return null;
            }

            encryptedBytes = new byte[length];
            if (length != 0) {
                this.dataInput.readFully(encryptedBytes);
            }

            // The plaintext replaces the ciphertext and length is updated to its size, so the
            // 260-byte cut and the parsing below both work on decrypted bytes.
            if (randomBytes != null) {
                byte[] decrypted = AuthCrypto.aesCbcDecrypt(encryptedBytes, randomBytes);
                encryptedBytes = decrypted;
                length = decrypted.length;
            }

            if (!silentMessageTypes.contains(messageType)) {
                Logger.info("MESSAGE", "REC", "receive message ,type = ", Integer.valueOf(messageType));
            }

            // Types 21, 71 and 73 are parsed and returned without the replay or auth checks.
            if (messageType == 21 || messageType == 71 || messageType == 73) {
                return new ProtoEnvelope(messageType, SdkHelper.parseMessageByType(messageType, encryptedBytes));
            }

            // Replayed sequence ids are rejected before any auth check. handleReplayAttack either
            // counts the replay or sends the disconnect message.
            if (AuthCrypto.isReplayedSeqId(seqId)) {
                handleReplayAttack(seqId);
                return null;
            }

            // flags came from read() as 0–255, so the byte cast keeps all eight bits.
            AuthHeader header = new AuthHeader(messageType, seqId, (byte) flags);
            boolean isAuthorized;
            if (authBytes == null) {
                Logger.error("MESSAGE", "error, no auth data!");
                isAuthorized = false;
            } else {
                // at most the first 260 bytes of the payload take part in the check
                byte[] verificationData = encryptedBytes;
                // For example, a 1000-byte payload is verified on bytes 0–259 only, while a
                // 100-byte payload is verified whole.
                if (length > 260) {
                    verificationData = new byte[260];
                    System.arraycopy(encryptedBytes, 0, verificationData, 0, 260);
                }
                // The auth block is turned into a string using the platform default charset before
                // verification.
                isAuthorized = AuthCrypto.verifyHeader(header, verificationData, randomBytes, new String(authBytes, Charset.defaultCharset()));
            }

            if (isAuthorized) {
                return new ProtoEnvelope(messageType, SdkHelper.parseMessageByType(messageType, encryptedBytes));
            }

            Logger.error("MESSAGE", "do auth failed!");
            codeMessage = new CodeMessage2();
            // A CodeMessage2 goes out unencrypted (flags 0), with its code field as the message
            // type. This still runs under readLock, and send takes sendLock inside it.
            send(new ProtoEnvelope(codeMessage.code, codeMessage), 0);
            return null;
        }
    }

    /**
     * Each replay increments the fail counter until AuthCrypto reports the limit. After that, each
     * further replay sends a CodeMessage2 instead of counting, and a send failure is only logged.
     * In every case receive returns null for the replayed frame.
     */
    private void handleReplayAttack(int seqId) {
        Logger.warn("MESSAGE", Integer.valueOf(seqId), "isReplayAttack!!!");
        if (AuthCrypto.isFailLimitReached()) {
            Logger.error("MESSAGE", "replay count reach level, disconnect!");
            CodeMessage2 codeMessage = new CodeMessage2();
            try {
                send(new ProtoEnvelope(codeMessage.code, codeMessage), 0);
            } catch (IOException e) {
                Logger.error("MESSAGE", "disconnect error.");
            }
        } else {
            AuthCrypto.incrementFailCount();
        }
    }

    /**
     * Writes unframed bytes through the buffered stream under sendLock, so they cannot land inside
     * a framed message being sent.
     */
    public void writeRaw(byte[] data) throws IOException {
        synchronized (this.sendLock) {
            this.outputStream.write(data);
            this.outputStream.flush();
        }
    }

    /**
     * Output is closed first, and closing the BufferedOutputStream flushes pending bytes before
     * the socket goes down.
     */
    public void close() {
        try {
            if (this.outputStream != null) {
                this.outputStream.close();
            }
            if (this.inputStream != null) {
                this.inputStream.close();
            }
            if (this.socket != null) {
                this.socket.close();
            }
        } catch (IOException e) {
            Logger.error("MESSAGE", e.toString());
        }
    }

    public Socket getSocket() {
        return this.socket;
    }

    static {
        // Types listed here skip the REC and SEND log lines.
        SocketMessenger.silentMessageTypes.add(55);
        SocketMessenger.silentMessageTypes.add(56);
        SocketMessenger.silentMessageTypes.add(50);
        SocketMessenger.silentMessageTypes.add(51);
        SocketMessenger.silentMessageTypes.add(422);
        SocketMessenger.silentMessageTypes.add(423);
        SocketMessenger.silentMessageTypes.add(157);
        SocketMessenger.silentMessageTypes.add(158);
        SocketMessenger.silentMessageTypes.add(36);
        SocketMessenger.silentMessageTypes.add(37);
        SocketMessenger.silentMessageTypes.add(38);
        SocketMessenger.silentMessageTypes.add(39);
        SocketMessenger.silentMessageTypes.add(202);
        SocketMessenger.silentMessageTypes.add(203);
    }

    public void send(ProtoEnvelope protoEnvelope, int value) throws IOException {
        synchronized (this.sendLock) {
            MessageNano serializableMessage = protoEnvelope.message;
            // The array is sized exactly by getSerializedSize, and checkNoSpaceLeft confirms the
            // write filled it to the last byte.
            byte[] byteArray = new byte[serializableMessage.getSerializedSize()];
            int bufferLength = byteArray.length;
            try {
                CodedOutputByteBufferNano output = CodedOutputByteBufferNano.newInstance(byteArray, 0, bufferLength);
                serializableMessage.writeTo(output);
                output.checkNoSpaceLeft();
            } catch (IOException ex) {
                throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", ex);
            }

            int messageType = protoEnvelope.messageType;
            this.dataOutput.writeInt(messageType);
            // The sequence id field is always written as 0, value becomes the flags byte, and send
            // writes no auth block.
            this.dataOutput.writeInt(0);
            this.dataOutput.writeByte(value);

            // Flag value 1 selects AES-CBC with a new 16-byte random IV. The length written is the
            // ciphertext length, and the IV follows it, in the order receive reads them.
            if ((value & 1) != 0) {
                byte[] bytesToEncrypt = new byte[16];
                this.random.nextBytes(bytesToEncrypt);
                byte[] encryptAESCBC = AuthCrypto.aesCbcEncrypt(byteArray, bytesToEncrypt);
                byteArray = encryptAESCBC;
                this.dataOutput.writeInt(byteArray.length);
                this.dataOutput.write(bytesToEncrypt);
            } else {
                this.dataOutput.writeInt(byteArray.length);
            }

            this.dataOutput.write(byteArray);
            this.dataOutput.flush();
            // Silent types return here, before both the log line and the StateManager call after
            // the lock.
            if (silentMessageTypes.contains(messageType)) {
                return;
            }
            Logger.info("MESSAGE", "SEND", "send message: type = ", Integer.valueOf(messageType));
        }

        StateManager.getInstance().isWifiStreamConnected();

    }

    /**
     * Shares readLock with receive, so a raw read never starts in the middle of a framed message.
     */
    void readFully(byte[] buffer, int offset, int count) throws IOException {
        synchronized (this.readLock) {
            this.dataInput.readFully(buffer, offset, count);
        }
    }

    /**
     * Shares sendLock with send and flushes at once, keeping raw bytes whole between framed
     * messages.
     */
    void writeFully(byte[] buffer, int offset, int count) throws IOException {
        synchronized (this.sendLock) {
            this.dataOutput.write(buffer, offset, count);
            this.dataOutput.flush();
        }
    }

    /**
     * Reads one byte at a time from the raw input stream and decodes the collected bytes as UTF-8.
     * For example, the bytes 'a', 'b', 0x1A, 'c', CR, 'd', CR, LF give "abc\rd".
     */
    public String readLine() throws IOException {
        int current;
        List lineBytes = new ArrayList(1);
        while (true) {
            current = this.inputStream.read();
            if (current == -1) {
                break;
            }
            // Ctrl-Z (0x1A) is skipped
            if (current == 26) {
                continue;
            }
            // CR LF ends the line; a lone CR is kept
            if (current == 13) {
                current = this.inputStream.read();
                if (current == 10) {
                    break;
                }
                lineBytes.add(Byte.valueOf((byte) 13));
            }
            lineBytes.add(Byte.valueOf(((byte) current)));
        }

        // End of stream at any point, even after part of a line, discards the bytes read and
        // returns the marker string. A CR followed by end of stream also ends here, on the next
        // read.
        if (current == -1) {
            return "socketIsClosed";
        }

        byte[] result = new byte[lineBytes.size()];
        int i = 0;
        while (i < result.length) {
            result[i] = ((Byte) lineBytes.get(i)).byteValue();
            ++i;
        }

        return new String(result, "UTF-8");
    }
}
