package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Envelope with four ints and an optional nested detail message under field 5.
 */
public final class RequestEnvelope extends f {
    public int category = 402;
    public int level = 1;
    public int group = 0;
    public int index = 0;
    public TaskRecord2 detail = null;

    public RequestEnvelope() {
        this.a_3 = -1;
    }

    @Override // a.b.a.a.f
    public f a(a_2 codedInputStream) {
        while (true) {
            int tag = codedInputStream.i();
            if (tag != 0) {
                if (tag == 8) {
                    this.category = codedInputStream.g();
                } else if (tag == 16) {
                    int value = codedInputStream.g();
                    // Levels outside 1 to 5 are ignored and the previous level stays.
                    if (value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                        this.level = value;
                    }
                } else if (tag == 24) {
                    this.group = codedInputStream.g();
                } else if (tag == 32) {
                    this.index = codedInputStream.g();
                } else if (tag == 42) {
                    // A repeated field 5 merges into the existing detail instead of replacing it;
                    // it is created only on first sight.
                    if (this.detail == null) {
                        this.detail = new TaskRecord2();
                    }
                    codedInputStream.a(this.detail);
                } else if (!h.b(codedInputStream, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    @Override // a.b.a.a.f
    protected int a() {
        int serializedSize = 0;
        int category = this.category;
        if (category != 402) {
            serializedSize += c.c(1, category);
        }
        int level = this.level;
        if (level != 1) {
            serializedSize += c.c(2, level);
        }
        int group = this.group;
        if (group != 0) {
            serializedSize += c.c(3, group);
        }
        int index = this.index;
        if (index != 0) {
            serializedSize += c.c(4, index);
        }
        TaskRecord2 taskRecord2 = this.detail;
        // Detail is written only when non-null; a null detail adds no bytes.
        return taskRecord2 != null ? serializedSize + c.b(5, taskRecord2) : serializedSize;
    }

    @Override // a.b.a.a.f
    public void a(c codedOutputStream) throws b_2 {
        int category = this.category;
        if (category != 402) {
            codedOutputStream.a(1, category);
        }
        int level = this.level;
        if (level != 1) {
            codedOutputStream.a(2, level);
        }
        int group = this.group;
        if (group != 0) {
            codedOutputStream.a(3, group);
        }
        int index = this.index;
        if (index != 0) {
            codedOutputStream.a(4, index);
        }
        TaskRecord2 taskRecord2 = this.detail;
        if (taskRecord2 != null) {
            codedOutputStream.a(5, taskRecord2);
        }
    }
}
