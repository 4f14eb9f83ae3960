/*
 * Holds one reusable raw frame: RGBA pixels plus its size and state flags.
 */
package com.hihonor.hisuite.screencap;

class ScreenCapData {
    boolean allocated;
    int height;
    byte[] pixels;
    boolean ready;
    int width;

    ScreenCapData() {
        this.allocated = false;
        this.ready = false;
    }
}
