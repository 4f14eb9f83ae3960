package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

public final class PolicyOption extends f {

    public int code = 362;
    /**
     * Priority defaults to 1, and values outside 1 to 4 on the wire are ignored.
     */
    public int priority = 1;
    public boolean verbose = false;

    public PolicyOption() {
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
                // An unknown value leaves priority unchanged rather than resetting it.
                switch (v) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        this.priority = v;
                        break;
                }
            } else if (tag == 24) {
                // Tag 24 is field 3, decoded as a boolean.
                this.verbose = cis.c();
            } else if (!h.b(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (code != 362) {
            size += c.c(1, code);
        }
        // Both methods omit priority 1 and verbose false, keeping size and write in step.
        if (priority != 1) {
            size += c.c(2, priority);
        }
        if (verbose) {
            size += c.b(3, verbose);
        }
        return size;
    }

    @Override
    public void a(c out) throws b_2 {
        if (code != 362) {
            out.a(1, code);
        }
        if (priority != 1) {
            out.a(2, priority);
        }
        if (verbose) {
            out.a(3, verbose);
        }
    }
}
