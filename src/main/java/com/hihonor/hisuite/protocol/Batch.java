package com.hihonor.hisuite.protocol;

/**
 * Message with a version (default 180) and a repeated nested DeviceProfile field.
 */
public final class Batch extends a.b.a.a.f {

    public int version = 180;
    public DeviceProfile[] items = DeviceProfile.emptyArray();

    public Batch() {
        this.a_3 = -1;
    }

    @Override
    public a.b.a.a.f a(a.b.a.a.a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.version = input.g();
            } else if (tag == 18) {
                // Counts the run of consecutive tag-18 entries and allocates for all of them at
                // once. Each entry is then parsed into a fresh DeviceProfile.
                int length = a.b.a.a.h.a(input, 18);
                DeviceProfile[] newItems = new DeviceProfile[((this.items == null ? 0 : this.items.length) + length)];
                if (this.items != null) {
                    System.arraycopy(this.items, 0, newItems, 0, this.items.length);
                }
                int i = newItems.length - 1;
                int i2 = this.items == null ? 0 : this.items.length;
                while (i2 < i) {
                    newItems[i2] = new DeviceProfile();
                    input.a(newItems[i2]);
                    // Consumes the repeated tag between entries. The tag after the last entry is
                    // left for the outer loop.
                    input.i();
                    i2++;
                }
                newItems[i2] = new DeviceProfile();
                input.a(newItems[i2]);
                this.items = newItems;
            } else if (!a.b.a.a.h.b(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.version != 180) {
            size = 0 + a.b.a.a.c.c(1, this.version);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                DeviceProfile element = this.items[i];
                // Null items are skipped in both the size and the write method, so both agree on
                // which entries are sent.
                if (element != null) {
                    size += a.b.a.a.c.b(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public void a(a.b.a.a.c output) throws a.b.a.a.b_2 {
        if (this.version != 180) {
            output.a(1, this.version);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                DeviceProfile element = this.items[i];
                if (element != null) {
                    output.a(2, element);
                }
            }
        }
    }
}
