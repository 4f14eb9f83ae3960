package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Holds a level, two strings and four flags. Each flag is written only when it differs from its
 * initial value.
 */
public final class FlagBundle
        extends f {
    public int level = 34;
    public String key = "";
    public String value = "";
    public boolean enabled = true;
    public boolean visible = false;
    public boolean hidden = false;
    public boolean locked = false;

    public FlagBundle() {
        a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.level = input.g();
            } else if (tag == 18) {
                this.key = input.h();
            } else if (tag == 26) {
                this.value = input.h();
            } else if (tag == 32) {
                // Each flag is read as a varint boolean, tags 32 to 56 being fields 4 to 7.
                this.enabled = input.c();
            } else if (tag == 40) {
                this.visible = input.c();
            } else if (tag == 48) {
                this.hidden = input.c();
            } else if (tag == 56) {
                this.locked = input.c();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        int level = this.level;
        if (level != 34) {
            size = 0 + c.c(1, level);
        }
        if (!this.key.equals("")) {
            size += c.b(2, this.key);
        }
        if (!this.value.equals("")) {
            size += c.b(3, this.value);
        }
        boolean enabled = this.enabled;
        // "enabled" defaults to true, so only false is written.
        if (!enabled) {
            size += c.b(4, enabled);
        }
        boolean visible = this.visible;
        // visible, hidden and locked default to false, so only true is written.
        if (visible) {
            size += c.b(5, visible);
        }
        boolean hidden = this.hidden;
        if (hidden) {
            size += c.b(6, hidden);
        }
        boolean locked = this.locked;
        return locked ? size + c.b(7, locked) : size;
    }

    @Override
    public void a(c output)
            throws b_2 {
        int level = this.level;
        if (level != 34) {
            output.a(1, level);
        }
        if (!this.key.equals("")) {
            output.a(2, this.key);
        }
        if (!this.value.equals("")) {
            output.a(3, this.value);
        }
        boolean enabled = this.enabled;
        // Mirrors a(): writing enabled only when false keeps the output length equal to the
        // computed size.
        if (!enabled) {
            output.a(4, enabled);
        }
        boolean visible = this.visible;
        if (visible) {
            output.a(5, visible);
        }
        boolean hidden = this.hidden;
        if (hidden) {
            output.a(6, hidden);
        }
        boolean locked = this.locked;
        if (locked) {
            output.a(7, locked);
        }
    }
}
