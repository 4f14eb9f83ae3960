package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * 时戳信息。
 */
public final class TimeRecord extends f {

    /**
     * The constructor sets a_3 to -1.
     */
    public TimeRecord() {
        a_3 = -1;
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
    public f a(final a_2 input) {
        while (true) {
            // Fields 2 and 4 are read as longs through input.e(); fields 1 and 3 are read as ints
            // through input.g().
            int tag = input.i();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    recordType = input.g();
                    break;
                case 16:
                    startTime = input.e();
                    break;
                case 24:
                    zoneOffset = input.g();
                    break;
                case 32:
                    endTime = input.e();
                    break;
                default:
                    // When h.b returns false for an unknown tag, parsing stops and returns this
                    // object.
                    if (!h.b(input, tag))
                        return this;
                    break;
            }
        }
    }

    /** 计算非默认值字段序列化后的字节数。 */
    @Override
    protected int a() {
        int size = 0;
        if (recordType != 588) {
            size += c.c(1, recordType);
        }
        // The long fields are sized with the long overload of c.b; a value of 0 is not written.
        if (startTime != 0L) {
            size += c.b(2, startTime);
        }
        if (zoneOffset != 0) {
            size += c.c(3, zoneOffset);
        }
        if (endTime != 0L) {
            size += c.b(4, endTime);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void a(final c output)
            throws b_2 {
        if (recordType != 588) {
            output.a(1, recordType);
        }
        // The write conditions mirror a(), so the size and the bytes stay consistent.
        if (startTime != 0L) {
            output.a(2, startTime);
        }
        if (zoneOffset != 0) {
            output.a(3, zoneOffset);
        }
        if (endTime != 0L) {
            output.a(4, endTime);
        }
    }

    /**
     * Marked volatile so that the double-checked read in emptyArray sees a fully built array.
     */
    private volatile static TimeRecord[] emptyArrays = null;

    /** 延迟创建并返回共享的空数组。 */
    public static TimeRecord[] emptyArray() {
        // A second null check is done under the lock on d.b, so only one zero-length array is ever
        // published and every caller shares it.
        if (emptyArrays == null) {
            synchronized (d.b) {
                if (emptyArrays == null) {
                    emptyArrays = new TimeRecord[0];
                }
            }
        }
        return emptyArrays;
    }
}
