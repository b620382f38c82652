package app.ui;

import android.text.Editable;

import com.dalnera.comments.controller.SimpleCommentComposerController;

// Keeps the second comment composer's post button enabled only while there is text to post, and counts the characters
// typed and deleted.
public final class SimpleComposerTextWatcher extends BaseTextWatcher implements ComposerTextListener {
    public final SimpleCommentComposerController controller;
    private int typed;
    private int deleted;

    public SimpleComposerTextWatcher(SimpleCommentComposerController controller) {
        this.controller = controller;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.typed += count;
        this.deleted += before;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.controller.updateSubmitState();
        this.controller.onTextUpdated(s.toString());
    }

    @Override
    public int getTypingStats() {
        return this.typed;
    }

    @Override
    public int getEditingStats() {
        return this.deleted;
    }
}
