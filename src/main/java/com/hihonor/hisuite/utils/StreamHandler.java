/*
 * Serves file-transfer requests arriving on one socket channel until a bad request or an IO error.
 * Each request first gets a response header; an accepted type 1 request then streams a local file
 * to the peer, and an accepted type 2 request reads a given byte count from the channel into a
 * local file and ends with a completion message. Either direction passes through a cipher built
 * from the request payload when the request's enabled flag is set. close unregisters from
 * StreamHandlerManager before closing the channel.
 */
package com.hihonor.hisuite.utils;

import android.text.TextUtils;

import com.hihonor.hisuite.protocol.FileChunkMessage;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.TransferRecord;
import com.hihonor.hisuite.protocol.ValueHolder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public class StreamHandler {
    private final SocketMessenger channel;

    public StreamHandler(SocketMessenger channel2) {
        this.channel = channel2;
    }

    /**
     * priority 1 is set only for a readable source file or a writable target, 2 otherwise; the
     * header is always sent first, and data moves only for priority 1.
     */
    private void handleRequest(FileChunkMessage request) throws IOException {
        TransferRecord responseHeader = new TransferRecord();
        responseHeader.status = request.flagBits;
        responseHeader.summary = request.summary;
        responseHeader.flagged = false;
        responseHeader.startTime = request.size;
        responseHeader.title = request.title;
        responseHeader.priority = 2;
        responseHeader.flagged = request.enabled;
        // For a readable file, endTime carries its length in bytes.
        if (responseHeader.status == 1 && DeviceUtils.isFileAvailable(responseHeader.title)) {
            responseHeader.priority = 1;
            responseHeader.endTime = FileUtils.getFile(responseHeader.title).length();
        } else if (request.flagBits == 2 && DeviceUtils.isDirectoryWritable(responseHeader.summary)) {
            responseHeader.priority = 1;
        } else {
            Logger.info("StreamHandler", new StringBuilder().append("responseTask request type not know type:").append(request.flagBits).toString());
        }
        this.channel.send(new ProtoEnvelope(responseHeader.kind, responseHeader), 1);
        if (responseHeader.priority == 1) {
            if (request.flagBits != 1) {
                if (request.flagBits != 2) {
                    Logger.info("StreamHandler", new StringBuilder().append("responseTask request type not know type:").append(request.flagBits).toString());
                    return;
                }
                FileOutputStream fileOutputStream = null;
                try {
                    // In the crypt directory a newly created target gets group share permission
                    // and the cache group before it is opened; an existing file is opened as is.
                    if (FileUtils2.isUnderCryptDir(request.summary)) {
                        boolean newFile = FileUtils.getFile(request.summary).createNewFile();
                        if (newFile) {
                            FileUtils2.setGroupSharePermission(request.summary);
                            FileUtils2.setGroupOwner(request.summary, "cache");
                        }
                    }
                    fileOutputStream = FileUtils.openOutputStream(request.summary);
                    writeStreamData(request, fileOutputStream);
                } catch (IOException e) {
                    Logger.warn("StreamHandler", new StringBuilder().append("readFileStream IOException ").append(e.getMessage()).toString());
                    // IO failures propagate and end processRequests; cipher failures are only
                    // logged, and the completion message below is still sent.
                    throw e;
                } catch (IllegalBlockSizeException e2) {
                    Logger.warn("StreamHandler", new StringBuilder().append("readFileStream IllegalBlockSizeException ").append(e2.getMessage()).toString());
                } catch (BadPaddingException e3) {
                    Logger.warn("StreamHandler", new StringBuilder().append("readFileStream BadPaddingException ").append(e3.getMessage()).toString());
                } finally {
                    StreamUtil.closeQuietly(fileOutputStream);
                }
                this.channel.send(new ProtoEnvelope(239, new ValueHolder()), 1);
            } else {
                String partName = request.title;
                // Media type checks; their results are not used.
                if (!TextUtils.isEmpty(partName) && !partName.contains("Pictures") && !partName.endsWith(".jpg")
                        && !partName.contains("Movies") && !partName.endsWith(".mp4") && !partName.contains("Sounds")) {
                    partName.contains(".wav");
                }
                File file = FileUtils.getFile(request.title);
                BufferedInputStream fileInputStream = new BufferedInputStream(FileUtils.openInputStream(file));
                try {
                    // The enciphered path reads request.bufferSize bytes at a time and writes
                    // byteRead bytes of each cipher output; the plain path uses 8192-byte chunks.
                    if (request.enabled) {
                        int n = request.bufferSize;
                        byte[] cachedBytes = new byte[n];
                        Cipher cipher = AuthCrypto.createEncryptCipher(request.payload);
                        int byteRead = fileInputStream.read(cachedBytes);
                        while (byteRead != -1) {
                            this.channel.writeFully(cipher.doFinal(cachedBytes), 0, byteRead);
                            byteRead = fileInputStream.read(cachedBytes);
                        }
                    } else {
                        byte[] cachedBytes2 = new byte[8192];
                        int byteRead2 = fileInputStream.read(cachedBytes2);
                        while (byteRead2 != -1) {
                            this.channel.writeFully(cachedBytes2, 0, byteRead2);
                            byteRead2 = fileInputStream.read(cachedBytes2);
                        }
                    }
                } catch (IllegalBlockSizeException e4) {
                    Logger.error("StreamHandler", new StringBuilder().append("sendFileStream , IllegalBlockSizeException ").append(e4.getMessage()).toString());
                } catch (BadPaddingException e5) {
                    Logger.error("StreamHandler", new StringBuilder().append("sendFileStream , BadPaddingException ").append(e5.getMessage()).toString());
                } catch (Throwable th) {
                    StreamUtil.closeQuietly(fileInputStream);
                    throw th;
                }
                StreamUtil.closeQuietly(fileInputStream);
            }
        }
    }

    /**
     * Loops until the channel yields something other than a non-null type 17 FileChunkMessage
     * envelope, or until any IOException; requests are handled one at a time on the calling
     * thread.
     */
    public void processRequests() {
        Logger.trace();
        while (true) {
            try {
                ProtoEnvelope r = this.channel.receive();
                FileChunkMessage request = (r == null || r.message == null || r.messageType != 17) ? null : (FileChunkMessage) r.message;
                if (request == null) {
                    Logger.errorWithSource("StreamHandler", "StreamHandler receive bad request, closing....", this);
                    return;
                }
                handleRequest(request);
            } catch (IOException e) {
                Logger.warn("StreamHandler", new StringBuilder().append("Stream Handler IO error:").append(e.toString()).toString());
                return;
            }
        }
    }

    /**
     * Reads exactly request.modifiedAt bytes: whole buffers until only the remainder is left, then
     * the remainder. Example with 8192-byte buffers and 20000 bytes: 8192, 8192, then 3616. A
     * total of 0 writes nothing, and a total that is a multiple of the buffer ends on a full
     * buffer, because the loop exits once readLen reaches total.
     */
    private void writeStreamData(FileChunkMessage request, FileOutputStream output) throws IOException, BadPaddingException, IllegalBlockSizeException {
        long total;
        long readLen = 0;
        if (request.enabled) {
            total = request.modifiedAt;
            byte[] buf = new byte[request.bufferSize];
            Cipher cipher = AuthCrypto.createDecryptCipher(request.payload);
            // Each chunk goes through its own doFinal, and only as many output bytes as were read
            // are written.
            int remainder = (int) (total % ((long) buf.length));
            while (true) {
                if (readLen >= total) {
                    break;
                } else if (((long) remainder) == total - readLen) {
                    this.channel.readFully(buf, 0, remainder);
                    output.write(cipher.doFinal(buf, 0, remainder), 0, remainder);
                    break;
                } else {
                    this.channel.readFully(buf, 0, buf.length);
                    readLen += (long) buf.length;
                    output.write(cipher.doFinal(buf), 0, buf.length);
                }
            }
        } else {
            byte[] buf2 = new byte[8192];
            total = request.modifiedAt;
            int remainder2 = (int) (total % ((long) buf2.length));
            while (true) {
                if (readLen >= total) {
                    break;
                } else if (((long) remainder2) == total - readLen) {
                    this.channel.readFully(buf2, 0, remainder2);
                    readLen += (long) remainder2;
                    output.write(buf2, 0, remainder2);
                    break;
                } else {
                    this.channel.readFully(buf2, 0, buf2.length);
                    readLen += (long) buf2.length;
                    output.write(buf2, 0, buf2.length);
                }
            }
        }
        Logger.debug();
        output.flush();
    }

    /**
     * Unregisters first, then closes the channel, so the manager stops listing a handler that is
     * being torn down.
     */
    public void close() {
        Logger.trace();
        StreamHandlerManager.getInstance().unregister(this);
        this.channel.close();
    }
}
