package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * 配额。
 */
public final class Quota extends MessageNano {

    /**
     * The constructor sets cachedSize to -1.
     */
    public Quota() {
        cachedSize = -1;
    }

    /** 配额。 */
    public int limit = 167;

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
            // Only tag 8 (field 1, varint) is read; tag 0 marks the end of the message.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    limit = input.readInt32();
                    break;
                default:
                    // When parseUnknownField returns false for an unknown tag, parsing ends.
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
        // A limit of 167 is omitted, so an absent field 1 reads back as 167.
        if (limit != 167) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, limit);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        // This uses the same condition as computeSerializedSize() so that the size and the output agree.
        if (limit != 167) {
            output.writeInt32(1, limit);
        }
    }
}
