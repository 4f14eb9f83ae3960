package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * State is limited to 0 to 11; type defaults to 454, and the strings default to empty.
 */
public final class StateInfo extends f {
    public String content = "";
    public int state = 0;
    public String title = "";
    public int type = 454;

    public StateInfo() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.type = input.g();
            } else if (tag == 16) {
                // Values outside 0 to 11 are dropped without error, and the earlier state stays.
                int value = input.g();
                // Only values 0 to 11 are accepted
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        this.state = value;
                        break;
                }
            } else if (tag == 26) {
                this.title = input.h();
            } else if (tag == 34) {
                this.content = input.h();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        int typeValue = this.type;
        if (typeValue != 454) {
            size = 0 + c.c(1, typeValue);
        }
        int stateValue = this.state;
        // State 0 is the default and is left out, so a decoded state 0 and an absent state look
        // the same.
        if (stateValue != 0) {
            size += c.c(2, stateValue);
        }
        if (!this.title.equals("")) {
            size += c.b(3, this.title);
        }
        if (!this.content.equals("")) {
            return size + c.b(4, this.content);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        // Fields are written in tag order 1 to 4, with the same checks as a().
        int typeValue = this.type;
        if (typeValue != 454) {
            output.a(1, typeValue);
        }
        int stateValue = this.state;
        if (stateValue != 0) {
            output.a(2, stateValue);
        }
        if (!this.title.equals("")) {
            output.a(3, this.title);
        }
        if (!this.content.equals("")) {
            output.a(4, this.content);
        }
    }
}
