/*
 * Handles taps on a profile button in one of two modes, set by the constructor used. With a
 * featured-user listener it passes the tap and the user to that listener. With a thread fragment
 * it logs a social-context profile-image tap with the thread and sender ids.
 */
package app.ui;

import android.view.View;

public final class ViewProfileClickListener implements View.OnClickListener {
    public final DirectThreadFragment fragment;

    // A featured user's "view profile" button: the featured list's screen opens the profile.
    public final FeaturedUserListener featuredUserListener;
    public final User user;

    public ViewProfileClickListener(DirectThreadFragment fragment) {
        this.fragment = fragment;
        this.featuredUserListener = null;
        this.user = null;
    }

    public ViewProfileClickListener(FeaturedUserListener featuredUserListener, User user) {
        this.fragment = null;
        this.featuredUserListener = featuredUserListener;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        // The featured path returns before any trace starts, so only the fragment path is traced.
        if (this.fragment == null) {
            this.featuredUserListener.onViewProfileClicked(this.user);
            return;
        }
        final int u = PerfTracer.startClickTrace(this, 693397147);
        String threadId = this.fragment.threadId;
        String senderId = DirectThreadUtil.getSenderId(this.fragment.thread);
        AnalyticsEvent.create("direct_thread_action", "direct_thread").addProperty("action", "social_context_view_profile_image_tap").addProperty("thread_id", threadId).addProperty("sender_id", senderId).log();
        PerfTracer.endClickTrace(this, 577059153, u);
    }
}
