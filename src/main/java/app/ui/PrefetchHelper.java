package app.ui;

/** A results screen whose list loads its next page before the user reaches its end. */
public interface PrefetchHelper {
    default boolean isPagingEnabled() {
        return isTrackingEnabled();
    }

    default boolean isTrackingEnabled() {
        return isPagingEnabled();
    }
}
