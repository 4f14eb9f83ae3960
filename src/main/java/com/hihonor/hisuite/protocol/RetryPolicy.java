package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * 重传策略。
 */
public final class RetryPolicy extends f {

    /**
     * The constructor sets a_3 to -1.
     */
    public RetryPolicy() {
        a_3 = -1;
    }

    /** 重传次数。 */
    public int retryCount = 48;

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
            // Only tag 8 (field 1, varint) is read; tag 0 marks the end of the message.
            int tag = input.i();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    retryCount = input.g();
                    break;
                default:
                    // When h.b returns false for an unknown tag, parsing stops.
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
        // A retryCount of 48 is omitted, so an empty message decodes to 48; an explicit 0 is still
        // written.
        if (retryCount != 48) {
            size += c.c(1, retryCount);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void a(final c output)
            throws b_2 {
        // This keeps the condition identical to a() so that the precomputed size holds.
        if (retryCount != 48) {
            output.a(1, retryCount);
        }
    }
}
