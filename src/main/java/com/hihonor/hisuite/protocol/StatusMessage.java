package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Field 1 is written only when status differs from 401, so a reader that never sees it keeps 401.
 * The writer, the size count and this initialiser must all use the same default.
 */
public final class StatusMessage extends f {
    public int status = 401;
    public TaskRecord2 extra = null;

    public StatusMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.status = input.g();
            } else if (tag == 18) {
                if (this.extra == null) {
                    this.extra = new TaskRecord2();
                }
                input.a(this.extra);
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0 + 0;
        int status = this.status;
        if (status != 401) {
            size += c.c(1, status);
        }
        TaskRecord2 extra = this.extra;
        // This size must match exactly what the writer below emits, including the same skip
        // conditions.
        return extra != null ? size + c.b(2, extra) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int status = this.status;
        if (status != 401) {
            output.a(1, status);
        }
        TaskRecord2 extra = this.extra;
        if (extra != null) {
            output.a(2, extra);
        }
    }
}
