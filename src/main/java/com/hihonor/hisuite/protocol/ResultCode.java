package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * 结果返回码。
 */
public final class ResultCode extends f {

    /**
     * The constructor sets a_3 to -1.
     */
    public ResultCode() {
        a_3 = -1;
    }

    /** 结果码。 */
    public int code = 601;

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
            // Only tag 8 (field 1, varint) is read; tag 0 ends the message.
            int tag = input.i();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    code = input.g();
                    break;
                default:
                    // When h.b returns false for an unknown tag, reading stops and returns this.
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
        // A code of 601 is the default and is never encoded, so an empty message decodes to 601.
        if (code != 601) {
            size += c.c(1, code);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void a(final c output)
            throws b_2 {
        // This keeps the same condition as a() so that the size and the bytes agree.
        if (code != 601) {
            output.a(1, code);
        }
    }
}
