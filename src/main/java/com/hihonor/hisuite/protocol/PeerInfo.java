package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Field 1 is the type (default 467), field 2 the address and field 3 the port; port 0 counts as
 * unset.
 */
public final class PeerInfo extends f {
    public String address = "";
    public int port = 0;
    public int type = 467;

    public PeerInfo() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        // Fields that are never read keep their defaults: an empty address, port 0, type 467.
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.type = input.g();
            } else if (tag == 18) {
                this.address = input.h();
            } else if (tag == 24) {
                this.port = input.g();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        int typeValue = this.type;
        if (typeValue != 467) {
            size = 0 + c.c(1, typeValue);
        }
        if (!this.address.equals("")) {
            size += c.b(2, this.address);
        }
        int portValue = this.port;
        // Port 0 is not written, so a real port 0 cannot be told apart from an unset one.
        if (portValue != 0) {
            return size + c.c(3, portValue);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        int typeValue = this.type;
        if (typeValue != 467) {
            output.a(1, typeValue);
        }
        if (!this.address.equals("")) {
            output.a(2, this.address);
        }
        int portValue = this.port;
        if (portValue != 0) {
            output.a(3, portValue);
        }
    }
}
