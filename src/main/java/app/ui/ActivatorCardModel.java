package app.ui;

// What the welcome card shows: icon (0 for none) and its colour (-1 for none), texts, button action and background (0 keeps the view's).
public final class ActivatorCardModel {
    public int iconRes;
    public int iconColor = -1;
    public String title;
    public String subtitle;
    public String buttonText;
    public Runnable action;
    public int backgroundColor;
}
