package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Holds status (field 1, default 255), message (field 2), errorCode (field 3) and detailCode
 * (field 4).
 */
public final class ConfigItemMessage extends f {
    private static volatile ConfigItemMessage[] cachedArray;
    public int status = 255;
    public String message = "";
    public int errorCode = 0;
    public int detailCode = 0;

    public ConfigItemMessage() {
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
                status = messageInput.g();
            } else if (nextTag == 18) {
                message = messageInput.h();
            } else if (nextTag == 24) {
                errorCode = messageInput.g();
            } else if (nextTag == 32) {
                detailCode = messageInput.g();
            } else if (!h.b(messageInput, nextTag)) {
                return this;
            }
        }
    }

    /**
     * Creates the shared zero-length array once, using double-checked locking on d.b, and returns
     * that same instance every time. The field is volatile so another thread does not see it half
     * set up.
     */
    public static ConfigItemMessage[] emptyArray() {
        if (cachedArray == null) {
            synchronized (d.b) {
                if (cachedArray == null) {
                    cachedArray = new ConfigItemMessage[0];
                }
            }
        }
        return cachedArray;
    }

    @Override
    protected int a() {
        int i = status;
        int computeUInt32Size = i != 255 ? 0 + c.c(1, i) : 0;
        // Message must not be null, or the equals call throws. An empty message is omitted from
        // both the size and the output.
        if (!message.equals("")) {
            computeUInt32Size += c.b(2, message);
        }
        int i2 = errorCode;
        if (i2 != 0) {
            computeUInt32Size += c.c(3, i2);
        }
        int i3 = detailCode;
        return i3 != 0 ? computeUInt32Size + c.c(4, i3) : computeUInt32Size;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = status;
        if (i != 255) {
            codedOutputStream.a(1, i);
        }
        if (!message.equals("")) {
            codedOutputStream.a(2, message);
        }
        int i2 = errorCode;
        if (i2 != 0) {
            codedOutputStream.a(3, i2);
        }
        int i3 = detailCode;
        if (i3 != 0) {
            codedOutputStream.a(4, i3);
        }
    }
}
