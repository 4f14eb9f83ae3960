/*
 * Wraps one int, value, which starts at 559, in the protobuf nano wire format as field 1 (tag 8).
 * The value is written only when it differs from 559, so a reader that finds no field 1 keeps 559.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * 权重。
 */
public final class Priority extends MessageNano {

    /**
     * The constructor sets cachedSize to -1.
     */
    public Priority() {
        cachedSize = -1;
    }

    public int value = 559;

    /**
     * 反序列化协议流到本地结构。
     * 
     * @param input
     *            编码输入流
     * @return 实际读取到的对象数据
     */
    @Override
    public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // Any int is accepted, and a repeated field 1 overwrites the earlier value.
                    value = input.readInt32();
                    break;
                default:
                    // When parseUnknownField returns false for an unknown tag, parsing stops here.
                    if (!WireFormatNano.parseUnknownField(input, tag))
                        return this;
                    break;
            }
        }
    }

    /** 计算非默认值字段序列化后的字节数。 */
    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (value != 559) {
            // For value 0 this is 2 bytes, a tag byte and a one-byte varint; for 559 nothing is
            // counted and the message is empty.
            size += CodedOutputByteBufferNano.computeInt32Size(1, value);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        if (value != 559) {
            output.writeInt32(1, value);
        }
    }
}
