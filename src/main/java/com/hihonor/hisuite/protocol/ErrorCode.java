package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Single-field message whose default 203 is never written.
 */
public final class ErrorCode extends f {
    public int code;

    public ErrorCode() {
        this.code = 203;
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while(true) {
            int tag = input.i();
            switch(tag) {
            case 0:
                return this;
            case 8:
                this.code = input.g();
                break;
            default:
                if(!h.b(input, tag)) {
                    return this;
                }
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        // With the default code the message serializes to zero bytes.
        if(this.code != 203) {
            size += c.c(1, this.code);
        }

        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if(this.code != 203) {
            output.a(1, this.code);
        }

    }
}
