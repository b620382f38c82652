package app.ui;

// How a carousel post shows its page count: the page controls, the bumping "x/n" text, or nothing.
public enum CarouselIndicatorTreatment {
    CONTROL,
    TOOL_TIP,
    NO_INDICATOR;

    public static CarouselIndicatorTreatment parse(String value) {
        for (CarouselIndicatorTreatment treatment : values()) {
            if (treatment.name().equalsIgnoreCase(value)) {
                return treatment;
            }
        }
        return CONTROL;
    }
}
