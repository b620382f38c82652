package app.ui;

import android.view.View;

/** The sheet's add button: the editor of a new quick reply. */
public final class AddQuickReplyClickListener implements View.OnClickListener {
    public final DirectQuickReplyFragment fragment;

    public AddQuickReplyClickListener(DirectQuickReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DirectQuickReplyFragment.openEditor(this.fragment);
    }
}
