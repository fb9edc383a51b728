/*
 * Holds integer constants named after views in the interface, so code can refer to each view by
 * name. Like the other constant tables, the fields are static but not final, so they are read at
 * run time.
 */
package app.ui;

public abstract class Id {
    public static int appCountText = 2131296337;
    public static int appIcon = 2131296338;
    public static int appInfoLayout = 2131296339;
    public static int appName = 2131296340;
    public static int appPackage = 2131296341;
    public static int appTypeLabel = 2131296342;
    public static int appsContainer = 2131296343;
    public static int appsRecyclerView = 2131296344;
    public static int authorSignature = 2131296348;
    public static int backgroundImageView = 2131296353;
    public static int backgroundOverlay = 2131296354;
    /**
     * The four btn fields name one button per filter choice: all, favorites, system and user apps.
     */
    public static int btnAllApps = 2131296366;
    public static int btnFavorites = 2131296367;
    public static int btnSystemApps = 2131296368;
    public static int btnUserApps = 2131296369;
    public static int clearSearchButton = 2131296388;
    public static int defaultBackground = 2131296415;
    public static int emptyStateLayout = 2131296450;
    public static int favoriteButton = 2131296461;
    public static int favoriteIndicator = 2131296462;
    public static int favoriteLabel = 2131296463;
    public static int filterCard = 2131296468;
    public static int homeButton = 2131296494;
    public static int loadingProgressBar = 2131296524;
    public static int root = 2131296652;
    public static int searchCard = 2131296665;
    public static int searchEditText = 2131296666;
    public static int searchToggle = 2131296667;
    public static int titleText = 2131296753;
    public static int topBarCard = 2131296757;
    public static int viewModeToggle = 2131296777;
}
