package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * 传输令牌。
 */
public final class AuthToken extends f {

    /**
     * The constructor sets a_3 to -1.
     */
    public AuthToken() {
        a_3 = -1;
    }

    /** 令牌类型。 */
    public int tokenType = 450;

    /** 令牌值。 */
    public String tokenValue = "";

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
            // tokenValue uses field 3 (tag 26 = (3 << 3) | 2); field 2 is not read, so it goes to
            // h.b.
            int tag = input.i();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    tokenType = input.g();
                    break;
                case 26:
                    tokenValue = input.h();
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
        // Both methods use field 3 for tokenValue, matching the tag the reader expects.
        if (tokenType != 450) {
            size += c.c(1, tokenType);
        }
        if (!tokenValue.equals("")) {
            size += c.b(3, tokenValue);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void a(final c output)
            throws b_2 {
        // The write conditions mirror a(), so the size and the bytes stay consistent.
        if (tokenType != 450) {
            output.a(1, tokenType);
        }
        if (!tokenValue.equals("")) {
            output.a(3, tokenValue);
        }
    }
}
