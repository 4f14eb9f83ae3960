package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Fields equal to their declared defaults are never written, so a decoded message cannot tell
 * "unset" from "set to the default".
 */
public final class SeriesMessage extends f {
    public int mode = 179;
    public long[] samples = h.b;

    public SeriesMessage() {
        a_3 = -1;
    }

    @Override
    protected int a() {
        int size = 0;
        if (mode != 179) {
            size += c.c(1, mode);
        }
        // Repeated samples are written unpacked as field 2, one single-byte tag per element, so
        // the size is the varint payload plus one byte per sample.
        if (samples != null && samples.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < samples.length; i++) {
                dataSize += c.b(samples[i]);
            }
            size += dataSize;
            size += 1 * samples.length;
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (mode != 179) {
            output.a(1, mode);
        }
        if (samples != null && samples.length > 0) {
            for (int i = 0; i < samples.length; i++) {
                output.a(2, samples[i]);
            }
        }
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                mode = input.g();
            } else if (tag == 16) {
                // Counts how many consecutive field-2 tags follow, then reads them all into one
                // grown array instead of reallocating per element.
                int repeated = h.a(input, 16);
                long[] old = samples;
                int oldLength = old == null ? 0 : old.length;
                long[] newSamples = new long[oldLength + repeated];
                if (oldLength != 0) {
                    System.arraycopy(samples, 0, newSamples, 0, oldLength);
                }
                // Each element but the last is followed by reading the next tag, which is known to
                // be 16; the final value is read without consuming a tag so the outer loop reads
                // it.
                while (oldLength < newSamples.length - 1) {
                    newSamples[oldLength] = input.e();
                    input.i();
                    oldLength++;
                }
                newSamples[oldLength] = input.e();
                samples = newSamples;
            } else if (tag == 18) {
                // Packed values: count them first, then rewind and read them.
                int oldLimit = input.c(input.g());
                // The limit is set to the packed length first, so counting stops at the end of
                // this field; rewinding returns to its first value.
                int rewind = input.b();
                int count = 0;
                while (input.a() > 0) {
                    input.e();
                    count++;
                }
                input.e(rewind);
                long[] old = samples;
                int oldLength = old == null ? 0 : old.length;
                long[] newSamples = new long[oldLength + count];
                if (oldLength != 0) {
                    System.arraycopy(samples, 0, newSamples, 0, oldLength);
                }
                // Packed values are appended after any unpacked ones already decoded, so both
                // encodings of field 2 may be mixed in one message.
                while (oldLength < newSamples.length) {
                    newSamples[oldLength] = input.e();
                    oldLength++;
                }
                samples = newSamples;
                // Restores the enclosing limit so parsing continues past the packed block.
                input.b(oldLimit);
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }
}
