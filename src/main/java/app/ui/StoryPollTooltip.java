/*
 * Shows a titled hint below the toolbar's action button on a story with an open poll. Every check
 * reads either the poll or UserPrefs. onImpression increments a per-user impression count that
 * shouldShow caps at two.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

public final class StoryPollTooltip implements NuxTooltip {

  @Override
  public final boolean shouldShow(UserSession userSession, ReelItem reelItem, ReelGroup reelGroup,
      ReelViewerHolderBase holderBase) {
    // getPoll is called again in each clause; the leading null check keeps later field reads from
    // throwing. A disabled poll, one with myVote set, or a user who has voted on any story poll
    // gets no hint.
    return PollHelper.getPoll(reelItem) != null
        && PollHelper.getPoll(reelItem).enabled
        && PollHelper.getPoll(reelItem).myVote == null
        && !UserPrefs.forUser(userSession).prefs.getBoolean("has_ever_voted_on_story_poll", false)
        && UserPrefs.forUser(userSession).prefs.getInt("story_poll_tooltip_impression_count", 0) < 2;
  }

  @Override
  public final void onImpression(UserSession userSession, AnalyticsModule analyticsModule) {
    UserPrefs prefs = UserPrefs.forUser(userSession);
    // First impression stores 1, second stores 2, after which the count test in shouldShow fails.
    int current = prefs.prefs.getInt("story_poll_tooltip_impression_count", 0) + 1;
    prefs.prefs.edit().putInt("story_poll_tooltip_impression_count", current).apply();
  }

  @Override
  public final View getAnchorView(ReelViewerHolderBase holderBase) {
    return ((ReelViewerHolder) holderBase).toolbarHolder.actionButton;
  }

  @Override
  public final TooltipPosition getPosition() {
    return TooltipPosition.BELOW_ANCHOR;
  }

  @Override
  public final TooltipAdapterFactory createContent(Context context, ReelItem reelItem) {
    // The body string takes the item owner's username as its format argument.
    return new TooltipTitledText(
        context.getString(R.string.polling_nux_tooltip_title),
        context.getString(R.string.polling_nux_tooltip_text, reelItem.user.getUsername()));
  }
}
