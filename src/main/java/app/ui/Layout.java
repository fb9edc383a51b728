/*
 * Integer constants naming the main screen and the list-row and grid-cell item layouts.
 */
package app.ui;

public abstract class Layout {
    public static int activity_main = 2131492892;
    public static int item_app = 2131492911;
    public static int item_app_grid = 2131492912;
}
