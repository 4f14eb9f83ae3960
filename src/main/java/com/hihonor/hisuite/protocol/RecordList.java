package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

public final class RecordList extends f {

    public int code = 411;
    public SyncTaskDetail[] records = SyncTaskDetail.emptyArray();

    public RecordList() {
        a_3 = -1;
    }

    @Override
    public f a(a_2 cis) {
        while (true) {
            int tag = cis.i();
            if (tag == 0) break;
            if (tag == 8) {
                this.code = cis.g();
            } else if (tag == 18) {
                // grow the array by the run of consecutive entries with this tag
                int arrayLength = h.a(cis, 18);
                int i = this.records == null ? 0 : this.records.length;
                SyncTaskDetail[] arr = new SyncTaskDetail[arrayLength + i];
                if (i != 0) {
                    System.arraycopy(this.records, 0, arr, 0, i);
                }
                // Each element but the last reads the following tag, which belongs to the next
                // element of the run.
                while (i < arr.length - 1) {
                    arr[i] = new SyncTaskDetail();
                    cis.a(arr[i]);
                    cis.i();
                    i++;
                }
                arr[i] = new SyncTaskDetail();
                cis.a(arr[i]);
                this.records = arr;
            } else if (!h.b(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (code != 411) {
            size += c.c(1, code);
        }
        // Size and write must skip the same null elements so the byte counts agree.
        if (records != null && records.length > 0) {
            for (int i = 0; i < records.length; i++) {
                if (records[i] != null) {
                    size += c.b(2, records[i]);
                }
            }
        }
        return size;
    }

    @Override
    public void a(c out) throws b_2 {
        if (code != 411) {
            out.a(1, code);
        }
        if (records != null && records.length > 0) {
            for (int i = 0; i < records.length; i++) {
                if (records[i] != null) {
                    out.a(2, records[i]);
                }
            }
        }
    }
}
