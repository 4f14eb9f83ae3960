package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with nine fields, each written only when it differs from its declared default. A reader
 * therefore sees a missing field and a default-valued field as the same thing.
 */
public final class ConfigRecord2 extends f {
    public int sourceType = 356;
    public int mode = 1;
    public int format = 1;
    public int level = 1;
    public String label = "";
    public int priority = 1;
    public CodeMessage detail = null;
    public CompositeRecord extra = null;
    public TimeRecord meta = null;

    public ConfigRecord2() {
        // Negative means the serialized size has not been computed yet.
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 reader) {
        while (true) {
            // Each tag is (field number << 3) | wire type, so 8 is field 1 varint and 42 is field
            // 5 length-delimited. A tag of 0 ends the input.
            int tag = reader.i();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.sourceType = reader.g();
                    break;
                case 16:
                    int val = reader.g();
                    // Values outside 1..6 are dropped and mode keeps its previous value, so no
                    // out-of-range number is ever stored.
                    switch (val) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            this.mode = val;
                            break;
                    }
                    break;
                case 24:
                    int val2 = reader.g();
                    // Only 1..4 are accepted. Anything else is read and then discarded.
                    switch (val2) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            this.format = val2;
                            break;
                    }
                    break;
                case 32:
                    int val3 = reader.g();
                    switch (val3) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            this.level = val3;
                            break;
                    }
                    break;
                // Tag 42 is field 5 with wire type 2, a length-delimited string.
                case 42:
                    this.label = reader.h();
                    break;
                case 48:
                    int val4 = reader.g();
                    switch (val4) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.priority = val4;
                            break;
                    }
                    break;
                case 58:
                    // A repeated occurrence of field 7 merges into the existing object rather than
                    // replacing it.
                    if (this.detail == null) {
                        this.detail = new CodeMessage();
                    }
                    reader.a(this.detail);
                    break;
                case 66:
                    if (this.extra == null) {
                        this.extra = new CompositeRecord();
                    }
                    reader.a(this.extra);
                    break;
                case 74:
                    if (this.meta == null) {
                        this.meta = new TimeRecord();
                    }
                    reader.a(this.meta);
                    break;
                default:
                    // An unknown tag is skipped. If skipping fails, parsing stops and the fields
                    // read so far are kept.
                    if (h.b(reader, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        // Tag plus varint. For example, field 1 with value 300 takes 1 tag byte and 2 value bytes,
        // 3 in all.
        if (this.sourceType != 356) {
            size = 0 + c.c(1, this.sourceType);
        }
        if (this.mode != 1) {
            size += c.c(2, this.mode);
        }
        if (this.format != 1) {
            size += c.c(3, this.format);
        }
        if (this.level != 1) {
            size += c.c(4, this.level);
        }
        if (!this.label.equals("")) {
            size += c.b(5, this.label);
        }
        if (this.priority != 1) {
            size += c.c(6, this.priority);
        }
        if (this.detail != null) {
            size += c.b(7, this.detail);
        }
        if (this.extra != null) {
            size += c.b(8, this.extra);
        }
        if (this.meta != null) {
            return size + c.b(9, this.meta);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.sourceType != 356) {
            output.a(1, this.sourceType);
        }
        if (this.mode != 1) {
            output.a(2, this.mode);
        }
        if (this.format != 1) {
            output.a(3, this.format);
        }
        if (this.level != 1) {
            output.a(4, this.level);
        }
        if (!this.label.equals("")) {
            output.a(5, this.label);
        }
        if (this.priority != 1) {
            output.a(6, this.priority);
        }
        if (this.detail != null) {
            output.a(7, this.detail);
        }
        if (this.extra != null) {
            output.a(8, this.extra);
        }
        if (this.meta != null) {
            output.a(9, this.meta);
        }
    }
}
