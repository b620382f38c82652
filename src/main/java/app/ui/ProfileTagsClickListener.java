package app.ui;

import android.view.View;

import com.dalnera.profile.fragment.UserDetailFragment;

// A tap on the tagged-photos button of a followed profile: its photos-of-you tab shows.
public final class ProfileTagsClickListener implements View.OnClickListener {
    public final UserDetailDelegate delegate;

    public ProfileTagsClickListener(UserDetailDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        UserDetailFragment fragment = this.delegate.fragment;
        if (fragment.profileController != null) {
            fragment.profileController.setFeedParams(FeedParams.PHOTOS_OF_YOU_MEDIA_GRID);
        }
    }
}
