package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Reply 554 to the request 553: state 0 done, 1 done with the folder tree, 2 failed.
 * Field 1 is the type code; fields are written only when they differ from their defaults.
 */
public final class ConfigStateMessage extends f {
    public int messageType = 554;
    public int state = 0;
    public TreeNode config = null;

    public ConfigStateMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.messageType = input.g();
            } else if (tag == 16) {
                this.state = input.g();
            } else if (tag == 26) {
                if (this.config == null) {
                    this.config = new TreeNode();
                }
                input.a(this.config);
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.messageType != 554) {
            size += c.c(1, this.messageType);
        }
        if (this.state != 0) {
            size += c.c(2, this.state);
        }
        if (this.config != null) {
            size += c.b(3, this.config);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.messageType != 554) {
            output.a(1, this.messageType);
        }
        if (this.state != 0) {
            output.a(2, this.state);
        }
        if (this.config != null) {
            output.a(3, this.config);
        }
    }
}
