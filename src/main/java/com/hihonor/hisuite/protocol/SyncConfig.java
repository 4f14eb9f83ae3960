/*
 * Serializes a message with an int32 code and an optional ContainerMessage sub-message in field 2.
 * A null config means the field is absent: it is neither sized nor written. On read, the
 * sub-message is created on first sight and reused after that.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class SyncConfig extends MessageNano {

    public int code = 207;
    public ContainerMessage config = null;

    public SyncConfig() {
        cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano cis) throws IOException {
        while (true) {
            int tag = cis.readTag();
            if (tag == 0) break;
            if (tag == 8) {
                this.code = cis.readInt32();
            } else if (tag == 18) {
                // The existing instance is reused, so a second field-2 occurrence merges into the
                // first rather than replacing it.
                if (config == null) {
                    config = new ContainerMessage();
                }
                cis.readMessage(config);
            } else if (!WireFormatNano.parseUnknownField(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (code != 207) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        // The nested message is written whenever it is non-null, even if all of its own fields are
        // defaults. In that case it costs a tag byte plus a zero length byte.
        if (config != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, config);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        if (code != 207) {
            out.writeInt32(1, code);
        }
        if (config != null) {
            out.writeMessage(2, config);
        }
    }
}
