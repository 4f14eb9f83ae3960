package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Defaults that are left off the wire: mode 515, format 1, variant 1, and no entries. The write
 * method, size method and constructor must all keep the same defaults.
 */
public final class ConfigMessage extends f {
    public TimeSample[] entries;
    public int format;
    public int mode;
    public int variant;

    /**
     * Writes fields in the order 1 to 4. Each non-null TimeSample is written as its own field-4
     * record, and null slots are skipped.
     */
    @Override // a.b.a.a.f
    public void a(c output) throws b_2 {
        int mode2 = this.mode;
        if (mode2 != 515) {
            output.a(1, mode2);
        }
        int format2 = this.format;
        if (format2 != 1) {
            output.a(2, format2);
        }
        int variant2 = this.variant;
        if (variant2 != 1) {
            output.a(3, variant2);
        }
        TimeSample[] timeSampleArr = this.entries;
        if (timeSampleArr != null && timeSampleArr.length > 0) {
            int i = 0;
            while (true) {
                TimeSample[] timeSampleArr2 = this.entries;
                if (i < timeSampleArr2.length) {
                    TimeSample timeSample = timeSampleArr2[i];
                    if (timeSample != null) {
                        output.a(4, timeSample);
                    }
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    public ConfigMessage() {
        this.mode = 515;
        this.format = 1;
        this.variant = 1;
        this.entries = TimeSample.emptyArray();
        this.a_3 = -1;
    }

    /**
     * Must test the same conditions as the write method so the computed size matches the bytes
     * written. A default instance sizes to 0.
     */
    @Override // a.b.a.a.f
    protected int a() {
        int size = 0;
        int i = this.mode;
        if (i != 515) {
            size = 0 + c.c(1, i);
        }
        int format2 = this.format;
        if (format2 != 1) {
            size += c.c(2, format2);
        }
        int variant2 = this.variant;
        if (variant2 != 1) {
            size += c.c(3, variant2);
        }
        TimeSample[] timeSampleArr = this.entries;
        if (timeSampleArr == null || timeSampleArr.length <= 0) {
            return size;
        }
        int i2 = 0;
        while (true) {
            TimeSample[] timeSampleArr2 = this.entries;
            if (i2 >= timeSampleArr2.length) {
                return size;
            }
            TimeSample timeSample = timeSampleArr2[i2];
            if (timeSample != null) {
                size += c.b(4, timeSample);
            }
            i2++;
        }
    }

    /**
     * Case values are the field number times 8 plus a wire type: 8 is mode, 16 is format, 24 is
     * variant, and 34 = 4*8+2 is entries.
     */
    @Override // a.b.a.a.f
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.mode = input.g();
            } else if (tag == 16) {
                // format accepts only 1 or 2. Any other value is read and discarded, so the field
                // keeps its previous value, which is 1 on a new instance.
                int serverVersion = input.g();
                if (serverVersion == 1 || serverVersion == 2) {
                    this.format = serverVersion;
                }
            } else if (tag == 24) {
                // variant follows the same rule as format: values outside 1 and 2 leave it
                // unchanged.
                int serverVersion2 = input.g();
                if (serverVersion2 == 1 || serverVersion2 == 2) {
                    this.variant = serverVersion2;
                }
            } else if (tag == 34) {
                // Entries are appended after any existing ones. Every new slot but the last is
                // followed by input.i(), and the last one leaves the next tag to the loop.
                int length = h.a(input, 34);
                TimeSample[] timeSampleArr = this.entries;
                int i = timeSampleArr == null ? 0 : timeSampleArr.length;
                TimeSample[] newArray = new TimeSample[(length + i)];
                if (i != 0) {
                    System.arraycopy(this.entries, 0, newArray, 0, i);
                }
                while (i < newArray.length - 1) {
                    newArray[i] = new TimeSample();
                    input.a(newArray[i]);
                    input.i();
                    i++;
                }
                newArray[i] = new TimeSample();
                input.a(newArray[i]);
                this.entries = newArray;
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }
}
