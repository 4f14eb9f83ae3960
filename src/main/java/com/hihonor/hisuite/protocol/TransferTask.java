package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * 传输任务。
 */
public final class TransferTask extends f {

    /**
     * The constructor sets a_3 to -1.
     */
    public TransferTask() {
        a_3 = -1;
    }

    /** 传输的任务ID。 */
    public int taskId = 368;

    /** 传输的方向。 */
    public int direction = 1;

    /** 传输的文件路径。 */
    public String path = "";

    /** 传输的进度。 */
    public int progress = 0;

    /** 传输文件的信息。 */
    public TimeRecord fileInfo = null;

    /** 传输的状态。 */
    public int state = 1;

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
            // Tags map to fields 1 to 6: 8, 16, 26, 32, 42 and 48; tag 42 is (5 << 3) | 2 for the
            // nested TimeRecord.
            int tag = input.i();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    taskId = input.g();
                    break;
                case 16:
                    // A direction outside 1 to 4 is discarded, leaving the current value, which
                    // starts at 1.
                    int value1 = input.g();
                    // 未知取值被忽略
                    switch (value1) {
                        case 1:
                        case 2:
                        case 3:
                        case 4: {
                            direction = value1;
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                case 26:
                    path = input.h();
                    break;
                case 32:
                    progress = input.g();
                    break;
                case 42: {
                    // A repeated field 5 merges into the existing fileInfo instead of replacing
                    // it.
                    if (fileInfo == null) {
                        fileInfo = new TimeRecord();
                    }
                    input.a(fileInfo);
                    break;
                }
                case 48:
                    // A state outside 1 to 4 is likewise ignored, so the default of 1 remains.
                    int value6 = input.g();
                    // 未知取值被忽略
                    switch (value6) {
                        case 1:
                        case 2:
                        case 3:
                        case 4: {
                            state = value6;
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                default:
                    // When h.b returns false for an unknown tag, parsing ends early.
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
        // Each field is counted only when it differs from its default (368, 1, "", 0, null, 1).
        if (taskId != 368) {
            size += c.c(1, taskId);
        }
        if (direction != 1) {
            size += c.c(2, direction);
        }
        if (!path.equals("")) {
            size += c.b(3, path);
        }
        if (progress != 0) {
            size += c.c(4, progress);
        }
        // fileInfo is sized as a length-delimited nested message by c.b, and only when it is not
        // null.
        if (fileInfo != null) {
            size += c.b(5, fileInfo);
        }
        if (state != 1) {
            size += c.c(6, state);
        }
        return size;
    }

    /** 写出所有非默认值字段。 */
    @Override
    public void a(final c output)
            throws b_2 {
        // The write order and conditions follow a() exactly, so the precomputed length matches the
        // output.
        if (taskId != 368) {
            output.a(1, taskId);
        }
        if (direction != 1) {
            output.a(2, direction);
        }
        if (!path.equals("")) {
            output.a(3, path);
        }
        if (progress != 0) {
            output.a(4, progress);
        }
        if (fileInfo != null) {
            output.a(5, fileInfo);
        }
        if (state != 1) {
            output.a(6, state);
        }
    }
}
