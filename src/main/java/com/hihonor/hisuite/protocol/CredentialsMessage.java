package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Holds channel (field 1, default 13), account (field 2), verified (field 3) and token (field 4).
 */
public final class CredentialsMessage extends f {
    public int channel = 13;
    public String account = "";
    public boolean verified = false;
    public String token = "";

    public CredentialsMessage() {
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
                channel = messageInput.g();
            } else if (nextTag == 18) {
                account = messageInput.h();
            } else if (nextTag == 24) {
                // Verified is written only when true, so a false value leaves no bytes in the
                // output.
                verified = messageInput.c();
            } else if (nextTag == 34) {
                token = messageInput.h();
            } else if (!h.b(messageInput, nextTag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int i = channel;
        int computeUInt32Size = i != 13 ? 0 + c.c(1, i) : 0;
        // Account and token must not be null, because equals is called on them. Empty strings are
        // omitted from both the size and the output.
        if (!account.equals("")) {
            computeUInt32Size += c.b(2, account);
        }
        boolean z = verified;
        if (z) {
            computeUInt32Size += c.b(3, z);
        }
        return !token.equals("") ? computeUInt32Size + c.b(4, token) : computeUInt32Size;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = channel;
        if (i != 13) {
            codedOutputStream.a(1, i);
        }
        if (!account.equals("")) {
            codedOutputStream.a(2, account);
        }
        boolean z = verified;
        if (z) {
            codedOutputStream.a(3, z);
        }
        if (!token.equals("")) {
            codedOutputStream.a(4, token);
        }
    }
}
