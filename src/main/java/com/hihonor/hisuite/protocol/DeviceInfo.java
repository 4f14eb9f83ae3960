/*
 * Describes a device as a protobuf nano message of thirteen fields: seven scalar integers and
 * strings (fields 1 to 7), three repeated string lists (fields 8 to 10) and three repeated lists
 * of nested TimeRecord messages (fields 11 to 13). mergeFrom walks tags until the input ends,
 * overwriting scalars and appending repeated values to what the arrays already hold. Three of the
 * integer fields are range-checked on read and keep their old value when a value is out of range.
 * computeSerializedSize and writeTo must agree field by field, because the library sizes the
 * output buffer from one and fills it with the other.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class DeviceInfo extends MessageNano {
    public int brandCode;
    public int channel;
    public int level;
    public String description;
    /**
     * Repeated fields 8, 9 and 10, in that order; each element is written as its own tagged
     * string.
     */
    public String[] names;
    public String[] tags;
    public String[] aliases;
    public String serialNumber;
    /**
     * Repeated nested messages for fields 11, 12 and 13, in that order, with each element carried
     * as its own length-delimited TimeRecord.
     */
    public TimeRecord[] sections;
    public TimeRecord[] blocks;
    public TimeRecord[] rules;
    /**
     * Parsing only ever stores 1 or 2 in state and priority, but direct assignment is not checked.
     */
    public int state;
    public int priority;

    public DeviceInfo() {
        // These starting values double as the write defaults, so changing one here means changing
        // the matching check in computeSerializedSize() and writeTo() too.
        this.brandCode = 213;
        this.channel = 1;
        this.serialNumber = "";
        this.level = 0;
        this.description = "";
        this.state = 1;
        this.priority = 1;
        // Repeated fields start as empty arrays rather than null, although the null checks in the
        // other methods still tolerate a caller assigning null.
        this.names = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
        this.tags = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
        this.aliases = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
        this.sections = TimeRecord.emptyArray();
        this.blocks = TimeRecord.emptyArray();
        this.rules = TimeRecord.emptyArray();
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            // Tags follow field * 8 + wire type. Fields 1 to 7 arrive as varints at tags 8, 16,
            // 32, 48 and 56 and as strings at tags 26 and 42. Tags 66 through 106 are fields 8 to
            // 13, all length-delimited.
            switch(tag) {
            case 0:
                return this;
            case 8:
                this.brandCode = input.readInt32();
                break;
            case 16:
                int channel = input.readInt32();
                // Only channels 1 through 31 are stored. For example, 12 replaces the field, while
                // 0 or 40 is dropped and the previous value (1 on a fresh instance) stays.
                switch(channel) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                    this.channel = channel;
                default:
                    break;
                }
                break;
            case 26:
                this.serialNumber = input.readString();
                break;
            case 32:
                this.level = input.readInt32();
                break;
            case 42:
                this.description = input.readString();
                break;
            case 48:
                int state = input.readInt32();
                // state and priority accept only 1 or 2; any other value leaves the field
                // untouched.
                if(state == 1 || state == 2) {
                    this.state = state;
                }
                break;
            case 56:
                int priority = input.readInt32();
                if(priority == 1 || priority == 2) {
                    this.priority = priority;
                }
                break;
            case 66: {
                // Like each repeated case below, this counts the run of consecutive tag-66 fields,
                // copies the current elements into a larger array and appends, so existing names
                // survive. For example, names of length 1 followed by a run of 2 yield 3 entries.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                int i = this.names == null ? 0 : this.names.length;
                String[] newArray = new String[arrayLength + i];
                if(i != 0) {
                    System.arraycopy(this.names, 0, newArray, 0, i);
                }

                // Every element but the last is followed by a readTag that consumes the next tag
                // of the same run. The tag after the last element is left for the outer loop to
                // dispatch.
                while(i < newArray.length - 1) {
                    newArray[i] = input.readString();
                    input.readTag();
                    ++i;
                }

                newArray[i] = input.readString();
                this.names = newArray;
                break;
            }
            case 74: {
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                int i = this.tags == null ? 0 : this.tags.length;
                String[] newArray = new String[arrayLength + i];
                if(i != 0) {
                    System.arraycopy(this.tags, 0, newArray, 0, i);
                }

                while(i < newArray.length - 1) {
                    newArray[i] = input.readString();
                    input.readTag();
                    ++i;
                }

                newArray[i] = input.readString();
                this.tags = newArray;
                break;
            }
            case 82: {
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                int i = this.aliases == null ? 0 : this.aliases.length;
                String[] newArray = new String[arrayLength + i];
                if(i != 0) {
                    System.arraycopy(this.aliases, 0, newArray, 0, i);
                }

                while(i < newArray.length - 1) {
                    newArray[i] = input.readString();
                    input.readTag();
                    ++i;
                }

                newArray[i] = input.readString();
                this.aliases = newArray;
                break;
            }
            // Nested messages use the same append pattern. Each new slot receives a fresh
            // TimeRecord, which readMessage fills from its length-delimited bytes while a
            // temporary limit keeps it within those bytes.
            case 90: {
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                int i = this.sections == null ? 0 : this.sections.length;
                TimeRecord[] newArray = new TimeRecord[arrayLength + i];
                if(i != 0) {
                    System.arraycopy(this.sections, 0, newArray, 0, i);
                }

                while(i < newArray.length - 1) {
                    newArray[i] = new TimeRecord();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    ++i;
                }

                newArray[i] = new TimeRecord();
                input.readMessage(newArray[i]);
                this.sections = newArray;
                break;
            }
            case 98: {
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                int i = this.blocks == null ? 0 : this.blocks.length;
                TimeRecord[] newArray = new TimeRecord[arrayLength + i];
                if(i != 0) {
                    System.arraycopy(this.blocks, 0, newArray, 0, i);
                }

                while(i < newArray.length - 1) {
                    newArray[i] = new TimeRecord();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    ++i;
                }

                newArray[i] = new TimeRecord();
                input.readMessage(newArray[i]);
                this.blocks = newArray;
                break;
            }
            case 106: {
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                int i = this.rules == null ? 0 : this.rules.length;
                TimeRecord[] newArray = new TimeRecord[arrayLength + i];
                if(i != 0) {
                    System.arraycopy(this.rules, 0, newArray, 0, i);
                }

                while(i < newArray.length - 1) {
                    newArray[i] = new TimeRecord();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    ++i;
                }

                newArray[i] = new TimeRecord();
                input.readMessage(newArray[i]);
                this.rules = newArray;
                break;
            }
            // Unrecognised tags are skipped rather than rejected; only an end-group tag stops
            // parsing early.
            default:
                if(!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        // Returns the exact number of bytes writeTo will emit, so each condition below must mirror
        // the one that guards the matching write.
        int size = 0;
        int arrayLength;
        // computeInt32Size counts the tag byte plus the varint. A negative value takes ten varint
        // bytes, because int32 is sign-extended to 64 bits on the wire.
        if(this.brandCode != 213) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.brandCode);
        }

        if(this.channel != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.channel);
        }

        if(!this.serialNumber.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.serialNumber);
        }

        if(this.level != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.level);
        }

        if(!this.description.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.description);
        }

        if(this.state != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.state);
        }

        if(this.priority != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.priority);
        }

        int dataCount;
        int i;
        // Repeated strings are sized as the sum of each element's length-prefixed bytes plus one
        // byte per element for the tag, which holds because tags 66, 74 and 82 are all below 128.
        // For example, names {"ab", "c"} cost (1+2) + (1+1) + 2 = 7 bytes.
        if(this.names != null && this.names.length > 0) {
            dataCount = 0;
            arrayLength = 0;

            for(i = 0; i < this.names.length; ++i) {
                String element = this.names[i];
                if(element != null) {
                    ++arrayLength;
                    dataCount += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }

            size += dataCount + arrayLength * 1;
        }

        if(this.tags != null && this.tags.length > 0) {
            dataCount = 0;
            arrayLength = 0;

            for(i = 0; i < this.tags.length; ++i) {
                String element = this.tags[i];
                if(element != null) {
                    ++arrayLength;
                    dataCount += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }

            size += dataCount + arrayLength * 1;
        }

        if(this.aliases != null && this.aliases.length > 0) {
            dataCount = 0;
            arrayLength = 0;

            for(i = 0; i < this.aliases.length; ++i) {
                String element = this.aliases[i];
                if(element != null) {
                    ++arrayLength;
                    dataCount += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }

            size += dataCount + arrayLength * 1;
        }

        int i2;
        // Each nested TimeRecord adds its tag, a varint length and its own computed size, and null
        // slots add nothing.
        if(this.sections != null && this.sections.length > 0) {
            for(i2 = 0; i2 < this.sections.length; ++i2) {
                TimeRecord element = this.sections[i2];
                if(element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(11, element);
                }
            }
        }

        if(this.blocks != null && this.blocks.length > 0) {
            for(i2 = 0; i2 < this.blocks.length; ++i2) {
                TimeRecord element = this.blocks[i2];
                if(element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                }
            }
        }

        if(this.rules != null && this.rules.length > 0) {
            for(i2 = 0; i2 < this.rules.length; ++i2) {
                TimeRecord element = this.rules[i2];
                if(element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(13, element);
                }
            }
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in ascending field number, each only when it differs from its
        // constructor value, so a default instance writes zero bytes.
        if(this.brandCode != 213) {
            output.writeInt32(1, this.brandCode);
        }

        if(this.channel != 1) {
            output.writeInt32(2, this.channel);
        }

        if(!this.serialNumber.equals("")) {
            output.writeString(3, this.serialNumber);
        }

        if(this.level != 0) {
            output.writeInt32(4, this.level);
        }

        if(!this.description.equals("")) {
            output.writeString(5, this.description);
        }

        if(this.state != 1) {
            output.writeInt32(6, this.state);
        }

        if(this.priority != 1) {
            output.writeInt32(7, this.priority);
        }

        // Null array elements are skipped here and in computeSerializedSize(), keeping written bytes and computed size
        // in step.
        int i;
        // Each element goes out with its own tag, so the reader sees one consecutive run of tag-66
        // fields that mergeFrom collects into a single array growth.
        if(this.names != null && this.names.length > 0) {
            for(i = 0; i < this.names.length; ++i) {
                String element = this.names[i];
                if(element != null) {
                    output.writeString(8, element);
                }
            }
        }

        if(this.tags != null && this.tags.length > 0) {
            for(i = 0; i < this.tags.length; ++i) {
                String element = this.tags[i];
                if(element != null) {
                    output.writeString(9, element);
                }
            }
        }

        if(this.aliases != null && this.aliases.length > 0) {
            for(i = 0; i < this.aliases.length; ++i) {
                String element = this.aliases[i];
                if(element != null) {
                    output.writeString(10, element);
                }
            }
        }

        // writeMessage emits the tag, then the nested message's size as a length prefix, then its
        // fields, which is why the nested size must match what the nested writeTo produces.
        if(this.sections != null && this.sections.length > 0) {
            for(i = 0; i < this.sections.length; ++i) {
                TimeRecord element = this.sections[i];
                if(element != null) {
                    output.writeMessage(11, element);
                }
            }
        }

        if(this.blocks != null && this.blocks.length > 0) {
            for(i = 0; i < this.blocks.length; ++i) {
                TimeRecord element = this.blocks[i];
                if(element != null) {
                    output.writeMessage(12, element);
                }
            }
        }

        if(this.rules != null && this.rules.length > 0) {
            for(i = 0; i < this.rules.length; ++i) {
                TimeRecord element = this.rules[i];
                if(element != null) {
                    output.writeMessage(13, element);
                }
            }
        }

    }
}
