package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The quota is omitted at 53, which is also its value when absent on decode.
 */
public final class QuotaMessage extends f {
    public int quota = 53;

    public QuotaMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.quota = input.g();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0 + 0;
        int quota = this.quota;
        // This check must use the same default as the writer and the initialiser.
        return quota != 53 ? size + c.c(1, quota) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int quota = this.quota;
        if (quota != 53) {
            output.a(1, quota);
        }
    }
}
