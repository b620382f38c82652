/*
 * Requests inflation of four optional feed row layouts (media group, feedback, profile header and
 * UFI bar) through one AsyncRowInflater. Each kind is gated by its own per-session experiment
 * flag, read once in the constructor. Every kind keeps the same three pieces of state: an enabled
 * flag, a public loading flag and a public cached view. A load method starts at most one inflation
 * per kind and hands the callback a receiver built around this object. The matching take method
 * hands the cached view out once and clears it.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

public final class LazyFeedRows {
    private final FeedMediaFeedbackBinder feedbackListener;
    public View feedbackView;
    private final AsyncRowInflater inflater;
    private final FeedUfiBarBinder ufiBarListener;
    public View ufiBarView;
    /**
     * Each loading flag becomes true when its load starts, and nothing in this class sets it back
     * to false. While it stays true, further load calls for that kind do nothing.
     */
    public boolean feedbackLoading;
    private final FeedMediaGroupBinder mediaGroupListener;
    public View mediaGroupView;
    public boolean mediaGroupLoading;
    /**
     * The enabled flags are fixed at construction, so a flag that changes later in the session has
     * no effect on this instance.
     */
    private boolean mediaGroupEnabled;
    private boolean feedbackEnabled;
    public boolean ufiBarLoading;
    private boolean ufiBarEnabled;
    private boolean profileHeaderEnabled;
    public boolean profileHeaderLoading;
    public View profileHeaderView;

    /**
     * A single AsyncRowInflater is built from context and shared by all four load methods.
     */
    public LazyFeedRows(Context context, UserSession userSession, FeedMediaGroupBinder feedMediaGroupBinder, FeedMediaFeedbackBinder feedMediaFeedbackBinder, FeedUfiBarBinder feedUfiBarBinder) {
        this.inflater = new AsyncRowInflater(context);
        this.mediaGroupListener = feedMediaGroupBinder;
        this.feedbackListener = feedMediaFeedbackBinder;
        this.ufiBarListener = feedUfiBarBinder;
        // booleanValue() unboxes the result, so a null value would throw NullPointerException
        // here.
        this.profileHeaderEnabled = ExperimentFlags.ASYNC_PROFILE_HEADER.getForSession(userSession).booleanValue();
        this.mediaGroupEnabled = ExperimentFlags.ASYNC_MEDIA_GROUP.getForSession(userSession).booleanValue();
        this.feedbackEnabled = ExperimentFlags.ASYNC_FEEDBACK.getForSession(userSession).booleanValue();
        this.ufiBarEnabled = ExperimentFlags.ASYNC_UFI_BAR.getForSession(userSession).booleanValue();
    }

    /**
     * Returns the cached view at most once. The field is cleared, so the same view never goes to
     * two callers, and a later loadMediaGroup can inflate a fresh one. Returns null while nothing
     * is cached, including while an inflation is still pending.
     */
    public final View takeMediaGroupView() {
        if (this.mediaGroupView == null) {
            return null;
        }
        View view = this.mediaGroupView;
        this.mediaGroupView = null;
        return view;
    }

    /**
     * Follows the same take-once rule as takeMediaGroupView.
     */
    public final View takeFeedbackView() {
        if (this.feedbackView == null) {
            return null;
        }
        View view = this.feedbackView;
        this.feedbackView = null;
        return view;
    }

    /**
     * Follows the same take-once rule as takeMediaGroupView.
     */
    public final View takeProfileHeaderView() {
        if (this.profileHeaderView == null) {
            return null;
        }
        View view = this.profileHeaderView;
        this.profileHeaderView = null;
        return view;
    }

    /**
     * Follows the same take-once rule as takeMediaGroupView.
     */
    public final View takeUfiBarView() {
        if (this.ufiBarView == null) {
            return null;
        }
        View view = this.ufiBarView;
        this.ufiBarView = null;
        return view;
    }

    /**
     * Does nothing unless the experiment is on, no view is cached and no inflation is pending. For
     * example, two quick calls start only one inflation, because the first sets mediaGroupLoading.
     */
    public final void loadMediaGroup() {
        if (this.mediaGroupEnabled && this.mediaGroupView == null && !this.mediaGroupLoading) {
            this.mediaGroupLoading = true;
            MediaGroupViewReceiver receiver = new MediaGroupViewReceiver(this);
            FeedMediaGroupBinder feedMediaGroupBinder = this.mediaGroupListener;
            // The layout is inflated with no parent; the callback gets the binder and the
            // receiver.
            this.inflater.inflate(R.layout.row_feed_media_media_group, null, new MediaGroupInflateCallback(feedMediaGroupBinder, receiver));
        }
    }

    /**
     * Uses the same three-part guard as loadMediaGroup.
     */
    public final void loadFeedback() {
        if (this.feedbackEnabled && this.feedbackView == null && !this.feedbackLoading) {
            this.feedbackLoading = true;
            FeedMediaFeedbackBinder feedMediaFeedbackBinder = this.feedbackListener;
            AsyncRowInflater rowInflater = this.inflater;
            FeedbackViewReceiver receiver = new FeedbackViewReceiver(this);
            rowInflater.inflate(R.layout.row_feed_media_feedback, null, new FeedbackInflateCallback(feedMediaFeedbackBinder, receiver));
        }
    }

    public final void loadProfileHeader() {
        if (this.profileHeaderEnabled && this.profileHeaderView == null && !this.profileHeaderLoading) {
            this.profileHeaderLoading = true;
            ProfileHeaderViewReceiver receiver = new ProfileHeaderViewReceiver(this);
            // Unlike the other three kinds, the profile header callback is given no binder, only
            // the receiver.
            this.inflater.inflate(R.layout.row_feed_media_profile_header, null, new ProfileHeaderInflateCallback(receiver));
        }
    }

    public final void loadUfiBar() {
        if (this.ufiBarEnabled && this.ufiBarView == null && !this.ufiBarLoading) {
            this.ufiBarLoading = true;
            FeedUfiBarBinder feedUfiBarBinder = this.ufiBarListener;
            AsyncRowInflater rowInflater = this.inflater;
            UfiBarViewReceiver receiver = new UfiBarViewReceiver(this);
            rowInflater.inflate(R.layout.row_feed_media_ufi_bar_bold, null, new UfiBarInflateCallback(feedUfiBarBinder, receiver));
        }
    }
}
