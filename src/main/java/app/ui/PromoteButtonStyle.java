package app.ui;

// How a post's promote button looks: its text colour, background, label and opacity.
public final class PromoteButtonStyle {
    public final int textColorRes;
    public final int backgroundRes;
    public final int textRes;
    public final float alpha;

    public PromoteButtonStyle(int textColorRes, int backgroundRes, int textRes) {
        this(textColorRes, backgroundRes, textRes, 1.0f);
    }

    public PromoteButtonStyle(int textColorRes, int backgroundRes, int textRes, float alpha) {
        this.textColorRes = textColorRes;
        this.backgroundRes = backgroundRes;
        this.textRes = textRes;
        this.alpha = alpha;
    }
}
