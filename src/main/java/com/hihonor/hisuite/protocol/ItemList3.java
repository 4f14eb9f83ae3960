package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * A state of 0 and a type of 241 are defaults and are not written. items is repeated field 3.
 */
public final class ItemList3 extends f {
    public int type = 241;
    public int state = 0;
    public String[] items = h.c;

    public ItemList3() {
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
            } else if (tag == 16) {
                int value = input.g();
                // Only 0..7 are accepted as state. Other values are read and discarded.
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        this.state = value;
                        break;
                }
            } else if (tag == 26) {
                // New strings are appended after existing items. The loop reads a value and then
                // the next entry's tag, and the last value is read without a following tag.
                int arrayLength = h.a(input, 26);
                int i = this.items == null ? 0 : this.items.length;
                String[] newArray = new String[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(this.items, 0, newArray, 0, i);
                }
                while (i < newArray.length - 1) {
                    newArray[i] = input.h();
                    input.i();
                    i++;
                }
                // The final string is read here so the tag after it is left for the outer loop.
                newArray[i] = input.h();
                this.items = newArray;
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.type != 241) {
            size = 0 + c.c(1, this.type);
        }
        if (this.state != 0) {
            size += c.c(2, this.state);
        }
        if (this.items != null && this.items.length > 0) {
            int i = 0;
            int i2 = 0;
            // Null elements are neither counted nor written. i2 counts one tag byte per written
            // string.
            for (int i3 = 0; i3 < this.items.length; i3++) {
                String element = this.items[i3];
                if (element != null) {
                    i2++;
                    i += c.a(element);
                }
            }
            size = size + i + (i2 * 1);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.type != 241) {
            output.a(1, this.type);
        }
        if (this.state != 0) {
            output.a(2, this.state);
        }
        if (this.items != null && this.items.length > 0) {
            // Each non-null string is a separate field-3 entry, in array order.
            for (int i = 0; i < this.items.length; i++) {
                String element = this.items[i];
                if (element != null) {
                    output.a(3, element);
                }
            }
        }
    }
}
