package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * 账号信息。
 */
public final class AccountInfo extends MessageNano {

    /**
     * The constructor sets cachedSize to -1.
     */
    public AccountInfo() {
        cachedSize = -1;
    }

    /** 账户ID。 */
    public int accountId = 585;

    /** 账户名称。 */
    public String accountName = "";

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
            // Tag 8 is field 1 as a varint; tag 18 is field 2 as length-delimited, (2 << 3) | 2 =
            // 18.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    accountId = input.readInt32();
                    break;
                case 18:
                    accountName = input.readString();
                    break;
                default:
                    // When parseUnknownField returns false for an unknown tag, reading ends and the current
                    // state is returned.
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
        // An accountId of 585 or an empty name is omitted; the reader restores these same
        // defaults.
        if (accountId != 585) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, accountId);
        }
        if (!accountName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, accountName);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        // This must follow the same conditions as computeSerializedSize() for the encoded length to be correct.
        if (accountId != 585) {
            output.writeInt32(1, accountId);
        }
        if (!accountName.equals("")) {
            output.writeString(2, accountName);
        }
    }
}
