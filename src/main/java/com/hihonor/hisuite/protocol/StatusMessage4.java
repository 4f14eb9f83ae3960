/*
 * Protobuf-nano message with an int kind, an int state and two strings, each written only when it
 * differs from its default. It also offers a lazily created, shared zero-length array for callers
 * that need an empty StatusMessage4[]. mergeFrom accepts state only from -1 through 8 and lets
 * later fields overwrite earlier ones.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class StatusMessage4 extends MessageNano {
    /**
     * volatile makes the array created inside the lock visible to threads that read it in the
     * unlocked first check of emptyArray.
     */
    private static volatile StatusMessage4[] instances;
    public int kind = 174;
    public int state = -1;
    public String label = "";
    public String detail = "";

    public StatusMessage4() {
        cachedSize = -1;
    }

    /**
     * Creates the array at most once, under the library's shared lock. The second null check stops
     * two threads that both passed the first check from each creating an array.
     */
    public static StatusMessage4[] emptyArray() {
        if (instances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (instances == null) {
                    instances = new StatusMessage4[0];
                }
            }
        }
        return instances;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (kind != 174) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, kind);
        }
        // state defaults to -1, so 0 is written. For example, state 0 costs a 1-byte tag plus a
        // 1-byte varint, while -1 costs nothing.
        if (state != -1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, state);
        }
        if (!label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, label);
        }
        if (!detail.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, detail);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (kind != 174) {
            output.writeInt32(1, kind);
        }
        if (state != -1) {
            output.writeInt32(2, state);
        }
        if (!label.equals("")) {
            output.writeString(3, label);
        }
        if (!detail.equals("")) {
            output.writeString(4, detail);
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                kind = input.readInt32();
            } else if (tag == 16) {
                int value = input.readInt32();
                // Values outside the known range are ignored.
                switch (value) {
                    case -1:
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        // This is the only place state changes during parsing. A received 9
                        // therefore leaves state at -1 on a fresh instance.
                        state = value;
                        break;
                    default:
                        break;
                }
            } else if (tag == 26) {
                label = input.readString();
            } else if (tag == 34) {
                detail = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
