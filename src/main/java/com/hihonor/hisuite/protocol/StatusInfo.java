package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * 状态信息。
 */
public final class StatusInfo extends f {

    /**
     * The constructor sets a_3 to -1 before any field is written; the field is inherited from f
     * and its meaning is not shown here.
     */
    public StatusInfo() {
        a_3 = -1;
    }

    /** 状态等级。 */
    public int level = 6;

    /** 状态次数。 */
    public int count = 0;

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
            // A tag packs the field number and wire type as (field << 3) | type, so tag 8 is field
            // 1 varint and tag 16 is field 2 varint; 0 means the end of the input.
            int tag = input.i();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    level = input.g();
                    break;
                case 16:
                    count = input.g();
                    break;
                default:
                    // An unrecognised tag is skipped through h.b; when it returns false, parsing
                    // stops and keeps the fields read so far.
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
        // A level of 6 equals the default and is never written, so a reader that sees no field 1
        // falls back to 6.
        if (level != 6) {
            size += c.c(1, level);
        }
        if (count != 0) {
            size += c.c(2, count);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void a(final c output)
            throws b_2 {
        // The write checks must match those in a(), or the precomputed size will disagree with the
        // bytes written.
        if (level != 6) {
            output.a(1, level);
        }
        if (count != 0) {
            output.a(2, count);
        }
    }
}
