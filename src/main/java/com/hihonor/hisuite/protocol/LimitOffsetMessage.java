package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with two varint fields, limit as field 1 and offset as field 2. A field equal to its
 * default is left off the wire, so a reader that sees neither keeps 573 and 0.
 */
public final class LimitOffsetMessage extends f {
    public int limit = 573;
    public int offset = 0;

    /**
     * a_3 starts at -1, and the constructor sets nothing else.
     */
    public LimitOffsetMessage() {
        a_3 = -1;
    }

    @Override
    public f a(a_2 messageInput) {
        // Reads tags until tag 0 or until h.b declines to skip an unknown tag. Fields that appear
        // more than once keep the last value read.
        while (true) {
            int nextTag = messageInput.i();
            if (nextTag == 0) {
                return this;
            }
            if (nextTag == 8) {
                limit = messageInput.g();
            } else if (nextTag == 16) {
                offset = messageInput.g();
            } else if (!h.b(messageInput, nextTag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        // This size must count the same fields that the writer below emits. If one default check
        // changes without the other, the computed size no longer matches the bytes written.
        int i = limit;
        int computeUInt32Size = i != 573 ? 0 + c.c(1, i) : 0;
        int i2 = offset;
        return i2 != 0 ? computeUInt32Size + c.c(2, i2) : computeUInt32Size;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = limit;
        if (i != 573) {
            codedOutputStream.a(1, i);
        }
        int i2 = offset;
        if (i2 != 0) {
            codedOutputStream.a(2, i2);
        }
    }
}
