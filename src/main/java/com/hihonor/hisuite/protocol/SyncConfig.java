package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

public final class SyncConfig extends f {

    public int code = 207;
    /**
     * Null means the nested message is absent and field 2 is not written.
     */
    public ContainerMessage config = null;

    public SyncConfig() {
        a_3 = -1;
    }

    @Override
    public f a(a_2 cis) {
        while (true) {
            int tag = cis.i();
            if (tag == 0) break;
            if (tag == 8) {
                this.code = cis.g();
            } else if (tag == 18) {
                // A repeated field 2 merges into the existing config instead of replacing it.
                if (config == null) {
                    config = new ContainerMessage();
                }
                cis.a(config);
            } else if (!h.b(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (code != 207) {
            size += c.c(1, code);
        }
        if (config != null) {
            size += c.b(2, config);
        }
        return size;
    }

    @Override
    public void a(c out) throws b_2 {
        if (code != 207) {
            out.a(1, code);
        }
        if (config != null) {
            out.a(2, config);
        }
    }
}
