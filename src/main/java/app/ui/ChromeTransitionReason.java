package app.ui;

/** Why the IGTV viewer's chrome (header, bottom bar and controls) is being hidden or revealed. */
public enum ChromeTransitionReason {
    HIDE_BEGIN_SCRUBBING,
    REVEAL_END_SCRUBBING
}
