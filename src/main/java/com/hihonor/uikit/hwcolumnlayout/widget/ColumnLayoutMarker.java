package com.hihonor.uikit.hwcolumnlayout.widget;

/**
 * 分栏适配布局接口
 *
 */
public interface ColumnLayoutMarker {
}
