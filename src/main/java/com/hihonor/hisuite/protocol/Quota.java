package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * 配额。
 */
public final class Quota extends f {

    /**
     * The constructor sets a_3 to -1.
     */
    public Quota() {
        a_3 = -1;
    }

    /** 配额。 */
    public int limit = 167;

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
                    limit = input.g();
                    break;
                default:
                    // When h.b returns false for an unknown tag, parsing ends.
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
        // A limit of 167 is omitted, so an absent field 1 reads back as 167.
        if (limit != 167) {
            size += c.c(1, limit);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void a(final c output)
            throws b_2 {
        // This uses the same condition as a() so that the size and the output agree.
        if (limit != 167) {
            output.a(1, limit);
        }
    }
}
