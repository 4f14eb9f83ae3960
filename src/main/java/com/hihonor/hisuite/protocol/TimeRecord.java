package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * 时戳信息。
 */
public final class TimeRecord extends MessageNano {

    /**
     * The constructor sets cachedSize to -1.
     */
    public TimeRecord() {
        cachedSize = -1;
    }

    /** 时戳的业务类型。 */
    public int recordType = 588;

    /** 起始时戳。 */
    public long startTime = 0L;

    /** 时区偏移。 */
    public int zoneOffset = 0;

    /** 终止时戳。 */
    public long endTime = 0L;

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
            // Fields 2 and 4 are read as longs through input.readInt64(); fields 1 and 3 are read as ints
            // through input.readInt32().
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    recordType = input.readInt32();
                    break;
                case 16:
                    startTime = input.readInt64();
                    break;
                case 24:
                    zoneOffset = input.readInt32();
                    break;
                case 32:
                    endTime = input.readInt64();
                    break;
                default:
                    // When parseUnknownField returns false for an unknown tag, parsing stops and returns this
                    // object.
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
        if (recordType != 588) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, recordType);
        }
        // The long fields are sized with computeInt64Size; a value of 0 is not written.
        if (startTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, startTime);
        }
        if (zoneOffset != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, zoneOffset);
        }
        if (endTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, endTime);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        if (recordType != 588) {
            output.writeInt32(1, recordType);
        }
        // The write conditions mirror computeSerializedSize(), so the size and the bytes stay consistent.
        if (startTime != 0L) {
            output.writeInt64(2, startTime);
        }
        if (zoneOffset != 0) {
            output.writeInt32(3, zoneOffset);
        }
        if (endTime != 0L) {
            output.writeInt64(4, endTime);
        }
    }

    /**
     * Marked volatile so that the double-checked read in emptyArray sees a fully built array.
     */
    private volatile static TimeRecord[] emptyArrays = null;

    /** 延迟创建并返回共享的空数组。 */
    public static TimeRecord[] emptyArray() {
        // A second null check is done under the lock on InternalNano.LAZY_INIT_LOCK, so only one zero-length array is ever
        // published and every caller shares it.
        if (emptyArrays == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrays == null) {
                    emptyArrays = new TimeRecord[0];
                }
            }
        }
        return emptyArrays;
    }
}
