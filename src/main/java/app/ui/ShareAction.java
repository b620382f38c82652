package app.ui;

import android.content.Intent;
import android.view.View;

import info.greensoft.igplus.R;

// The share button of a comment thread's bar: shares the post's link through the apps that take text.
public final class ShareAction implements View.OnClickListener {
    private final CommentThreadFragment fragment;

    public ShareAction(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.media == null || this.fragment.getActivity() == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, this.fragment.media.getPermalink());
        this.fragment.getActivity().startActivity(Intent.createChooser(send, this.fragment.getString(R.string.share)));
    }
}
