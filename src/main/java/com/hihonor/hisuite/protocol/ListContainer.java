/*
 * Protobuf-nano message pairing an int32 status (field 1, default 163) with a repeated list of
 * ArticleInfo sub-messages (field 2). mergeFrom appends parsed records to whatever array is
 * already present rather than replacing it, so merging twice accumulates entries.
 * computeSerializedSize and writeTo walk the array in order and both skip null slots, which keeps
 * the computed size equal to the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ListContainer extends MessageNano {
    public int status = 163;
    public ArticleInfo[] records = ArticleInfo.emptyArray();

    public ListContainer() {
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.status = codedInputStream.readInt32();
            } else if (tag == 18) {
                // getRepeatedFieldArrayLength counts how many consecutive field-2 entries follow,
                // including the current one, so count is at least 1. The array therefore grows
                // once by that count instead of once per record.
                int count = WireFormatNano.getRepeatedFieldArrayLength(codedInputStream, 18);
                ArticleInfo[] oldRecords = this.records;
                // A null array is treated as empty, and existing records are copied to the front
                // so new ones are appended after them.
                int index = oldRecords == null ? 0 : oldRecords.length;
                ArticleInfo[] newRecords = new ArticleInfo[(count + index)];
                if (index != 0) {
                    System.arraycopy(oldRecords, 0, newRecords, 0, index);
                }
                while (true) {
                    int newLength = newRecords.length;
                    // Every record but the last is followed by a repeated tag that must be
                    // consumed before the next readMessage. The last one is not, so its following
                    // tag is left for the outer loop. Example: with 2 existing records and count
                    // 3, indexes 2 and 3 each read a record and a tag, and index 4 reads only a
                    // record.
                    if (index < newLength - 1) {
                        ArticleInfo articleInfo = new ArticleInfo();
                        newRecords[index] = articleInfo;
                        codedInputStream.readMessage(articleInfo);
                        codedInputStream.readTag();
                        index++;
                    } else {
                        ArticleInfo lastInfo = new ArticleInfo();
                        newRecords[index] = lastInfo;
                        codedInputStream.readMessage(lastInfo);
                        this.records = newRecords;
                        break;
                    }
                }
            } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                return this;
            }
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        int serializedSize = 0;
        int status = this.status;
        if (status != 163) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(1, status);
        }
        ArticleInfo[] recordsArray = this.records;
        if (recordsArray != null && recordsArray.length > 0) {
            int index = 0;
            while (true) {
                ArticleInfo[] currentRecords = this.records;
                if (index >= currentRecords.length) {
                    break;
                }
                ArticleInfo articleInfo = currentRecords[index];
                // Null entries are left out of the size, matching writeTo, which also skips them.
                if (articleInfo != null) {
                    serializedSize += CodedOutputByteBufferNano.computeMessageSize(2, articleInfo);
                }
                index++;
            }
        }
        return serializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int status = this.status;
        if (status != 163) {
            codedOutputStream.writeInt32(1, status);
        }
        ArticleInfo[] recordsArray = this.records;
        if (recordsArray != null && recordsArray.length > 0) {
            int index = 0;
            while (true) {
                ArticleInfo[] currentRecords = this.records;
                if (index < currentRecords.length) {
                    ArticleInfo articleInfo = currentRecords[index];
                    if (articleInfo != null) {
                        codedOutputStream.writeMessage(2, articleInfo);
                    }
                    index++;
                } else {
                    return;
                }
            }
        }
    }
}
