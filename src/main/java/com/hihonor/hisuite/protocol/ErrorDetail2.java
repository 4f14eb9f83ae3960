package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;

public final class ErrorDetail2 extends f {

    /**
     * Volatile makes the double-checked creation in emptyArray publish the array to other threads.
     */
    private static volatile ErrorDetail2[] cache;

    public int code = 176;
    public int kind = 0;
    public String title = "";
    public String message = "";

    public ErrorDetail2() {
        a_3 = -1;
    }

    @Override
    public f a(a_2 cis) {
        while (true) {
            int tag = cis.i();
            if (tag == 0) break;
            if (tag == 8) {
                this.code = cis.g();
            } else if (tag == 16) {
                int v = cis.g();
                // Kind keeps its prior value unless the wire value is 0 to 3.
                switch (v) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        this.kind = v;
                        break;
                }
            } else if (tag == 26) {
                this.title = cis.h();
            } else if (tag == 34) {
                this.message = cis.h();
            } else if (!h.b(cis, tag)) break;
        }
        return this;
    }

    // lazily created shared empty array
    public static ErrorDetail2[] emptyArray() {
        if (cache == null) {
            synchronized (d.b) {
                // Checked again under the lock so two racing threads don't create separate arrays.
                if (cache == null) {
                    cache = new ErrorDetail2[0];
                }
            }
        }
        return cache;
    }

    @Override
    protected int a() {
        int size = 0;
        if (code != 176) {
            size += c.c(1, code);
        }
        if (kind != 0) {
            size += c.c(2, kind);
        }
        if (!title.equals("")) {
            size += c.b(3, title);
        }
        // Title and message are skipped when empty and must stay non-null.
        if (!message.equals("")) {
            size += c.b(4, message);
        }
        return size;
    }

    @Override
    public void a(c out) throws b_2 {
        if (code != 176) {
            out.a(1, code);
        }
        if (kind != 0) {
            out.a(2, kind);
        }
        if (!title.equals("")) {
            out.a(3, title);
        }
        if (!message.equals("")) {
            out.a(4, message);
        }
    }
}
