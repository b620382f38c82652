package app.ui;

/** Moves a message's send icon with each step of its send spring. */
public final class SendStateFrameListener implements SpringListener {
    public final MessageMetadataHolder holder;

    public SendStateFrameListener(MessageMetadataHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        this.holder.progress = (float) spring.getCurrentValue();
        MessageMetadataHolder.applyProgress(this.holder, this.holder.progress);
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        // At rest the message is sent: its status shows what it ended as.
        MessageMetadataBinder binder = this.holder.holder;
        if (binder.messageItem != null) {
            binder.style = MessageMetadataBinder.getStyle(binder.messageItem, binder.isOutgoing);
            MessageMetadataBinder.updateStatus(binder);
        }
    }
}
