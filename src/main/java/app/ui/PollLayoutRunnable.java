package app.ui;

// Places a poll sticker once its container has been laid out (posted: a size set during that layout would wait for another).
public final class PollLayoutRunnable implements Runnable {
    private final PollViewHolder holder;
    private final float dropShadowOpacity;
    private final ReelMention mention;

    public PollLayoutRunnable(PollViewHolder holder, float dropShadowOpacity, ReelMention mention) {
        this.holder = holder;
        this.dropShadowOpacity = dropShadowOpacity;
        this.mention = mention;
    }

    @Override
    public final void run() {
        this.holder.container.post(() -> PollBinder.updatePollLayout(this.holder, this.dropShadowOpacity, this.mention));
    }
}
