package app.ui;

// Something that can be switched between active and inactive.
public interface Activatable {
    default void setActive(boolean active) {
    }

    default void onStickerChanged(UserSession userSession) {
    }

    default void onLoadingChanged(boolean loading) {
    }
}
