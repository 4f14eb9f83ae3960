package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The priority and mode fields only take values from a fixed set. A value outside that set is read
 * from the input and then dropped, so the field keeps its current value.
 */
public final class TaskInfoMessage extends f {
    public int sequence = 364;
    public int priority = 1;
    public long timestamp = 0;
    public int mode = 1;
    public DeviceRecord header = null;
    public SyncRecord body = null;

    public TaskInfoMessage() {
        a_3 = -1;
    }

    @Override
    public f a(a_2 messageInput) {
        while (true) {
            int nextTag = messageInput.i();
            if (nextTag == 0) {
                return this;
            }
            if (nextTag == 8) {
                sequence = messageInput.g();
            } else if (nextTag == 16) {
                int value = messageInput.g();
                // Only 1 to 4 are accepted for priority. A 7 in the input, for example, leaves
                // priority at its current value, which is 1 unless it was set earlier.
                if (value == 1 || value == 2 || value == 3 || value == 4) {
                    priority = value;
                }
            } else if (nextTag == 24) {
                timestamp = messageInput.e();
            } else if (nextTag == 32) {
                int value = messageInput.g();
                if (value == 1 || value == 2) {
                    mode = value;
                }
            } else if (nextTag == 42) {
                // A repeated header or body tag merges into the existing object instead of
                // replacing it. The object is created only when the first such tag is seen.
                if (header == null) {
                    header = new DeviceRecord();
                }
                messageInput.a(header);
            } else if (nextTag == 50) {
                if (body == null) {
                    body = new SyncRecord();
                }
                messageInput.a(body);
            } else if (!h.b(messageInput, nextTag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        // Each default (364, 1, 0, 1, null) must be the same here and in the writer. Otherwise the
        // size and the output disagree.
        int i = sequence;
        int computeUInt32Size = i != 364 ? 0 + c.c(1, i) : 0;
        int i2 = priority;
        if (i2 != 1) {
            computeUInt32Size += c.c(2, i2);
        }
        long j = timestamp;
        if (j != 0) {
            computeUInt32Size += c.b(3, j);
        }
        int i3 = mode;
        if (i3 != 1) {
            computeUInt32Size += c.c(4, i3);
        }
        DeviceRecord deviceRecord = header;
        if (deviceRecord != null) {
            computeUInt32Size += c.b(5, deviceRecord);
        }
        SyncRecord syncRecord = body;
        return syncRecord != null ? computeUInt32Size + c.b(6, syncRecord) : computeUInt32Size;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = sequence;
        if (i != 364) {
            codedOutputStream.a(1, i);
        }
        int i2 = priority;
        if (i2 != 1) {
            codedOutputStream.a(2, i2);
        }
        long j = timestamp;
        if (j != 0) {
            codedOutputStream.a(3, j);
        }
        int i3 = mode;
        if (i3 != 1) {
            codedOutputStream.a(4, i3);
        }
        DeviceRecord deviceRecord = header;
        if (deviceRecord != null) {
            codedOutputStream.a(5, deviceRecord);
        }
        SyncRecord syncRecord = body;
        if (syncRecord != null) {
            codedOutputStream.a(6, syncRecord);
        }
    }
}
