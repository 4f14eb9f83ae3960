package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * 结果返回码。
 */
public final class ResultCode extends MessageNano {

    /**
     * The constructor sets cachedSize to -1.
     */
    public ResultCode() {
        cachedSize = -1;
    }

    /** 结果码。 */
    public int code = 601;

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
            // Only tag 8 (field 1, varint) is read; tag 0 ends the message.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    code = input.readInt32();
                    break;
                default:
                    // When parseUnknownField returns false for an unknown tag, reading stops and returns this.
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
        // A code of 601 is the default and is never encoded, so an empty message decodes to 601.
        if (code != 601) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        // This keeps the same condition as computeSerializedSize() so that the size and the bytes agree.
        if (code != 601) {
            output.writeInt32(1, code);
        }
    }
}
