package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The code field is omitted at 558, kind at 1 and info when it is null.
 */
public final class CodeInfoMessage extends f {
    public int code = 558;
    public int kind = 1;
    public TreeNode info = null;

    public CodeInfoMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.code = input.g();
            } else if (tag == 16) {
                int value = input.g();
                // Values outside the known range are ignored.
                if (value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                    this.kind = value;
                }
            } else if (tag == 26) {
                if (this.info == null) {
                    this.info = new TreeNode();
                }
                input.a(this.info);
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0 + 0;
        int code = this.code;
        if (code != 558) {
            size += c.c(1, code);
        }
        int kind = this.kind;
        if (kind != 1) {
            size += c.c(2, kind);
        }
        TreeNode info = this.info;
        // The skip rules here must mirror the writer so that the size matches the output.
        return info != null ? size + c.b(3, info) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int code = this.code;
        if (code != 558) {
            output.a(1, code);
        }
        int kind = this.kind;
        if (kind != 1) {
            output.a(2, kind);
        }
        TreeNode info = this.info;
        if (info != null) {
            output.a(3, info);
        }
    }
}
