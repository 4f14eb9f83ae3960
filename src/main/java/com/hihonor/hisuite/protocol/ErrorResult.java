package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * 错误结果。
 */
public final class ErrorResult extends f {

    /**
     * The constructor sets a_3 to -1.
     */
    public ErrorResult() {
        a_3 = -1;
    }

    /** 错误码。 */
    public int errorCode = 33;

    /** 错误描述。 */
    public String errorMessage = "";

    /** 结果码。 */
    public int resultCode = 1;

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
            // Tags start at field 2 (tag 16); this class reads no field 1, so a tag 8 goes to h.b
            // like any other unknown tag.
            int tag = input.i();
            switch (tag) {
                case 0:
                    return this;
                case 16:
                    errorCode = input.g();
                    break;
                case 26:
                    errorMessage = input.h();
                    break;
                case 32:
                    // resultCode accepts only 1, -1 to -5, and -20; any other value leaves the
                    // field unchanged, starting at 1.
                    int value3 = input.g();
                    // 未知取值被忽略
                    switch (value3) {
                        case -20:
                        case 1:
                        case -5:
                        case -4:
                        case -3:
                        case -2:
                        case -1: {
                            resultCode = value3;
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                default:
                    // When h.b returns false for an unknown tag, parsing stops and returns the
                    // partly filled object.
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
        // Field numbers 2 to 4 here must match the tags 16, 26 and 32 read above.
        if (errorCode != 33) {
            size += c.c(2, errorCode);
        }
        if (!errorMessage.equals("")) {
            size += c.b(3, errorMessage);
        }
        // A negative resultCode differs from the default 1, so it is always written; its varint
        // size comes from c.c.
        if (resultCode != 1) {
            size += c.c(4, resultCode);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void a(final c output)
            throws b_2 {
        // The skip rules stay identical to those in a() so that the size and the output agree.
        if (errorCode != 33) {
            output.a(2, errorCode);
        }
        if (!errorMessage.equals("")) {
            output.a(3, errorMessage);
        }
        if (resultCode != 1) {
            output.a(4, resultCode);
        }
    }
}
