package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The backup module description nested in Record, SyncConfig and UploadTask: the header, the
 * settings entries and the extra records. Fields are written only when set.
 */
public final class ContainerMessage extends f {
    private static volatile DeviceSettings[] emptyDeviceSettings;

    private static volatile ExtraRecord[] emptyExtraRecord;

    public NestedListRecord header = null;
    public DeviceSettings[] entries = emptyDeviceSettingsArray();
    public ExtraRecord[] extras = emptyExtraRecordArray();

    public ContainerMessage() {
        this.a_3 = -1;
    }

    private static DeviceSettings[] emptyDeviceSettingsArray() {
        if (emptyDeviceSettings == null) {
            synchronized (d.b) {
                if (emptyDeviceSettings == null) {
                    emptyDeviceSettings = new DeviceSettings[0];
                }
            }
        }
        return emptyDeviceSettings;
    }

    private static ExtraRecord[] emptyExtraRecordArray() {
        if (emptyExtraRecord == null) {
            synchronized (d.b) {
                if (emptyExtraRecord == null) {
                    emptyExtraRecord = new ExtraRecord[0];
                }
            }
        }
        return emptyExtraRecord;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                if (this.header == null) {
                    this.header = new NestedListRecord();
                }
                input.a(this.header);
            } else if (tag == 18) {
                // Each element has its own tag; a repeated field appends to what was read before.
                int count = h.a(input, 18);
                int index = this.entries == null ? 0 : this.entries.length;
                DeviceSettings[] grown = new DeviceSettings[index + count];
                if (index != 0) {
                    System.arraycopy(this.entries, 0, grown, 0, index);
                }
                while (index < grown.length - 1) {
                    grown[index] = new DeviceSettings();
                    input.a(grown[index]);
                    input.i();
                    index++;
                }
                grown[index] = new DeviceSettings();
                input.a(grown[index]);
                this.entries = grown;
            } else if (tag == 26) {
                // Each element has its own tag; a repeated field appends to what was read before.
                int count = h.a(input, 26);
                int index = this.extras == null ? 0 : this.extras.length;
                ExtraRecord[] grown = new ExtraRecord[index + count];
                if (index != 0) {
                    System.arraycopy(this.extras, 0, grown, 0, index);
                }
                while (index < grown.length - 1) {
                    grown[index] = new ExtraRecord();
                    input.a(grown[index]);
                    input.i();
                    index++;
                }
                grown[index] = new ExtraRecord();
                input.a(grown[index]);
                this.extras = grown;
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.header != null) {
            size += c.b(1, this.header);
        }
        if (this.entries != null && this.entries.length > 0) {
            for (DeviceSettings item : this.entries) {
                size += c.b(2, item);
            }
        }
        if (this.extras != null && this.extras.length > 0) {
            for (ExtraRecord item : this.extras) {
                size += c.b(3, item);
            }
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.header != null) {
            output.a(1, this.header);
        }
        if (this.entries != null && this.entries.length > 0) {
            for (DeviceSettings item : this.entries) {
                output.a(2, item);
            }
        }
        if (this.extras != null && this.extras.length > 0) {
            for (ExtraRecord item : this.extras) {
                output.a(3, item);
            }
        }
    }
}
