package app.ui;

import android.content.Context;

// Where the mention-reshare tip shows: the screen's context, and the tip while it is up.
public final class ReshareTooltipHost {
    public final Context context;
    public Tooltip tooltip;

    public ReshareTooltipHost(Context context) {
        this.context = context;
    }
}
