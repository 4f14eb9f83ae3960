package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Wraps an optional nested AppInfoRecord. null means absent, and nothing is written for it.
 */
public final class NestedHolder
        extends f {
    public int kind = 43;
    public AppInfoRecord nested = null;

    public NestedHolder() {

        a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                kind = input.g();
            } else if (tag != 18) {
                if (!h.b(input, tag)) {
                    break;
                }
            } else {
                // A repeated field 2 is merged into the existing nested record rather than
                // replacing it.
                if (nested == null) {
                    nested = new AppInfoRecord();
                }
                input.a(nested);
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        int kind = this.kind;
        if (kind != 43) {
            size = 0 + c.c(1, kind);
        }
        AppInfoRecord appInfoRecord = nested;
        // The size includes the nested record's own encoded size, as computed by c.b.
        return appInfoRecord != null ? size + c.b(2, appInfoRecord) : size;
    }

    @Override
    public void a(c output)
            throws b_2 {
        int kind = this.kind;
        if (kind != 43) {
            output.a(1, kind);
        }
        AppInfoRecord appInfoRecord = nested;
        if (appInfoRecord != null) {
            output.a(2, appInfoRecord);
        }
    }
}
