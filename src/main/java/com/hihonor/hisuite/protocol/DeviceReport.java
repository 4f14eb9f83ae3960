/*
 * Holds a device report with a type, a report mode limited to 1 to 4 on read, and a name, and
 * converts it to and from the protobuf nano wire format. mergeFrom loops over tags until the end
 * of input. computeSerializedSize and writeTo share the same skip-if-initial rules, so the cached
 * size matches the written bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * 设备上报信息。
 */
public final class DeviceReport extends MessageNano {

    /**
     * The constructor sets cachedSize to -1.
     */
    public DeviceReport() {
        // -1 tells MessageNano that no size has been computed yet.
        cachedSize = -1;
    }

    /** 设备类型。 */
    public int deviceType = 369;

    /** 上报方式。 */
    public int reportMode = 1;

    /** 设备名称。 */
    public String deviceName = "";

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
                    // deviceType is taken as read, with no range check.
                    deviceType = input.readInt32();
                    break;
                case 16:
                    // Field 2 is read as a varint; with reportMode 3 already set, an incoming 9
                    // leaves it at 3.
                    int value1 = input.readInt32();
                    // 未知取值被忽略
                    switch (value1) {
                        case 1:
                        case 2:
                        case 3:
                        case 4: {
                            reportMode = value1;
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                case 26:
                    // Tag 26 is field 3, length-delimited; a later deviceName entry replaces an
                    // earlier one.
                    deviceName = input.readString();
                    break;
                default:
                    // When parseUnknownField returns false for an unknown tag, reading ends early and returns
                    // this object.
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
        if (deviceType != 369) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, deviceType);
        }
        if (reportMode != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, reportMode);
        }
        if (!deviceName.equals("")) {
            // For deviceName "ab" this adds 4 bytes: the tag, the length 2 and the two characters.
            size += CodedOutputByteBufferNano.computeStringSize(3, deviceName);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        // This must keep the same skip rules as computeSerializedSize() so that the precomputed size stays correct.
        if (deviceType != 369) {
            output.writeInt32(1, deviceType);
        }
        if (reportMode != 1) {
            // reportMode is written only when it differs from 1, so a reader that sees no field 2
            // falls back to 1.
            output.writeInt32(2, reportMode);
        }
        if (!deviceName.equals("")) {
            output.writeString(3, deviceName);
        }
    }
}
