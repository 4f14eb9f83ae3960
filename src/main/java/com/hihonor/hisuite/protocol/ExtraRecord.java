package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with fifteen fields numbered 1 to 15. A field equal to its default (251 for kind, "", 0
 * or false) is neither counted nor written, so a reader gets the default back.
 */
public final class ExtraRecord extends f {
    private static volatile ExtraRecord[] cachedEmpty;
    public int kind = 251;
    public String name = "";
    public String email = "";
    public String phone = "";
    public int type = 0;
    public int flags = 0;
    public boolean starred = false;
    public int state = 0;
    public long createdAt = 0;
    public long updatedAt = 0;
    public boolean deleted = false;
    public String note = "";
    public int level = 0;
    public String source = "";
    public boolean hidden = false;

    public ExtraRecord() {
        a_3 = -1;
    }

    /**
     * Must test the same fields under the same conditions as a(c), or the computed size won't
     * match the bytes written. String fields must not be null, since equals is called on them.
     */
    @Override
    protected int a() {
        int size = 0;
        int i = this.kind;
        if (i != 251) {
            size = 0 + c.c(1, i);
        }
        if (!this.name.equals("")) {
            size += c.b(2, this.name);
        }
        if (!this.email.equals("")) {
            size += c.b(3, this.email);
        }
        if (!this.phone.equals("")) {
            size += c.b(4, this.phone);
        }
        int i2 = this.type;
        if (i2 != 0) {
            size += c.c(5, i2);
        }
        int i3 = this.flags;
        if (i3 != 0) {
            size += c.c(6, i3);
        }
        boolean z = this.starred;
        if (z) {
            size += c.b(7, z);
        }
        int i4 = this.state;
        if (i4 != 0) {
            size += c.c(8, i4);
        }
        long j = this.createdAt;
        if (j != 0) {
            size += c.b(9, j);
        }
        long j2 = this.updatedAt;
        if (j2 != 0) {
            size += c.b(10, j2);
        }
        boolean z2 = this.deleted;
        if (z2) {
            size += c.b(11, z2);
        }
        if (!this.note.equals("")) {
            size += c.b(12, this.note);
        }
        int i5 = this.level;
        if (i5 != 0) {
            size += c.c(13, i5);
        }
        if (!this.source.equals("")) {
            size += c.b(14, this.source);
        }
        boolean z3 = this.hidden;
        // Booleans are counted and written only when true.
        return z3 ? size + c.b(15, z3) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int i = this.kind;
        if (i != 251) {
            output.a(1, i);
        }
        if (!this.name.equals("")) {
            output.a(2, this.name);
        }
        if (!this.email.equals("")) {
            output.a(3, this.email);
        }
        if (!this.phone.equals("")) {
            output.a(4, this.phone);
        }
        int i2 = this.type;
        if (i2 != 0) {
            output.a(5, i2);
        }
        int i3 = this.flags;
        if (i3 != 0) {
            output.a(6, i3);
        }
        boolean z = this.starred;
        if (z) {
            output.a(7, z);
        }
        int i4 = this.state;
        if (i4 != 0) {
            output.a(8, i4);
        }
        long j = this.createdAt;
        if (j != 0) {
            output.a(9, j);
        }
        long j2 = this.updatedAt;
        if (j2 != 0) {
            output.a(10, j2);
        }
        boolean z2 = this.deleted;
        if (z2) {
            output.a(11, z2);
        }
        if (!this.note.equals("")) {
            output.a(12, this.note);
        }
        int i5 = this.level;
        if (i5 != 0) {
            output.a(13, i5);
        }
        if (!this.source.equals("")) {
            output.a(14, this.source);
        }
        boolean z3 = this.hidden;
        if (z3) {
            output.a(15, z3);
        }
    }

    @Override
    public f a(a_2 input) {
        // Tags follow the protobuf wire format, field number << 3 | wire type: 8 is field 1 as
        // varint, 18 is field 2 length-delimited, 72 is field 9 as varint. Tag 0 ends the message.
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.kind = input.g();
            } else if (tag == 18) {
                this.name = input.h();
            } else if (tag == 26) {
                this.email = input.h();
            } else if (tag == 34) {
                this.phone = input.h();
            } else if (tag == 40) {
                this.type = input.g();
            } else if (tag == 48) {
                this.flags = input.g();
            } else if (tag == 56) {
                this.starred = input.c();
            } else if (tag == 64) {
                this.state = input.g();
            } else if (tag == 72) {
                this.createdAt = input.e();
            } else if (tag == 80) {
                this.updatedAt = input.e();
            } else if (tag == 88) {
                this.deleted = input.c();
            } else if (tag == 98) {
                this.note = input.h();
            } else if (tag == 104) {
                this.level = input.g();
            } else if (tag == 114) {
                this.source = input.h();
            } else if (tag == 120) {
                this.hidden = input.c();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }

    /**
     * Double-checked locking on a volatile field, so every caller gets the same zero-length array,
     * created once.
     */
    public static ExtraRecord[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized (d.b) {
                if (cachedEmpty == null) {
                    cachedEmpty = new ExtraRecord[0];
                }
            }
        }
        return cachedEmpty;
    }
}
