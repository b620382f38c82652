package app.ui;

// A sticker drawable that animates or is still loading and tells callbacks when that changes; each member stands under two names, each defaulting to the other, so a drawable implements either.
public interface AnimatedStickerDrawable {
    default boolean isAnimating() {
        return isLoading();
    }

    default boolean isLoading() {
        return isAnimating();
    }

    default void addCallback(DrawableAnimationCallback callback) {
        addListener(callback);
    }

    default void addListener(DrawableAnimationCallback listener) {
        addCallback(listener);
    }

    default void removeCallback(DrawableAnimationCallback callback) {
        removeListener(callback);
    }

    default void removeListener(DrawableAnimationCallback listener) {
        removeCallback(listener);
    }

    default void clearCallbacks() {
        clearListeners();
    }

    default void clearListeners() {
        clearCallbacks();
    }
}
