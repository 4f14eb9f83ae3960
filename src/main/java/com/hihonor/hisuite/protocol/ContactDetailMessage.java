package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The state field only accepts the values 1 to 4. Owner is a nested TimeRecord that merges across
 * repeated tags.
 */
public final class ContactDetailMessage extends f {
    public int category = 372;
    public int state = 1;
    public String name = "";
    public int count = 0;
    public TimeRecord owner = null;
    public String note = "";

    public ContactDetailMessage() {
        a_3 = -1;
    }

    @Override
    public f a(a_2 messageInput) {
        while (true) {
            int nextTag = messageInput.i();
            if (nextTag == 0) {
                return this;
            }
            if (nextTag == 8) {
                category = messageInput.g();
            } else if (nextTag == 16) {
                // A state value outside 1 to 4 is read and then ignored, so state keeps its
                // current value.
                int value = messageInput.g();
                if (value == 1 || value == 2 || value == 3 || value == 4) {
                    state = value;
                }
            } else if (nextTag == 26) {
                name = messageInput.h();
            } else if (nextTag == 32) {
                count = messageInput.g();
            } else if (nextTag == 42) {
                // If the owner tag appears more than once, the later data merges into the existing
                // owner object rather than replacing it.
                if (owner == null) {
                    owner = new TimeRecord();
                }
                messageInput.a(owner);
            } else if (nextTag == 50) {
                note = messageInput.h();
            } else if (!h.b(messageInput, nextTag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        // Defaults of 372, 1, "", 0, null and "" are skipped, both here and in the writer. Name
        // and note must not be null.
        int i = category;
        int computeUInt32Size = i != 372 ? 0 + c.c(1, i) : 0;
        int i2 = state;
        if (i2 != 1) {
            computeUInt32Size += c.c(2, i2);
        }
        if (!name.equals("")) {
            computeUInt32Size += c.b(3, name);
        }
        int i3 = count;
        if (i3 != 0) {
            computeUInt32Size += c.c(4, i3);
        }
        TimeRecord timeRecord = owner;
        if (timeRecord != null) {
            computeUInt32Size += c.b(5, timeRecord);
        }
        return !note.equals("") ? computeUInt32Size + c.b(6, note) : computeUInt32Size;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = category;
        if (i != 372) {
            codedOutputStream.a(1, i);
        }
        int i2 = state;
        if (i2 != 1) {
            codedOutputStream.a(2, i2);
        }
        if (!name.equals("")) {
            codedOutputStream.a(3, name);
        }
        int i3 = count;
        if (i3 != 0) {
            codedOutputStream.a(4, i3);
        }
        TimeRecord timeRecord = owner;
        if (timeRecord != null) {
            codedOutputStream.a(5, timeRecord);
        }
        if (!note.equals("")) {
            codedOutputStream.a(6, note);
        }
    }
}
