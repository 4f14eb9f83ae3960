package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Version (default 570), count, repeated names (field 3), a label, and repeated values (field 5).
 */
public final class CategoryList extends f {
    public String label;
    public String[] names;
    public String[] values;
    public int version = 570;
    public int count = 0;

    public CategoryList() {
        String[] emptyStrings = h.c;
        this.names = emptyStrings;
        this.label = "";
        this.values = emptyStrings;
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.version = input.g();
            } else if (tag == 16) {
                this.count = input.g();
            } else if (tag == 26) {
                // Appends the repeated entries to the existing array
                int arrayLength = h.a(input, 26);
                String[] oldNames = this.names;
                int index = oldNames == null ? 0 : oldNames.length;
                String[] newNames = new String[(arrayLength + index)];
                if (index != 0) {
                    System.arraycopy(oldNames, 0, newNames, 0, index);
                }
                // Inner i() calls move past the repeated tag between elements; after the last
                // element, the outer loop reads the next tag.
                while (index < newNames.length - 1) {
                    newNames[index] = input.h();
                    input.i();
                    index++;
                }
                newNames[index] = input.h();
                this.names = newNames;
            } else if (tag == 34) {
                this.label = input.h();
            } else if (tag == 42) {
                // Field 42 values follow the same append pattern: with 1 old value and a run of 2,
                // the array grows to 3.
                int valueArrayLength = h.a(input, 42);
                String[] oldValues = this.values;
                int valueIndex = oldValues == null ? 0 : oldValues.length;
                String[] newValues = new String[(valueArrayLength + valueIndex)];
                if (valueIndex != 0) {
                    System.arraycopy(oldValues, 0, newValues, 0, valueIndex);
                }
                while (valueIndex < newValues.length - 1) {
                    newValues[valueIndex] = input.h();
                    input.i();
                    valueIndex++;
                }
                newValues[valueIndex] = input.h();
                this.values = newValues;
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        int versionValue = this.version;
        if (versionValue != 570) {
            size = 0 + c.c(1, versionValue);
        }
        int countValue = this.count;
        if (countValue != 0) {
            size += c.c(2, countValue);
        }
        String[] nameArray = this.names;
        if (nameArray != null && nameArray.length > 0) {
            int index = 0;
            int nameDataSize = 0;
            int nameCount = 0;
            while (true) {
                String[] currentNames = this.names;
                if (index >= currentNames.length) {
                    break;
                }
                String element = currentNames[index];
                // Only non-null names are counted, matching the write loop, which skips nulls.
                if (element != null) {
                    nameCount++;
                    nameDataSize += c.a(element);
                }
                index++;
            }
            // One tag byte per non-null string
            size = size + nameDataSize + (nameCount * 1);
        }
        if (!this.label.equals("")) {
            size += c.b(4, this.label);
        }
        String[] valueArray = this.values;
        if (valueArray == null || valueArray.length <= 0) {
            return size;
        }
        int valueIndex = 0;
        int valueDataSize = 0;
        int valueCount = 0;
        while (true) {
            String[] currentValues = this.values;
            if (valueIndex < currentValues.length) {
                String element2 = currentValues[valueIndex];
                if (element2 != null) {
                    valueCount++;
                    valueDataSize += c.a(element2);
                }
                valueIndex++;
            } else {
                // The same one-tag-byte rule applies to each non-null value.
                return size + valueDataSize + (valueCount * 1);
            }
        }
    }

    @Override
    public void a(c output) throws b_2 {
        int versionValue = this.version;
        if (versionValue != 570) {
            output.a(1, versionValue);
        }
        int countValue = this.count;
        if (countValue != 0) {
            output.a(2, countValue);
        }
        // Names are written before the label and values, in field order, and the size method must
        // match this order.
        String[] nameArray = this.names;
        if (nameArray != null && nameArray.length > 0) {
            int index = 0;
            while (true) {
                String[] currentNames = this.names;
                if (index >= currentNames.length) {
                    break;
                }
                String element = currentNames[index];
                if (element != null) {
                    output.a(3, element);
                }
                index++;
            }
        }
        if (!this.label.equals("")) {
            output.a(4, this.label);
        }
        String[] valueArray = this.values;
        if (valueArray != null && valueArray.length > 0) {
            int valueIndex = 0;
            while (true) {
                String[] currentValues = this.values;
                if (valueIndex >= currentValues.length) {
                    break;
                }
                String element2 = currentValues[valueIndex];
                if (element2 != null) {
                    output.a(5, element2);
                }
                valueIndex++;
            }
        }
    }
}
