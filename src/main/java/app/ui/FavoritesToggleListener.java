package app.ui;

public interface FavoritesToggleListener {
}
