/*
 * Holds a table of integer constants named after the backgrounds, badges and icons the interface
 * uses, so code refers to each by name instead of by its number. The fields are static but not
 * final, so they are not compile-time constants. Each read happens at run time, and the values can
 * be reassigned.
 */
package app.ui;

public abstract class Drawable2 {
    public static int accent_line = 2131230839;
    public static int app_background = 2131230840;
    public static int app_card_enhanced = 2131230841;
    public static int author_badge_bg = 2131230842;
    public static int button_selected_bg = 2131230853;
    public static int circular_button_bg = 2131230854;
    public static int clear_button_bg = 2131230855;
    /**
     * These five variants differ only by the surface they are named for: button, card, main,
     * search and top bar.
     */
    public static int colorful_acrylic_button = 2131230856;
    public static int colorful_acrylic_card = 2131230857;
    public static int colorful_acrylic_main = 2131230858;
    public static int colorful_acrylic_search = 2131230859;
    public static int colorful_acrylic_top_bar = 2131230860;
    public static int dialog_background = 2131230866;
    public static int dot_indicator = 2131230867;
    public static int elegant_card_background = 2131230868;
    public static int emergency_badge = 2131230869;
    /**
     * Favorite-related entries are grouped here, so a new favorite style can be added alongside
     * them.
     */
    public static int favorite_badge = 2131230870;
    public static int favorite_badge_background = 2131230871;
    public static int favorite_circle_badge = 2131230872;
    public static int favorite_corner_indicator = 2131230873;
    public static int favorite_glow_effect = 2131230874;
    public static int favorite_indicator_background = 2131230875;
    public static int favorite_label_background = 2131230876;
    public static int favorite_star_large = 2131230877;
    public static int favorite_star_subtle = 2131230878;
    public static int filter_button_background = 2131230879;
    public static int filter_card_bg = 2131230880;
    public static int floating_card = 2131230881;
    public static int header_gradient = 2131230882;
    /**
     * Names starting with ic_ are icons, and the launcher pair covers both background and
     * foreground.
     */
    public static int ic_clear = 2131230890;
    public static int ic_close = 2131230893;
    public static int ic_empty_state = 2131230894;
    public static int ic_favorite_filled = 2131230895;
    public static int ic_home = 2131230896;
    public static int ic_launcher_background = 2131230898;
    public static int ic_launcher_foreground = 2131230899;
    public static int ic_search = 2131230907;
    public static int ic_storage_beautiful = 2131230909;
    public static int ic_view_list = 2131230910;
    public static int ic_view_module = 2131230911;
    public static int icon_container_bg = 2131230912;
    public static int label_background = 2131230914;
    /**
     * Four search box variants exist, so a caller picks a look by choosing one of these names.
     */
    public static int search_box_bg = 2131230987;
    public static int search_box_clean = 2131230988;
    public static int search_box_enhanced = 2131230989;
    public static int search_box_modern = 2131230990;
    public static int simple_acrylic_glass = 2131230991;
    public static int small_label_background = 2131230992;
    public static int status_dot = 2131230993;
    public static int top_gradient = 2131230997;
    public static int version_badge = 2131230998;
    public static int version_badge_free = 2131230999;
}
