/*
 * Stores grid inputs shared with a subclass that turns them into pixel widths; setParams stores
 * them and recalculates immediately.
 */
package app.util.column;

abstract class ColumnBase {
    protected int columnCount;

    protected int columnSpec;

    protected int gutter;

    protected int maxSpec;

    protected int sideMargin;

    protected int width;

    protected float columnWidth;

    /**
     * width is not set here, so callers must assign it before this call, because calculate reads
     * it.
     */
    public void setParams(int sideMargin, int gutter, int columnSpec, int maxSpec, int columnCount) {
        this.sideMargin = sideMargin;
        this.gutter = gutter;
        this.columnSpec = columnSpec;
        this.maxSpec = maxSpec;
        this.columnCount = columnCount;
        calculate();
    }

    public abstract int getSideMargin();

    public abstract int getGutter();

    public abstract int getWidth();

    /**
     * 抽象计算布局的方法
     */
    public abstract void calculate();
}
