/*
 * Shows a hint above the viewer's bottom bar prompting a reaction, limited by a per-user counter
 * in UserPrefs. onImpression stores getReactTooltipCount() plus one under a preference key.
 * shouldShow refuses once the user has sent a reaction or the count reaches either cap.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

public final class ReelReactTooltip implements NuxTooltip {

  @Override
  public final boolean shouldShow(UserSession userSession, ReelItem reelItem, ReelGroup reelGroup,
      ReelViewerHolderBase holderBase) {
    // A null or non-visible bottom bar leaves no anchor, so the hint is refused before any
    // preference is read.
    if (holderBase.getBottomBar() != null
        && holderBase.getBottomBar().getVisibility() == View.VISIBLE) {
      UserPrefs userPrefs = UserPrefs.forUser(userSession);

      int reactToolTipCount = userPrefs.getReactTooltipCount();
      int reactionLimit = userPrefs.getReactionLimit();

      // Both caps apply: with count 2 and reactionLimit 2 the result is false; with count 2 and
      // limit 5 it is true, and it turns false at count 3.
      return !userPrefs.prefs.getBoolean("has_ever_sent_feedback_reaction", false)
          && reactToolTipCount < 3 && reactToolTipCount < reactionLimit;
    }
    return false;
  }

  @Override
  public final void onImpression(UserSession userSession, AnalyticsModule analyticsModule) {
    UserPrefs userPrefs = UserPrefs.forUser(userSession);
    int newReactToolTipCount = userPrefs.getReactTooltipCount() + 1;
    userPrefs.prefs.edit().putInt("reel_viewer_react_tooltip_count", newReactToolTipCount).apply();
  }

  @Override
  public final View getAnchorView(ReelViewerHolderBase holderBase) {
    return holderBase.getBottomBar();
  }

  @Override
  public final TooltipPosition getPosition() {
    return TooltipPosition.ABOVE_ANCHOR;
  }

  @Override
  public final TooltipAdapterFactory createContent(Context ctx, ReelItem reelItem) {
    return new TooltipText(ctx.getString(R.string.reel_viewer_react_tool_tip));
  }
}
