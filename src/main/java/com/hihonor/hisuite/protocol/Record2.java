package com.hihonor.hisuite.protocol;

/**
 * Message with four fields. Fields are written only when they differ from their defaults: type 46,
 * empty name, false and 0.
 */
public final class Record2 extends a.b.a.a.f {

    public int type = 46;
    public String name = "";
    public boolean flag = false;
    public long timestamp = 0;

    public Record2() {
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
                this.type = input.g();
            } else if (tag == 18) {
                this.name = input.h();
            } else if (tag == 24) {
                this.flag = input.c();
            } else if (tag == 32) {
                this.timestamp = input.e();
            } else if (!a.b.a.a.h.b(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.type != 46) {
            size = 0 + a.b.a.a.c.c(1, this.type);
        }
        // name must not be null here or in the write method, because equals is called on it
        // directly.
        if (!this.name.equals("")) {
            size += a.b.a.a.c.b(2, this.name);
        }
        if (this.flag) {
            size += a.b.a.a.c.b(3, this.flag);
        }
        if (this.timestamp != 0) {
            return size + a.b.a.a.c.b(4, this.timestamp);
        }
        return size;
    }

    @Override
    public void a(a.b.a.a.c output) throws a.b.a.a.b_2 {
        if (this.type != 46) {
            output.a(1, this.type);
        }
        if (!this.name.equals("")) {
            output.a(2, this.name);
        }
        if (this.flag) {
            output.a(3, this.flag);
        }
        if (this.timestamp != 0) {
            output.a(4, this.timestamp);
        }
    }
}
