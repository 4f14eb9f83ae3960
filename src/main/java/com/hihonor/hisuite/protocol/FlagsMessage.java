package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * flags is omitted when it is 151, and header is omitted when it is null. A decoded message
 * therefore shows those same values when the fields are missing.
 */
public final class FlagsMessage extends f {
    public int flags = 151;
    public DeviceProfile header = null;

    public FlagsMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.flags = input.g();
            } else if (tag == 18) {
                // A second field 2 merges into the header already decoded instead of starting a
                // fresh one.
                if (this.header == null) {
                    this.header = new DeviceProfile();
                }
                input.a(this.header);
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0 + 0;
        int flags = this.flags;
        if (flags != 151) {
            size += c.c(1, flags);
        }
        DeviceProfile header = this.header;
        // The skip rules here must match the writer so that the size equals the encoded length.
        return header != null ? size + c.b(2, header) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int flags = this.flags;
        if (flags != 151) {
            output.a(1, flags);
        }
        DeviceProfile header = this.header;
        if (header != null) {
            output.a(2, header);
        }
    }
}
