package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with a version and repeated RecordMessage entries.
 */
public final class ConfigList extends f {
    public int version;
    public RecordMessage[] entries;

    public ConfigList() {
        this.version = 510;
        this.entries = RecordMessage.emptyArray();
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while(true) {
            int tag = input.i();
            switch(tag) {
            case 0:
                return this;
            case 8:
                this.version = input.g();
                break;
            case 18:
                // Entries arrive as a run of tag-18 messages and are appended to existing ones.
                int arrayLength = h.a(input, 18);
                int i = this.entries == null ? 0 : this.entries.length;
                RecordMessage[] newArray = new RecordMessage[arrayLength + i];
                if(i != 0) {
                    System.arraycopy(this.entries, 0, newArray, 0, i);
                }

                // The loop ends one short; the final entry is read without consuming the next tag.
                while(i < newArray.length - 1) {
                    newArray[i] = new RecordMessage();
                    input.a(newArray[i]);
                    input.i();
                    ++i;
                }

                newArray[i] = new RecordMessage();
                input.a(newArray[i]);
                this.entries = newArray;
                break;
            default:
                if(!h.b(input, tag)) {
                    return this;
                }
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        // The default 510 is never written, so a reader sees it only through the constructor.
        if(this.version != 510) {
            size += c.c(1, this.version);
        }

        if(this.entries != null && this.entries.length > 0) {
            for(int i = 0; i < this.entries.length; ++i) {
                RecordMessage element = this.entries[i];
                if(element != null) {
                    size += c.b(2, element);
                }
            }
        }

        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if(this.version != 510) {
            output.a(1, this.version);
        }

        if(this.entries != null && this.entries.length > 0) {
            for(int i = 0; i < this.entries.length; ++i) {
                RecordMessage element = this.entries[i];
                if(element != null) {
                    output.a(2, element);
                }
            }
        }

    }
}
