package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Holds a version varint (field 1) and a repeated ArticleInfo (field 2). Entries read from the
 * input are appended to any entries already in the array.
 */
public final class VersionEntriesMessage extends f {
    public int version = 166;
    public ArticleInfo[] entries = ArticleInfo.emptyArray();

    public VersionEntriesMessage() {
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
                version = messageInput.g();
            } else if (nextTag == 18) {
                // h.a gives how many consecutive field-2 records follow, including the current
                // one. The array grows by that count, so with 3 existing entries and a run of 2,
                // the new array holds 5.
                int arrayLength = h.a(messageInput, 18);
                ArticleInfo[] articleInfoArr = entries;
                int length = articleInfoArr == null ? 0 : articleInfoArr.length;
                ArticleInfo[] articleInfoArr2 = new ArticleInfo[arrayLength + length];
                if (length != 0) {
                    System.arraycopy(entries, 0, articleInfoArr2, 0, length);
                }
                // Each element but the last is followed by reading the next tag, which moves past
                // the repeated field-2 tag. The last element is read without that step so the
                // outer loop reads the tag after the run.
                while (length < articleInfoArr2.length - 1) {
                    ArticleInfo articleInfo = new ArticleInfo();
                    articleInfoArr2[length] = articleInfo;
                    messageInput.a(articleInfo);
                    messageInput.i();
                    length++;
                }
                ArticleInfo articleInfo2 = new ArticleInfo();
                articleInfoArr2[length] = articleInfo2;
                messageInput.a(articleInfo2);
                entries = articleInfoArr2;
            } else if (!h.b(messageInput, nextTag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int i = version;
        int computeUInt32Size = i != 166 ? 0 + c.c(1, i) : 0;
        ArticleInfo[] articleInfoArr = entries;
        // Null slots in entries are skipped both here and in the writer, so a null element adds
        // nothing to the size and produces no bytes.
        if (articleInfoArr != null && articleInfoArr.length > 0) {
            int i2 = 0;
            while (true) {
                ArticleInfo[] articleInfoArr2 = entries;
                if (i2 >= articleInfoArr2.length) {
                    break;
                }
                ArticleInfo articleInfo = articleInfoArr2[i2];
                if (articleInfo != null) {
                    computeUInt32Size += c.b(2, articleInfo);
                }
                i2++;
            }
        }
        return computeUInt32Size;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = version;
        if (i != 166) {
            codedOutputStream.a(1, i);
        }
        ArticleInfo[] articleInfoArr = entries;
        if (articleInfoArr != null && articleInfoArr.length > 0) {
            int i2 = 0;
            while (true) {
                ArticleInfo[] articleInfoArr2 = entries;
                if (i2 >= articleInfoArr2.length) {
                    return;
                }
                ArticleInfo articleInfo = articleInfoArr2[i2];
                if (articleInfo != null) {
                    codedOutputStream.a(2, articleInfo);
                }
                i2++;
            }
        }
    }
}
