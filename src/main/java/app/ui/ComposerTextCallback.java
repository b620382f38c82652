package app.ui;

// Keeps the draft typed in a feed post's inline composer on the post's state, so a recycled row shows it again.
public final class ComposerTextCallback {
    private final InlineComposerHolder holder;

    public ComposerTextCallback(InlineComposerHolder holder) {
        this.holder = holder;
    }

    public void onTextChanged(CharSequence text) {
        if (this.holder.itemState != null) {
            this.holder.itemState.tagText = text.toString();
        }
    }
}
