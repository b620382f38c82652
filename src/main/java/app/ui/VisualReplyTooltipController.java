package app.ui;

import android.app.Activity;

// The tip over the story reply bar's camera button: the screen it shows on and the tip once shown.
public final class VisualReplyTooltipController {
    public final Activity activity;
    public TooltipHandle tooltip;

    public VisualReplyTooltipController(Activity activity) {
        this.activity = activity;
    }
}
