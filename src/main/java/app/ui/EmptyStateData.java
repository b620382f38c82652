package app.ui;

// What a list's partial empty state row shows: an icon (null or -1 for none), a header space, a title, a subtitle and a divider.
public final class EmptyStateData {
    public Integer iconRes;
    public boolean showHeader;
    public CharSequence title;
    public CharSequence subtitle;
    public boolean hideDivider;
    public boolean fillParent;
    public boolean showThumbnails;
}
