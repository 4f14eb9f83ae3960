package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with field 1, kind (default 462), and field 2, a text string that is written only when
 * non-empty.
 */
public final class TextMessage extends f {
    public int kind = 462;
    public String text = "";

    public TextMessage() {
        this.a_3 = -1;
    }

    @Override
    protected int a() {
        int serializedSize = 0;
        int i = this.kind;
        if (i != 462) {
            serializedSize = 0 + c.c(1, i);
        }
        // The same default rules as the write method: kind 462 and an empty text produce no bytes.
        return !this.text.equals("") ? serializedSize + c.b(2, this.text) : serializedSize;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = this.kind;
        if (i != 462) {
            codedOutputStream.a(1, i);
        }
        if (!this.text.equals("")) {
            codedOutputStream.a(2, this.text);
        }
    }

    @Override
    public f a(a_2 codedInputStream) {
        // Tag 8 sets kind and tag 18 sets text. The last value read wins.
        while (true) {
            int readTag = codedInputStream.i();
            if (readTag == 0) {
                break;
            } else if (readTag == 8) {
                this.kind = codedInputStream.g();
            } else if (readTag != 18) {
                if (!h.b(codedInputStream, readTag)) {
                    break;
                }
            } else {
                this.text = codedInputStream.h();
            }
        }
        return this;
    }
}
