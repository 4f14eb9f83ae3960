package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with a code, a name and a repeated string field 3. Parsing appends to the tags already
 * present rather than replacing them.
 */
public final class TagList2 extends f {
    public int code = 371;
    public String name = "";
    public String[] tags = h.c;

    public TagList2() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 codedInputStream) {
        while (true) {
            int tag = codedInputStream.i();
            if (tag != 0) {
                if (tag == 8) {
                    this.code = codedInputStream.g();
                } else if (tag == 18) {
                    this.name = codedInputStream.h();
                } else if (tag == 26) {
                    // 一次读入连续出现的同号元素，追加到现有数组之后
                    int repeatedFieldArrayLength = h.a(codedInputStream, 26);
                    String[] oldTags = this.tags;
                    int length = oldTags == null ? 0 : oldTags.length;
                    String[] mergedTags = new String[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(oldTags, 0, mergedTags, 0, length);
                    }
                    while (length < mergedTags.length - 1) {
                        // The tag read after each string is known to be 26 and is discarded. The
                        // final string leaves the next tag for the outer loop.
                        mergedTags[length] = codedInputStream.h();
                        codedInputStream.i();
                        length++;
                    }
                    mergedTags[length] = codedInputStream.h();
                    this.tags = mergedTags;
                } else if (!h.b(codedInputStream, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int code = this.code;
        int index = 0;
        int size = code != 371 ? 0 + c.c(1, code) : 0;
        if (!this.name.equals("")) {
            size += c.b(2, this.name);
        }
        String[] tags = this.tags;
        if (tags == null || tags.length <= 0) {
            return size;
        }
        int dataSize = 0;
        int count = 0;
        while (true) {
            String[] currentTags = this.tags;
            if (index >= currentTags.length) {
                // 每个元素的标签占 1 字节
                return size + dataSize + (count * 1);
            }
            String value = currentTags[index];
            if (value != null) {
                count++;
                // c.a gives the length prefix plus the string bytes, without a tag. The tags are
                // added by count.
                dataSize += c.a(value);
            }
            index++;
        }
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int code = this.code;
        if (code != 371) {
            codedOutputStream.a(1, code);
        }
        if (!this.name.equals("")) {
            codedOutputStream.a(2, this.name);
        }
        String[] tags = this.tags;
        if (tags != null && tags.length > 0) {
            int index = 0;
            while (true) {
                String[] currentTags = this.tags;
                if (index < currentTags.length) {
                    String value = currentTags[index];
                    // Null tags are skipped in both the count and the writer, so they vanish on
                    // the wire.
                    if (value != null) {
                        codedOutputStream.a(3, value);
                    }
                    index++;
                } else {
                    return;
                }
            }
        }
    }
}
