/*
 * Holds a batch message made of a version number, a repeated list of nested profile messages and a
 * flag, and converts it to and from the protobuf nano wire format. mergeFrom appends decoded
 * profiles to records, and each one is parsed by the profile's own mergeFrom through readMessage.
 * writeTo and computeSerializedSize omit the version when it is 158 and the flag when it is false,
 * and both skip null records.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class RecordBatch extends MessageNano {
    public int version = 158;
    public DeviceProfile[] records = DeviceProfile.emptyArray();
    /**
     * enabled is written only when true, so false and absent look the same to a reader.
     */
    public boolean enabled = false;

    public RecordBatch() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 varint, 18 is field 2 length-delimited and 24 is field 3 varint.
            if (tag == 8) {
                this.version = input.readInt32();
            } else if (tag == 18) {
                // The new array keeps any existing records and appends the counted run. Every
                // element but the last reads the next tag, which belongs to the following element;
                // the last is read after the loop so the outer loop sees the next tag.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                DeviceProfile[] oldRecords = this.records;
                int i = oldRecords == null ? 0 : oldRecords.length;
                DeviceProfile[] newArray = new DeviceProfile[arrayLength + i];
                if (i != 0) {
                    System.arraycopy(this.records, 0, newArray, 0, i);
                }
                while (i < newArray.length - 1) {
                    newArray[i] = new DeviceProfile();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                newArray[i] = new DeviceProfile();
                input.readMessage(newArray[i]);
                this.records = newArray;
            } else if (tag == 24) {
                this.enabled = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int version = this.version;
        if (version != 158) {
            output.writeInt32(1, version);
        }
        DeviceProfile[] records = this.records;
        if (records != null && records.length > 0) {
            int i2 = 0;
            while (true) {
                DeviceProfile[] currentRecords = this.records;
                if (i2 >= currentRecords.length) {
                    break;
                }
                DeviceProfile record = currentRecords[i2];
                if (record != null) {
                    output.writeMessage(2, record);
                }
                i2++;
            }
        }
        boolean enabled = this.enabled;
        if (enabled) {
            output.writeBool(3, enabled);
        }
    }

    @Override
    protected int computeSerializedSize() {
        // Each test here must match the one in writeTo; if one changes alone, the cached size and
        // the written bytes disagree.
        int size = 0;
        int version = this.version;
        if (version != 158) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, version);
        }
        DeviceProfile[] records = this.records;
        if (records != null && records.length > 0) {
            int i2 = 0;
            while (true) {
                DeviceProfile[] currentRecords = this.records;
                if (i2 >= currentRecords.length) {
                    break;
                }
                DeviceProfile record = currentRecords[i2];
                if (record != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, record);
                }
                i2++;
            }
        }
        boolean enabled = this.enabled;
        if (enabled) {
            return size + CodedOutputByteBufferNano.computeBoolSize(3, enabled);
        }
        return size;
    }
}
