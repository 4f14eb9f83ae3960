package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Holds a version (field 1) and repeated ArticleInfo messages (field 2).
 */
public final class ItemList extends f {
    public int version;
    public ArticleInfo[] items;

    public ItemList() {
        version = 159;
        items = ArticleInfo.emptyArray();
        a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                version = input.g();
            } else if (tag == 18) {
                // The array grows by length. Every element except the last is followed by
                // input.i(), which consumes the next tag. The last element's read leaves the
                // following tag to the outer loop.
                int length = h.a(input, 18);
                // Elements from earlier field-2 runs are kept, and the new ones are appended after
                // them. For example, 2 existing items plus a run of 3 gives 5 items.
                int currentLength = items == null ? 0 : items.length;
                ArticleInfo[] updated = new ArticleInfo[currentLength + length];
                if (currentLength != 0) {
                    System.arraycopy(items, 0, updated, 0, currentLength);
                }
                int index;
                for (index = currentLength; index < updated.length - 1; ++index) {
                    ArticleInfo entry = new ArticleInfo();
                    updated[index] = entry;
                    input.a(entry);
                    input.i();
                }
                ArticleInfo tail = new ArticleInfo();
                updated[index] = tail;
                input.a(tail);
                items = updated;
            } else if (!h.b(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int a() {
        int size = 0;
        if (version != 159) {
            size += c.c(1, version);
        }
        // Null array slots are skipped, so the written count can be smaller than items.length.
        if (items != null && items.length > 0) {
            for (int index = 0; index < items.length; ++index) {
                ArticleInfo item = items[index];
                if (item != null) {
                    size += c.b(2, item);
                }
            }
        }
        return size;
    }

    @Override
    public void a(c output)
        throws b_2 {
        if (version != 159) {
            output.a(1, version);
        }
        if (items != null && items.length > 0) {
            for (int index = 0; index < items.length; ++index) {
                ArticleInfo item = items[index];
                if (item != null) {
                    output.a(2, item);
                }
            }
        }
    }
}
