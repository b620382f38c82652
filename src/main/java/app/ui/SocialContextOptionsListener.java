/*
 * Acts on the item picked in the social-context options dialog by comparing the id at the picked
 * index. Move-to-other starts a thread move. Block and user report open flows for the thread's
 * single other member. Conversation report files a report by thread id. Every branch logs its
 * action with the thread id and sender id, and an id matching none of the four does nothing.
 */
package app.ui;

import android.content.DialogInterface;

import info.greensoft.igplus.R;

public final class SocialContextOptionsListener implements DialogInterface.OnClickListener {
    public final DirectThreadFragment fragment;
    public final int[] optionIds;

    public SocialContextOptionsListener(DirectThreadFragment fragment, int[] optionIds) {
        this.fragment = fragment;
        this.optionIds = optionIds;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.optionIds[which] == R.string.direct_valued_request_option_move_to_other) {
            DirectThreadFragment directThreadFragment = this.fragment;
            // checkNotNull throws right away if the thread is not loaded, before any move starts.
            ThreadMover.move(directThreadFragment.getContext(), directThreadFragment.session, Preconditions.checkNotNull(directThreadFragment.thread), new MoveToOtherListener(directThreadFragment));

            String threadId = this.fragment.threadId;
            String senderId = DirectThreadUtil.getSenderId(this.fragment.thread);
            AnalyticsEvent.create("direct_thread_action", "direct_thread").addProperty("action", "social_context_view_move_to_other").addProperty("thread_id", threadId).addProperty("sender_id", senderId).log();
        } else if (this.optionIds[which] == R.string.direct_valued_request_option_block) {
            DirectThreadFragment directThreadFragment = this.fragment;

            // Block and user report require a one-on-one thread, and the check throws otherwise;
            // index 0 of the user list is then taken as the other participant.
            Preconditions.checkArgument(DirectThreadUtil.isOneOnOne(directThreadFragment.thread));
            User user = (User) directThreadFragment.thread.getUsers().get(0);

            UserBlockHelper.block(directThreadFragment.getActivity(), directThreadFragment.session, user, directThreadFragment, new BlockUserListener(directThreadFragment));

            String threadId = this.fragment.threadId;
            String senderId = DirectThreadUtil.getSenderId(this.fragment.thread);
            AnalyticsEvent.create("direct_thread_action", "direct_thread").addProperty("action", "social_context_view_block_user").addProperty("thread_id", threadId).addProperty("sender_id", senderId).log();

        } else if (this.optionIds[which] == R.string.direct_valued_request_option_report) {
            DirectThreadFragment directThreadFragment = this.fragment;

            Preconditions.checkArgument(DirectThreadUtil.isOneOnOne(directThreadFragment.thread));
            User user = (User) directThreadFragment.thread.getUsers().get(0);

            // The report sheet holds the fragment and the user, and ReportListener receives its
            // outcome.
            new BottomSheetHolder(directThreadFragment.getActivity(), directThreadFragment, user, directThreadFragment.session, new ReportListener(directThreadFragment)).show();
            ComposerLogger.logReport(this.fragment.threadId, DirectThreadUtil.getSenderId(this.fragment.thread));
        } else if (this.optionIds[which] == R.string.report_direct_conversation) {
            DirectThreadFragment directThreadFragment = this.fragment;

            // This report uses the thread id and the session user's id, so unlike the two branches
            // above it needs no one-on-one check.
            ReportHelper.report(directThreadFragment, directThreadFragment.getContext(), directThreadFragment.threadId, directThreadFragment.session.userId);

            ComposerLogger.logReport(this.fragment.threadId, DirectThreadUtil.getSenderId(this.fragment.thread));
        }
    }
}
