package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * 传输令牌。
 */
public final class AuthToken extends MessageNano {

    /**
     * The constructor sets cachedSize to -1.
     */
    public AuthToken() {
        cachedSize = -1;
    }

    /** 令牌类型。 */
    public int tokenType = 450;

    /** 令牌值。 */
    public String tokenValue = "";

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
            // tokenValue uses field 3 (tag 26 = (3 << 3) | 2); field 2 is not read, so it goes to
            // parseUnknownField.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    tokenType = input.readInt32();
                    break;
                case 26:
                    tokenValue = input.readString();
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
        // Both methods use field 3 for tokenValue, matching the tag the reader expects.
        if (tokenType != 450) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, tokenType);
        }
        if (!tokenValue.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, tokenValue);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        // The write conditions mirror computeSerializedSize(), so the size and the bytes stay consistent.
        if (tokenType != 450) {
            output.writeInt32(1, tokenType);
        }
        if (!tokenValue.equals("")) {
            output.writeString(3, tokenValue);
        }
    }
}
