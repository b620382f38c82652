package app.ui;

/** Starts a message's send spring once its row has been laid out. */
public final class SendStateRunnable implements Runnable {
    public final MessageMetadataHolder holder;

    public SendStateRunnable(MessageMetadataHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Spring spring = this.holder.animator;
        if (spring != null && spring.getCurrentValue() < 1.0) {
            spring.setEndValue(1.0);
        }
    }
}
