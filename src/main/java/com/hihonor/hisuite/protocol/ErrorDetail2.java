/*
 * Reads and writes a four-field message: an int32 code, an enumerated kind limited to 0 through 3,
 * and two strings, title and message. Each field is written only when it differs from its default.
 * Parsing ignores kind values outside the accepted set and skips unknown tags. A lazily built
 * zero-length array is exposed for callers that need an empty ErrorDetail2 list.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ErrorDetail2 extends MessageNano {

    /**
     * Marked volatile so that a thread seeing a non-null value also sees the fully constructed
     * array.
     */
    private static volatile ErrorDetail2[] cache;

    public int code = 176;
    public int kind = 0;
    public String title = "";
    public String message = "";

    public ErrorDetail2() {
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano cis) throws IOException {
        while (true) {
            int tag = cis.readTag();
            if (tag == 0) break;
            if (tag == 8) {
                this.code = cis.readInt32();
            } else if (tag == 16) {
                int v = cis.readInt32();
                // Kind accepts 0 to 3. For example, 5 is dropped and kind keeps whatever it held
                // before.
                switch (v) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        this.kind = v;
                        break;
                }
            } else if (tag == 26) {
                // Tag 26 is field 3 length-delimited, and tag 34 below is field 4.
                this.title = cis.readString();
            } else if (tag == 34) {
                this.message = cis.readString();
            } else if (!WireFormatNano.parseUnknownField(cis, tag)) break;
        }
        return this;
    }

    // lazily created shared empty array
    public static ErrorDetail2[] emptyArray() {
        if (cache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // The second check under the lock stops two racing threads from each creating an
                // array after both saw null outside it.
                if (cache == null) {
                    cache = new ErrorDetail2[0];
                }
            }
        }
        // The array has length zero, so sharing one instance among all callers exposes no elements
        // that could be modified.
        return cache;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (code != 176) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        // Kind 0 is the default and is omitted. Values 1 to 3 cost 2 bytes, one for the tag and
        // one for the varint.
        if (kind != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, kind);
        }
        if (!title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, title);
        }
        if (!message.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, message);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        if (code != 176) {
            out.writeInt32(1, code);
        }
        if (kind != 0) {
            out.writeInt32(2, kind);
        }
        if (!title.equals("")) {
            out.writeString(3, title);
        }
        if (!message.equals("")) {
            out.writeString(4, message);
        }
    }
}
