package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * 错误结果。
 */
public final class ErrorResult extends MessageNano {

    /**
     * The constructor sets cachedSize to -1.
     */
    public ErrorResult() {
        cachedSize = -1;
    }

    /** 错误码。 */
    public int errorCode = 33;

    /** 错误描述。 */
    public String errorMessage = "";

    /** 结果码。 */
    public int resultCode = 1;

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
            // Tags start at field 2 (tag 16); this class reads no field 1, so a tag 8 goes to parseUnknownField
            // like any other unknown tag.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 16:
                    errorCode = input.readInt32();
                    break;
                case 26:
                    errorMessage = input.readString();
                    break;
                case 32:
                    // resultCode accepts only 1, -1 to -5, and -20; any other value leaves the
                    // field unchanged, starting at 1.
                    int value3 = input.readInt32();
                    // 未知取值被忽略
                    switch (value3) {
                        case -20:
                        case 1:
                        case -5:
                        case -4:
                        case -3:
                        case -2:
                        case -1: {
                            resultCode = value3;
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                default:
                    // When parseUnknownField returns false for an unknown tag, parsing stops and returns the
                    // partly filled object.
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
        // Field numbers 2 to 4 here must match the tags 16, 26 and 32 read above.
        if (errorCode != 33) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, errorCode);
        }
        if (!errorMessage.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, errorMessage);
        }
        // A negative resultCode differs from the default 1, so it is always written; its varint
        // size comes from computeInt32Size.
        if (resultCode != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, resultCode);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        // The skip rules stay identical to those in computeSerializedSize() so that the size and the output agree.
        if (errorCode != 33) {
            output.writeInt32(2, errorCode);
        }
        if (!errorMessage.equals("")) {
            output.writeString(3, errorMessage);
        }
        if (resultCode != 1) {
            output.writeInt32(4, resultCode);
        }
    }
}
