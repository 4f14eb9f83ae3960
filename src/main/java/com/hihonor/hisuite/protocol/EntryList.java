package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Holds a kind (field 1) and repeated BlobItem messages (field 2).
 */
public final class EntryList extends f {
    public int kind;
    public BlobItem[] entries;

    public EntryList() {
        kind = 168;
        entries = BlobItem.emptyArray();
        a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                kind = input.g();
            } else if (tag == 18) {
                // Each run of field-2 tags is appended after any entries already parsed. Every
                // element but the last consumes the next tag, so the outer loop still sees the tag
                // after the run.
                int length = h.a(input, 18);
                int currentLength = entries == null ? 0 : entries.length;
                BlobItem[] updated = new BlobItem[currentLength + length];
                if (currentLength != 0) {
                    System.arraycopy(entries, 0, updated, 0, currentLength);
                }
                int index;
                for (index = currentLength; index < updated.length - 1; ++index) {
                    BlobItem entry = new BlobItem();
                    updated[index] = entry;
                    input.a(entry);
                    input.i();
                }
                BlobItem tail = new BlobItem();
                updated[index] = tail;
                input.a(tail);
                entries = updated;
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (kind != 168) {
            size += c.c(1, kind);
        }
        // Null entries are skipped on both sizing and writing, so both methods stay consistent.
        if (entries != null && entries.length > 0) {
            for (int index = 0; index < entries.length; index++) {
                BlobItem entry = entries[index];
                if (entry != null) {
                    size += c.b(2, entry);
                }
            }
        }
        return size;
    }

    @Override
    public void a(c output)
        throws b_2 {
        if (kind != 168) {
            output.a(1, kind);
        }
        if (entries != null && entries.length > 0) {
            for (int index = 0; index < entries.length; index++) {
                BlobItem entry = entries[index];
                if (entry != null) {
                    output.a(2, entry);
                }
            }
        }
    }
}
