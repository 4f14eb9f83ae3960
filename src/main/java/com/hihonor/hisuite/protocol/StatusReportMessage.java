package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The kind field only accepts the values 1 to 5. Any other value is dropped, so kind keeps its
 * current value.
 */
public final class StatusReportMessage extends f {
    public int level = 452;
    public int kind = 1;
    public CodeMessage detail = null;

    public StatusReportMessage() {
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
                level = messageInput.g();
            } else if (nextTag == 16) {
                int value = messageInput.g();
                if (value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                    kind = value;
                }
            } else if (nextTag == 26) {
                // A repeated field-3 tag merges into the existing detail object. A new CodeMessage
                // is created only the first time the tag appears.
                if (detail == null) {
                    detail = new CodeMessage();
                }
                messageInput.a(detail);
            } else if (!h.b(messageInput, nextTag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        // Fields at their defaults (452, 1, null) add nothing to the size and are not written.
        int i = level;
        int computeUInt32Size = i != 452 ? 0 + c.c(1, i) : 0;
        int i2 = kind;
        if (i2 != 1) {
            computeUInt32Size += c.c(2, i2);
        }
        CodeMessage codeMessage = detail;
        return codeMessage != null ? computeUInt32Size + c.b(3, codeMessage) : computeUInt32Size;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = level;
        if (i != 452) {
            codedOutputStream.a(1, i);
        }
        int i2 = kind;
        if (i2 != 1) {
            codedOutputStream.a(2, i2);
        }
        CodeMessage codeMessage = detail;
        if (codeMessage != null) {
            codedOutputStream.a(3, codeMessage);
        }
    }
}
