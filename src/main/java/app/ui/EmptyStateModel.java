package app.ui;

/** What an empty list row shows. */
public class EmptyStateModel {

    public int imageRes;
    public Object title;
    public Object subtitle;
    public int iconRes;
}
