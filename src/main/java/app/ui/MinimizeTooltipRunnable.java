package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

/**
 * Shows the minimize tooltip under the options button, building it on the first run and reusing it
 * afterwards.
 */
public final class MinimizeTooltipRunnable implements Runnable {
    
    public final VideoCallControls owner;

    public MinimizeTooltipRunnable(VideoCallControls owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The field named analyticsLogger holds the tooltip controller; null means none has been
        // built.
        if (owner.analyticsLogger == null) {
            final Context context = owner.container.getContext();
            final String message = context.getString(R.string.videocall_minimize_tooltip_text);
            final TooltipBuilder tooltipBuilder =
                    new TooltipBuilder(context, owner.container, new TooltipText(message)).setAnchorView(owner.optionsButton);
            tooltipBuilder.dismissOnClick = false;
            tooltipBuilder.position = TooltipPosition.BELOW_ANCHOR;
            final TooltipController tooltipController = tooltipBuilder.build();
            owner.analyticsLogger = tooltipController;
        }
        owner.analyticsLogger.show();
    }
}
