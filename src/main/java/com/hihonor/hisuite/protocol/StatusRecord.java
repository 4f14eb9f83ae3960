package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with a status (default 604) and an enabled value that is only ever 0 or 1.
 */
public final class StatusRecord extends f {
    public int status = 604;
    public int enabled = 0;

    public StatusRecord() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 reader) {
        while (true) {
            int tag = reader.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.status = reader.g();
            } else if (tag == 16) {
                int val = reader.g();
                // Any other number is read and discarded. Because 0 is the default, it is never
                // written.
                switch (val) {
                    case 0:
                    case 1:
                        this.enabled = val;
                        break;
                }
            } else if (!h.b(reader, tag)) {
                return this;
            }
        }
    }

    /**
     * Size is 0 when both fields hold their defaults, since the message then encodes to no bytes.
     */
    @Override
    protected int a() {
        int size = 0;
        if (this.status != 604) {
            size = 0 + c.c(1, this.status);
        }
        if (this.enabled != 0) {
            return size + c.c(2, this.enabled);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.status != 604) {
            output.a(1, this.status);
        }
        if (this.enabled != 0) {
            output.a(2, this.enabled);
        }
    }
}
