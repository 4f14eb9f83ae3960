package grid.column.layout.width.helper;

import android.content.Context;

import app.util.column.HwColumnSystem;

/**
 * Column-width helper of HwColumnLinearLayout over HwColumnSystem. A column type is the column
 * system's screen type: 1 for a single button, 2 for a double button.
 */
public class ColumnHelper {
    private final HwColumnSystem columnSystem;

    public ColumnHelper(Context context) {
        columnSystem = new HwColumnSystem(context);
    }

    public void setColumnType(int columnType) {
        // The type is passed through unchecked.
        columnSystem.setScreenType(columnType);
    }

    /**
     * Reloads the grid from the context's display metrics and resources.
     */
    public void updateConfiguration(Context context) {
        columnSystem.refresh(context);
    }

    /**
     * Custom limits from HwColumnLinearLayout. Nothing there turns its custom configuration on, so
     * the limits are not applied and the default configuration is loaded.
     */
    public void updateConfiguration(Context context, int maxWidth, int minWidth, float widthRatio) {
        // maxWidth, minWidth and widthRatio are ignored. The result equals that of the
        // one-argument form.
        updateConfiguration(context);
    }

    public int getSuggestWidth() {
        // Reflects the grid as of the last refresh.
        return columnSystem.getWidth();
    }

    public int getSingleColumnWidth() {
        return columnSystem.getSingleColumnWidth();
    }
}
