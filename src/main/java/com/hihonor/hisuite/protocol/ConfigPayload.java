/*
 * Holds a message with two int fields and two repeated message fields, and converts it to and from
 * the protobuf nano wire format. mergeFrom reads tags until the input ends and fills the public
 * fields, appending to the arrays rather than replacing them. writeTo emits each field only when
 * it differs from its default or holds entries. computeSerializedSize applies the same tests in
 * the same order, so its total matches the bytes writeTo produces.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ConfigPayload extends MessageNano {
    /**
     * writeTo and computeSerializedSize skip kind when it equals 352, so a reader with the same
     * default sees 352 whether or not the field was sent.
     */
    public int kind = 352;
    public int level = 1;
    public DeviceRecord[] sections = DeviceRecord.defaultInstances();
    public SyncRecord[] markers = SyncRecord.emptyArray();

    public ConfigPayload() {
        // A cachedSize of -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // readTag returns 0 at the end of the input, so the merged message is returned as it
            // stands.
            if (tag == 0) {
                return this;
            }
            // Each tag is field number times 8 plus wire type: 8 is field 1 varint, 16 is field 2
            // varint, and 26 and 34 are fields 3 and 4 length-delimited.
            if (tag == 8) {
                this.kind = input.readInt32();
            } else if (tag == 16) {
                // For example, reading 7 leaves level at its prior value, which is 1 on a fresh
                // message.
                int value = input.readInt32();
                // values outside the known set are ignored
                if (value == 1 || value == 2 || value == 3 || value == 4) {
                    this.level = value;
                }
            } else if (tag == 26) {
                // The count covers the run of consecutive tag-26 entries, starting with the one
                // whose tag was just read; the new array holds the old sections followed by that
                // many new ones.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                DeviceRecord[] oldSections = this.sections;
                int i = oldSections == null ? 0 : oldSections.length;
                DeviceRecord[] newArray = new DeviceRecord[arrayLength + i];
                if (i != 0) {
                    System.arraycopy(this.sections, 0, newArray, 0, i);
                }
                // Every element but the last reads the next tag, which belongs to the following
                // element; the last is read after the loop so the next tag is left for the outer
                // loop.
                while (i < newArray.length - 1) {
                    newArray[i] = new DeviceRecord();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                newArray[i] = new DeviceRecord();
                input.readMessage(newArray[i]);
                this.sections = newArray;
            } else if (tag == 34) {
                // Same appending scheme as sections, for tag 34 into markers.
                int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                SyncRecord[] oldMarkers = this.markers;
                int i2 = oldMarkers == null ? 0 : oldMarkers.length;
                SyncRecord[] newArray2 = new SyncRecord[arrayLength2 + i2];
                if (i2 != 0) {
                    System.arraycopy(this.markers, 0, newArray2, 0, i2);
                }
                while (i2 < newArray2.length - 1) {
                    newArray2[i2] = new SyncRecord();
                    input.readMessage(newArray2[i2]);
                    input.readTag();
                    i2++;
                }
                newArray2[i2] = new SyncRecord();
                input.readMessage(newArray2[i2]);
                this.markers = newArray2;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int kind = this.kind;
        if (kind != 352) {
            output.writeInt32(1, kind);
        }
        int level = this.level;
        if (level != 1) {
            output.writeInt32(2, level);
        }
        DeviceRecord[] sections = this.sections;
        // Null entries are skipped, so they take no space in the output.
        if (sections != null && sections.length > 0) {
            int i3 = 0;
            while (true) {
                DeviceRecord[] currentSections = this.sections;
                if (i3 >= currentSections.length) {
                    break;
                }
                DeviceRecord section = currentSections[i3];
                if (section != null) {
                    output.writeMessage(3, section);
                }
                i3++;
            }
        }
        SyncRecord[] markers = this.markers;
        if (markers != null && markers.length > 0) {
            int i4 = 0;
            while (true) {
                SyncRecord[] currentMarkers = this.markers;
                // The loop ends by returning, because markers is the last field written.
                if (i4 < currentMarkers.length) {
                    SyncRecord marker = currentMarkers[i4];
                    if (marker != null) {
                        output.writeMessage(4, marker);
                    }
                    i4++;
                } else {
                    return;
                }
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        // Each test here must match the one in writeTo; if one changes alone, the cached size and
        // the bytes written disagree.
        int size = 0;
        int kind = this.kind;
        if (kind != 352) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, kind);
        }
        int level = this.level;
        if (level != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, level);
        }
        DeviceRecord[] sections = this.sections;
        if (sections != null && sections.length > 0) {
            int i3 = 0;
            while (true) {
                DeviceRecord[] currentSections = this.sections;
                if (i3 >= currentSections.length) {
                    break;
                }
                DeviceRecord section = currentSections[i3];
                if (section != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, section);
                }
                i3++;
            }
        }
        SyncRecord[] markers = this.markers;
        if (markers != null && markers.length > 0) {
            int i4 = 0;
            while (true) {
                SyncRecord[] currentMarkers = this.markers;
                if (i4 >= currentMarkers.length) {
                    break;
                }
                SyncRecord marker = currentMarkers[i4];
                if (marker != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, marker);
                }
                i4++;
            }
        }
        return size;
    }
}
