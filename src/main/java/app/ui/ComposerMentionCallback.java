package app.ui;

// When the screen's mention suggestions change, a focused inline composer shows them again.
public final class ComposerMentionCallback implements Runnable {
    private final InlineComposerHolder holder;

    public ComposerMentionCallback(InlineComposerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (this.holder.composerEdit.hasFocus() && this.holder.composerEdit.getAdapter() != null
                && this.holder.composerEdit.enoughToFilter()) {
            this.holder.composerEdit.showDropDown();
        }
    }
}
