/*
 * Protobuf-nano request message with four int32 fields (category, level, group, index) and an
 * optional nested TaskRecord2 in field 5. mergeFrom only accepts level values 1 to 5, and it
 * reuses an existing detail object so repeated field-5 occurrences merge into one sub-message.
 * computeSerializedSize and writeTo share the same default checks (402, 1, 0, 0, null), so the
 * size matches the bytes written in field order 1 through 5.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class RequestEnvelope extends MessageNano {
    public int category = 402;
    public int level = 1;
    public int group = 0;
    public int index = 0;
    /**
     * null means no detail. The object is created lazily when field 5 is parsed and is written
     * only when non-null.
     */
    public TaskRecord2 detail = null;

    public RequestEnvelope() {
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputStream) throws IOException {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.category = codedInputStream.readInt32();
                } else if (tag == 16) {
                    int value = codedInputStream.readInt32();
                    // Values outside 1 to 5 are read and dropped, so level keeps its previous
                    // value. For example, 7 leaves level at 1 on a new instance.
                    if (value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                        this.level = value;
                    }
                } else if (tag == 24) {
                    this.group = codedInputStream.readInt32();
                } else if (tag == 32) {
                    this.index = codedInputStream.readInt32();
                } else if (tag == 42) {
                    // Creating the object only when absent lets a second field-5 entry merge its
                    // fields into the same object instead of replacing it.
                    if (this.detail == null) {
                        this.detail = new TaskRecord2();
                    }
                    codedInputStream.readMessage(this.detail);
                } else if (!WireFormatNano.parseUnknownField(codedInputStream, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        int serializedSize = 0;
        int category = this.category;
        if (category != 402) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(1, category);
        }
        int level = this.level;
        if (level != 1) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(2, level);
        }
        int group = this.group;
        if (group != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(3, group);
        }
        int index = this.index;
        if (index != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(4, index);
        }
        TaskRecord2 taskRecord2 = this.detail;
        // computeMessageSize includes the tag, the length prefix and the nested message's own
        // size.
        return taskRecord2 != null ? serializedSize + CodedOutputByteBufferNano.computeMessageSize(5, taskRecord2) : serializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputStream) throws IOException {
        int category = this.category;
        if (category != 402) {
            codedOutputStream.writeInt32(1, category);
        }
        int level = this.level;
        if (level != 1) {
            codedOutputStream.writeInt32(2, level);
        }
        int group = this.group;
        if (group != 0) {
            codedOutputStream.writeInt32(3, group);
        }
        int index = this.index;
        if (index != 0) {
            codedOutputStream.writeInt32(4, index);
        }
        TaskRecord2 taskRecord2 = this.detail;
        if (taskRecord2 != null) {
            codedOutputStream.writeMessage(5, taskRecord2);
        }
    }
}
