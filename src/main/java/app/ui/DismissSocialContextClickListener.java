/*
 * Dismisses a thread's social-context banner on click. It hides the given layout, then logs a
 * dismiss action to analytics with the fragment's thread id and the sender id taken from its
 * thread.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

public final class DismissSocialContextClickListener implements View.OnClickListener {
    public final DirectThreadFragment fragment;
    public final FrameLayout socialContextLayout;

    public DismissSocialContextClickListener(DirectThreadFragment fragment, FrameLayout socialContextLayout) {
        this.fragment = fragment;
        this.socialContextLayout = socialContextLayout;
    }

    @Override
    public final void onClick(View v) {
        final int u = PerfTracer.startClickTrace(this, -1252228607);
        // GONE, so the banner also stops taking layout space.
        this.socialContextLayout.setVisibility(View.GONE);
        String threadId = this.fragment.threadId;
        String senderId = DirectThreadUtil.getSenderId(this.fragment.thread);
        // The ids are read from the fragment at click time, so they reflect the thread that is
        // currently loaded.
        AnalyticsEvent.create("direct_thread_action", "direct_thread").addProperty("action", "dismiss_social_context_view").addProperty("thread_id", threadId).addProperty("sender_id", senderId).log();
        PerfTracer.endClickTrace(this, -1390071544, u);
    }
}
