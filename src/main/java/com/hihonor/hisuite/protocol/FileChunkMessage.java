package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;
import java.util.Arrays;

/**
 * Field 6 is not handled. A tag for field 6 reaches h.b, the same as any other tag this class does
 * not know.
 */
public final class FileChunkMessage extends f {
    public int layout = 17;
    public int flagBits = 0;
    public String title = "";
    public String summary = "";
    public long size = 0;
    public boolean enabled = false;
    public long modifiedAt = 0;
    public int bufferSize = 1024;
    /**
     * Payload defaults to h.d and is compared with Arrays.equals. A payload whose contents match
     * h.d is left off the wire even when it is a different array object.
     */
    public byte[] payload = h.d;

    public FileChunkMessage() {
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
                layout = messageInput.g();
            } else if (nextTag == 16) {
                flagBits = messageInput.g();
            } else if (nextTag == 26) {
                title = messageInput.h();
            } else if (nextTag == 34) {
                summary = messageInput.h();
            } else if (nextTag == 40) {
                size = messageInput.e();
            } else if (nextTag == 56) {
                // Enabled is written only when it is true, so false and an absent field read back
                // the same way.
                enabled = messageInput.c();
            } else if (nextTag == 64) {
                modifiedAt = messageInput.e();
            } else if (nextTag == 72) {
                bufferSize = messageInput.g();
            } else if (nextTag == 82) {
                payload = messageInput.d();
            } else if (!h.b(messageInput, nextTag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int i = layout;
        int computeUInt32Size = i != 17 ? 0 + c.c(1, i) : 0;
        int i2 = flagBits;
        if (i2 != 0) {
            computeUInt32Size += c.c(2, i2);
        }
        // Title and summary must not be null, because equals is called on them. An empty string is
        // treated the same as an unset field.
        if (!title.equals("")) {
            computeUInt32Size += c.b(3, title);
        }
        if (!summary.equals("")) {
            computeUInt32Size += c.b(4, summary);
        }
        long j = size;
        if (j != 0) {
            computeUInt32Size += c.b(5, j);
        }
        boolean z = enabled;
        if (z) {
            computeUInt32Size += c.b(7, z);
        }
        long j2 = modifiedAt;
        if (j2 != 0) {
            computeUInt32Size += c.b(8, j2);
        }
        int i3 = bufferSize;
        if (i3 != 1024) {
            computeUInt32Size += c.c(9, i3);
        }
        return !Arrays.equals(payload, h.d) ? computeUInt32Size + c.b(10, payload) : computeUInt32Size;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = layout;
        if (i != 17) {
            codedOutputStream.a(1, i);
        }
        int i2 = flagBits;
        if (i2 != 0) {
            codedOutputStream.a(2, i2);
        }
        if (!title.equals("")) {
            codedOutputStream.a(3, title);
        }
        if (!summary.equals("")) {
            codedOutputStream.a(4, summary);
        }
        long j = size;
        if (j != 0) {
            codedOutputStream.a(5, j);
        }
        boolean z = enabled;
        if (z) {
            codedOutputStream.a(7, z);
        }
        long j2 = modifiedAt;
        if (j2 != 0) {
            codedOutputStream.a(8, j2);
        }
        int i3 = bufferSize;
        if (i3 != 1024) {
            codedOutputStream.a(9, i3);
        }
        if (!Arrays.equals(payload, h.d)) {
            codedOutputStream.a(10, payload);
        }
    }
}
