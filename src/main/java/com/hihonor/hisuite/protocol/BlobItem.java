package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;
import java.util.Arrays;

/**
 * Message with five optional fields. Each field is omitted when it equals its initial value.
 */
public final class BlobItem
        extends f {
    private static volatile BlobItem[] emptyArrayCache;
    public int code = 169;
    public String name = "";
    public String title = "";
    public byte[] data = h.d;
    public String value = "";

    public BlobItem() {

        this.a_3 = -1;
    }

    // Shared empty array, created lazily under the library lock.
    public static BlobItem[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (d.b) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new BlobItem[0];
                }
            }
        }
        return emptyArrayCache;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.code = input.g();
            } else if (tag == 18) {
                this.name = input.h();
            } else if (tag == 26) {
                this.title = input.h();
            } else if (tag == 34) {
                // Replaces any earlier data with the newly read bytes.
                this.data = input.d();
            } else if (tag == 42) {
                this.value = input.h();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        int code = this.code;
        if (code != 169) {
            size = 0 + c.c(1, code);
        }
        if (!this.name.equals("")) {
            size += c.b(2, this.name);
        }
        if (!this.title.equals("")) {
            size += c.b(3, this.title);
        }
        // Compares contents, not the reference. A non-empty array is written even if it is a
        // different object from h.d.
        if (!Arrays.equals(this.data, h.d)) {
            size += c.b(4, this.data);
        }
        return !this.value.equals("") ? size + c.b(5, this.value) : size;
    }

    @Override
    public void a(c output)
            throws b_2 {
        int code = this.code;
        if (code != 169) {
            output.a(1, code);
        }
        if (!this.name.equals("")) {
            output.a(2, this.name);
        }
        if (!this.title.equals("")) {
            output.a(3, this.title);
        }
        // Must use the same test as in a(), so that size and output agree.
        if (!Arrays.equals(this.data, h.d)) {
            output.a(4, this.data);
        }
        if (!this.value.equals("")) {
            output.a(5, this.value);
        }
    }
}
