package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message describing an item with an id, a 64-bit timestamp and three strings.
 */
public final class ArticleInfo extends f {
    private static volatile ArticleInfo[] instances;
    public int ident = 177;
    public long timestamp = 0;
    public String title = "";
    public String author = "";
    public String url = "";

    public ArticleInfo() {
        this.a_3 = -1;
    }

    /**
     * Returns one shared zero-length array, created once. The checks both outside and inside the
     * lock make that creation thread-safe, and the volatile field makes it visible to other
     * threads.
     */
    public static ArticleInfo[] emptyArray() {
        if (instances == null) {
            synchronized (d.b) {
                if (instances == null) {
                    instances = new ArticleInfo[0];
                }
            }
        }
        return instances;
    }

    @Override
    public f a(a_2 reader) {
        while (true) {
            int tag = reader.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.ident = reader.g();
            } else if (tag == 16) {
                // Field 2 is read as a 64-bit varint. A timestamp of 0 is the default and is never
                // written.
                this.timestamp = reader.e();
            } else if (tag == 26) {
                this.title = reader.h();
            } else if (tag == 34) {
                this.author = reader.h();
            } else if (tag == 42) {
                this.url = reader.h();
            } else if (!h.b(reader, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.ident != 177) {
            size = 0 + c.c(1, this.ident);
        }
        // A long varint, so negative values cost 10 bytes.
        if (this.timestamp != 0) {
            size += c.b(2, this.timestamp);
        }
        if (!this.title.equals("")) {
            size += c.b(3, this.title);
        }
        if (!this.author.equals("")) {
            size += c.b(4, this.author);
        }
        if (!this.url.equals("")) {
            return size + c.b(5, this.url);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.ident != 177) {
            output.a(1, this.ident);
        }
        if (this.timestamp != 0) {
            output.a(2, this.timestamp);
        }
        if (!this.title.equals("")) {
            output.a(3, this.title);
        }
        if (!this.author.equals("")) {
            output.a(4, this.author);
        }
        if (!this.url.equals("")) {
            output.a(5, this.url);
        }
    }
}
