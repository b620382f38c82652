package app.ui;

import android.view.View;

import com.dalnera.profile.fragment.UserDetailFragment;

// A tap on the suggested-accounts button: the suggestions open under the header, or close again.
public final class ChainingButtonClickListener implements View.OnClickListener {
    public final UserDetailDelegate delegate;

    public ChainingButtonClickListener(UserDetailDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        UserDetailFragment fragment = this.delegate.fragment;
        if (fragment.profileController != null) {
            fragment.profileController.setState(fragment.profileController.state == SheetState.Open ? SheetState.Closed : SheetState.Open);
        }
    }
}
