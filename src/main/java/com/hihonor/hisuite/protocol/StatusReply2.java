package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with a varint field 1 and a string field 2; a field left at its default is neither
 * counted nor written.
 */
public final class StatusReply2 extends f {
    public int code = 44;
    public String description = "";
    public StatusReply2() {
        this.a_3 = -1;
    }
    
    @Override
    public f a(a_2 input) {
        // Reads tags until the end of input or until h.b refuses an unknown tag, and returns this
        // object either way.
        while (true) {
            int tag = input.i();
            // Tag 0 marks the end of the input
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.code = input.g();
            } else if (tag == 18) {
                this.description = input.h();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        int codeValue = this.code;
        // 44 is the field default, so it is skipped; the reader then keeps its own 44.
        if (codeValue != 44) {
            size = 0 + c.c(1, codeValue);
        }
        // An empty description is not written, so an empty string and an absent one read back the
        // same.
        if (!this.description.equals("")) {
            return size + c.b(2, this.description);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        int codeValue = this.code;
        if (codeValue != 44) {
            output.a(1, codeValue);
        }
        if (!this.description.equals("")) {
            output.a(2, this.description);
        }
    }
}
