package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with repeated long timestamps, accepted in unpacked (tag 24) or packed (tag 26) form.
 */
public final class TimeSeries extends f {
    public int interval;
    public int mode;
    public long[] timestamps;
    public boolean enabled;

    public TimeSeries() {
        this.interval = 365;
        this.mode = 1;
        this.timestamps = h.b;
        this.enabled = false;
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
                this.interval = input.g();
                break;
            case 16:
                int mode = input.g();
                // Modes other than 1 to 4 are discarded.
                if(mode == 1 || mode == 2 || mode == 3 || mode == 4) {
                    this.mode = mode;
                }
                break;
            case 24: {
                // Unpacked run: each value has its own tag and is appended to existing timestamps.
                int arrayLength = h.a(input, 24);
                int i = this.timestamps == null ? 0 : this.timestamps.length;
                long[] newArray = new long[arrayLength + i];
                if(i != 0) {
                    System.arraycopy(this.timestamps, 0, newArray, 0, i);
                }

                while(i < newArray.length - 1) {
                    newArray[i] = input.e();
                    input.i();
                    ++i;
                }

                newArray[i] = input.e();
                this.timestamps = newArray;
                break;
            }
            case 26: {
                // Packed encoding: count the values first, then rewind and read them.
                int length = input.g();
                // Limits reading to the packed payload; the old limit is restored at the end.
                int limit = input.c(length);
                int arrayLength = 0;

                int i;
                // First pass only counts varints so the array is sized once; the position is then
                // rewound to i.
                for(i = input.b(); input.a() > 0; ++arrayLength) {
                    input.e();
                }

                input.e(i);
                i = this.timestamps == null ? 0 : this.timestamps.length;
                long[] newArray = new long[arrayLength + i];
                if(i != 0) {
                    System.arraycopy(this.timestamps, 0, newArray, 0, i);
                }

                // No tags between packed values, so every element is read in this loop.
                while(i < newArray.length) {
                    newArray[i] = input.e();
                    ++i;
                }

                this.timestamps = newArray;
                input.b(limit);
                break;
            }
            case 32:
                this.enabled = input.c();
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
        if(this.interval != 365) {
            size += c.c(1, this.interval);
        }

        if(this.mode != 1) {
            size += c.c(2, this.mode);
        }

        int dataCount;
        int i;
        if(this.timestamps != null && this.timestamps.length > 0) {
            i = 0;

            for(dataCount = 0; dataCount < this.timestamps.length; ++dataCount) {
                long element = this.timestamps[dataCount];
                i += c.b(element);
            }

            // Written unpacked, so each value adds one tag byte; three values add 3 bytes beyond
            // their data.
            size += i + this.timestamps.length * 1;
        }

        // False is the default and takes no bytes.
        if(this.enabled) {
            size += c.b(4, this.enabled);
        }

        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if(this.interval != 365) {
            output.a(1, this.interval);
        }

        if(this.mode != 1) {
            output.a(2, this.mode);
        }

        // Always written unpacked with tag 3, even if it was read packed.
        if(this.timestamps != null && this.timestamps.length > 0) {
            for(int i = 0; i < this.timestamps.length; ++i) {
                long element = this.timestamps[i];
                output.a(3, element);
            }
        }

        if(this.enabled) {
            output.a(4, this.enabled);
        }

    }
}
