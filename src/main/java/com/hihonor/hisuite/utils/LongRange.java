/*
 * Holds a start and an end long, set once by the package-private constructor.
 */
package com.hihonor.hisuite.utils;

public class LongRange {
    long start;
    long end;

    LongRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }
}
