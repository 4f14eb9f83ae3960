package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Holds a status and a repeated ArticleInfo list under field 2.
 */
public final class ListContainer extends f {
    public int status = 163;
    public ArticleInfo[] records = ArticleInfo.emptyArray();

    public ListContainer() {
        this.a_3 = -1;
    }

    @Override // a.b.a.a.f
    public f a(a_2 codedInputStream) {
        while (true) {
            int tag = codedInputStream.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.status = codedInputStream.g();
            } else if (tag == 18) {
                // Consecutive field-2 entries are counted first so the array is grown once; new
                // records are appended to existing ones.
                int count = h.a(codedInputStream, 18);
                ArticleInfo[] oldRecords = this.records;
                int index = oldRecords == null ? 0 : oldRecords.length;
                ArticleInfo[] newRecords = new ArticleInfo[(count + index)];
                if (index != 0) {
                    System.arraycopy(oldRecords, 0, newRecords, 0, index);
                }
                while (true) {
                    int newLength = newRecords.length;
                    // Each non-last element is followed by consuming the next tag, known to be 18;
                    // the final element leaves the following tag to the outer loop.
                    if (index < newLength - 1) {
                        ArticleInfo articleInfo = new ArticleInfo();
                        newRecords[index] = articleInfo;
                        codedInputStream.a(articleInfo);
                        codedInputStream.i();
                        index++;
                    } else {
                        ArticleInfo lastInfo = new ArticleInfo();
                        newRecords[index] = lastInfo;
                        codedInputStream.a(lastInfo);
                        this.records = newRecords;
                        break;
                    }
                }
            } else if (!h.b(codedInputStream, tag)) {
                return this;
            }
        }
    }

    @Override // a.b.a.a.f
    protected int a() {
        int serializedSize = 0;
        int status = this.status;
        if (status != 163) {
            serializedSize += c.c(1, status);
        }
        ArticleInfo[] recordsArray = this.records;
        if (recordsArray != null && recordsArray.length > 0) {
            int index = 0;
            while (true) {
                ArticleInfo[] currentRecords = this.records;
                if (index >= currentRecords.length) {
                    break;
                }
                ArticleInfo articleInfo = currentRecords[index];
                if (articleInfo != null) {
                    serializedSize += c.b(2, articleInfo);
                }
                index++;
            }
        }
        return serializedSize;
    }

    @Override // a.b.a.a.f
    public void a(c codedOutputStream) throws b_2 {
        int status = this.status;
        if (status != 163) {
            codedOutputStream.a(1, status);
        }
        ArticleInfo[] recordsArray = this.records;
        if (recordsArray != null && recordsArray.length > 0) {
            int index = 0;
            while (true) {
                ArticleInfo[] currentRecords = this.records;
                if (index < currentRecords.length) {
                    ArticleInfo articleInfo = currentRecords[index];
                    if (articleInfo != null) {
                        codedOutputStream.a(2, articleInfo);
                    }
                    index++;
                } else {
                    return;
                }
            }
        }
    }
}
