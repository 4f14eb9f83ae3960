package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;

public final class StatusMessage4 extends f {
    /**
     * Shared empty array, created once under a lock with double-checked locking; the volatile
     * field lets readers see it fully built.
     */
    private static volatile StatusMessage4[] instances;
    public int kind = 174;
    public int state = -1;
    public String label = "";
    public String detail = "";

    public StatusMessage4() {
        a_3 = -1;
    }

    public static StatusMessage4[] emptyArray() {
        if (instances == null) {
            synchronized (d.b) {
                if (instances == null) {
                    instances = new StatusMessage4[0];
                }
            }
        }
        return instances;
    }

    @Override
    protected int a() {
        int size = 0;
        if (kind != 174) {
            size += c.c(1, kind);
        }
        if (state != -1) {
            size += c.c(2, state);
        }
        // Strings are compared with equals, so label and detail must never be null or sizing and
        // writing throw.
        if (!label.equals("")) {
            size += c.b(3, label);
        }
        if (!detail.equals("")) {
            size += c.b(4, detail);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (kind != 174) {
            output.a(1, kind);
        }
        if (state != -1) {
            output.a(2, state);
        }
        if (!label.equals("")) {
            output.a(3, label);
        }
        if (!detail.equals("")) {
            output.a(4, detail);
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
                kind = input.g();
            } else if (tag == 16) {
                int value = input.g();
                // Values outside the known range are ignored.
                switch (value) {
                    case -1:
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        state = value;
                        break;
                    default:
                        break;
                }
            } else if (tag == 26) {
                label = input.h();
            } else if (tag == 34) {
                detail = input.h();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }
}
