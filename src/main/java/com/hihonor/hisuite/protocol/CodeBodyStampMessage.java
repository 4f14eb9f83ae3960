package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The code field is omitted at 419, kind at 1, body when it is null and stamp at 0. Kind is not
 * range-checked here.
 */
public final class CodeBodyStampMessage extends f {
    public int code = 419;
    public int kind = 1;
    public TaskRecord2 body = null;
    public long stamp = 0;

    public CodeBodyStampMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.code = input.g();
            } else if (tag == 16) {
                this.kind = input.g();
            } else if (tag == 26) {
                // A repeated field 3 merges into the body already decoded.
                if (this.body == null) {
                    this.body = new TaskRecord2();
                }
                input.a(this.body);
            } else if (tag == 32) {
                this.stamp = input.e();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0 + 0;
        int code = this.code;
        if (code != 419) {
            size += c.c(1, code);
        }
        int kind = this.kind;
        if (kind != 1) {
            size += c.c(2, kind);
        }
        TaskRecord2 body = this.body;
        if (body != null) {
            size += c.b(3, body);
        }
        long stamp = this.stamp;
        // A stamp of 0 is never written, so it cannot be told apart from a stamp that is absent.
        return stamp != 0 ? size + c.b(4, stamp) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int code = this.code;
        if (code != 419) {
            output.a(1, code);
        }
        int kind = this.kind;
        if (kind != 1) {
            output.a(2, kind);
        }
        TaskRecord2 body = this.body;
        if (body != null) {
            output.a(3, body);
        }
        long stamp = this.stamp;
        if (stamp != 0) {
            output.a(4, stamp);
        }
    }
}
