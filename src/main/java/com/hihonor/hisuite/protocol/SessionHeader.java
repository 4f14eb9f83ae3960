package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * A message with seven fields, using the same wire format and the same skip-on-default encoding as
 * DeviceProfile.
 */
public final class SessionHeader extends f {
    /**
     * The default is 571, and field 1 is written only while kind differs from it.
     */
    public int kind = 571;
    public int count = 0;
    public String title = "";
    public long offset = 0;
    public long length = 0;
    public String label = "";
    public TreeNode info = null;

    public SessionHeader() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.kind = input.g();
            } else if (tag == 16) {
                this.count = input.g();
            } else if (tag == 26) {
                this.title = input.h();
            } else if (tag == 32) {
                this.offset = input.e();
            } else if (tag == 40) {
                this.length = input.e();
            } else if (tag == 50) {
                this.label = input.h();
            } else if (tag == 58) {
                // A repeated tag 58 merges into the existing info message instead of replacing it.
                if (this.info == null) {
                    this.info = new TreeNode();
                }
                input.a(this.info);
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void a(c output) throws b_2 {
        int kind = this.kind;
        if (kind != 571) {
            output.a(1, kind);
        }
        int count = this.count;
        if (count != 0) {
            output.a(2, count);
        }
        if (!this.title.equals("")) {
            output.a(3, this.title);
        }
        long offset = this.offset;
        if (offset != 0) {
            output.a(4, offset);
        }
        long length = this.length;
        if (length != 0) {
            output.a(5, length);
        }
        if (!this.label.equals("")) {
            output.a(6, this.label);
        }
        TreeNode treeNode = this.info;
        if (treeNode != null) {
            output.a(7, treeNode);
        }
    }

    @Override
    protected int a() {
        int size = 0;
        int kind = this.kind;
        if (kind != 571) {
            size = 0 + c.c(1, kind);
        }
        int count = this.count;
        if (count != 0) {
            size += c.c(2, count);
        }
        if (!this.title.equals("")) {
            size += c.b(3, this.title);
        }
        long offset = this.offset;
        if (offset != 0) {
            size += c.b(4, offset);
        }
        long length = this.length;
        if (length != 0) {
            size += c.b(5, length);
        }
        if (!this.label.equals("")) {
            size += c.b(6, this.label);
        }
        TreeNode treeNode = this.info;
        if (treeNode != null) {
            return size + c.b(7, treeNode);
        }
        return size;
    }
}
