/*
 * Holds one transfer task (id, direction, path, progress, an optional nested TimeRecord and a
 * state) and converts it to and from the protobuf nano wire format. mergeFrom reads tags until the
 * end of input. Direction and state accept only 1 to 4 from the wire, the other ints take any
 * value, and the nested record is merged through its own mergeFrom. computeSerializedSize and
 * writeTo both skip fields at their initializers and a null fileInfo, so the size that MessageNano
 * caches matches the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * 传输任务。
 */
public final class TransferTask extends MessageNano {

    /**
     * The constructor sets cachedSize to -1.
     */
    public TransferTask() {
        cachedSize = -1;
    }

    /** 传输的任务ID。 */
    public int taskId = 368;

    /** 传输的方向。 */
    public int direction = 1;

    /** 传输的文件路径。 */
    public String path = "";

    /** 传输的进度。 */
    public int progress = 0;

    /** 传输文件的信息。 */
    public TimeRecord fileInfo = null;

    /** 传输的状态。 */
    public int state = 1;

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
                    taskId = input.readInt32();
                    break;
                case 16:
                    // Field 2 is read as a varint; a direction of 2 stays 2 when the wire brings
                    // 7.
                    int value1 = input.readInt32();
                    // 未知取值被忽略
                    switch (value1) {
                        case 1:
                        case 2:
                        case 3:
                        case 4: {
                            direction = value1;
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                case 26:
                    path = input.readString();
                    break;
                case 32:
                    // progress has no range check here, so 150 or a negative number is kept as
                    // read.
                    progress = input.readInt32();
                    break;
                case 42: {
                    // An existing fileInfo is merged into, so the fields from two tag-42 entries
                    // combine; readMessage limits the nested read to the entry's length.
                    if (fileInfo == null) {
                        fileInfo = new TimeRecord();
                    }
                    input.readMessage(fileInfo);
                    break;
                }
                case 48:
                    // Tag 48 is field 6 as a varint, with the same 1-to-4 rule as direction.
                    int value6 = input.readInt32();
                    // 未知取值被忽略
                    switch (value6) {
                        case 1:
                        case 2:
                        case 3:
                        case 4: {
                            state = value6;
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                default:
                    // When parseUnknownField returns false for an unknown tag, parsing ends early.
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
        if (taskId != 368) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, taskId);
        }
        if (direction != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, direction);
        }
        if (!path.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, path);
        }
        if (progress != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, progress);
        }
        // fileInfo is sized as a length-delimited nested message by computeMessageSize, and only when it is not
        // null.
        if (fileInfo != null) {
            // A fileInfo whose TimeRecord fields are all at their initializers still costs 2 bytes
            // here: the tag and a zero length.
            size += CodedOutputByteBufferNano.computeMessageSize(5, fileInfo);
        }
        if (state != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, state);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        // The write order and conditions follow computeSerializedSize() exactly, so the precomputed length matches the
        // output.
        if (taskId != 368) {
            output.writeInt32(1, taskId);
        }
        if (direction != 1) {
            // A direction outside 1 to 4 that is set directly is still written, though mergeFrom
            // in this class keeps only 1 to 4.
            output.writeInt32(2, direction);
        }
        if (!path.equals("")) {
            output.writeString(3, path);
        }
        if (progress != 0) {
            // A progress of 100 writes 2 bytes; 0 writes none.
            output.writeInt32(4, progress);
        }
        if (fileInfo != null) {
            // The nested TimeRecord writes its own non-initial fields after a length prefix.
            output.writeMessage(5, fileInfo);
        }
        if (state != 1) {
            output.writeInt32(6, state);
        }
    }
}
