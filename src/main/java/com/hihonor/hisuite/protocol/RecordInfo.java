package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with a type, a long, two flags and a text. Fields at default values (555, 0, false, "")
 * are left out, and size and write use the same checks so the byte count matches.
 */
public final class RecordInfo extends f {

    public int messageType = 555;

    public long value = 0;

    public boolean firstFlag = false;

    public String text = "";

    public boolean secondFlag = false;

    public RecordInfo() {
        this.a_3 = -1;
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.messageType != 555) {
            size = 0 + c.c(1, this.messageType);
        }
        if (this.value != 0) {
            // A long of 0 is skipped. A negative long is a varint of maximum length when written.
            size += c.b(2, this.value);
        }
        if (this.firstFlag) {
            size += c.b(3, this.firstFlag);
        }
        if (!this.text.equals("")) {
            size += c.b(4, this.text);
        }
        return this.secondFlag ? size + c.b(5, this.secondFlag) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.messageType != 555) {
            output.a(1, this.messageType);
        }
        if (this.value != 0) {
            output.a(2, this.value);
        }
        if (this.firstFlag) {
            output.a(3, this.firstFlag);
        }
        if (!this.text.equals("")) {
            output.a(4, this.text);
        }
        if (this.secondFlag) {
            output.a(5, this.secondFlag);
        }
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.messageType = input.g();
            } else if (tag == 16) {
                // Field 2 is read as a long, matching the long size and write above.
                this.value = input.e();
            } else if (tag == 24) {
                this.firstFlag = input.c();
            } else if (tag == 34) {
                this.text = input.h();
            } else if (tag == 40) {
                this.secondFlag = input.c();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }
}
