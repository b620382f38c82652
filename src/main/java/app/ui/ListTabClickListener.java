package app.ui;

import android.view.View;

import com.dalnera.profile.fragment.UserDetailFragment;

// A tap on the list tab: the posts show as full posts.
public final class ListTabClickListener implements View.OnClickListener {
    public final UserDetailDelegate delegate;

    public ListTabClickListener(UserDetailDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        UserDetailFragment fragment = this.delegate.fragment;
        if (fragment.profileController != null) {
            fragment.profileController.setFeedParams(FeedParams.FULL_AUDIENCE_MEDIA_LIST);
        }
    }
}
