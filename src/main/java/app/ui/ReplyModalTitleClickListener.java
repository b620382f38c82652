package app.ui;

import android.view.View;

// A tap on the reply sheet's title opens the thread with the recipient; with the keyboard up, it first closes it and the sheet opens the thread once expanded.
public final class ReplyModalTitleClickListener implements View.OnClickListener {
    public final DirectReplyModalFragment fragment;

    public ReplyModalTitleClickListener(DirectReplyModalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.keyboardVisible) {
            this.fragment.sendPending = true;
            ViewUtils.hideKeyboard(this.fragment.composer.editText);
        } else {
            DirectReplyModalFragment.sendReplyToAuthor(this.fragment);
        }
    }
}
