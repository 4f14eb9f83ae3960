/*
 * Holds a batch message with an id, a priority limited to 1 to 5 on read, an optional CodeMessage
 * header and a repeated list of TaskRecord2 items, and converts it to and from the protobuf nano
 * wire format. mergeFrom reads tags until readTag returns 0 at the end of input, filling or
 * merging fields. computeSerializedSize and writeTo both skip fields at their initializers and
 * null items, so the size that MessageNano caches matches the bytes written. A reader that finds a
 * field missing keeps its initializer, which is how a value such as batchId 420 survives a round
 * trip.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * 批量请求信息。
 */
public final class BatchRequest extends MessageNano {

    /**
     * The constructor sets cachedSize to -1.
     */
    public BatchRequest() {
        // -1 marks the size as not yet computed, so MessageNano's getCachedSize computes it on
        // first use.
        cachedSize = -1;
    }

    /** Batch ID。 */
    public int batchId = 420;

    /** 优先级。 */
    public int priority = 1;

    /** 消息头。 */
    public CodeMessage header = null;

    /** 条目。 */
    public TaskRecord2[] items = TaskRecord2.emptyArray();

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
                    batchId = input.readInt32();
                    break;
                case 16:
                    int value1 = input.readInt32();
                    // 未知取值被忽略
                    switch (value1) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5: {
                            priority = value1;
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                case 26: {
                    // A header already present is merged into rather than replaced, so two tag-26
                    // entries combine their fields.
                    if (header == null) {
                        header = new CodeMessage();
                    }
                    input.readMessage(header);
                    break;
                }
                case 34: {
                    // 扩展数组，依次读取连续出现的重复元素
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    // Elements from earlier runs of tag 34 are kept and the new ones are appended
                    // after them; for example, 2 existing items and a run of 3 give an array of 5,
                    // with indexes 2 to 4 filled here.
                    int i = items == null ? 0 : items.length;
                    TaskRecord2[] newArray = new TaskRecord2[arrayLength + i];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = new TaskRecord2();
                        input.readMessage(newArray[i]);
                        // Consumes the next tag-34 key, which is already counted in arrayLength;
                        // the last element skips this step so that the outer loop reads the tag
                        // that follows.
                        input.readTag();
                    }
                    newArray[i] = new TaskRecord2();
                    input.readMessage(newArray[i]);
                    items = newArray;
                    break;
                }
                default:
                    // parseUnknownField skips the unknown field's value and returns false only for
                    // an end-group tag.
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
        if (batchId != 420) {
            // For example, batchId 421 costs 3 bytes: 1 tag byte and 2 varint bytes, since 421 is
            // above 127.
            size += CodedOutputByteBufferNano.computeInt32Size(1, batchId);
        }
        if (priority != 1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, priority);
        }
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, header);
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                TaskRecord2 element = items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        if (batchId != 420) {
            output.writeInt32(1, batchId);
        }
        if (priority != 1) {
            output.writeInt32(2, priority);
        }
        if (header != null) {
            output.writeMessage(3, header);
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                TaskRecord2 element = items[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
    }
}
