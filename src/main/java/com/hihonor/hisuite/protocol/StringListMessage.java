package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message holding a kind (default 581) and a repeated string list, written as field 3.
 */
public final class StringListMessage extends f {
    public int kind = 581;
    public String[] tags = h.c;

    public StringListMessage() {
        this.a_3 = -1;
    }

    @Override
    protected int a() {
        int serializedSize = 0;
        int i2 = this.kind;
        if (i2 != 581) {
            serializedSize = 0 + c.c(1, i2);
        }
        String[] strArr = this.tags;
        // A null or empty tags array adds nothing to the size.
        if (strArr == null || strArr.length <= 0) {
            return serializedSize;
        }
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        while (true) {
            String[] strArr2 = this.tags;
            if (i3 >= strArr2.length) {
                // Each non-null string costs its own encoded size c.a(str) plus one tag byte. Two
                // strings of sizes 4 and 6 therefore add 4+6+2*1 = 12 bytes.
                return serializedSize + i5 + (i4 * 1);
            }
            String str = strArr2[i3];
            // Null entries are skipped both here and in the write method, so they are never
            // counted and never written.
            if (str != null) {
                i4++;
                i5 += c.a(str);
            }
            i3++;
        }
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = this.kind;
        if (i != 581) {
            codedOutputStream.a(1, i);
        }
        String[] strArr = this.tags;
        if (strArr != null && strArr.length > 0) {
            int i2 = 0;
            while (true) {
                String[] strArr2 = this.tags;
                if (i2 >= strArr2.length) {
                    break;
                }
                String str = strArr2[i2];
                if (str != null) {
                    codedOutputStream.a(3, str);
                }
                i2++;
            }
        }
    }

    @Override
    public f a(a_2 codedInputStream) {
        while (true) {
            int readTag = codedInputStream.i();
            if (readTag == 0) {
                break;
            } else if (readTag == 8) {
                this.kind = codedInputStream.g();
            } else if (readTag != 26) {
                if (!h.b(codedInputStream, readTag)) {
                    break;
                }
            } else {
                // h.a reports how many consecutive tag-26 strings follow. The new values are
                // appended after any tags already present, so repeated parses accumulate.
                int repeatedFieldArrayLength = h.a(codedInputStream, 26);
                String[] strArr = this.tags;
                int length = strArr == null ? 0 : strArr.length;
                String[] strArr2 = new String[repeatedFieldArrayLength + length];
                if (length != 0) {
                    System.arraycopy(strArr, 0, strArr2, 0, length);
                }
                // Every element except the last consumes the following tag with i(). The last one
                // does not, because the main loop reads the next tag itself.
                while (length < strArr2.length - 1) {
                    strArr2[length] = codedInputStream.h();
                    codedInputStream.i();
                    length++;
                }
                strArr2[length] = codedInputStream.h();
                this.tags = strArr2;
            }
        }
        return this;
    }
}
