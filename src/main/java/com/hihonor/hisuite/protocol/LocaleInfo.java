package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * 语言区域信息。
 */
public final class LocaleInfo extends f {

    /**
     * The constructor sets a_3 to -1 before use.
     */
    public LocaleInfo() {
        a_3 = -1;
    }

    /** 语言编码。 */
    public int language = 590;

    /** 区域编码。 */
    public int region = 0;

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
            // Tag 8 is field 1 (language) and tag 16 is field 2 (region), both varints; a repeated
            // tag overwrites the earlier value.
            int tag = input.i();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    language = input.g();
                    break;
                case 16:
                    region = input.g();
                    break;
                default:
                    // When h.b returns false for an unknown tag, parsing stops and the values read
                    // so far are kept.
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
        // A language of 590 is the default and is never sent; a reader fills it back in when field
        // 1 is absent.
        if (language != 590) {
            size += c.c(1, language);
        }
        if (region != 0) {
            size += c.c(2, region);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void a(final c output)
            throws b_2 {
        // The write order and skip rules match a(), so the computed size equals the bytes
        // produced.
        if (language != 590) {
            output.a(1, language);
        }
        if (region != 0) {
            output.a(2, region);
        }
    }
}
