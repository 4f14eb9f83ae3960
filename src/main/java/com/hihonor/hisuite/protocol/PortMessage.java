package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The port is omitted at 259, which is also its value when absent on decode.
 */
public final class PortMessage extends f {
    public int port = 259;

    public PortMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.port = input.g();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0 + 0;
        int port = this.port;
        // This check must use the same default as the writer and the initialiser.
        return port != 259 ? size + c.c(1, port) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int port = this.port;
        if (port != 259) {
            output.a(1, port);
        }
    }
}
