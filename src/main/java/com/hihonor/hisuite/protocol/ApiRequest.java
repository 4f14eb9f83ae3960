package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with an int and two strings; defaults of 277 and empty strings are omitted on write.
 */
public final class ApiRequest extends f {
    public int errorCode;
    public String name;
    public String message;

    public ApiRequest() {
        this.errorCode = 277;
        this.name = "";
        this.message = "";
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
                this.errorCode = input.g();
                break;
            case 18:
                this.name = input.h();
                break;
            case 26:
                this.message = input.h();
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
        if(this.errorCode != 277) {
            size += c.c(1, this.errorCode);
        }

        // The strings must be non-null; a null here throws on equals.
        if(!this.name.equals("")) {
            size += c.b(2, this.name);
        }

        if(!this.message.equals("")) {
            size += c.b(3, this.message);
        }

        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if(this.errorCode != 277) {
            output.a(1, this.errorCode);
        }

        if(!this.name.equals("")) {
            output.a(2, this.name);
        }

        if(!this.message.equals("")) {
            output.a(3, this.message);
        }

    }
}
