package app.ui;

import android.view.View;

// The batch invite button's Done, once the checked friends' invites are sent: the invite list closes.
public final class BatchDoneListener implements View.OnClickListener {
    public final InviteListFragment fragment;

    public BatchDoneListener(InviteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().onBackPressed();
    }
}
