/*
 * Narrows a LinearLayout's measured width to a column width suggested by ColumnHelper. The
 * three-argument constructor reads the column mode once from styled attributes, and the other two
 * constructors delegate to it. Integer.MIN_VALUE means no mode is set, and measuring then falls
 * through to plain LinearLayout behaviour. In each onMeasure pass, mode 1 is resolved from the
 * child count and the helper is configured. The helper's width then replaces the size of the width
 * spec, and the spec's mode is kept.
 */
package com.hihonor.uikit.hwcolumnlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.uikit.hwcolumnlayout.ColumnLayoutAttrs;

import grid.column.layout.width.helper.ColumnHelper;

/**
 * 实现分栏布局的功能
 *
 */
public class HwColumnLinearLayout extends LinearLayout implements ColumnLayoutMarker {
    private ColumnHelper columnHelper;
    private int columnMode;

    private boolean useCustomConfig = false;

    private int maxWidth;
    private int minWidth;
    private float widthRatio;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public HwColumnLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性
     */
    public HwColumnLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性
     * @param defStyle 样式
     */
    public HwColumnLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);
        columnHelper = new ColumnHelper(context);
        TypedArray arr = context.obtainStyledAttributes(attrs, ColumnLayoutAttrs.attrs);
        // Integer.MIN_VALUE is returned when the attribute is absent, and it marks the layout as
        // having no column mode.
        columnMode = arr.getInt(ColumnLayoutAttrs.attrIndex, Integer.MIN_VALUE);
        // The TypedArray is recycled straight after its single read.
        arr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //单栏模式下根据子View数量重新确定column mode，无子View时视为none
        int configuredMode = columnMode;
        if (columnMode == 1) {
            int childCount = getChildCount();
            // For example, three children turn mode 1 into mode 2 for this pass only.
            if (childCount > 1) {
                columnMode = 2;
            } else if (childCount == 1) {
                columnMode = 1;
            } else {
                // With no children the layout measures as a plain LinearLayout for this pass.
                columnMode = Integer.MIN_VALUE;
            }
        }

        if (columnMode == Integer.MIN_VALUE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            getContext();
            if (!useCustomConfig) {
                columnHelper.setColumnType(columnMode);
                columnHelper.updateConfiguration(getContext());
            } else {
                //用户自定义相关配置
                columnHelper.setColumnType(columnMode);
                columnHelper.updateConfiguration(getContext(), maxWidth, minWidth, widthRatio);
            }

            //当columnMode为单栏布局时，子View的最小宽度设置为单栏宽度
            if (columnMode == 1) {
                View columnView = getChildAt(0);
                if (columnView != null) {
                    columnView.setMinimumWidth(columnHelper.getSingleColumnWidth());
                }
            }

            //获取当前宽度和模式
            int currentWidth = MeasureSpec.getSize(widthMeasureSpec);
            int currentMode = MeasureSpec.getMode(widthMeasureSpec);
            //根据模式获取布局宽度
            int columnWidth = columnHelper.getSuggestWidth();

            // A negative suggestion, or one wider than the spec size, falls back to the spec size,
            // so the layout never asks for more than it was offered. For example, a suggestion of
            // 800 against a spec size of 600 gives 600.
            if ((columnWidth < 0) || (columnWidth > currentWidth)) {
                columnWidth = currentWidth;
            }

            // Only the size is replaced; the parent's measure mode passes through unchanged.
            super.onMeasure(MeasureSpec.makeMeasureSpec(columnWidth, currentMode), heightMeasureSpec);
        }
        // Restoring the configured mode means the next pass derives the mode again from its own
        // child count, instead of reusing the value resolved here.
        columnMode = configuredMode;
    }
}
