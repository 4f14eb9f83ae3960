package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Two-field message; kind accepts only 1 to 5 on read.
 */
public final class CapabilityInfo extends f {
    public int code;
    public int kind;

    public CapabilityInfo() {
        // Defaults are not written, so a code of 154 and a kind of 1 produce zero bytes.
        this.code = 154;
        this.kind = 1;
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
            case 16:
                int kind = input.g();
                // Other kind values are ignored and the earlier value remains.
                if(kind == 1 || kind == 2 || kind == 3 || kind == 4 || kind == 5) {
                    this.kind = kind;
                }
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
        if(this.code != 154) {
            size += c.c(1, this.code);
        }

        if(this.kind != 1) {
            size += c.c(2, this.kind);
        }

        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if(this.code != 154) {
            output.a(1, this.code);
        }

        if(this.kind != 1) {
            output.a(2, this.kind);
        }

    }
}
