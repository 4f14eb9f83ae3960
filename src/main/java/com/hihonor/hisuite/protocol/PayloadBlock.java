package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;
import java.util.Arrays;

/**
 * Message with an index, a format restricted to 1..5, and a byte payload.
 */
public final class PayloadBlock
        extends f {
    public int index = 56;
    public int format = 1;
    public byte[] payload = h.d;

    public PayloadBlock() {

        a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                index = input.g();
            } else if (tag == 16) {
                int value = input.g();
                // A format outside 1..5 is read and ignored, and the previous format stays.
                if (value != 1 && value != 2 && value != 3 && value != 4 && value != 5) {
                    continue;
                }
                format = value;
            } else if (tag == 26) {
                payload = input.d();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int index = this.index;
        int size = 0;
        if (index != 56) {
            size = 0 + c.c(1, index);
        }
        int format = this.format;
        if (format != 1) {
            size += c.c(2, format);
        }
        // An empty payload, equal to h.d, adds nothing to the size.
        return !Arrays.equals(payload, h.d) ? size + c.b(3, payload) : size;
    }

    @Override
    public void a(c output)
            throws b_2 {
        int index = this.index;
        if (index != 56) {
            output.a(1, index);
        }
        int format = this.format;
        if (format != 1) {
            output.a(2, format);
        }
        // Uses the same content check as a(), keeping size and output in step.
        if (!Arrays.equals(payload, h.d)) {
            output.a(3, payload);
        }
    }
}
