package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message type with four scalar fields. Each field is written only when it differs from its
 * default, and the size pass and the write pass test the same conditions so the computed length
 * matches the bytes written.
 */
public final class VersionInfo2 extends f {
    private static volatile VersionInfo2[] emptyCache;

    public int messageType = 399;

    public int firstValue = 0;

    public int secondValue = 0;

    public String text = "";

    public VersionInfo2() {
        this.a_3 = -1;
    }

    @Override
    protected int a() {
        int size = 0;
        // The default type value 399 is never written, so a reader that gets no field 1 keeps 399
        // from the initializer.
        if (this.messageType != 399) {
            size = 0 + c.c(1, this.messageType);
        }
        if (this.firstValue != 0) {
            size += c.c(2, this.firstValue);
        }
        if (this.secondValue != 0) {
            size += c.c(3, this.secondValue);
        }
        // An empty text adds no bytes. Only "" is skipped, so a field holding a single space is
        // still written.
        return !this.text.equals("") ? size + c.b(4, this.text) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.messageType != 399) {
            output.a(1, this.messageType);
        }
        if (this.firstValue != 0) {
            output.a(2, this.firstValue);
        }
        if (this.secondValue != 0) {
            output.a(3, this.secondValue);
        }
        if (!this.text.equals("")) {
            output.a(4, this.text);
        }
    }

    // Lazily creates the shared empty array under the library's init lock.
    public static VersionInfo2[] emptyArray() {
        if (emptyCache == null) {
            synchronized (d.b) {
                if (emptyCache == null) {
                    emptyCache = new VersionInfo2[0];
                }
            }
        }
        return emptyCache;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.messageType = input.g();
            } else if (tag == 16) {
                this.firstValue = input.g();
            } else if (tag == 24) {
                this.secondValue = input.g();
            } else if (tag == 34) {
                this.text = input.h();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }
}
