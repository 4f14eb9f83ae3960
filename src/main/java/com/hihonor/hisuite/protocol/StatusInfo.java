package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * 状态信息。
 */
public final class StatusInfo extends MessageNano {

    /**
     * The constructor sets cachedSize, inherited from MessageNano, to -1 before any field is
     * written: no size has been computed yet.
     */
    public StatusInfo() {
        cachedSize = -1;
    }

    /** 状态等级。 */
    public int level = 6;

    /** 状态次数。 */
    public int count = 0;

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
            // A tag packs the field number and wire type as (field << 3) | type, so tag 8 is field
            // 1 varint and tag 16 is field 2 varint; 0 means the end of the input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    level = input.readInt32();
                    break;
                case 16:
                    count = input.readInt32();
                    break;
                default:
                    // An unrecognised tag is skipped through parseUnknownField; when it returns false, parsing
                    // stops and keeps the fields read so far.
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
        // A level of 6 equals the default and is never written, so a reader that sees no field 1
        // falls back to 6.
        if (level != 6) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, level);
        }
        if (count != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, count);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        // The write checks must match those in computeSerializedSize(), or the precomputed size will disagree with the
        // bytes written.
        if (level != 6) {
            output.writeInt32(1, level);
        }
        if (count != 0) {
            output.writeInt32(2, count);
        }
    }
}
