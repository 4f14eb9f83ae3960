package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with varint field 1, string fields 2 to 5 and nested TimeRecord fields 6 to 9; empty
 * strings and null records are not written.
 */
public final class CompositeRecord extends f {
    public int kind = 265;
    public String title = "";
    public String description = "";
    public String url = "";
    public String host = "";
    public TimeRecord primary = null;
    public TimeRecord secondary = null;
    public TimeRecord tertiary = null;
    public TimeRecord quaternary = null;

    public CompositeRecord() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int readTag = input.i();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 8) {
                this.kind = input.g();
            } else if (readTag == 18) {
                this.title = input.h();
            } else if (readTag == 26) {
                this.description = input.h();
            } else if (readTag == 34) {
                this.url = input.h();
            } else if (readTag == 42) {
                this.host = input.h();
            } else if (readTag == 50) {
                // An existing nested record is reused, so a repeated field 6 merges into it
                // instead of replacing it.
                TimeRecord primary = this.primary;
                if (primary == null) {
                    primary = new TimeRecord();
                    this.primary = primary;
                }
                input.a(primary);
            } else if (readTag == 58) {
                // Reuse keeps repeated occurrences of field 7 merging into one record.
                TimeRecord secondary = this.secondary;
                if (secondary == null) {
                    secondary = new TimeRecord();
                    this.secondary = secondary;
                }
                input.a(secondary);
            } else if (readTag == 66) {
                // Reuse keeps repeated occurrences of field 8 merging into one record.
                TimeRecord tertiary = this.tertiary;
                if (tertiary == null) {
                    tertiary = new TimeRecord();
                    this.tertiary = tertiary;
                }
                input.a(tertiary);
            } else if (readTag != 74) {
                if (!h.b(input, readTag)) {
                    return this;
                }
            } else {
                TimeRecord quaternary = this.quaternary;
                if (quaternary == null) {
                    quaternary = new TimeRecord();
                    this.quaternary = quaternary;
                }
                input.a(quaternary);
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        int i = this.kind;
        if (i != 265) {
            size += c.c(1, i);
        }
        if (!this.title.equals("")) {
            size += c.b(2, this.title);
        }
        if (!this.description.equals("")) {
            size += c.b(3, this.description);
        }
        if (!this.url.equals("")) {
            size += c.b(4, this.url);
        }
        if (!this.host.equals("")) {
            size += c.b(5, this.host);
        }
        TimeRecord primary = this.primary;
        // Null means absent; a non-null record is written even if all its own fields hold
        // defaults.
        if (primary != null) {
            size += c.b(6, primary);
        }
        TimeRecord secondary = this.secondary;
        if (secondary != null) {
            size += c.b(7, secondary);
        }
        TimeRecord tertiary = this.tertiary;
        if (tertiary != null) {
            size += c.b(8, tertiary);
        }
        TimeRecord quaternary = this.quaternary;
        // Every presence check here must mirror the writer below so the size equals the bytes
        // written.
        return quaternary != null ? size + c.b(9, quaternary) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        int i = this.kind;
        if (i != 265) {
            output.a(1, i);
        }
        if (!this.title.equals("")) {
            output.a(2, this.title);
        }
        if (!this.description.equals("")) {
            output.a(3, this.description);
        }
        if (!this.url.equals("")) {
            output.a(4, this.url);
        }
        if (!this.host.equals("")) {
            output.a(5, this.host);
        }
        TimeRecord primary = this.primary;
        if (primary != null) {
            output.a(6, primary);
        }
        TimeRecord secondary = this.secondary;
        if (secondary != null) {
            output.a(7, secondary);
        }
        TimeRecord tertiary = this.tertiary;
        if (tertiary != null) {
            output.a(8, tertiary);
        }
        TimeRecord quaternary = this.quaternary;
        if (quaternary != null) {
            output.a(9, quaternary);
        }
    }
}
