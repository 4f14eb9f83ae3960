package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Single-field message. A channel of 52 is the default and encodes to zero bytes.
 */
public final class ChannelRecord extends f {
    public int channel = 52;

    public ChannelRecord() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 reader) {
        while (true) {
            int tag = reader.i();
            if (tag == 0) {
                return this;
            }
            // Any int is accepted; no range check is made.
            if (tag == 8) {
                this.channel = reader.g();
            } else if (!h.b(reader, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        if (this.channel != 52) {
            return 0 + c.c(1, this.channel);
        }
        return 0;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.channel != 52) {
            output.a(1, this.channel);
        }
    }
}
