package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * 账号信息。
 */
public final class AccountInfo extends f {

    /**
     * The constructor sets a_3 to -1.
     */
    public AccountInfo() {
        a_3 = -1;
    }

    /** 账户ID。 */
    public int accountId = 585;

    /** 账户名称。 */
    public String accountName = "";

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
            // Tag 8 is field 1 as a varint; tag 18 is field 2 as length-delimited, (2 << 3) | 2 =
            // 18.
            int tag = input.i();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    accountId = input.g();
                    break;
                case 18:
                    accountName = input.h();
                    break;
                default:
                    // When h.b returns false for an unknown tag, reading ends and the current
                    // state is returned.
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
        // An accountId of 585 or an empty name is omitted; the reader restores these same
        // defaults.
        if (accountId != 585) {
            size += c.c(1, accountId);
        }
        if (!accountName.equals("")) {
            size += c.b(2, accountName);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void a(final c output)
            throws b_2 {
        // This must follow the same conditions as a() for the encoded length to be correct.
        if (accountId != 585) {
            output.a(1, accountId);
        }
        if (!accountName.equals("")) {
            output.a(2, accountName);
        }
    }
}
