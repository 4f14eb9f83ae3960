package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * category defaults to 579. tags is repeated field 2, and label is field 3, omitted when empty.
 */
public final class TagInfo extends f {
    public int category = 579;
    public String[] tags = h.c;
    public String label = "";

    public TagInfo() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.category = input.g();
            } else if (tag == 18) {
                // Appends the run of field-2 strings to existing tags. Each value except the last
                // is followed by the next entry's tag, which is consumed inside the loop.
                int arrayLength = h.a(input, 18);
                int i = this.tags == null ? 0 : this.tags.length;
                String[] newArray = new String[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(this.tags, 0, newArray, 0, i);
                }
                while (i < newArray.length - 1) {
                    newArray[i] = input.h();
                    input.i();
                    i++;
                }
                // The last string in the run is read without consuming a following tag.
                newArray[i] = input.h();
                this.tags = newArray;
            } else if (tag == 26) {
                this.label = input.h();
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.category != 579) {
            size = 0 + c.c(1, this.category);
        }
        if (this.tags != null && this.tags.length > 0) {
            int i = 0;
            int i2 = 0;
            // Null tags are skipped both here and in the writer, so size and output stay equal.
            for (int i3 = 0; i3 < this.tags.length; i3++) {
                String element = this.tags[i3];
                if (element != null) {
                    i2++;
                    i += c.a(element);
                }
            }
            size = size + i + (i2 * 1);
        }
        if (!this.label.equals("")) {
            return size + c.b(3, this.label);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.category != 579) {
            output.a(1, this.category);
        }
        if (this.tags != null && this.tags.length > 0) {
            // Tags are written one entry per string, preserving array order.
            for (int i = 0; i < this.tags.length; i++) {
                String element = this.tags[i];
                if (element != null) {
                    output.a(2, element);
                }
            }
        }
        if (!this.label.equals("")) {
            output.a(3, this.label);
        }
    }
}
