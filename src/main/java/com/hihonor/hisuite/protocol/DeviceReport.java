package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * 设备上报信息。
 */
public final class DeviceReport extends f {

    /**
     * The constructor sets a_3 to -1.
     */
    public DeviceReport() {
        a_3 = -1;
    }

    /** 设备类型。 */
    public int deviceType = 369;

    /** 上报方式。 */
    public int reportMode = 1;

    /** 设备名称。 */
    public String deviceName = "";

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
            int tag = input.i();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    deviceType = input.g();
                    break;
                case 16:
                    // A reportMode outside 1 to 4 is dropped and the field keeps its previous
                    // value, which starts as 1.
                    int value1 = input.g();
                    // 未知取值被忽略
                    switch (value1) {
                        case 1:
                        case 2:
                        case 3:
                        case 4: {
                            reportMode = value1;
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                case 26:
                    // Tag 26 is field 3 with wire type 2 (length-delimited), that is (3 << 3) | 2
                    // = 26, used here for the string.
                    deviceName = input.h();
                    break;
                default:
                    // When h.b returns false for an unknown tag, reading ends early and returns
                    // this object.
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
        if (deviceType != 369) {
            size += c.c(1, deviceType);
        }
        if (reportMode != 1) {
            size += c.c(2, reportMode);
        }
        // An empty name is not written; since the field starts as "" rather than null, equals
        // never meets null unless a caller assigns one.
        if (!deviceName.equals("")) {
            size += c.b(3, deviceName);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void a(final c output)
            throws b_2 {
        // This must keep the same skip rules as a() so that the precomputed size stays correct.
        if (deviceType != 369) {
            output.a(1, deviceType);
        }
        if (reportMode != 1) {
            output.a(2, reportMode);
        }
        if (!deviceName.equals("")) {
            output.a(3, deviceName);
        }
    }
}
