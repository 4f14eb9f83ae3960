package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

public final class TaskRequestMessage extends f {
    public int type = 354;
    /**
     * Level defaults to 1, and the parser accepts only 1 to 4, so other incoming values leave the
     * current level unchanged.
     */
    public int level = 1;
    public String title = "";
    public int count = 0;
    public DeviceRecord header = null;
    public SyncRecord extras = null;

    public TaskRequestMessage() {
        a_3 = -1;
    }

    @Override
    protected int a() {
        int size = 0;
        if (type != 354) {
            size += c.c(1, type);
        }
        if (level != 1) {
            size += c.c(2, level);
        }
        if (!title.equals("")) {
            size += c.b(3, title);
        }
        if (count != 0) {
            size += c.c(4, count);
        }
        // Nested records are written only when non-null; their size includes the tag and length
        // prefix.
        if (header != null) {
            size += c.b(5, header);
        }
        if (extras != null) {
            size += c.b(6, extras);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (type != 354) {
            output.a(1, type);
        }
        if (level != 1) {
            output.a(2, level);
        }
        if (!title.equals("")) {
            output.a(3, title);
        }
        if (count != 0) {
            output.a(4, count);
        }
        if (header != null) {
            output.a(5, header);
        }
        if (extras != null) {
            output.a(6, extras);
        }
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                type = input.g();
            } else if (tag == 16) {
                int value = input.g();
                if (value == 1 || value == 2 || value == 3 || value == 4) {
                    level = value;
                }
            } else if (tag == 26) {
                title = input.h();
            } else if (tag == 32) {
                count = input.g();
            } else if (tag == 42) {
                // An existing header is reused and merged into, so repeated field 5 occurrences
                // combine rather than replace.
                if (header == null) {
                    header = new DeviceRecord();
                }
                input.a(header);
            } else if (tag == 50) {
                // Same merge rule as the header: a second field 6 updates the existing extras
                // object.
                if (extras == null) {
                    extras = new SyncRecord();
                }
                input.a(extras);
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }
}
