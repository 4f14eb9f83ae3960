/*
 * Holds integer resource identifiers for the medium and regular font-family strings, as a
 * non-instantiable constant class.
 */
package com.hihonor.uikit.hwresources;

/**
 * 文本字体的权重
 *
 */
public final class R$string {
    /**
     * 字体为中黑
     */
    public static final int magic_text_font_family_medium = 2131296300;

    /**
     * 字体为常规圆体
     */
    public static final int magic_text_font_family_regular = 2131296301;

    private R$string() {
    }
}
