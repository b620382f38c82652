/*
 * Shows the hide-story tooltip below an anchor view, using the host's context, and passes the
 * tooltip's events to a HideStoryTooltipListener built on this runnable.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import info.greensoft.igplus.R;

public final class HideStoryTooltipRunnable implements Runnable
{
    public final View anchor;
    public final ListLayoutState host;


    public HideStoryTooltipRunnable(ListLayoutState host, View anchor)
    {
        this.host = host;
        this.anchor = anchor;
    }

    @Override
    public final void run()
    {
        ListLayoutState state=host;
        View view = anchor;

        // The host's context must be an Activity, as the cast requires.
        TooltipBuilder tooltipBuilder= (new TooltipBuilder((Activity)state.context, new TooltipText(state.context.getString(R.string.newsfeed_hide_story_tooltip_text)))).anchor(view);

        tooltipBuilder.position = TooltipPosition.BELOW_ANCHOR;
        tooltipBuilder.listener = new HideStoryTooltipListener(this);
        tooltipBuilder.build().show();
    }
}
