package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Single-field message; a code equal to 202 is omitted on the wire and reads back as 202.
 */
public final class StatusCode extends f {

    public int code = 202;

    public StatusCode() {
        a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    code = input.g();
                    break;
                }
                default: {
                    // Unknown tags are skipped; parsing stops if skipping fails.
                    if (!h.b(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }


    @Override
    protected int a() {
        int size = 0;
        if (code != 202) {
            size += c.c(1, code);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (code != 202) {
            output.a(1, code);
        }
    }

}
