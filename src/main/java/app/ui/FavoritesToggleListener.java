package app.ui;

/** Told when a settings switch (close friends, privacy, two-factor) is flipped; answers whether to keep the change. */
public interface FavoritesToggleListener {
    default boolean onFavoritesChanged(boolean checked) {
        return onToggle(checked);
    }

    default boolean onPrivacyChanged(boolean checked) {
        return onToggle(checked);
    }

    default boolean onToggle(boolean checked) {
        return true;
    }
}
