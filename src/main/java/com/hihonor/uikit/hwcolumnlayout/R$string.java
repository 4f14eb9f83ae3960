/*
 * Holds integer resource identifiers for two font-family strings; the private constructor blocks
 * instantiation.
 */
package com.hihonor.uikit.hwcolumnlayout;

/**
 * R.string分发类
 *
 */
public final class R$string {
    public static final int magic_text_font_family_medium = 2131296300;
    public static final int magic_text_font_family_regular = 2131296301;

    private R$string() {
    }
}
