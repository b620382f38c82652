package app.ui;

import android.view.View;

/**
 * Only logs the profile-image tap with the thread and sender ids. No navigation happens here.
 */
public final class ViewProfileClickListener implements View.OnClickListener {
    public final DirectThreadFragment fragment;

    public ViewProfileClickListener(DirectThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        final int u = PerfTracer.startClickTrace(this, 693397147);
        String threadId = this.fragment.threadId;
        String senderId = DirectThreadUtil.getSenderId(this.fragment.thread);
        AnalyticsEvent.create("direct_thread_action", "direct_thread").addProperty("action", "social_context_view_profile_image_tap").addProperty("thread_id", threadId).addProperty("sender_id", senderId).log();
        PerfTracer.endClickTrace(this, 577059153, u);
    }
}
