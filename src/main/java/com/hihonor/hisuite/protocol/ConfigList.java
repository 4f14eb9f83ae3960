/*
 * Wraps an integer version and a repeated list of nested RecordMessage entries as a protobuf nano
 * message. mergeFrom appends each run of entries onto the existing array rather than replacing it,
 * so merging twice accumulates entries. computeSerializedSize and writeTo share the same skip
 * rules: version is left out when it equals 510, and null array slots are left out of both the
 * size and the output.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ConfigList extends MessageNano {
    public int version;
    public RecordMessage[] entries;

    public ConfigList() {
        this.version = 510;
        this.entries = RecordMessage.emptyArray();
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
                return this;
            case 8:
                this.version = input.readInt32();
                break;
            // Tag 18 is field 2, length-delimited, carrying one nested message per occurrence.
            case 18:
                // getRepeatedFieldArrayLength counts how many tag-18 fields sit back to back from
                // here and then rewinds, so the array is sized once per run. For example, 2
                // existing entries plus a run of 3 give a 5-slot array.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                int i = this.entries == null ? 0 : this.entries.length;
                RecordMessage[] newArray = new RecordMessage[arrayLength + i];
                if(i != 0) {
                    System.arraycopy(this.entries, 0, newArray, 0, i);
                }

                // Each element but the last reads its message and then consumes the following tag,
                // which the count guarantees is another 18. The last element is read outside the
                // loop so that its following tag is left for the outer readTag.
                while(i < newArray.length - 1) {
                    newArray[i] = new RecordMessage();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    ++i;
                }

                newArray[i] = new RecordMessage();
                input.readMessage(newArray[i]);
                this.entries = newArray;
                break;
            default:
                if(!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if(this.version != 510) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.version);
        }

        // Each non-null entry costs its tag, a length prefix and its own serialized size, all of
        // which computeMessageSize adds up.
        if(this.entries != null && this.entries.length > 0) {
            for(int i = 0; i < this.entries.length; ++i) {
                RecordMessage element = this.entries[i];
                if(element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if(this.version != 510) {
            output.writeInt32(1, this.version);
        }

        if(this.entries != null && this.entries.length > 0) {
            for(int i = 0; i < this.entries.length; ++i) {
                RecordMessage element = this.entries[i];
                if(element != null) {
                    output.writeMessage(2, element);
                }
            }
        }

    }
}
