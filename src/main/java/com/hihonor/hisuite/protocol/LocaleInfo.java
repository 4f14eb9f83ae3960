package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * 语言区域信息。
 */
public final class LocaleInfo extends MessageNano {

    /**
     * The constructor sets cachedSize to -1 before use.
     */
    public LocaleInfo() {
        cachedSize = -1;
    }

    /** 语言编码。 */
    public int language = 590;

    /** 区域编码。 */
    public int region = 0;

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
            // Tag 8 is field 1 (language) and tag 16 is field 2 (region), both varints; a repeated
            // tag overwrites the earlier value.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    language = input.readInt32();
                    break;
                case 16:
                    region = input.readInt32();
                    break;
                default:
                    // When parseUnknownField returns false for an unknown tag, parsing stops and the values read
                    // so far are kept.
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
        // A language of 590 is the default and is never sent; a reader fills it back in when field
        // 1 is absent.
        if (language != 590) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, language);
        }
        if (region != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, region);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        // The write order and skip rules match computeSerializedSize(), so the computed size equals the bytes
        // produced.
        if (language != 590) {
            output.writeInt32(1, language);
        }
        if (region != 0) {
            output.writeInt32(2, region);
        }
    }
}
