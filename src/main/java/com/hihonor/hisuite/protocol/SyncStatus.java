package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Protobuf wire-format message. A field equal to its default is neither sized nor written. This
 * means a reader that starts from the same defaults ends up with the same values.
 */
public final class SyncStatus extends f {
    /**
     * Default for status. It is skipped on write, so a sent value of 403 arrives as "absent".
     */
    private static final int DEFAULT_STATUS = 403;
    private static final int DEFAULT_LEVEL = 1;

    public int status;
    public int level;
    public TaskRecord2 info;

    public SyncStatus() {
        status = DEFAULT_STATUS;
        level = DEFAULT_LEVEL;
        info = null;
        a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        // Each tag is (field << 3) | wire type. So 8 is field 1 as a varint, 16 is field 2 as a
        // varint, and 26 is field 3 length-delimited.
        while (true) {
            int tag = input.i();
            // Tag 0 means the end of input or the end of the enclosing message.
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                status = input.g();
            } else if (tag == 16) {
                int value = input.g();
                // only levels 1..5 are accepted
                switch (value) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        level = value;
                        break;
                }
            } else if (tag == 26) {
                // A repeated field 3 merges into the existing info rather than replacing it.
                if (info == null) {
                    info = new TaskRecord2();
                }
                input.a(info);
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (status != DEFAULT_STATUS) {
            size += c.c(1, status);
        }
        if (level != DEFAULT_LEVEL) {
            size += c.c(2, level);
        }
        if (info != null) {
            size += c.b(3, info);
        }
        return size;
    }

    @Override
    public void a(c output)
        throws b_2 {
        if (status != DEFAULT_STATUS) {
            output.a(1, status);
        }
        if (level != DEFAULT_LEVEL) {
            output.a(2, level);
        }
        if (info != null) {
            output.a(3, info);
        }
    }
}
