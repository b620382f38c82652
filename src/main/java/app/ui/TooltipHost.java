package app.ui;

// A helper that shows a feed tooltip: whether it may show one now, what it does once shown, and whether the tooltip stays.
public interface TooltipHost {
    boolean canShowTooltip();

    void onTooltipShown();

    boolean isPersistent();
}
