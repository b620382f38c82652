/*
 * Shows a hint below a story's question sticker inviting a reply. Shown only while the question is
 * enabled, the user has never answered one, and fewer than two impressions are stored.
 * onImpression increments that per-user count.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

public final class StoryQuestionTooltip implements NuxTooltip {

  @Override
  public final boolean shouldShow(UserSession userSession, ReelItem reelItem, ReelGroup reelGroup,
      ReelViewerHolderBase holderBase) {
    // getQuestion is called again in each clause; the null check must stay first so the enabled
    // read cannot throw.
    return StoryQuestionHelper.getQuestion(reelItem) != null
        && StoryQuestionHelper.getQuestion(reelItem).enabled
        && !UserPrefs.forUser(userSession).prefs.getBoolean("has_ever_responded_to_story_question", false)
        && UserPrefs.forUser(userSession).prefs.getInt("story_question_tooltip_impression_count", 0) < 2;
  }

  @Override
  public final void onImpression(UserSession userSession, AnalyticsModule analyticsModule) {
    UserPrefs prefs = UserPrefs.forUser(userSession);
    // Trace: stored 0 becomes 1, then 2; with 2 stored the check in shouldShow fails.
    int current = prefs.prefs.getInt("story_question_tooltip_impression_count", 0) + 1;
    prefs.prefs.edit().putInt("story_question_tooltip_impression_count", current).apply();
  }

  @Override
  public final View getAnchorView(ReelViewerHolderBase holderBase) {
    return ((ReelViewerHolder) holderBase).questionStub.view;
  }

  @Override
  public final TooltipPosition getPosition() {
    return TooltipPosition.BELOW_ANCHOR;
  }

  @Override
  public final TooltipAdapterFactory createContent(Context context, ReelItem reelItem) {
    return new TooltipText(
        context.getString(R.string.question_sticker_viewer_nux_tooltip_text));
  }
}
