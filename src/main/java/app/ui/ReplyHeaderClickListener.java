package app.ui;

import android.view.View;

// Tapping the reply's avatar button opens the recipient view mode picker under it.
public final class ReplyHeaderClickListener implements View.OnClickListener {
    public final DirectVisualReplyPresenter presenter;

    public ReplyHeaderClickListener(DirectVisualReplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        this.presenter.views.pickerStub.setVisibility(View.VISIBLE);
    }
}
