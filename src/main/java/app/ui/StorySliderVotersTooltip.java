/*
 * Shows a one-time hint above the viewer title once a slider has votes. shouldShow requires a
 * visible title view, a slider with non-zero voterCount and an unset flag; onImpression sets the
 * flag.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

public final class StorySliderVotersTooltip implements NuxTooltip {

  @Override
  public final boolean shouldShow(UserSession userSession, ReelItem reelItem, ReelGroup reelGroup,
      ReelViewerHolderBase holderBase) {
    // Title-view checks come first because that view is also the anchor.
    return holderBase.getTitleView() != null
        && holderBase.getTitleView().getVisibility() == View.VISIBLE
        && StorySliderHelper.getSlider(reelItem) != null
        && StorySliderHelper.getSlider(reelItem).voterCount != 0
        && !UserPrefs.forUser(userSession).prefs.getBoolean("story_slider_voters_nux_tooltip", false);
  }

  @Override
  public final void onImpression(UserSession userSession, AnalyticsModule analyticsModule) {
    // One impression flips the flag, after which shouldShow returns false while the flag stays
    // set.
    UserPrefs.forUser(userSession).prefs.edit().putBoolean("story_slider_voters_nux_tooltip", true).apply();
  }

  @Override
  public final View getAnchorView(ReelViewerHolderBase holderBase) {
    return holderBase.getTitleView();
  }

  @Override
  public final TooltipPosition getPosition() {
    return TooltipPosition.ABOVE_ANCHOR;
  }

  @Override
  public final TooltipAdapterFactory createContent(Context context, ReelItem reelItem) {
    return new TooltipText(
        context.getString(R.string.slider_sticker_has_votes_tooltip_text));
  }
}
