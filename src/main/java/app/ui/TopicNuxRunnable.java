/*
 * Decides which hint to show when it runs on the topical explore screen. If the topic hint is
 * still due for the user and its experiment is on, it plays the header controller's hint
 * animation. Otherwise it may show a tooltip under the nametag button, but only when that button
 * exists, the tooltip has not been seen and the muted-nametag experiment is on.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class TopicNuxRunnable
    implements Runnable
{

    public final TopicalNuxHolder holder;

    public TopicNuxRunnable(TopicalNuxHolder topicalnuxholder)
    {
        holder = topicalnuxholder;
    }

    @Override
    public final void run()
    {
        TopicalNuxHolder topicalnuxholder = holder;
        TopicClusterHeaderController topicclusterheadercontroller = topicalnuxholder.controller;
        // The topic hint preference defaults to true, so a user with no stored value goes to the
        // animation branch when the experiment is on.
        if(!ProfileSettings.get(topicclusterheadercontroller.userSession).prefs.getBoolean("explore_topical_should_show_topic_nux", true) || !ComposerExperiments.topicNuxExperiment.getValue(topicclusterheadercontroller.userSession).booleanValue())
        {
            ExploreTopicalFragment exploretopicalfragment = topicclusterheadercontroller.fragment;
            View button = exploretopicalfragment.navbarNametagButton;
            // The seen-tooltip preference defaults to false, so a new user qualifies for the
            // nametag tooltip.
            if(button != null && !ProfileSettings.get(exploretopicalfragment.userSession).prefs.getBoolean("seen_nametag_explore_nux_tooltip", false) && ComposerExperiments.mutedNametagNuxExperiment.getValue(exploretopicalfragment.userSession).booleanValue())
            {
                // The horizontal offset is half the padding difference; a left padding of 12 and a
                // right padding of 4 give 4.
                TooltipBuilder dependencies = new TooltipBuilder(exploretopicalfragment.getActivity(), new TooltipText(exploretopicalfragment.getString(R.string.explore_topical_nametag_nux_label))).anchor((button.getPaddingLeft() - button.getPaddingRight()) / 2, exploretopicalfragment.getResources().getDimensionPixelSize(R.dimen.default_tool_tip_offset), true, new View[] {
                    button
                });
                dependencies.position = TooltipPosition.BELOW_ANCHOR;
                // The dismiss listener receives the fragment.
                dependencies.listener = new NametagTooltipDismissListener(exploretopicalfragment);
                Tooltip tooltip = dependencies.build();
                tooltip.show();
            }
        } else
        {
            TopicClusterHeaderController.playHintAnimation(topicalnuxholder.controller);
        }
    }
}
