package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Request 455: the update authorisation payload and the folder it is stored under.
 * Field 1 is the type code; fields are written only when they differ from their defaults.
 */
public final class BytesMessage extends f {
    private static volatile byte[] emptybyte;

    public int code = 455;
    public byte[] payload = h.d;
    public String label = "";

    public BytesMessage() {
        this.a_3 = -1;
    }

    private static byte[] emptybyteArray() {
        if (emptybyte == null) {
            synchronized (d.b) {
                if (emptybyte == null) {
                    emptybyte = new byte[0];
                }
            }
        }
        return emptybyte;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.code = input.g();
            } else if (tag == 18) {
                this.payload = input.d();
            } else if (tag == 26) {
                this.label = input.h();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.code != 455) {
            size += c.c(1, this.code);
        }
        if (this.payload != null && this.payload.length > 0) {
            size += c.b(2, this.payload);
        }
        if (!this.label.equals("")) {
            size += c.b(3, this.label);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.code != 455) {
            output.a(1, this.code);
        }
        if (this.payload != null && this.payload.length > 0) {
            output.a(2, this.payload);
        }
        if (!this.label.equals("")) {
            output.a(3, this.label);
        }
    }
}
