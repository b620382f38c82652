package app.ui;

// A pinned tooltip's text, where it sits around its drawable, and the setting that says whether it may still show.
public final class PinTooltipConfig {
    public final String text;
    public final PinPosition position;
    public final TooltipTapListener enabledSetting;

    public PinTooltipConfig(String text, PinPosition position, TooltipTapListener enabledSetting) {
        this.text = text;
        this.position = position;
        this.enabledSetting = enabledSetting;
    }
}
