package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with one varint field whose default is 157. The default is never put on the wire.
 */
public final class DeviceLimit extends f {
    public int quota = 157;

    public DeviceLimit() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 codedInputStream) {
        while (true) {
            int tag = codedInputStream.i();
            if (tag != 0) {
                if (tag == 8) {
                    this.quota = codedInputStream.g();
                } else if (!h.b(codedInputStream, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int quota = this.quota;
        // The size must agree with what the writer emits: zero bytes when quota equals 157.
        return quota != 157 ? 0 + c.c(1, quota) : 0;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int quota = this.quota;
        if (quota != 157) {
            codedOutputStream.a(1, quota);
        }
    }
}
