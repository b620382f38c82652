/*
 * Runs an ad comparison survey through the fragment lifecycle. onCreate reads the session and
 * survey id from the arguments, onCreateView builds the answer section with its buttons disabled,
 * and onViewCreated starts the backend load. The loaded survey picks a feed or story pair section
 * by its item type and binds question zero. onItemViewed counts the ads seen and enables the
 * answers once every ad of the pair has been seen, and completeSurvey logs the end and closes the
 * activity. The lists questionPairs and questionIds and the survey's questionTexts are all read by
 * the same index, currentIndex.
 */
package com.dalnera.genericsurvey.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;

import app.ui.ActionBarConfigurator;
import app.ui.ActionBarHelper;
import app.ui.AdLabelList;
import app.ui.AdLabelSource;
import app.ui.AnswerClickListener;
import app.ui.ApiRequestBuilder;
import app.ui.ArgumentsParser;
import app.ui.BakeoffFeedPairSectionController;
import app.ui.BakeoffItem;
import app.ui.BakeoffLogger;
import app.ui.BakeoffStoryPairSectionController;
import app.ui.BakeoffSurvey;
import app.ui.BaseFragment;
import app.ui.HttpMethod;
import app.ui.LoadFailureCallback;
import app.ui.PagerActionBarController;
import app.ui.PagerActionBarDelegate;
import app.ui.QuestionSectionController;
import app.ui.StringFormatter;
import app.ui.SurveyItemType;
import app.ui.ToastHelper;
import app.ui.UserSession;
import app.ui.ViewTimer;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The ad comparison survey: for each question two ads (feed posts or stories) and three answers (the first, the
 * second, skip), answerable once both ads have been seen; each answer fades the next pair in, the last completes the
 * survey. It loads from the backend, with a retry view when that fails. Its action bar names the ad shown and the
 * question's place among them, and skips the survey.
 */
public final class AdBakeOffFragment extends BaseFragment implements ActionBarConfigurator, AdLabelSource, PagerActionBarDelegate {
    /**
     * Argument key under which the caller passes the survey id that forms the request path.
     */
    public static final String ARGUMENT_SURVEY_ID = "AdBakeOffFragment.SURVEY_ID";
    public UserSession userSession;
    public String surveyId;
    public BakeoffSurvey survey;
    /**
     * One entry per question, each a list of BakeoffItem ads; it is empty until the survey loads.
     */
    public List questionPairs = new ArrayList();
    public List questionIds = new ArrayList();
    /**
     * Index of the question on screen, shared by questionPairs, questionIds and the survey's
     * questionTexts.
     */
    public int currentIndex;
    /**
     * Time the fragment has been resumed: onResume stamps the start, and onPause adds the span
     * since then.
     */
    public final ViewTimer viewTimer = new ViewTimer();
    /**
     * Positions of the current pair's ads seen so far; because it is a set, seeing one ad twice
     * counts once.
     */
    public final Set viewedItems = new HashSet();
    private boolean attemptLogged;
    public QuestionSectionController mAnswerButtonController;
    public BakeoffFeedPairSectionController mBakeoffFeedPairSectionController;
    public BakeoffStoryPairSectionController mBakeoffStoryPairSectionController;
    public View mContentContainer;
    public View mLoadingSpinner;
    public ViewGroup mRetryView;
    public ViewStub mRetryViewStub;
    private ViewGroup pairRoot;
    public PagerActionBarController actionBarController;
    public AdLabelList adLabels;

    /**
     * Builds a 250 ms alpha fade; fill-after keeps the view at toAlpha once the animation ends
     * instead of snapping back to its old alpha.
     */
    public static AlphaAnimation createFadeAnimation(float fromAlpha, float toAlpha) {
        AlphaAnimation fade = new AlphaAnimation(fromAlpha, toAlpha);
        fade.setDuration(250);
        fade.setFillAfter(true);
        return fade;
    }

    // A tap on an answer before both ads were seen is logged once a question.
    public static boolean shouldLogAttempt(AdBakeOffFragment fragment) {
        // Only bindCurrentPair resets the flag, so for one question the first call returns true
        // and every later call returns false: true, false, false, then true again after the next
        // question binds.
        boolean first = !fragment.attemptLogged;
        fragment.attemptLogged = true;
        return first;
    }

    @Override
    public final String getModuleName() {
        return "ad_bakeoff";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = ArgumentsParser.getUserSession(this.mArguments);
        this.surveyId = this.mArguments.getString(ARGUMENT_SURVEY_ID);
        this.adLabels = new AdLabelList(this);
        this.actionBarController = new PagerActionBarController(this, getResources());
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBar) {
        this.actionBarController.setupActionBar(actionBar);
        // Before any ad is viewed the bar names the first ad label; onItemViewed later replaces it
        // with the label of the ad seen.
        this.actionBarController.bind(actionBar, (String) this.adLabels.get(0), false, true, true);
        // Before the survey loads there are no questions to count, so the indicator is set only
        // once a survey exists.
        if (this.survey != null) {
            this.actionBarController.updatePageIndicator(this.currentIndex, 0, this.questionPairs.size());
        }
    }

    // The survey is skipped whole: the screen closes.
    @Override
    public final void onSkip() {
        getActivity().finish();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ad_bakeoff_fragment, container, false);
        this.mContentContainer = view.findViewById(R.id.bakeoff_content);
        this.mLoadingSpinner = view.findViewById(R.id.bakeoff_loading_spinner);
        this.mRetryViewStub = (ViewStub) view.findViewById(R.id.bakeoff_retry_stub);
        this.pairRoot = (ViewGroup) view.findViewById(R.id.bakeoff_pair_container);
        this.mAnswerButtonController = new QuestionSectionController(this, getContext());
        this.mAnswerButtonController.inflateSection(view.findViewById(R.id.bakeoff_question_container));
        // Each answer button gets a listener that knows its index in the controller's button list.
        for (int i = 0; i < this.mAnswerButtonController.answerButtons.size(); i++) {
            ((View) this.mAnswerButtonController.answerButtons.get(i)).setOnClickListener(new AnswerClickListener(this.mAnswerButtonController, i));
        }
        // Answers start disabled and open only through onItemViewed, once every ad of the pair has
        // been seen.
        this.mAnswerButtonController.setButtonsEnabled(false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadSurvey();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.viewTimer.lastResumeTime = System.currentTimeMillis();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Example: resumed at 10000 ms and paused at 13500 ms, this adds 3500 ms to the
        // accumulated time.
        this.viewTimer.accumulatedTime += System.currentTimeMillis() - this.viewTimer.lastResumeTime;
    }

    public final void loadSurvey() {
        // The content is hidden and the spinner shown before the request, and a retry view left
        // from an earlier failure is hidden; the retry view is null until its stub has been
        // inflated.
        this.mContentContainer.setVisibility(View.GONE);
        this.mLoadingSpinner.setVisibility(View.VISIBLE);
        if (this.mRetryView != null) {
            this.mRetryView.setVisibility(View.GONE);
        }
        ApiRequestBuilder builder = new ApiRequestBuilder(this.userSession);
        builder.method = HttpMethod.GET;
        // Sends a GET to ads/bakeoff/<surveyId>/, with the reply parsed into a BakeoffSurvey and
        // handed to a callback that holds this fragment.
        builder.url = StringFormatter.format("ads/bakeoff/%s/", this.surveyId);
        builder.withParser(BakeoffSurvey.class);
        builder.callback = new LoadFailureCallback(this);
        builder.build().execute();
    }

    // The loaded survey shows its first question, with the pair's section for what it compares.
    public final void onSurveyLoaded(BakeoffSurvey loaded) {
        // A reply that arrives after the view is gone is dropped, since the views used below would
        // no longer exist.
        if (this.mView == null) {
            return;
        }
        this.survey = loaded;
        this.questionPairs = loaded.questionPairs;
        this.questionIds = loaded.questionIds;
        this.currentIndex = 0;
        // Old pair views are removed before a new section controller is built, so a second load
        // does not stack pairs.
        this.pairRoot.removeAllViews();
        // Only the controller for the survey's type is created and the other stays null, so every
        // later use must check the same type.
        if (SurveyItemType.BAKEOFF_REEL.equals(loaded.itemType)) {
            this.mBakeoffStoryPairSectionController = new BakeoffStoryPairSectionController(this.pairRoot);
        } else {
            this.mBakeoffFeedPairSectionController = new BakeoffFeedPairSectionController(this, this.pairRoot);
        }
        this.mLoadingSpinner.setVisibility(View.GONE);
        this.mContentContainer.setVisibility(View.VISIBLE);
        bindCurrentPair();
    }

    /**
     * Needs a loaded survey because it reads survey.itemType; it returns the story pair container
     * or the feed pager, matching the section built in onSurveyLoaded.
     */
    public final View getPairView() {
        return SurveyItemType.BAKEOFF_REEL.equals(this.survey.itemType) ? this.mBakeoffStoryPairSectionController.pairContainer : this.mBakeoffFeedPairSectionController.mFragmentPager;
    }

    // The current question: its text and ads, its answers waiting until both ads are seen, its time from now.
    public final void bindCurrentPair() {
        List<BakeoffItem> pair = (List<BakeoffItem>) this.questionPairs.get(this.currentIndex);
        // Clearing the seen set, the attempt flag and the buttons here starts each question from
        // scratch.
        this.viewedItems.clear();
        this.attemptLogged = false;
        this.mAnswerButtonController.setButtonsEnabled(false);
        this.mAnswerButtonController.questionView.setText(this.survey.questionTexts.get(this.currentIndex));
        this.viewTimer.restart();
        this.actionBarController.updatePageIndicator(this.currentIndex, 0, this.questionPairs.size());
        if (SurveyItemType.BAKEOFF_REEL.equals(this.survey.itemType)) {
            this.mBakeoffStoryPairSectionController.bind(pair, this);
        } else {
            this.mBakeoffFeedPairSectionController.bind(pair, this);
        }
    }

    public final void onItemViewed(int position) {
        // The label changes only for a position that has a label and only while the fragment is
        // attached to an activity.
        if (position < this.adLabels.size() && getActivity() != null) {
            this.actionBarController.bind(ActionBarHelper.from(getActivity()), (String) this.adLabels.get(position), false, true, false);
        }
        this.viewedItems.add(position);
        // Example: for a pair of two, viewing 0, then 0 again, then 1 gives set sizes 1, 1 and 2;
        // only the last equals the pair size and enables the answers.
        if (this.viewedItems.size() == ((List) this.questionPairs.get(this.currentIndex)).size()) {
            this.mAnswerButtonController.setButtonsEnabled(true);
        }
    }

    // The last question answered: the survey is done, and closes with thanks.
    public final void completeSurvey() {
        // Logs the "complete" action against the media of the current pair's first ad, together
        // with the current question id and the survey id, before the toast and the close.
        BakeoffLogger.logAction(((BakeoffItem) ((List) this.questionPairs.get(this.currentIndex)).get(0)).media, this, "complete", (String) this.questionIds.get(this.currentIndex), this.surveyId);
        ToastHelper.show(getContext(), R.string.thanks);
        getActivity().finish();
    }
}
