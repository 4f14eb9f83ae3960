/*
 * Splits the width left after side margins and gutters into equal columns, then turns column spans
 * into rounded pixel widths.
 */
package app.util.column;

import android.util.Log;

class ColumnLayout extends ColumnBase {
    private static final String COLUMN_UNIT = "b";

    private int contentWidth;

    private int columnPx;

    private int maxWidth;

    /**
     * 计算跨度对应的大小
     */
    public final float spanWidth(int span) {
        // With columnWidth 240 and gutter 24, span 2 gives 480 + 24 = 504.
        return (span * columnWidth) + ((span - 1) * gutter);
    }

    /**
     * 按栅格计算宽度
     */
    @Override
    public void calculate() {
        int total = columnCount;
        // Zero columns only logs, keeping earlier widths.
        if (total == 0) {
            Log.e(COLUMN_UNIT, "total column is 0");
        } else {
            // Width 1080, margin 24, gutter 24, 4 columns: (1080 - 48 - 72) / 4 = 240.
            columnWidth = ((width - (sideMargin * 2)) - ((total - 1) * gutter)) / (total * 1.0f);
            columnPx = (int) (spanWidth(columnCount) + 0.5f);
            int spec = columnSpec;
            // -2 means both margins plus all columns: 48 + 1032 = 1080 here.
            if (spec == -2) {
                contentWidth = sideMargin * 2;
                contentWidth += columnPx;
            } else {
                contentWidth = (int) (spanWidth(spec) + 0.5f);
            }
            int max = maxSpec;
            if (max == -2) {
                maxWidth = sideMargin * 2;
                maxWidth += columnPx;
            } else {
                maxWidth = (int) (spanWidth(max) + 0.5f);
            }
        }
    }

    @Override
    public final int getWidth() {
        return contentWidth;
    }

    @Override
    public int getSideMargin() {
        return sideMargin;
    }

    @Override
    public int getGutter() {
        return gutter;
    }
}
