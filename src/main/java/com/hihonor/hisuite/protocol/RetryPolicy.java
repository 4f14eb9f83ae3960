package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * 重传策略。
 */
public final class RetryPolicy extends MessageNano {

    /**
     * The constructor sets cachedSize to -1.
     */
    public RetryPolicy() {
        cachedSize = -1;
    }

    /** 重传次数。 */
    public int retryCount = 48;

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
                    retryCount = input.readInt32();
                    break;
                default:
                    // When parseUnknownField returns false for an unknown tag, parsing stops.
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
        // A retryCount of 48 is omitted, so an empty message decodes to 48; an explicit 0 is still
        // written.
        if (retryCount != 48) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, retryCount);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        // This keeps the condition identical to computeSerializedSize() so that the precomputed size holds.
        if (retryCount != 48) {
            output.writeInt32(1, retryCount);
        }
    }
}
