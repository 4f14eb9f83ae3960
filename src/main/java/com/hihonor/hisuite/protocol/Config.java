package com.hihonor.hisuite.protocol;

/**
 * Message with a code (default 591) and a message string (default empty). Neither is written when
 * it holds its default.
 */
public final class Config extends a.b.a.a.f {

    public int code = 591;
    public String message = "";

    public Config() {
        this.a_3 = -1;
    }

    @Override
    public a.b.a.a.f a(a.b.a.a.a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.code = input.g();
            } else if (tag == 18) {
                this.message = input.h();
            } else if (!a.b.a.a.h.b(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        // When code is left at 591 it is not sent at all, so a reader relies on the same default.
        if (this.code != 591) {
            size = 0 + a.b.a.a.c.c(1, this.code);
        }
        // message must not be null, because equals is called on it directly.
        if (!this.message.equals("")) {
            return size + a.b.a.a.c.b(2, this.message);
        }
        return size;
    }

    @Override
    public void a(a.b.a.a.c output) throws a.b.a.a.b_2 {
        if (this.code != 591) {
            output.a(1, this.code);
        }
        if (!this.message.equals("")) {
            output.a(2, this.message);
        }
    }
}
