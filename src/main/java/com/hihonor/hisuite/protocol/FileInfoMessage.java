package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Request 373: untar the recordings of a media type from a tar path into a folder.
 * Field 1 is the type code; fields are written only when they differ from their defaults.
 */
public final class FileInfoMessage extends f {
    public int code = 373;
    public String mediaType = "";
    public String path = "";
    public String option = "";

    public FileInfoMessage() {
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.code = input.g();
            } else if (tag == 18) {
                this.mediaType = input.h();
            } else if (tag == 26) {
                this.path = input.h();
            } else if (tag == 34) {
                this.option = input.h();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.code != 373) {
            size += c.c(1, this.code);
        }
        if (!this.mediaType.equals("")) {
            size += c.b(2, this.mediaType);
        }
        if (!this.path.equals("")) {
            size += c.b(3, this.path);
        }
        if (!this.option.equals("")) {
            size += c.b(4, this.option);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.code != 373) {
            output.a(1, this.code);
        }
        if (!this.mediaType.equals("")) {
            output.a(2, this.mediaType);
        }
        if (!this.path.equals("")) {
            output.a(3, this.path);
        }
        if (!this.option.equals("")) {
            output.a(4, this.option);
        }
    }
}
