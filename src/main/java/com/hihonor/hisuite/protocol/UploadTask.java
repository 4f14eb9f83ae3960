package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;
import java.util.Arrays;

public final class UploadTask extends f {

    public int code = 228;
    public ContainerMessage token = null;
    public boolean flagA = false;
    /**
     * The payload default is the shared h.d, and equal content is treated as absent.
     */
    public byte[] payload = h.d;
    public boolean flagB = false;
    public boolean flagC = false;
    public String text = "";

    public UploadTask() {
        a_3 = -1;
    }

    @Override
    public f a(a_2 cis) {
        while (true) {
            int tag = cis.i();
            if (tag == 0) break;
            if (tag == 8) {
                this.code = cis.g();
            } else if (tag == 18) {
                // A repeated field 2 merges into the existing token rather than replacing it.
                if (token == null) {
                    token = new ContainerMessage();
                }
                cis.a(token);
            } else if (tag == 24) {
                this.flagA = cis.c();
            } else if (tag == 34) {
                // Tag 34 is field 4, decoded as bytes and replacing the whole payload.
                this.payload = cis.d();
            } else if (tag == 40) {
                this.flagB = cis.c();
            } else if (tag == 48) {
                this.flagC = cis.c();
            } else if (tag == 58) {
                this.text = cis.h();
            } else if (!h.b(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (code != 228) {
            size += c.c(1, code);
        }
        if (token != null) {
            size += c.b(2, token);
        }
        if (flagA) {
            size += c.b(3, flagA);
        }
        // Arrays.equals compares contents, so any empty-equal payload is skipped, not just the
        // shared default.
        if (!Arrays.equals(payload, h.d)) {
            size += c.b(4, payload);
        }
        if (flagB) {
            size += c.b(5, flagB);
        }
        if (flagC) {
            size += c.b(6, flagC);
        }
        // Text must stay non-null for this equals call.
        if (!text.equals("")) {
            size += c.b(7, text);
        }
        return size;
    }

    @Override
    public void a(c out) throws b_2 {
        if (code != 228) {
            out.a(1, code);
        }
        if (token != null) {
            out.a(2, token);
        }
        if (flagA) {
            out.a(3, flagA);
        }
        if (!Arrays.equals(payload, h.d)) {
            out.a(4, payload);
        }
        if (flagB) {
            out.a(5, flagB);
        }
        if (flagC) {
            out.a(6, flagC);
        }
        if (!text.equals("")) {
            out.a(7, text);
        }
    }
}
