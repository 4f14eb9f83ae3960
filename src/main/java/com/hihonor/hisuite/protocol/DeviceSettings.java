package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with six optional fields; each field is written only when it differs from its field
 * default, so a value equal to the default is never sent.
 */
public final class DeviceSettings extends f {
    private static volatile DeviceSettings[] cachedEmpty;

    public int limit = 250;

    public int level = 1;

    public String text = "";

    public int index = 0;

    public long timestamp = 0L;

    public boolean active = false;

    public DeviceSettings() {
        // -1 marks the cached serialized size as not yet computed.
        a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        // Reads tags until the end of input (tag 0) or until an unknown tag cannot be skipped;
        // later occurrences of a field overwrite earlier ones.
        while (true) {
            int tag = input.i();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    limit = input.g();
                    break;
                }
                case 16: {
                    int value = input.g();
                    // Only the values 1..31 are accepted; anything else is dropped.
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                            this.level = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 26: {
                    text = input.h();
                    break;
                }
                case 32: {
                    index = input.g();
                    break;
                }
                case 40: {
                    timestamp = input.e();
                    break;
                }
                case 48: {
                    active = input.c();
                    break;
                }
                default: {
                    if (!h.b(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Shared zero-length array, created once under the lock on d.b with a double-checked volatile
     * read.
     */
    public static DeviceSettings[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized (d.b) {
                if (cachedEmpty == null) {
                    cachedEmpty = new DeviceSettings[0];
                }
            }
        }
        return cachedEmpty;
    }


    @Override
    protected int a() {
        int size = 0;
        // Size must mirror the writer below field for field, or the computed length will not match
        // the bytes written.
        if (limit != 250) {
            size += c.c(1, limit);
        }
        if (level != 1) {
            size += c.c(2, level);
        }
        // An empty text is treated as unset and costs no bytes.
        if (!text.equals("")) {
            size += c.b(3, text);
        }
        if (index != 0) {
            size += c.c(4, index);
        }
        if (timestamp != 0L) {
            size += c.b(5, timestamp);
        }
        if (active) {
            size += c.b(6, active);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (limit != 250) {
            output.a(1, limit);
        }
        if (level != 1) {
            output.a(2, level);
        }
        if (!text.equals("")) {
            output.a(3, text);
        }
        if (index != 0) {
            output.a(4, index);
        }
        if (timestamp != 0L) {
            output.a(5, timestamp);
        }
        if (active) {
            output.a(6, active);
        }
    }

}
