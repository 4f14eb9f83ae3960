package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Holds revision (field 1), flags (field 2) and repeated TaskRecord2 (field 3). Records read from
 * the input are appended to the existing array rather than replacing it.
 */
public final class RecordBatchMessage extends f {
    public int revision = 423;
    public int flags = 0;
    public TaskRecord2[] records = TaskRecord2.emptyArray();

    public RecordBatchMessage() {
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
                revision = messageInput.g();
            } else if (nextTag == 16) {
                flags = messageInput.g();
            } else if (nextTag == 26) {
                // The array grows by the length of the run of tag-26 records. With 2 existing
                // records and a run of 4, the array holds 6, and the first 2 are copied over
                // unchanged.
                int arrayLength = h.a(messageInput, 26);
                TaskRecord2[] taskRecord2Arr = records;
                int length = taskRecord2Arr == null ? 0 : taskRecord2Arr.length;
                TaskRecord2[] taskRecord2Arr2 = new TaskRecord2[arrayLength + length];
                if (length != 0) {
                    System.arraycopy(records, 0, taskRecord2Arr2, 0, length);
                }
                // Reading the next tag after every element except the last consumes the repeated
                // tag 26. Reading the tag after the last element here as well would swallow the
                // tag of the field that follows.
                while (length < taskRecord2Arr2.length - 1) {
                    TaskRecord2 taskRecord2 = new TaskRecord2();
                    taskRecord2Arr2[length] = taskRecord2;
                    messageInput.a(taskRecord2);
                    messageInput.i();
                    length++;
                }
                TaskRecord2 taskRecord22 = new TaskRecord2();
                taskRecord2Arr2[length] = taskRecord22;
                messageInput.a(taskRecord22);
                records = taskRecord2Arr2;
            } else if (!h.b(messageInput, nextTag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int i = revision;
        int computeUInt32Size = i != 423 ? 0 + c.c(1, i) : 0;
        int i2 = flags;
        if (i2 != 0) {
            computeUInt32Size += c.c(2, i2);
        }
        TaskRecord2[] taskRecord2Arr = records;
        // A null array or a null element is skipped without error, and the writer below follows
        // the same rule so the computed size stays equal to the bytes written.
        if (taskRecord2Arr != null && taskRecord2Arr.length > 0) {
            int i3 = 0;
            while (true) {
                TaskRecord2[] taskRecord2Arr2 = records;
                if (i3 >= taskRecord2Arr2.length) {
                    break;
                }
                TaskRecord2 taskRecord2 = taskRecord2Arr2[i3];
                if (taskRecord2 != null) {
                    computeUInt32Size += c.b(3, taskRecord2);
                }
                i3++;
            }
        }
        return computeUInt32Size;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = revision;
        if (i != 423) {
            codedOutputStream.a(1, i);
        }
        int i2 = flags;
        if (i2 != 0) {
            codedOutputStream.a(2, i2);
        }
        TaskRecord2[] taskRecord2Arr = records;
        if (taskRecord2Arr != null && taskRecord2Arr.length > 0) {
            int i3 = 0;
            while (true) {
                TaskRecord2[] taskRecord2Arr2 = records;
                if (i3 >= taskRecord2Arr2.length) {
                    return;
                }
                TaskRecord2 taskRecord2 = taskRecord2Arr2[i3];
                if (taskRecord2 != null) {
                    codedOutputStream.a(3, taskRecord2);
                }
                i3++;
            }
        }
    }
}
