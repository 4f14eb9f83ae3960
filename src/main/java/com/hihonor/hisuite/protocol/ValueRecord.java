package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with a kind code (default 22) and a string value (default "").
 */
public final class ValueRecord extends f {
    public int kindCode = 22;
    public String value = "";

    public ValueRecord() {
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
                this.kindCode = reader.g();
            } else if (tag == 18) {
                // A repeated field 2 replaces the earlier value; it is not appended.
                this.value = reader.h();
            } else if (!h.b(reader, tag)) {
                return this;
            }
        }
    }

    /**
     * Same default tests as the writer below, so the size matches the bytes actually emitted.
     */
    @Override
    protected int a() {
        int size = 0;
        if (this.kindCode != 22) {
            size = 0 + c.c(1, this.kindCode);
        }
        if (!this.value.equals("")) {
            return size + c.b(2, this.value);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.kindCode != 22) {
            output.a(1, this.kindCode);
        }
        if (!this.value.equals("")) {
            output.a(2, this.value);
        }
    }
}
