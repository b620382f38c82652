package app.ui;

// A screen that handles the back key itself; the same contract as BackPressable, under the name its users give it.
public interface BackPressHandler extends BackPressable {
    /** Whether the screen may be left with the back key at all. */
    default boolean allowsBack() {
        return true;
    }
}
