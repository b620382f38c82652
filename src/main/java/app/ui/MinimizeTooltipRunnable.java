/*
 * Shows the minimize hint tooltip below the options button of a VideoCallControls. It builds the
 * tooltip on the first run and reuses it on later runs.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class MinimizeTooltipRunnable implements Runnable {
    
    public final VideoCallControls owner;

    public MinimizeTooltipRunnable(VideoCallControls owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Null means none has been built.
        if (owner.tooltip == null) {
            final Context context = owner.container.getContext();
            final String message = context.getString(R.string.videocall_minimize_tooltip_text);
            final TooltipBuilder tooltipBuilder =
                    new TooltipBuilder(context, owner.container, new TooltipText(message)).setAnchorView(owner.optionsButton);
            // With dismissOnClick false, a tap on the tooltip does not close it.
            tooltipBuilder.dismissOnClick = false;
            tooltipBuilder.position = TooltipPosition.BELOW_ANCHOR;
            // Cached on the owner, so later runs only call show again.
            final TooltipHandle tooltipController = tooltipBuilder.build();
            owner.tooltip = tooltipController;
        }
        owner.tooltip.show();
    }
}
