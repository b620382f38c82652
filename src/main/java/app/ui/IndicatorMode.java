package app.ui;

// What a carousel's page indicator shows: the page controls, or the page-count tooltip.
public enum IndicatorMode {
    CONTROL,
    TOOL_TIP
}
