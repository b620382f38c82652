package app.ui;

// The carousel swipe hint's gate: on until the user has swiped enough carousels to know them.
public final class CarouselSwipeHintGate {
    public static final int SWIPES_TO_LEARN = 3;

    private CarouselSwipeHintGate() {
    }

    public static boolean isEnabled() {
        return PrefsHolder.prefs.getInt("number_of_carousels_swiped", 0) < SWIPES_TO_LEARN;
    }
}
