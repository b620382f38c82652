/*
 * Handles a tap on one of a bakeoff question's three answer buttons, where the answer index is 0,
 * 1 or 2 and 2 is skip. When the tapped view's Boolean tag is true, it adds the time since the
 * last resume to the fragment's view timer and logs a skip, or a win/loss pair, with that total
 * time. It then fades out to the next question pair or completes the survey. When the tag is
 * false, it may log an attempt and shows a toast asking the user to view the items first.
 */
package app.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;

import app.TrackingPriority;
import com.dalnera.genericsurvey.fragment.AdBakeOffFragment;

import info.greensoft.igplus.R;

import java.util.List;

public final class AnswerClickListener implements View.OnClickListener {

    public final int answerIndex;

    public final QuestionSectionController holder;

    public AnswerClickListener(QuestionSectionController holder, int answerIndex) {
        this.holder = holder;
        this.answerIndex = answerIndex;
    }

    @Override
    public final void onClick(View view) {
        // The offset returned here is passed back to endTrace at the end of the method, so both
        // calls bracket the whole handler.
        int startTimeOffset = PerfTracer.startTrace(this, 151885549);
        AdBakeOffFragment fragment = this.holder.fragment;
        int optionClicked = answerIndex;
        // The tag is a Boolean written per button by setButtonsEnabled, and true means answers are
        // being accepted; a view without a Boolean tag would fail this cast.
        if (((Boolean) view.getTag()).booleanValue()) {
            ViewTimer viewTimer = fragment.viewTimer;
            long currentTimeMillis = System.currentTimeMillis();
            // Adds only the span since lastResumeTime and then moves lastResumeTime to now, so a
            // later read does not count the same span twice.
            viewTimer.accumulatedTime += currentTimeMillis - viewTimer.lastResumeTime;
            viewTimer.lastResumeTime = currentTimeMillis;
            long elapsedTime = viewTimer.accumulatedTime;
            // Index 2 is the skip button
            if (optionClicked == 2) {
                // A skip logs one event for every item in the current pair, each with its own
                // position i, under the same question, survey and elapsed time.
                for (int i = 0; i < ((List) fragment.questionPairs.get(fragment.currentIndex)).size(); i++) {
                    FeedItem feedItem = ((BakeoffItem) ((List) fragment.questionPairs.get(fragment.currentIndex)).get(i)).media;
                    String questionId = (String) fragment.questionIds.get(fragment.currentIndex);
                    String surveyId = fragment.surveyId;
                    ItemAnalyticsEvent event = AnalyticsTracker.createEvent(BakeoffLogger.eventName("bakeoff_skip"), fragment).withMedia(feedItem);
                    event.position = i;
                    event.questionId = questionId;
                    event.surveyId = surveyId;
                    event.elapsedTime = elapsedTime;
                    AnalyticsTracker.logEvent(event.build(), TrackingPriority.LOW);
                }
            } else {
                int index = optionClicked;
                // The clicked item is logged as "w" and the other as "l" at index 1 -
                // optionClicked; for example, a click on 0 marks item 1 as the loser, which
                // assumes each pair holds exactly two items.
                BakeoffLogger.logChoice(((BakeoffItem) ((List) fragment.questionPairs.get(fragment.currentIndex)).get(optionClicked)).media, fragment, "w", index, (String) fragment.questionIds.get(fragment.currentIndex), fragment.surveyId, elapsedTime);
                index = 1 - optionClicked;
                BakeoffLogger.logChoice(((BakeoffItem) ((List) fragment.questionPairs.get(fragment.currentIndex)).get(index)).media, fragment, "l", index, (String) fragment.questionIds.get(fragment.currentIndex), fragment.surveyId, elapsedTime);
            }
            // Buttons are disabled and viewedItems is cleared before currentIndex advances, so the
            // next pair must be viewed again before an answer counts; the fade-out listener takes
            // over from there.
            if (fragment.currentIndex + 1 < fragment.questionPairs.size()) {
                fragment.mAnswerButtonController.setButtonsEnabled(false);
                fragment.viewedItems.clear();
                fragment.currentIndex = fragment.currentIndex + 1;
                AlphaAnimation fadeOut = AdBakeOffFragment.createFadeAnimation(1.0f, 0.0f);
                fadeOut.setAnimationListener(new FadeOutAnimationListener(fragment));
                if (SurveyItemType.BAKEOFF_FEED_ITEM.equals(fragment.survey.itemType)) {
                    fragment.mBakeoffFeedPairSectionController.mFragmentPager.startAnimation(fadeOut);
                } else if (SurveyItemType.BAKEOFF_REEL.equals(fragment.survey.itemType)) {
                    fragment.mBakeoffStoryPairSectionController.pairContainer.startAnimation(fadeOut);
                }
            } else {
                fragment.completeSurvey();
            }
        } else {
            // Only the first item of the pair is attached to the attempt event, and
            // shouldLogAttempt decides whether the attempt is logged at all.
            if (AdBakeOffFragment.shouldLogAttempt(fragment)) {
                BakeoffLogger.logAction(((BakeoffItem) ((List) fragment.questionPairs.get(fragment.currentIndex)).get(0)).media, fragment, "attempt", (String) fragment.questionIds.get(fragment.currentIndex), fragment.surveyId);
            }
            ToastHelper.show(fragment.getContext(), fragment.getResources().getString(R.string.force_view_alert));
        }
        PerfTracer.endTrace(this, 684128100, startTimeOffset);
    }
}
