/*
 * Pairs a text value with a boolean flag, both read through getters.
 */
package com.hihonor.hisuite.utils;

class StringFlagHolder {
    String text;
    boolean flag;

    public String getText() {
        return text;
    }

    public boolean getFlag() {
        return flag;
    }
}
