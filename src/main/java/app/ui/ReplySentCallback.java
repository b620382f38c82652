package app.ui;

import android.view.View;

// A tap on the "sent" banner of a direct reply opens the thread with its recipient.
public final class ReplySentCallback implements View.OnClickListener {
    public final DirectReplyModalFragment fragment;

    public ReplySentCallback(DirectReplyModalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.getActivity() != null) {
            DirectReplyModalFragment.sendReplyToAuthor(this.fragment);
        }
    }
}
