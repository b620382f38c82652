/*
 * Shows a titled hint below the slider sticker of another user's story. shouldShow needs an owner
 * who is not the viewer, an enabled slider still open for voting, no earlier slider vote and fewer
 * than two impressions. onImpression increments that count.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

public final class StorySliderTooltip implements NuxTooltip {

  @Override
  public final boolean shouldShow(UserSession userSession, ReelItem reelItem, ReelGroup reelGroup,
      ReelViewerHolderBase holderBase) {
    // A null owner ends the test before getOwnerId is called; owner and viewer ids are compared
    // through ChannelComparator.areEqual, so the viewer's own slider never qualifies.
    return reelItem.owner != null
        && !ChannelComparator.areEqual(reelItem.owner.getOwnerId(), userSession.getUserId())
        && StorySliderHelper.getSlider(reelItem) != null
        && StorySliderHelper.getSlider(reelItem).enabled
        && !StorySliderHelper.getSlider(reelItem).isVotingClosed()
        && !UserPrefs.forUser(userSession).prefs.getBoolean("has_ever_voted_on_story_slider", false)
        && UserPrefs.forUser(userSession).prefs.getInt("story_slider_tooltip_impression_count", 0) < 2;
  }

  @Override
  public final void onImpression(UserSession userSession, AnalyticsModule analyticsModule) {
    UserPrefs prefs = UserPrefs.forUser(userSession);
    // Count goes 0 to 1 to 2; at 2 the last clause of shouldShow fails.
    int current = prefs.prefs.getInt("story_slider_tooltip_impression_count", 0) + 1;
    prefs.prefs.edit().putInt("story_slider_tooltip_impression_count", current).apply();
  }

  @Override
  public final View getAnchorView(ReelViewerHolderBase holderBase) {
    return ((ReelViewerHolder) holderBase).sliderStub.container;
  }

  @Override
  public final TooltipPosition getPosition() {
    return TooltipPosition.BELOW_ANCHOR;
  }

  @Override
  public final TooltipAdapterFactory createContent(Context context, ReelItem reelItem) {
    // The body string is formatted with the poster's username.
    return new TooltipTitledText(
        context.getString(R.string.slider_sticker_nux_tooltip_title),
        context.getString(R.string.slider_sticker_nux_tooltip_text, reelItem.user.getUsername()));
  }
}
