/*
 * Holds a connection record (type, link status, address, network mode) and converts it to and from
 * the protobuf nano wire format. mergeFrom reads each tag until readTag returns 0 at the end of
 * input; linkStatus and networkMode accept only 1 to 4 from the wire, while connectionType takes
 * any int. computeSerializedSize and writeTo omit each field still at its initializer, and a
 * reader restores that initializer when the field is absent.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * 连接状态。
 */
public final class ConnectionState extends MessageNano {

    /**
     * The constructor sets cachedSize to -1.
     */
    public ConnectionState() {
        cachedSize = -1;
    }

    /** 设备连接网络类型。 */
    public int connectionType = 370;

    /** 当前链路状态。 */
    public int linkStatus = 1;

    /** 网络地址。 */
    public String address = "";

    /** 网络模式。 */
    public int networkMode = 1;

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
                    connectionType = input.readInt32();
                    break;
                case 16:
                    // Tag 16 is field 2 as a varint; a value such as 0 or 5 leaves linkStatus at
                    // whatever it held before this read.
                    int value2 = input.readInt32();
                    // 未知取值被忽略
                    switch (value2) {
                        case 1:
                        case 2:
                        case 3:
                        case 4: {
                            linkStatus = value2;
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                case 26:
                    // Tag 26 is field 3 with a length prefix; a later address entry replaces an
                    // earlier one.
                    address = input.readString();
                    break;
                case 32:
                    // networkMode follows the same 1-to-4 rule as linkStatus and is read from
                    // field 4 (tag 32).
                    int value4 = input.readInt32();
                    // 未知取值被忽略
                    switch (value4) {
                        case 1:
                        case 2:
                        case 3:
                        case 4: {
                            networkMode = value4;
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                default:
                    // When parseUnknownField returns false for an unknown tag, reading ends early.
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
        if (connectionType != 370) {
            // A negative connectionType costs 11 bytes: 1 tag byte plus the 10-byte varint that
            // int32 uses for negative values.
            size += CodedOutputByteBufferNano.computeInt32Size(1, connectionType);
        }
        if (linkStatus != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, linkStatus);
        }
        if (!address.equals("")) {
            // The string size is the tag, the length varint and the UTF-8 bytes, so "abc" costs 5
            // bytes.
            size += CodedOutputByteBufferNano.computeStringSize(3, address);
        }
        if (networkMode != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, networkMode);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        // The write conditions match computeSerializedSize(), so the computed size equals the bytes written.
        if (connectionType != 370) {
            output.writeInt32(1, connectionType);
        }
        if (linkStatus != 1) {
            // Any value other than 1 is written, including one outside 1 to 4, which mergeFrom in
            // this class would not keep.
            output.writeInt32(2, linkStatus);
        }
        if (!address.equals("")) {
            output.writeString(3, address);
        }
        if (networkMode != 1) {
            output.writeInt32(4, networkMode);
        }
    }
}
