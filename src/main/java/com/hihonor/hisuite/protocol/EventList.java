package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

public final class EventList extends f {

    public int code = 39;
    public AppInfoRecord[] entries = AppInfoRecord.getDefaultInstances();

    public EventList() {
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
                int i = this.entries == null ? 0 : this.entries.length;
                AppInfoRecord[] arr = new AppInfoRecord[arrayLength + i];
                if (i != 0) {
                    System.arraycopy(this.entries, 0, arr, 0, i);
                }
                // Each element but the last reads the next tag to step past it; the last leaves
                // the tag for the outer loop.
                while (i < arr.length - 1) {
                    arr[i] = new AppInfoRecord();
                    cis.a(arr[i]);
                    cis.i();
                    i++;
                }
                arr[i] = new AppInfoRecord();
                cis.a(arr[i]);
                this.entries = arr;
            } else if (!h.b(cis, tag)) break;
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (code != 39) {
            size += c.c(1, code);
        }
        // Null elements are skipped in both size and write, so they vanish on a round trip.
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                if (entries[i] != null) {
                    size += c.b(2, entries[i]);
                }
            }
        }
        return size;
    }

    @Override
    public void a(c out) throws b_2 {
        if (code != 39) {
            out.a(1, code);
        }
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                if (entries[i] != null) {
                    out.a(2, entries[i]);
                }
            }
        }
    }
}
