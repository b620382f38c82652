package app.ui;

import android.text.Editable;
import android.text.TextUtils;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Keeps the direct reply composer's, or the story viewer's reply, send button in step with the text typed.
public final class ReplyComposerTextWatcher extends BaseTextWatcher {
    public final ReplyComposer composer;
    public final ReelViewerFragment fragment;

    public ReplyComposerTextWatcher(ReplyComposer composer) {
        this.composer = composer;
        this.fragment = null;
    }

    public ReplyComposerTextWatcher(ReelViewerFragment fragment) {
        this.composer = null;
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.composer != null) {
            ReplyComposer.updateSendButton(this.composer);
        } else {
            this.fragment.mMessageComposerSendBtn.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
        }
    }
}
