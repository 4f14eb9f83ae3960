/*
 * Groups an optional header, an array of DeviceSettings and an array of ExtraRecord, and reads and
 * writes them in the protobuf nano wire format. Repeated elements arrive as separate tagged
 * fields, which mergeFrom appends to the arrays in order. Both serializing methods emit one tagged
 * message per element after the header. The empty arrays are shared static instances created
 * lazily under the library's lock, so new instances start with zero-length arrays rather than
 * null.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * The backup module description nested in Record, SyncConfig and UploadTask: the header, the
 * settings entries and the extra records. Fields are written only when set.
 */
public final class ContainerMessage extends MessageNano {
    /**
     * Volatile so the double-checked lock in the getter publishes a fully built array to other
     * threads.
     */
    private static volatile DeviceSettings[] emptyDeviceSettings;

    private static volatile ExtraRecord[] emptyExtraRecord;

    public NestedListRecord header = null;
    /**
     * Starts as the shared empty array; elements are added by replacing the array, not by writing
     * into it.
     */
    public DeviceSettings[] entries = emptyDeviceSettingsArray();
    public ExtraRecord[] extras = emptyExtraRecordArray();

    public ContainerMessage() {
        this.cachedSize = -1;
    }

    private static DeviceSettings[] emptyDeviceSettingsArray() {
        if (emptyDeviceSettings == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyDeviceSettings == null) {
                    emptyDeviceSettings = new DeviceSettings[0];
                }
            }
        }
        return emptyDeviceSettings;
    }

    private static ExtraRecord[] emptyExtraRecordArray() {
        if (emptyExtraRecord == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyExtraRecord == null) {
                    emptyExtraRecord = new ExtraRecord[0];
                }
            }
        }
        return emptyExtraRecord;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                // Field 1 merges into an existing header, so two header fields combine rather than
                // the last one winning.
                if (this.header == null) {
                    this.header = new NestedListRecord();
                }
                input.readMessage(this.header);
            } else if (tag == 18) {
                // Each element has its own tag; a repeated field appends to what was read before.
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                // getRepeatedFieldArrayLength has counted the run of consecutive tag-18 fields
                // from here, including the one just read, and left the read position unchanged.
                int index = this.entries == null ? 0 : this.entries.length;
                DeviceSettings[] grown = new DeviceSettings[index + count];
                if (index != 0) {
                    System.arraycopy(this.entries, 0, grown, 0, index);
                }
                // Each element but the last is followed by a readTag that consumes the next tag-18
                // header. The last is not, so the outer loop's readTag sees whatever follows.
                // Example: with 2 entries held and a run of 3, the length is 5; indices 2 and 3
                // are read in the loop and 4 after it.
                while (index < grown.length - 1) {
                    grown[index] = new DeviceSettings();
                    input.readMessage(grown[index]);
                    input.readTag();
                    index++;
                }
                grown[index] = new DeviceSettings();
                input.readMessage(grown[index]);
                this.entries = grown;
            } else if (tag == 26) {
                // Each element has its own tag; a repeated field appends to what was read before.
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                int index = this.extras == null ? 0 : this.extras.length;
                ExtraRecord[] grown = new ExtraRecord[index + count];
                if (index != 0) {
                    System.arraycopy(this.extras, 0, grown, 0, index);
                }
                // Same run handling as for entries: the final element is read without consuming a
                // tag.
                while (index < grown.length - 1) {
                    grown[index] = new ExtraRecord();
                    input.readMessage(grown[index]);
                    input.readTag();
                    index++;
                }
                grown[index] = new ExtraRecord();
                input.readMessage(grown[index]);
                this.extras = grown;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        // Each element costs its own tag byte, length varint and body. This method and writeTo
        // must keep the same conditions so the cached size matches the output.
        if (this.entries != null && this.entries.length > 0) {
            for (DeviceSettings item : this.entries) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, item);
            }
        }
        if (this.extras != null && this.extras.length > 0) {
            for (ExtraRecord item : this.extras) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, item);
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (this.entries != null && this.entries.length > 0) {
            for (DeviceSettings item : this.entries) {
                output.writeMessage(2, item);
            }
        }
        if (this.extras != null && this.extras.length > 0) {
            for (ExtraRecord item : this.extras) {
                output.writeMessage(3, item);
            }
        }
    }
}
