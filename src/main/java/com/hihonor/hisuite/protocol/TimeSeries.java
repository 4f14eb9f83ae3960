/*
 * Holds an interval, a mode, a repeated list of 64-bit timestamps and a flag as a protobuf nano
 * message on fields 1 to 4. mergeFrom accepts timestamps in both repeated encodings, either one
 * tagged varint per value or a single packed block, and appends either form to the array already
 * held. writeTo always emits the unpacked form, and computeSerializedSize charges for that form.
 * Fields at their constructor values (365, 1, empty and false) are left out of both the size and
 * the output.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TimeSeries extends MessageNano {
    public int interval;
    public int mode;
    public long[] timestamps;
    public boolean enabled;

    public TimeSeries() {
        this.interval = 365;
        this.mode = 1;
        this.timestamps = WireFormatNano.EMPTY_LONG_ARRAY;
        this.enabled = false;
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
                this.interval = input.readInt32();
                break;
            case 16:
                int mode = input.readInt32();
                // mode is kept only for values 1 through 4. For example, 7 is dropped and the
                // field keeps its previous value.
                if(mode == 1 || mode == 2 || mode == 3 || mode == 4) {
                    this.mode = mode;
                }
                break;
            // Tag 24 is field 3 as a varint, one timestamp per tag. These are counted in runs and
            // appended like the other repeated fields.
            case 24: {
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                int i = this.timestamps == null ? 0 : this.timestamps.length;
                long[] newArray = new long[arrayLength + i];
                if(i != 0) {
                    System.arraycopy(this.timestamps, 0, newArray, 0, i);
                }

                while(i < newArray.length - 1) {
                    newArray[i] = input.readInt64();
                    input.readTag();
                    ++i;
                }

                newArray[i] = input.readInt64();
                this.timestamps = newArray;
                break;
            }
            // Tag 26 is the same field 3 with the length-delimited wire type, so both encodings
            // fill one array.
            case 26: {
                // Packed encoding: count the values first, then rewind and read them.
                int length = input.readInt32();
                // pushLimit caps reads at the end of the packed block and returns the old limit.
                // popLimit restores that limit after the block, so the outer loop resumes just
                // past it.
                int limit = input.pushLimit(length);
                int arrayLength = 0;

                int i;
                // Varint lengths vary, so only decoding the values shows how many the block holds.
                // For example, a block holding 300 and 1 takes 2 + 1 bytes and counts 2.
                for(i = input.getPosition(); input.getBytesUntilLimit() > 0; ++arrayLength) {
                    input.readInt64();
                }

                input.rewindToPosition(i);
                i = this.timestamps == null ? 0 : this.timestamps.length;
                long[] newArray = new long[arrayLength + i];
                if(i != 0) {
                    System.arraycopy(this.timestamps, 0, newArray, 0, i);
                }

                // The second pass reads exactly the counted number of values into the slots after
                // the existing ones, ending at the block's end.
                while(i < newArray.length) {
                    newArray[i] = input.readInt64();
                    ++i;
                }

                this.timestamps = newArray;
                input.popLimit(limit);
                break;
            }
            case 32:
                this.enabled = input.readBool();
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
        if(this.interval != 365) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.interval);
        }

        if(this.mode != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.mode);
        }

        int dataCount;
        int i;
        if(this.timestamps != null && this.timestamps.length > 0) {
            i = 0;

            for(dataCount = 0; dataCount < this.timestamps.length; ++dataCount) {
                long element = this.timestamps[dataCount];
                i += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
            }

            // Every timestamp is charged one tag byte, since tag 24 fits in a single byte, plus
            // its varint. For example, {1, 300} costs 2 + 1 + 2 = 5 bytes.
            size += i + this.timestamps.length * 1;
        }

        // enabled is written only when true, so false and absence read back the same.
        if(this.enabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.enabled);
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if(this.interval != 365) {
            output.writeInt32(1, this.interval);
        }

        if(this.mode != 1) {
            output.writeInt32(2, this.mode);
        }

        // Values are written unpacked with one tag per element, which mergeFrom reads back through
        // tag 24.
        if(this.timestamps != null && this.timestamps.length > 0) {
            for(int i = 0; i < this.timestamps.length; ++i) {
                long element = this.timestamps[i];
                output.writeInt64(3, element);
            }
        }

        if(this.enabled) {
            output.writeBool(4, this.enabled);
        }

    }
}
