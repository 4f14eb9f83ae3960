/*
 * Carries a version number and a repeated list of ArticleInfo messages in the protocol buffer wire
 * format. mergeFrom overwrites version from field 1 and appends each run of field 2 records to the
 * current entries array, so entries read earlier are kept. computeSerializedSize and writeTo write
 * version only when it is not 166. They then write one length-delimited field 2 record for each
 * non-null entry, in array order and with the same null checks.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class VersionEntriesMessage extends MessageNano {
    public int version = 166;
    /**
     * entries starts as the array returned by ArticleInfo.emptyArray rather than null, so an
     * object that never saw field 2 reports no entries.
     */
    public ArticleInfo[] entries = ArticleInfo.emptyArray();

    public VersionEntriesMessage() {
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano messageInput) throws IOException {
        while (true) {
            int nextTag = messageInput.readTag();
            if (nextTag == 0) {
                return this;
            }
            if (nextTag == 8) {
                version = messageInput.readInt32();
            } else if (nextTag == 18) {
                // getRepeatedFieldArrayLength gives how many consecutive field-2 records follow, including the current
                // one. The array grows by that count, so with 3 existing entries and a run of 2,
                // the new array holds 5.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(messageInput, 18);
                ArticleInfo[] articleInfoArr = entries;
                // A null entries array counts as empty, so parsing still works after a caller has
                // set it to null.
                int length = articleInfoArr == null ? 0 : articleInfoArr.length;
                ArticleInfo[] articleInfoArr2 = new ArticleInfo[arrayLength + length];
                if (length != 0) {
                    System.arraycopy(entries, 0, articleInfoArr2, 0, length);
                }
                // Every record but the last is followed by readTag, which consumes the next field
                // 2 tag already counted. The final record is read after the loop with no readTag,
                // leaving the following tag to the outer loop. Continuing the 3 plus 2 example,
                // the loop fills slot 3 and slot 4 is filled after it.
                while (length < articleInfoArr2.length - 1) {
                    ArticleInfo articleInfo = new ArticleInfo();
                    articleInfoArr2[length] = articleInfo;
                    messageInput.readMessage(articleInfo);
                    messageInput.readTag();
                    length++;
                }
                ArticleInfo articleInfo2 = new ArticleInfo();
                articleInfoArr2[length] = articleInfo2;
                messageInput.readMessage(articleInfo2);
                // entries is replaced only once the whole run has been read, so if a read throws,
                // the old array stays in place.
                entries = articleInfoArr2;
            } else if (!WireFormatNano.parseUnknownField(messageInput, nextTag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int i = version;
        int computeUInt32Size = i != 166 ? 0 + CodedOutputByteBufferNano.computeInt32Size(1, i) : 0;
        ArticleInfo[] articleInfoArr = entries;
        // Null slots are skipped here and in writeTo alike, so a sparse array serializes only its
        // non-null entries.
        if (articleInfoArr != null && articleInfoArr.length > 0) {
            int i2 = 0;
            while (true) {
                ArticleInfo[] articleInfoArr2 = entries;
                if (i2 >= articleInfoArr2.length) {
                    break;
                }
                ArticleInfo articleInfo = articleInfoArr2[i2];
                if (articleInfo != null) {
                    computeUInt32Size += CodedOutputByteBufferNano.computeMessageSize(2, articleInfo);
                }
                i2++;
            }
        }
        return computeUInt32Size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int i = version;
        if (i != 166) {
            codedOutputStream.writeInt32(1, i);
        }
        ArticleInfo[] articleInfoArr = entries;
        // Each entry is written as its own field 2 record, which is how mergeFrom reads them back
        // as a run.
        if (articleInfoArr != null && articleInfoArr.length > 0) {
            int i2 = 0;
            while (true) {
                ArticleInfo[] articleInfoArr2 = entries;
                if (i2 >= articleInfoArr2.length) {
                    return;
                }
                ArticleInfo articleInfo = articleInfoArr2[i2];
                if (articleInfo != null) {
                    codedOutputStream.writeMessage(2, articleInfo);
                }
                i2++;
            }
        }
    }
}
