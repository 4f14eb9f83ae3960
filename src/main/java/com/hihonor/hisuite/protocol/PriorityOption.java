package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with an id and a priority restricted to 1..5.
 */
public final class PriorityOption
        extends f {
    public int id = 164;
    public int priority = 1;

    public PriorityOption() {

        a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                id = input.g();
            } else if (tag == 16) {
                int value = input.g();
                // A priority outside 1..5 is consumed but ignored, and the current priority is
                // kept.
                if (value != 1 && value != 2 && value != 3 && value != 4 && value != 5) {
                    continue;
                }
                priority = value;
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        int id = this.id;
        if (id != 164) {
            size = 0 + c.c(1, id);
        }
        int priority = this.priority;
        // The default priority of 1 is never written.
        return priority != 1 ? size + c.c(2, priority) : size;
    }

    @Override
    public void a(c output)
            throws b_2 {
        int id = this.id;
        if (id != 164) {
            output.a(1, id);
        }
        int priority = this.priority;
        if (priority != 1) {
            output.a(2, priority);
        }
    }
}
