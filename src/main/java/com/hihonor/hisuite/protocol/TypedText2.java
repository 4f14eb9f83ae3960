package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with a type (default 275) and a description (default "").
 */
public final class TypedText2 extends f {
    public int type = 275;
    public String description = "";

    public TypedText2() {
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
                this.type = reader.g();
            } else if (tag == 18) {
                // A later field 2 overwrites the earlier description.
                this.description = reader.h();
            } else if (!h.b(reader, tag)) {
                return this;
            }
        }
    }

    /**
     * The description is counted only when non-empty, matching the writer.
     */
    @Override
    protected int a() {
        int size = 0;
        if (this.type != 275) {
            size = 0 + c.c(1, this.type);
        }
        if (!this.description.equals("")) {
            return size + c.b(2, this.description);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.type != 275) {
            output.a(1, this.type);
        }
        if (!this.description.equals("")) {
            output.a(2, this.description);
        }
    }
}
