package app.ui;

// Finds the tint colour of a value stored in the photo's adjust filter; an unknown value is no tint.
public final class TintColors {
    private TintColors() {
    }

    public static TintColor fromValue(int value) {
        for (TintColor tintColor : TintColor.values()) {
            if (tintColor.value == value) {
                return tintColor;
            }
        }
        return TintColor.NONE;
    }
}
