package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Twelve-field record. Strings default to empty, longs to 0 and code to 350, and each is written
 * only when different.
 */
public final class DeviceRecord extends f {
    /**
     * volatile so the double-checked initialization below publishes the array to other threads.
     */
    private static volatile DeviceRecord[] cachedInstances;
    public int code = 350;
    public long startTime = 0;
    public String name = "";
    public long endTime = 0;
    public String model = "";
    public String brand = "";
    public long size = 0;
    public long offset = 0;
    public long count = 0;
    public long total = 0;
    public long flags = 0;
    public long extra = 0;

    public DeviceRecord() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag != 0) {
                switch (tag) {
                    case 8:
                        this.code = input.g();
                        break;
                    case 16:
                        this.startTime = input.e();
                        break;
                    case 26:
                        this.name = input.h();
                        break;
                    case 32:
                        this.endTime = input.e();
                        break;
                    case 42:
                        this.model = input.h();
                        break;
                    case 50:
                        this.brand = input.h();
                        break;
                    case 56:
                        this.size = input.e();
                        break;
                    case 64:
                        this.offset = input.e();
                        break;
                    case 72:
                        this.count = input.e();
                        break;
                    case 80:
                        this.total = input.e();
                        break;
                    case 88:
                        this.flags = input.e();
                        break;
                    case 96:
                        this.extra = input.e();
                        break;
                    default:
                        if (h.b(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            } else {
                return this;
            }
        }
    }

    /**
     * Lazily creates one shared empty array. The second null check inside the lock keeps
     * concurrent callers from creating separate instances.
     */
    public static DeviceRecord[] defaultInstances() {
        if (cachedInstances == null) {
            synchronized (d.b) {
                if (cachedInstances == null) {
                    cachedInstances = new DeviceRecord[0];
                }
            }
        }
        return cachedInstances;
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.code != 350) {
            size = 0 + c.c(1, this.code);
        }
        if (this.startTime != 0) {
            size += c.b(2, this.startTime);
        }
        if (!this.name.equals("")) {
            size += c.b(3, this.name);
        }
        if (this.endTime != 0) {
            size += c.b(4, this.endTime);
        }
        if (!this.model.equals("")) {
            size += c.b(5, this.model);
        }
        if (!this.brand.equals("")) {
            size += c.b(6, this.brand);
        }
        if (this.size != 0) {
            size += c.b(7, this.size);
        }
        if (this.offset != 0) {
            size += c.b(8, this.offset);
        }
        if (this.count != 0) {
            size += c.b(9, this.count);
        }
        if (this.total != 0) {
            size += c.b(10, this.total);
        }
        if (this.flags != 0) {
            size += c.b(11, this.flags);
        }
        if (this.extra != 0) {
            return size + c.b(12, this.extra);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.code != 350) {
            output.a(1, this.code);
        }
        if (this.startTime != 0) {
            output.a(2, this.startTime);
        }
        if (!this.name.equals("")) {
            output.a(3, this.name);
        }
        if (this.endTime != 0) {
            output.a(4, this.endTime);
        }
        if (!this.model.equals("")) {
            output.a(5, this.model);
        }
        if (!this.brand.equals("")) {
            output.a(6, this.brand);
        }
        if (this.size != 0) {
            output.a(7, this.size);
        }
        if (this.offset != 0) {
            output.a(8, this.offset);
        }
        if (this.count != 0) {
            output.a(9, this.count);
        }
        if (this.total != 0) {
            output.a(10, this.total);
        }
        if (this.flags != 0) {
            output.a(11, this.flags);
        }
        if (this.extra != 0) {
            output.a(12, this.extra);
        }
    }
}
