/*
 * Checks that SdkHelper.parseMessageByType decodes bytes into the nano protobuf class picked by a
 * numeric type. Each test encodes a message, or hand-writes its bytes, and parses them under a
 * type number. It then casts the result to that type's class and compares fields. Bytes that
 * cannot be decoded must give null.
 */
package com.hihonor.hisuite.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

public class SdkHelperTest {
    @Test
    public void plainMessageRoundTrips() {
        LevelEnabledMessage sent = new LevelEnabledMessage();
        sent.kind = 4;
        sent.enabled = true;
        // The parsed message is expected to carry level 26 even though sent never sets it, so the
        // parser fills level from the type number it is given.
        LevelEnabledMessage read = (LevelEnabledMessage) SdkHelper.parseMessageByType(26, MessageNano.toByteArray(sent));
        assertEquals(26, read.level);
        assertEquals(4, read.kind);
        assertTrue(read.enabled);
    }

    @Test
    public void nestedMessageRoundTrips() {
        CodeBodyStampMessage sent = new CodeBodyStampMessage();
        sent.stamp = 1234567890123L;
        sent.body = new TaskRecord2();
        sent.body.title = "body";
        // The nested body must be decoded as well, not only the top-level stamp.
        CodeBodyStampMessage read = (CodeBodyStampMessage) SdkHelper.parseMessageByType(419, MessageNano.toByteArray(sent));
        assertEquals(1234567890123L, read.stamp);
        assertEquals("body", read.body.title);
    }

    @Test
    public void packedRepeatedFieldIsRead() throws Exception {
        long[] sizes = {1, 300, 70000};
        int blockSize = 0;
        for (long size : sizes) {
            blockSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(size);
        }
        // The buffer holds one tag byte, one length byte and the packed block: 1 takes 1 varint
        // byte, 300 takes 2 and 70000 takes 3, so blockSize is 6 and the array is 8 bytes long.
        // One length byte is enough only while blockSize stays under 128.
        byte[] bytes = new byte[1 + 1 + blockSize];
        CodedOutputByteBufferNano output = CodedOutputByteBufferNano.newInstance(bytes);
        // 58 is (7 << 3) | 2, field 7 with the length-delimited wire type, which is how a packed
        // repeated int64 is written.
        output.writeRawVarint32(58);
        output.writeRawVarint32(blockSize);
        for (long size : sizes) {
            output.writeInt64NoTag(size);
        }
        DeviceInfo2 read = (DeviceInfo2) SdkHelper.parseMessageByType(471, bytes);
        assertArrayEquals(sizes, read.sizes);
    }

    @Test
    public void formerNanoMessageRoundTrips() {
        InfoMessage sent = new InfoMessage();
        sent.title = "client";
        sent.summary = "00AB";
        sent.detail = "hash";
        InfoMessage read = (InfoMessage) SdkHelper.parseMessageByType(71, MessageNano.toByteArray(sent));
        assertEquals("client", read.title);
        assertEquals("00AB", read.summary);
        assertEquals("hash", read.detail);
    }

    @Test
    public void bytesThatAreNotAMessageGiveNull() {
        // Tag 8 starts a varint in field 1, but 0x80 has its continuation bit set and nothing
        // follows, so the varint is cut short.
        assertNull(SdkHelper.parseMessageByType(26, new byte[] {8, (byte) 0x80}));
        // Tag 18 is field 2, length-delimited, and it claims 10 bytes where only one follows.
        assertNull(SdkHelper.parseMessageByType(71, new byte[] {18, 10, 'a'}));
    }
}
