package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;
import java.util.Arrays;

/**
 * Eight fields: a varint type, a nested header, three booleans, bytes, a name and a count. Each is
 * written only when it differs from its default.
 */
public final class Record extends f {
    public int count = 0;
    public boolean enabled = false;
    public boolean flag = false;
    public ContainerMessage header;
    public String name = "";
    public int type = 208;
    public boolean visible = false;
    public byte[] data = h.d;

    public Record() {
        this.header = null;
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.type = input.g();
            } else if (tag == 18) {
                // Reuses an existing header, so a second field 2 is read into the same
                // ContainerMessage instead of replacing it.
                if (this.header == null) {
                    this.header = new ContainerMessage();
                }
                input.a(this.header);
            } else if (tag == 24) {
                // Booleans default to false, so only true values are written back.
                this.enabled = input.c();
            } else if (tag == 34) {
                this.data = input.d();
            } else if (tag == 42) {
                this.name = input.h();
            } else if (tag == 48) {
                this.flag = input.c();
            } else if (tag == 56) {
                this.visible = input.c();
            } else if (tag == 64) {
                this.count = input.g();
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
        if (typeValue != 208) {
            size = 0 + c.c(1, typeValue);
        }
        ContainerMessage containerMessage = this.header;
        // A null header is the default; the field is sent only when a header exists, even an empty
        // one.
        if (containerMessage != null) {
            size += c.b(2, containerMessage);
        }
        boolean enabledValue = this.enabled;
        if (enabledValue) {
            size += c.b(3, enabledValue);
        }
        // Compared by content, so a zero-length data array is not written.
        if (!Arrays.equals(this.data, h.d)) {
            size += c.b(4, this.data);
        }
        if (!this.name.equals("")) {
            size += c.b(5, this.name);
        }
        boolean flagValue = this.flag;
        if (flagValue) {
            size += c.b(6, flagValue);
        }
        boolean visibleValue = this.visible;
        if (visibleValue) {
            size += c.b(7, visibleValue);
        }
        // Count defaults to 0 here, unlike type, whose default is 208.
        int countValue = this.count;
        if (countValue != 0) {
            return size + c.c(8, countValue);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        // The field order and skip rules must stay in step with a().
        int typeValue = this.type;
        if (typeValue != 208) {
            output.a(1, typeValue);
        }
        ContainerMessage containerMessage = this.header;
        if (containerMessage != null) {
            output.a(2, containerMessage);
        }
        boolean enabledValue = this.enabled;
        if (enabledValue) {
            output.a(3, enabledValue);
        }
        if (!Arrays.equals(this.data, h.d)) {
            output.a(4, this.data);
        }
        if (!this.name.equals("")) {
            output.a(5, this.name);
        }
        boolean flagValue = this.flag;
        if (flagValue) {
            output.a(6, flagValue);
        }
        boolean visibleValue = this.visible;
        if (visibleValue) {
            output.a(7, visibleValue);
        }
        int countValue = this.count;
        if (countValue != 0) {
            output.a(8, countValue);
        }
    }
}
