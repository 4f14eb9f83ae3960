/*
 * Holds three volume values (volume, mute and step) and converts them to and from the protobuf
 * nano wire format as fields 1 to 3. None of them is range-checked on read. Each is written only
 * when it differs from its initializer (280, 0, 0), so a reader restores those values for absent
 * fields.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * 音量设置。
 */
public final class VolumeSettings extends MessageNano {

    /**
     * The constructor sets cachedSize to -1, as every class in this package does.
     */
    public VolumeSettings() {
        cachedSize = -1;
    }

    /** 音量大小。 */
    public int volume = 280;

    /** 静音。 */
    public int mute = 0;

    /** 音量的步数。 */
    public int step = 0;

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
                    volume = input.readInt32();
                    break;
                case 16:
                    // mute is a plain int, so a value such as 2 is kept as read rather than
                    // limited to 0 or 1.
                    mute = input.readInt32();
                    break;
                case 24:
                    step = input.readInt32();
                    break;
                default:
                    // When parseUnknownField returns false for an unknown tag, reading ends and the object is
                    // returned as it stands.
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
        if (volume != 280) {
            // A volume of 300 costs 3 bytes, since 300 needs a 2-byte varint; a volume of 0 costs
            // 2 bytes because it differs from 280.
            size += CodedOutputByteBufferNano.computeInt32Size(1, volume);
        }
        if (mute != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, mute);
        }
        if (step != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, step);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        if (volume != 280) {
            output.writeInt32(1, volume);
        }
        if (mute != 0) {
            // A mute of 0 writes nothing and reads back as 0 from the initializer.
            output.writeInt32(2, mute);
        }
        if (step != 0) {
            output.writeInt32(3, step);
        }
    }
}
