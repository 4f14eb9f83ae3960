/*
 * Holds three long arrays that start empty and are cloned on every set and get, so neither callers
 * nor the holder can change the other's copy.
 */
package com.hihonor.hisuite.utils;

public class LongArrayHolder {
    private long[] first = new long[0];
    private long[] second = new long[0];
    private long[] third = new long[0];

    LongArrayHolder() {
    }

    /**
     * Passing null fails inside clone and keeps the previous array.
     */
    public void setFirst(long[] first2) {
        this.first = (long[]) first2.clone();
    }

    public long[] getFirst() {
        return (long[]) this.first.clone();
    }

    public void setThird(long[] third2) {
        this.third = (long[]) third2.clone();
    }

    public long[] getThird() {
        return (long[]) this.third.clone();
    }

    public void setSecond(long[] second2) {
        this.second = (long[]) second2.clone();
    }

    public long[] getSecond() {
        return (long[]) this.second.clone();
    }
}
