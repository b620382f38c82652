package app.ui;

// The row under a disappearing photo or video just received: the pill that answers it.
public final class ReplyItem extends RowModel {
    public final DirectMessage mMessageToReply;

    public ReplyItem(DirectMessage messageToReply) {
        this.mMessageToReply = messageToReply;
    }
}
