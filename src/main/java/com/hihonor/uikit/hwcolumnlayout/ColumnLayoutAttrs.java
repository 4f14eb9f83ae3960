/*
 * Holds the attribute array and index that HwColumnLinearLayout uses to read its column mode.
 */
package com.hihonor.uikit.hwcolumnlayout;

/**
 * HwColumnLayout属性
 *
 */
public final class ColumnLayoutAttrs {
    /**
     * attrs属性数组
     */
    public static final int[] attrs = {2130771986};

    /**
     * attrs属性索引
     */
    public static final int attrIndex = 0;

    private ColumnLayoutAttrs() {
    }
}
