package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * 音量设置。
 */
public final class VolumeSettings extends f {

    /**
     * The constructor sets a_3 to -1, as every class in this package does.
     */
    public VolumeSettings() {
        a_3 = -1;
    }

    /** 音量大小。 */
    public int volume = 280;

    /** 静音。 */
    public int mute = 0;

    /** 音量的步数。 */
    public int step = 0;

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
            // Tags 8, 16 and 24 are fields 1 to 3 as varints; for example field 3 gives (3 << 3) |
            // 0 = 24.
            int tag = input.i();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    volume = input.g();
                    break;
                case 16:
                    mute = input.g();
                    break;
                case 24:
                    step = input.g();
                    break;
                default:
                    // When h.b returns false for an unknown tag, reading ends and the object is
                    // returned as it stands.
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
        // Only values that differ from the defaults (280, 0, 0) count toward the size; a volume of
        // 280 is left out entirely.
        if (volume != 280) {
            size += c.c(1, volume);
        }
        if (mute != 0) {
            size += c.c(2, mute);
        }
        if (step != 0) {
            size += c.c(3, step);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void a(final c output)
            throws b_2 {
        // These conditions mirror the sizing method exactly, so the two must always change
        // together.
        if (volume != 280) {
            output.a(1, volume);
        }
        if (mute != 0) {
            output.a(2, mute);
        }
        if (step != 0) {
            output.a(3, step);
        }
    }
}
