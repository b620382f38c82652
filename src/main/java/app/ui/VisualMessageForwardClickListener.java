/*
 * Opens a share sheet to forward one visual message. The sheet is built as expiring media for the
 * message's item. Its arguments then get the thread id and item id, and it is shown as a bottom
 * sheet from the clicked view's context.
 */
package app.ui;

import android.view.View;

// The forward button of one's own visual message: the direct share sheet opens to send it on.
public final class VisualMessageForwardClickListener implements View.OnClickListener {
    private final DirectVisualMessageViewHolder holder;
    private final DirectMessage message;
    private final MessageItem item;

    public VisualMessageForwardClickListener(DirectVisualMessageViewHolder holder, DirectMessage message, MessageItem item) {
        this.holder = holder;
        this.message = message;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        BaseFragment sheet = ShareSheetFactory.instance.create(this.holder.viewerSession, this.message.getItemId(), MessageType.EXPIRING_MEDIA, this.holder.eventListener).build();
        // The ids are put into the arguments after build and before show, so they are in place
        // when the sheet opens.
        sheet.getArguments().putString("DirectShareSheetFragment.visual_message_thread_id", this.message.threadId);
        sheet.getArguments().putString("DirectShareSheetFragment.visual_message_item_id", this.message.getItemId());
        BottomSheetPresenter.from(view.getContext()).show(sheet);
    }
}
