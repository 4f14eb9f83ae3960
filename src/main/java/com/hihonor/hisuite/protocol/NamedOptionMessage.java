package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Holds index (field 1), label as a string (field 2) and option (field 3). The option field
 * accepts only the values 1 to 4.
 */
public final class NamedOptionMessage extends f {

    public int index = 274;
    public String label = "";
    public int option = 1;

    public NamedOptionMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 messageInput) {
        while (true) {
            int nextTag = messageInput.i();
            if (nextTag == 0) {
                return this;
            }
            if (nextTag == 8) {
                this.index = messageInput.g();
            } else if (nextTag == 18) {
                this.label = messageInput.h();
            } else if (nextTag == 24) {
                // An option value outside 1 to 4 is read and discarded, leaving the field at its
                // current value.
                int value = messageInput.g();
                if (value == 1 || value == 2 || value == 3 || value == 4) {
                    this.option = value;
                }
            } else if (!h.b(messageInput, nextTag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int computeUInt32Size;
        int i = this.index;
        if (i != 274) {
            computeUInt32Size = 0 + c.c(1, i);
        } else {
            computeUInt32Size = 0;
        }
        // An empty label is treated as absent. Label must not be null here, or the equals call
        // throws.
        if (!this.label.equals("")) {
            computeUInt32Size += c.b(2, this.label);
        }
        int i2 = this.option;
        return i2 != 1 ? computeUInt32Size + c.c(3, i2) : computeUInt32Size;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = this.index;
        if (i != 274) {
            codedOutputStream.a(1, i);
        }
        if (!this.label.equals("")) {
            codedOutputStream.a(2, this.label);
        }
        int i2 = this.option;
        if (i2 != 1) {
            codedOutputStream.a(3, i2);
        }
    }
}
