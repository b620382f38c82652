package app.ui;

// Posted when the post being shared changes its audience (all followers or close friends).
public final class FavoritesListener implements Event {
    public final FavoritesGroup group;

    public FavoritesListener(FavoritesGroup group) {
        this.group = group;
    }
}
