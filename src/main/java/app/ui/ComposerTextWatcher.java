package app.ui;

import android.text.Editable;
import android.text.TextUtils;

// Keeps a feed post's inline comment composer's post button enabled only while there is text to post.
public final class ComposerTextWatcher extends BaseTextWatcher {
    public final InlineComposerHolder holder;
    public final ComposerConfig config;

    public ComposerTextWatcher(InlineComposerHolder holder, ComposerConfig config) {
        this.holder = holder;
        this.config = config;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.holder.composerEdit.callback instanceof ComposerTextCallback) {
            ((ComposerTextCallback) this.holder.composerEdit.callback).onTextChanged(s);
        }
        if (this.holder.postButton != null) {
            this.holder.postButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
        }
    }
}
