package app.ui;

/** Holds the tooltip that the story viewer shows, if any. */
public class TooltipHolder {
    public TooltipWindow tooltip;

    public boolean isShowing() {
        return tooltip != null && tooltip.isShowing();
    }
}
