/*
 * Abstract Runnable base whose unsupported method always throws a NullPointerException, as throw
 * null does.
 */
package com.hihonor.hisuite;

public abstract class EmptyRunnable implements Runnable {
    void unsupported() {
        throw null;
    }
}
