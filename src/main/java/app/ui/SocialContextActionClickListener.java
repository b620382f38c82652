/*
 * Opens the options menu of a request's social-context banner. When the fragment's thread is
 * loaded and not pending, it shows a dialog with move-to-other, block and report items and logs
 * the button tap. The chosen index is resolved by SocialContextOptionsListener using the same id
 * array.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class SocialContextActionClickListener implements View.OnClickListener {
    public final DirectThreadFragment fragment;

    public SocialContextActionClickListener(DirectThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        final int u = PerfTracer.startClickTrace(this, -1404801376);
        if (this.fragment.thread != null) {
            DirectThread thread = this.fragment.thread;
            boolean pending;
            // The flag is read under the thread's lock
            synchronized (thread) {
                pending = thread.pending;
            }
            // With no thread yet, or a pending thread, the tap only opens and closes the trace.
            if (!pending) {
                DirectThreadFragment directThreadFragment = this.fragment;
                // The third id depends on an experiment flag: the conversation-report label when
                // the flag is on, the user-report option otherwise. The labels below are built
                // from this array in the same order, so a dialog index maps straight to an id.
                int[] optionIds = {R.string.direct_valued_request_option_move_to_other,
                        R.string.direct_valued_request_option_block,
                        Experiments.reportDirectConversation.get(directThreadFragment.session).booleanValue() ? R.string.report_direct_conversation
                        : R.string.direct_valued_request_option_report};
                new DialogBuilder(directThreadFragment.getContext())
                        .setItems(new CharSequence[]{directThreadFragment.getString(optionIds[0]), directThreadFragment.getString(optionIds[1]), directThreadFragment.getString(optionIds[2])},
                        new SocialContextOptionsListener(directThreadFragment, optionIds)).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
                String threadId = this.fragment.threadId;
                String senderId = DirectThreadUtil.getSenderId(this.fragment.thread);
                AnalyticsEvent.create("direct_thread_action", "direct_thread").addProperty("action", "social_context_view_action_button").addProperty("thread_id", threadId).addProperty("sender_id", senderId).log();
            }
        }
        PerfTracer.endClickTrace(this, -1099786338, u);
    }
}
