package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with varint field 1 (type) and bool field 2 (enabled); a field equal to its default is
 * neither counted nor written, so size and output must use the same checks.
 */
public final class ToggleConfig extends f {
    public int type = 258;
    public boolean enabled = false;

    public ToggleConfig() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        // Tag 0 marks end of input; unknown tags are skipped, and a failed skip ends parsing with
        // fields read so far.
        while (true) {
            int readTag = input.i();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 8) {
                this.type = input.g();
            } else if (readTag != 16) {
                if (!h.b(input, readTag)) {
                    return this;
                }
            } else {
                this.enabled = input.c();
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        int i = this.type;
        // Must match the 258 check in the writer, or the computed size disagrees with the bytes
        // written.
        if (i != 258) {
            size += c.c(1, i);
        }
        boolean enabled = this.enabled;
        return enabled ? size + c.b(2, enabled) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int i = this.type;
        if (i != 258) {
            output.a(1, i);
        }
        boolean enabled = this.enabled;
        if (enabled) {
            output.a(2, enabled);
        }
    }
}
