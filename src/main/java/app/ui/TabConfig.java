/*
 * Holds a tab's display data in final fields, where -1 marks an unset resource id and null an
 * unset string. forTitle builds a tab with only a string-resource title, and fromTitle gives the
 * same result. forTab builds one from text.
 */
package app.ui;

// What one tab of a tabbed page shows: a title given as a string resource or as text, and optional icons.
public final class TabConfig {
    public final int titleRes;
    public final int iconRes;
    public final int selectedIconRes;
    public final int contentDescriptionRes;
    public final int badgeRes;
    public final String title;
    public final String contentDescription;

    public TabConfig(int titleRes, int iconRes, int selectedIconRes, int contentDescriptionRes, int badgeRes, String title, String contentDescription) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.contentDescriptionRes = contentDescriptionRes;
        this.badgeRes = badgeRes;
        this.title = title;
        this.contentDescription = contentDescription;
    }

    public static TabConfig forTitle(int titleRes) {
        // For example, forTitle(r) gives titleRes r, -1 for the icon, selected icon, description
        // and badge ids, and null title and description strings.
        return new TabConfig(titleRes, -1, -1, -1, -1, null, null);
    }

    public static TabConfig fromTitle(int titleRes) {
        return forTitle(titleRes);
    }

    public static TabConfig forTab(String title) {
        // The text is both title and content description, so forTab("Posts") sets both to "Posts"
        // and leaves every resource id at -1.
        return new TabConfig(-1, -1, -1, -1, -1, title, title);
    }
}
