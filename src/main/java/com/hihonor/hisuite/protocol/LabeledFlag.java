package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with a code, a label and a boolean; each is omitted when equal to its default (276,
 * empty, false).
 */
public final class LabeledFlag extends f {

    public int code = 276;

    public String label = "";

    public boolean flag = false;

    public LabeledFlag() {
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
                case 18: {
                    label = input.h();
                    break;
                }
                case 24: {
                    flag = input.c();
                    break;
                }
                default: {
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
        if (code != 276) {
            size += c.c(1, code);
        }
        if (!label.equals("")) {
            size += c.b(2, label);
        }
        // False is the default, so only true is written and counted.
        if (flag) {
            size += c.b(3, flag);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (code != 276) {
            output.a(1, code);
        }
        if (!label.equals("")) {
            output.a(2, label);
        }
        if (flag) {
            output.a(3, flag);
        }
    }

}
