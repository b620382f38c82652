package app.ui;

// Where a carousel tooltip's fade stands: stopped, waiting out its delay, or fading.
public enum TooltipAnimationState {
    STOPPED,
    VISIBLE_DELAY,
    FADING
}
