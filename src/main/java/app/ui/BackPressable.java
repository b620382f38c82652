package app.ui;

// A screen that may handle the back key itself; true means it did.
public interface BackPressable {
    boolean onBackPressed();

    default boolean shouldHandleBackPress() {
        return true;
    }
}
