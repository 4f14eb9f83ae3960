/*
 * Encodes and decodes a protobuf-nano message holding an int32 version (field 1, tag 8) and a
 * repeated nested DeviceProfile list (field 2, tag 18). mergeFrom adds decoded profiles after any
 * already in items. computeSerializedSize and writeTo visit the same fields with the same skip
 * checks, so the size matches the bytes written. A version of 180 is never written, and a reader
 * that finds no field 1 keeps the 180 default.
 */
package com.hihonor.hisuite.protocol;

public final class Batch extends com.google.protobuf.nano.MessageNano {

    public int version = 180;
    public DeviceProfile[] items = DeviceProfile.emptyArray();

    public Batch() {
        this.cachedSize = -1;
    }

    @Override
    public com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.version = input.readInt32();
            } else if (tag == 18) {
                // getRepeatedFieldArrayLength counts the back-to-back field-2 entries, starting
                // with the one whose tag was just read, then rewinds. For example, 2 stored items
                // plus a run of 3 gives a 5-slot array.
                int length = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                DeviceProfile[] newItems = new DeviceProfile[((this.items == null ? 0 : this.items.length) + length)];
                if (this.items != null) {
                    System.arraycopy(this.items, 0, newItems, 0, this.items.length);
                }
                int i = newItems.length - 1;
                int i2 = this.items == null ? 0 : this.items.length;
                // In that example this loop fills slots 2 and 3, calling readTag after each to
                // consume the next tag 18 the count already covered. Slot 4 is read after the loop
                // with no tag read, so the tag after the run is left for the outer loop.
                while (i2 < i) {
                    newItems[i2] = new DeviceProfile();
                    input.readMessage(newItems[i2]);
                    input.readTag();
                    i2++;
                }
                newItems[i2] = new DeviceProfile();
                input.readMessage(newItems[i2]);
                this.items = newItems;
            } else if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.version != 180) {
            size = 0 + com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(1, this.version);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                DeviceProfile element = this.items[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        if (this.version != 180) {
            output.writeInt32(1, this.version);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                DeviceProfile element = this.items[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
    }
}
