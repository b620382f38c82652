/*
 * Shows a one-time hint above the viewer title once a story question has responses. shouldShow
 * needs a visible title view, a question with a non-zero responder count and an unset flag.
 * onImpression sets that flag.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

public final class StoryQuestionRespondersTooltip implements NuxTooltip {

  @Override
  public final boolean shouldShow(UserSession userSession, ReelItem reelItem, ReelGroup reelGroup,
      ReelViewerHolderBase holderBase) {
    // The title-view checks come first because that view is also the anchor returned by
    // getAnchorView.
    return holderBase.getTitleView() != null
        && holderBase.getTitleView().getVisibility() == View.VISIBLE
        && StoryQuestionHelper.getQuestion(reelItem) != null
        && StoryQuestionHelper.getQuestion(reelItem).responderCount != 0
        && !UserPrefs.forUser(userSession).prefs.getBoolean("story_question_responders_nux_tooltip", false);
  }

  @Override
  public final void onImpression(UserSession userSession, AnalyticsModule analyticsModule) {
    // A single impression sets the flag, so from then on shouldShow returns false while the flag
    // stays true, unlike the counted hints.
    UserPrefs.forUser(userSession).prefs.edit().putBoolean("story_question_responders_nux_tooltip", true).apply();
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
        context.getString(R.string.question_sticker_has_responses_tooltip_text));
  }
}
