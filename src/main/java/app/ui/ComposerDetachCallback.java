package app.ui;

// Unhooks a feed post's inline composer from its text watcher and its post's swipes when its row goes away.
public final class ComposerDetachCallback implements Runnable {
    private final InlineComposerHolder holder;

    public ComposerDetachCallback(InlineComposerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (this.holder.textWatcher != null) {
            this.holder.composerEdit.removeTextChangedListener(this.holder.textWatcher);
        }
        if (this.holder.itemState != null) {
            this.holder.itemState.setSwipeListener(null);
        }
    }
}
