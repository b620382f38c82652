/*
 * On click, opens a confirmation dialog for leaving a conversation. The leave and cancel buttons
 * pass control to listeners that hold the details fragment, and the button tap itself is logged
 * with the thread id.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class LeaveConversationClickListener implements View.OnClickListener {
    public final DirectThreadDetailsFragment fragment;

    public LeaveConversationClickListener(DirectThreadDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        final int u = PerfTracer.startClickTrace(this, -848655265);
        // Back or a touch outside also dismisses the dialog. show() returns before the user
        // chooses, so the log records the tap, not the decision.
        new DialogBuilder(this.fragment.getContext()).setTitle(R.string.direct_leave_conversation_question_mark).setMessage(R.string.direct_leave_conversation_explanation).setPositiveButton(R.string.direct_leave, new LeaveConfirmListener(this.fragment)).setNegativeButton(R.string.cancel, new LeaveCancelListener(this.fragment)).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
        ComposerLogger.createEvent(this.fragment, "direct_thread_leave_conversation_button", this.fragment.threadId).log();
        PerfTracer.endClickTrace(this, -251090920, u);
    }
}
