package app.ui;

import android.view.View;

import com.dalnera.profile.fragment.UserDetailFragment;

// A tap on the grid tab: the posts show as a grid.
public final class GridTabClickListener implements View.OnClickListener {
    public final UserDetailDelegate delegate;

    public GridTabClickListener(UserDetailDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        UserDetailFragment fragment = this.delegate.fragment;
        if (fragment.profileController != null) {
            fragment.profileController.setFeedParams(FeedParams.FULL_AUDIENCE_MEDIA_GRID);
        }
    }
}
