/*
 * Works out a column grid for the current display and exposes its content width, side margin,
 * gutter and single-column width. Construction and refresh read the display metrics, may narrow
 * the width by side safe insets, then load margin, gutter and column counts from resources for the
 * chosen screen type. configure instead takes an explicit width and density and looks the values
 * up in the dp tables. Both paths end by handing the values to one shared ColumnLayout, which does
 * the arithmetic and which every getter reads. Types 12 to 14 are first re-resolved from the
 * display size and column total.
 */
package app.util.column;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.hihonor.android.honorsuite.R;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class HwColumnSystem {

    /**
     * Added before truncation so toPixels rounds to the nearest pixel instead of down.
     */
    private static final float DENSITY_UNIT = 0.5f;

    /**
     * Tolerance used by floatEquals for the density and dp-width comparisons in configure.
     */
    private static final float FLOAT_MINIMUM = 0.000001f;

    /**
     * Threshold in inches for the physical diagonal computed in updateScreenType; at or above it
     * the type is chosen by column total alone.
     */
    private static final double B2_COMPARE_DOULE = 12.0d;

    private static final String CONSTANT_S = "HwColumnSystem";

    // 以下表格按屏幕类型和宽度档位（小、中、大）索引
    private static final int[][] COLUMN_COUNTS = {{4, 6, 8}, {2, 3, 4}, {4, 6, 8}, {4, 6, 8}, {4, 6, 6}, {2, 2, 2},
            {4, 6, 6}, {-2, 8, 8}, {4, 6, 10}, {-2, 8, 12}, {2, 2, 2}, {4, 6, 8}, {4, 4, 5}, {3, 4, 4}, {4, 5, 5}};

    /**
     * Rows line up with COLUMN_COUNTS; a -2 entry is passed through as maxSpec, which ColumnLayout
     * turns into both side margins plus every column.
     */
    private static final int[][] MAX_COLUMN_COUNTS = {{4, 6, 8}, {4, 6, 8}, {4, 6, 8}, {4, 6, 8}, {4, 6, 6},
            {4, 6, 6}, {4, 6, 6}, {-2, 8, 8}, {4, 6, 10}, {-2, 8, 12}, {4, 6, 8}, {4, 6, 8}, {4, 4, 5}, {3, 4, 4},
            {4, 5, 5}};

    /**
     * Values in dp, converted with toPixels at the given density; there are 15 rows indexed by
     * screenType, and configure falls back to row 0 for any type outside them.
     */
    private static final int[][] MARGINS_DP = {{24, 24, 24}, {24, 24, 24}, {24, 24, 24}, {8, 8, 8}, {24, 24, 24},
            {24, 24, 24}, {24, 24, 24}, {24, 24, 24}, {24, 24, 24}, {24, 24, 24}, {24, 24, 24}, {24, 24, 24},
            {16, 16, 16}, {16, 16, 16}, {16, 16, 16}};

    /**
     * Same row and column arrangement as MARGINS_DP, giving the gap between columns in dp.
     */
    private static final int[][] GUTTERS_DP = {{24, 24, 24}, {12, 12, 12}, {12, 12, 12}, {8, 8, 8}, {24, 24, 24},
            {24, 24, 24}, {24, 24, 24}, {24, 24, 24}, {24, 24, 24}, {24, 24, 24}, {24, 24, 24}, {24, 24, 24},
            {16, 16, 16}, {16, 16, 16}, {16, 16, 16}};

    /**
     * Grid width in pixels; initLayout may reduce it by the side safe insets, so it can differ
     * from the raw display width.
     */
    private int width;

    /**
     * Height in pixels, read only by updateScreenType for the diagonal and aspect checks.
     */
    private int height;

    /**
     * Passed to the layout as columnSpec, the span that sets the content width.
     */
    private int count;

    /**
     * Passed to the layout as maxSpec.
     */
    private int maxCount;

    private float density;

    /**
     * margin and gutter are in pixels, whether they come from dimension resources or from the dp
     * tables.
     */
    private int margin;

    private int gutter;

    private Context context;

    /**
     * -1 and any type without its own resource set use the content values; 12 to 14 may be
     * rewritten to 13 or 14 before use.
     */
    private int screenType = -1;

    /**
     * Created in initLayout, so the getters can rely on it once construction finishes.
     */
    private ColumnBase columnLayout;

    /**
     * Grid total: 4, 8 or 12 from configure, or the resource value from loadSpacing;
     * updateScreenType branches on it.
     */
    private int columnTotal = 4;

    /**
     * 非空时调用
     */
    public HwColumnSystem(@NonNull Context context) {
        new ArrayList<>();
        screenType = -1;
        this.context = context;
        // context is assigned first because initLayout reads resources and the window service from
        // it.
        initLayout();
    }

    /**
     * Builds the layout from the live display: measure, adjust for insets, load spacing, then
     * create a fresh ColumnLayout.
     */
    private void initLayout() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        // The safe-inset lookup is attempted only above API level 28.
        if (Build.VERSION.SDK_INT > 28)  {
            Rect displaySafeInsets;
            try {
                // Calls a static no-argument method on a platform extension class by reflection,
                // so the code still runs where that class is absent.
                Object invoke = Class.forName("com.hihonor.android.view.ExtDisplaySizeUtilEx")
                        .getMethod("getDisplaySafeInsets")
                        .invoke(null);
                // A non-Rect result, null included, and each failure below yield an empty Rect,
                // whose zero insets leave width unchanged.
                if (invoke instanceof Rect) {
                    displaySafeInsets = (Rect) invoke;
                } else {
                    Log.e("HwDisplaySizeUtil", "getDisplaySafeInsets: object is not Rect");
                    displaySafeInsets = new Rect();
                }
            } catch (ClassNotFoundException e) {
                Log.e("HwDisplaySizeUtil", "getDisplaySafeInsets: class not found");
                displaySafeInsets = new Rect();
            } catch (NoSuchMethodException e) {
                Log.e("HwDisplaySizeUtil", "getDisplaySafeInsets: method not found");
                displaySafeInsets = new Rect();
            } catch (IllegalAccessException e) {
                Log.e("HwDisplaySizeUtil", "getDisplaySafeInsets: illegal access exception");
                displaySafeInsets = new Rect();
            } catch (InvocationTargetException e) {
                Log.e("HwDisplaySizeUtil", "getDisplaySafeInsets: invocation target exception");
                displaySafeInsets = new Rect();
            }
            Context context = this.context;
            // Stays 0 when the window service is unavailable, so the natural-rotation branch still
            // applies.
            int rotation = 0;
            if (context != null) {
                WindowManager windowManager =
                        (WindowManager) context.getSystemService("window");
                if (windowManager != null) {
                    rotation = windowManager.getDefaultDisplay().getRotation();
                }
            }
            // 0 and 2 are the natural and upside-down Surface rotations; the insets adjust only
            // these.
            if (rotation == 0 || rotation == 2) {
                if (displaySafeInsets.left > 0 || displaySafeInsets.right > 0) {
                    // Recomputes width from the configuration's screenWidthDp at the display
                    // density, then subtracts both side insets; 360 dp at 3.0 gives 1080, and 2 px
                    // insets on each side leave 1076.
                    width = toPixels(this.context.getResources().getConfiguration().screenWidthDp,
                            displayMetrics.density) - displaySafeInsets.left - displaySafeInsets.right;
                }
            }
        }
        density = displayMetrics.density;
        // Must follow the width, height and density assignments, because types 12 to 14 resolve
        // from width and height.
        loadSpacing();
        columnLayout = new ColumnLayout();
        // Set before setParams, because setParams calls calculate, which reads width.
        columnLayout.width = width;
        columnLayout.setParams(margin, gutter, count, maxCount, columnTotal);
    }

    /**
     * 初始化默认参数
     */
    private void loadSpacing() {
        // Returns leaving margin, gutter, counts and columnTotal unchanged.
        if (context == null) {
            return;
        }
        // Read first because updateScreenType decides by columnTotal.
        columnTotal = context.getResources().getInteger(
                R.integer.hwcolumnsystem_cs_total_count);
        // Resolves these types to 13 or 14, or leaves the type unchanged when neither check in
        // updateScreenType applies.
        if (screenType == 12 || screenType == 13 || screenType == 14) {
            updateScreenType();
        }
        // Each case loads all four values from its own resource set and returns; 11, 12 and
        // unknown types reach the inner default and use the content set.
        switch (screenType) {
            case -1:
            case 0: // HW_COLUMN_SYS_CONTENT:
                margin =
                        context.getResources()
                                .getDimensionPixelOffset(
                                        R.dimen.hwcolumnsystem_cs_content_margin);
                gutter = context.getResources()
                        .getDimensionPixelOffset(R.dimen.hwcolumnsystem_cs_content_gutter);
                count = context.getResources()
                        .getInteger(R.integer.hwcolumnsystem_cs_content_count);
                maxCount = context.getResources()
                        .getInteger(R.integer.hwcolumnsystem_cs_content_max_count);
                return;
            case 1: // HW_COLUMN_SYS_BUTTON:
                margin =
                        context.getResources()
                                .getDimensionPixelOffset(
                                        R.dimen.hwcolumnsystem_cs_button_margin);
                gutter = context.getResources()
                        .getDimensionPixelOffset(R.dimen.hwcolumnsystem_cs_button_gutter);
                count = context.getResources()
                        .getInteger(R.integer.hwcolumnsystem_cs_button_count);
                maxCount = context.getResources()
                        .getInteger(R.integer.hwcolumnsystem_cs_button_max_count);
                return;
            case 2: //HW_COLUMN_SYS_DOUBLE_BUTTON:
                margin =
                        context.getResources()
                                .getDimensionPixelOffset(
                                        R.dimen.hwcolumnsystem_cs_double_button_margin);
                gutter = context.getResources()
                        .getDimensionPixelOffset(
                                R.dimen.hwcolumnsystem_cs_double_button_gutter);
                count = context.getResources()
                        .getInteger(R.integer.hwcolumnsystem_cs_double_button_count);
                maxCount = context.getResources()
                        .getInteger(R.integer.hwcolumnsystem_cs_double_button_max_count);
                return;
            case 3: // HW_COLUMN_SYS_CARD:
                margin =
                        context.getResources()
                                .getDimensionPixelOffset(
                                        R.dimen.hwcolumnsystem_cs_card_margin);
                gutter = context.getResources()
                        .getDimensionPixelOffset(R.dimen.hwcolumnsystem_cs_card_gutter);
                count = context.getResources()
                        .getInteger(R.integer.hwcolumnsystem_cs_card_count);
                maxCount = context.getResources()
                        .getInteger(R.integer.hwcolumnsystem_cs_card_max_count);
                return;
            case 4: // HW_COLUMN_SYS_BUBBLE:
                margin =
                        context.getResources()
                                .getDimensionPixelOffset(
                                        R.dimen.hwcolumnsystem_cs_bubble_margin);
                gutter = context.getResources()
                        .getDimensionPixelOffset(R.dimen.hwcolumnsystem_cs_bubble_gutter);
                count = context.getResources()
                        .getInteger(R.integer.hwcolumnsystem_cs_bubble_count);
                maxCount = context.getResources()
                        .getInteger(R.integer.hwcolumnsystem_cs_bubble_max_count);
                return;
            case 5: // HW_COLUMN_SYS_TOAST:
                margin =
                        context.getResources()
                                .getDimensionPixelOffset(
                                        R.dimen.hwcolumnsystem_cs_toast_margin);
                gutter = context.getResources()
                        .getDimensionPixelOffset(R.dimen.hwcolumnsystem_cs_toast_gutter);
                count = context.getResources()
                        .getInteger(R.integer.hwcolumnsystem_cs_toast_count);
                maxCount = context.getResources()
                        .getInteger(R.integer.hwcolumnsystem_cs_toast_max_count);
                return;
            case 6: // HW_COLUMN_SYS_SMALL_TOOLBAR:
                margin =
                        context.getResources()
                                .getDimensionPixelOffset(
                                        R.dimen.hwcolumnsystem_cs_small_toolbar_margin);
                gutter = context.getResources()
                        .getDimensionPixelOffset(
                                R.dimen.hwcolumnsystem_cs_small_toolbar_gutter);
                count = context.getResources()
                        .getInteger(R.integer.hwcolumnsystem_cs_small_toolbar_count);
                maxCount = context.getResources()
                        .getInteger(R.integer.hwcolumnsystem_cs_small_toolbar_max_count);
                return;
            case 7: // HW_COLUMN_SYS_LARGE_TOOLBAR:
                margin =
                        context.getResources()
                                .getDimensionPixelOffset(
                                        R.dimen.hwcolumnsystem_cs_large_toolbar_margin);
                gutter = context.getResources()
                        .getDimensionPixelOffset(
                                R.dimen.hwcolumnsystem_cs_large_toolbar_gutter);
                count = context.getResources()
                        .getInteger(R.integer.hwcolumnsystem_cs_large_toolbar_count);
                maxCount = context.getResources()
                        .getInteger(R.integer.hwcolumnsystem_cs_large_toolbar_max_count);
                return;
            case 8: // HW_COLUMN_SYS_SMALL_BOTTOMTAB:
                margin =
                        context.getResources()
                                .getDimensionPixelOffset(
                                        R.dimen.hwcolumnsystem_cs_small_bottomtab_margin);
                gutter = context.getResources()
                        .getDimensionPixelOffset(
                                R.dimen.hwcolumnsystem_cs_small_bottomtab_gutter);
                count = context.getResources()
                        .getInteger(R.integer.hwcolumnsystem_cs_small_bottomtab_count);
                maxCount = context.getResources()
                        .getInteger(R.integer.hwcolumnsystem_cs_small_bottomtab_max_count);
                return;
            case 9: // HW_COLUMN_SYS_LARGE_BOTTOMTAB:
                margin =
                        context.getResources()
                                .getDimensionPixelOffset(
                                        R.dimen.hwcolumnsystem_cs_large_bottomtab_margin);
                gutter = context.getResources()
                        .getDimensionPixelOffset(
                                R.dimen.hwcolumnsystem_cs_large_bottomtab_gutter);
                count = context.getResources()
                        .getInteger(R.integer.hwcolumnsystem_cs_large_bottomtab_count);
                maxCount = context.getResources()
                        .getInteger(R.integer.hwcolumnsystem_cs_large_bottomtab_max_count);
                return;
            case 10: // HW_COLUMN_SYS_MENU:
                margin =
                        context.getResources()
                                .getDimensionPixelOffset(
                                        R.dimen.hwcolumnsystem_cs_menu_margin);
                gutter =
                        context.getResources()
                                .getDimensionPixelOffset(
                                        R.dimen.hwcolumnsystem_cs_menu_gutter);
                count = context.getResources().getInteger(R.integer.hwcolumnsystem_cs_menu_count);
                maxCount =
                        context.getResources()
                                .getInteger(R.integer.hwcolumnsystem_cs_menu_max_count);
                return;
            default:
                // 13 and 14 have their own dialog resource sets; a 12 left unresolved falls
                // through to the content values.
                switch (screenType) {
                    case 13:
                        margin =
                                context.getResources()
                                        .getDimensionPixelOffset(
                                                R.dimen.hwcolumnsystem_cs_small_dialog_margin);
                        gutter = context.getResources()
                                .getDimensionPixelOffset(
                                        R.dimen.hwcolumnsystem_cs_small_dialog_gutter);
                        count =
                                context.getResources()
                                        .getInteger(R.integer.hwcolumnsystem_cs_small_dialog_count);
                        maxCount =
                                context.getResources()
                                        .getInteger(
                                                R.integer.hwcolumnsystem_cs_small_dialog_max_count);
                        return;
                    case 14:
                        margin =
                                context.getResources()
                                        .getDimensionPixelOffset(
                                                R.dimen.hwcolumnsystem_cs_large_dialog_margin);
                        gutter = context.getResources()
                                .getDimensionPixelOffset(
                                        R.dimen.hwcolumnsystem_cs_large_dialog_gutter);
                        count =
                                context.getResources()
                                        .getInteger(R.integer.hwcolumnsystem_cs_large_dialog_count);
                        maxCount =
                                context.getResources()
                                        .getInteger(
                                                R.integer.hwcolumnsystem_cs_large_dialog_max_count);
                        return;
                    default:
                        margin =
                                context.getResources()
                                        .getDimensionPixelOffset(
                                                R.dimen.hwcolumnsystem_cs_content_margin);
                        gutter = context.getResources()
                                .getDimensionPixelOffset(R.dimen.hwcolumnsystem_cs_content_gutter);
                        count = context.getResources()
                                .getInteger(R.integer.hwcolumnsystem_cs_content_count);
                        maxCount = context.getResources()
                                .getInteger(R.integer.hwcolumnsystem_cs_content_max_count);
                }
                return;
        }
    }

    /**
     * Resolves the screen type from physical size first, then from aspect ratio and column total.
     */
    private void updateScreenType() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float xdpi = 0.0f;
        float ydpi = 0.0f;
        // With a zero dpi both inch values stay 0, so the diagonal test fails and the aspect
        // checks decide.
        if (displayMetrics.xdpi != 0.0f
                && displayMetrics.ydpi != 0.0f) {
            // dpi is pixels per inch, so these are inches; 1600 px at 200 dpi is 8.
            xdpi = width / displayMetrics.xdpi;
            ydpi = height / displayMetrics.ydpi;
        } else {
            Log.w(CONSTANT_S, "displayMetrics.xdpi or displayMetrics.ydpi get failed.");
        }
        // Example: 8 by 12 inches gives a diagonal of about 14.4, so a 4-column total becomes 14
        // and any other total 13.
        if (Double.compare(
                        Math.sqrt((xdpi * xdpi) + (ydpi * ydpi)), B2_COMPARE_DOULE)
                >= 0) {
            if (columnTotal == 4) {
                screenType = 14;
                return;
            } else {
                screenType = 13;
                return;
            }
        }
        switch (columnTotal) {
            case 4:
                // Cross-multiplied ratio test, 13 when width/height exceeds 3/4; 1080 by 2340
                // gives 4320 against 7020, so the type becomes 14.
                if (width * 4 > height * 3) {
                    screenType = 13;
                    return;
                } else {
                    screenType = 14;
                    return;
                }
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
            // Any other total leaves screenType as it was.
            default:
                return;
            case 8:
                // 13 when width/height exceeds 4/3; 2560 by 1600 gives 7680 against 6400, so 13.
                if (width * 3 > height * 4) {
                    screenType = 13;
                    return;
                } else {
                    screenType = 14;
                    return;
                }
            case 12:
                // A 12-column total below the size threshold always resolves to 14.
                screenType = 14;
                return;
        }
    }

    /**
     * 配置参数，初始化布局
     */
    public int configure(Context context, int widthPixels, int heightPixels, float displayDensity) {
        // Invalid input changes nothing and returns the current content width; density must be
        // above zero beyond the float tolerance.
        if (context == null || widthPixels <= 0 || displayDensity < 0.0f || floatEquals(displayDensity, 0.0f)) {
            Log.w(CONSTANT_S, "width and density should not below to zero!");
            return getWidth();
        }
        this.context = context;
        this.width = widthPixels;
        this.height = heightPixels;
        this.density = displayDensity;
        // Width in dp picks the size column: 840 and up gives index 2 and 12 columns, 600 and up
        // index 1 and 8, else index 0 and 4; 1600 px at 2.0 is 800 dp, so index 1.
        float widthDp = widthPixels / displayDensity;
        int sizeIndex = 0;
        if (widthDp > 840.0f || floatEquals(widthDp, 840.0f)) {
            sizeIndex = 2;
            this.columnTotal = 12;
        } else if (widthDp > 600.0f || floatEquals(widthDp, 600.0f)) {
            sizeIndex = 1;
            this.columnTotal = 8;
        } else {
            this.columnTotal = 4;
        }
        // Runs after columnTotal, width and height are updated, since updateScreenType reads all
        // three.
        if (this.screenType == 12 || this.screenType == 13 || this.screenType == 14) {
            updateScreenType();
        }
        int typeIndex = this.screenType;
        // Types outside the table rows, including the initial -1, use row 0.
        if (typeIndex < 0
                || typeIndex >= MARGINS_DP.length
                || typeIndex >= GUTTERS_DP.length
                || typeIndex >= COLUMN_COUNTS.length
                || typeIndex >= MAX_COLUMN_COUNTS.length) {
            typeIndex = 0;
        }
        // Row 0 at index 1 and density 2.0: 24 dp margin and gutter become 48 px, count 6 and max
        // 6.
        this.margin = toPixels(MARGINS_DP[typeIndex][sizeIndex], displayDensity);
        this.gutter = toPixels(GUTTERS_DP[typeIndex][sizeIndex], displayDensity);
        this.count = COLUMN_COUNTS[typeIndex][sizeIndex];
        this.maxCount = MAX_COLUMN_COUNTS[typeIndex][sizeIndex];
        if (this.columnLayout == null) {
            this.columnLayout = new ColumnLayout();
        }
        // Width goes in before setParams, which calculates from it; this path applies no
        // safe-inset adjustment.
        this.columnLayout.width = widthPixels;
        this.columnLayout.setParams(this.margin, this.gutter, this.count, this.maxCount, this.columnTotal);
        this.columnLayout.calculate();
        return getWidth();
    }

    /**
     * Rounds half up for non-negative input; 12 dp at 2.625 is 31.5, plus 0.5 gives 32.
     */
    private int toPixels(int dp, float scale) {
        return (int) ((dp * scale) + DENSITY_UNIT);
    }

    /**
     * An absolute difference below 1e-6 counts as equal.
     */
    private boolean floatEquals(float first, float second) {
        return Math.abs(first - second) < FLOAT_MINIMUM;
    }

    public int getSideMargin() {
        return this.columnLayout.getSideMargin();
    }

    /**
     * Rebuilds the layout only when the display width or density differs from the stored values; a
     * null context changes nothing.
     */
    public int refresh(Context context) {
        if (context == null) {
            return getWidth();
        }
        this.context = context;
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        // Compares against the stored width, which initLayout may have narrowed by the side
        // insets.
        if (displayMetrics.widthPixels != this.width || displayMetrics.density != this.density) {
            initLayout();
        }
        return getWidth();
    }

    /**
     * Stores the type at once; spacing is reloaded from resources and pushed to the layout only
     * when both context and layout exist, and the layout width is kept.
     */
    public void setScreenType(int screenType) {
        this.screenType = screenType;
        if (this.context != null && this.columnLayout != null) {
            loadSpacing();
            // setParams recalculates, so the getters reflect the new type immediately.
            this.columnLayout.setParams(this.margin, this.gutter, this.count, this.maxCount, this.columnTotal);
        }
    }

    public int getGutter() {
        return this.columnLayout.getGutter();
    }

    /**
     * Content width in pixels from the last calculation.
     */
    public int getWidth() {
        return this.columnLayout.getWidth();
    }

    /**
     * Rounded width of one column, 240 in the ColumnLayout example.
     */
    public int getSingleColumnWidth() {
        return (int) (((ColumnLayout) this.columnLayout).spanWidth(1) + 0.5f);
    }
}
