package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * A batch of DeviceProfile messages, together with a version number and an enabled flag.
 */
public final class RecordBatch extends f {
    /**
     * The default is 158, and field 1 is left out while version holds this value.
     */
    public int version = 158;
    public DeviceProfile[] records = DeviceProfile.emptyArray();
    public boolean enabled = false;

    public RecordBatch() {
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
                this.version = input.g();
            } else if (tag == 18) {
                // Parses a run of consecutive field-2 tags into new profiles and appends them
                // after any already present. Every element except the last reads the next tag,
                // which must belong to the same run.
                int arrayLength = h.a(input, 18);
                DeviceProfile[] oldRecords = this.records;
                int i = oldRecords == null ? 0 : oldRecords.length;
                DeviceProfile[] newArray = new DeviceProfile[arrayLength + i];
                if (i != 0) {
                    System.arraycopy(this.records, 0, newArray, 0, i);
                }
                while (i < newArray.length - 1) {
                    newArray[i] = new DeviceProfile();
                    input.a(newArray[i]);
                    input.i();
                    i++;
                }
                newArray[i] = new DeviceProfile();
                input.a(newArray[i]);
                this.records = newArray;
            } else if (tag == 24) {
                this.enabled = input.c();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void a(c output) throws b_2 {
        int version = this.version;
        if (version != 158) {
            output.a(1, version);
        }
        DeviceProfile[] records = this.records;
        if (records != null && records.length > 0) {
            int i2 = 0;
            while (true) {
                DeviceProfile[] currentRecords = this.records;
                if (i2 >= currentRecords.length) {
                    break;
                }
                DeviceProfile record = currentRecords[i2];
                if (record != null) {
                    output.a(2, record);
                }
                i2++;
            }
        }
        boolean enabled = this.enabled;
        // The flag is written only when true, because false is the default that readers assume
        // when the field is absent.
        if (enabled) {
            output.a(3, enabled);
        }
    }

    @Override
    protected int a() {
        int size = 0;
        int version = this.version;
        if (version != 158) {
            size = 0 + c.c(1, version);
        }
        DeviceProfile[] records = this.records;
        if (records != null && records.length > 0) {
            int i2 = 0;
            while (true) {
                DeviceProfile[] currentRecords = this.records;
                if (i2 >= currentRecords.length) {
                    break;
                }
                DeviceProfile record = currentRecords[i2];
                if (record != null) {
                    size += c.b(2, record);
                }
                i2++;
            }
        }
        boolean enabled = this.enabled;
        if (enabled) {
            return size + c.b(3, enabled);
        }
        return size;
    }
}
