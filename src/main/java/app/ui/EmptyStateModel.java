package app.ui;

public class EmptyStateModel {

    public int imageRes;
    public Object title;
    public Object subtitle;
    public int iconRes;
}
