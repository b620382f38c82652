package app.ui;

import android.view.View;

import com.dalnera.profile.fragment.UserDetailFragment;
import com.dalnera.profile.ui.togglebutton.FeedModeToggleButton;

// A tap on the grid/list tab: from another tab it shows the posts in the button's mode; on the posts tab it switches the mode.
public final class FeedModeClickListener implements View.OnClickListener {
    public final FeedModeToggleButton button;
    public final UserDetailDelegate delegate;

    public FeedModeClickListener(FeedModeToggleButton button, UserDetailDelegate delegate) {
        this.button = button;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        UserDetailFragment fragment = this.delegate.fragment;
        if (fragment.profileController == null) {
            return;
        }
        boolean grid = this.button.mode == PhotoLayoutMode.GRID;
        if (this.button.isSelected()) {
            grid = !grid;
        }
        fragment.profileController.setFeedParams(grid ? FeedParams.FULL_AUDIENCE_MEDIA_GRID : FeedParams.FULL_AUDIENCE_MEDIA_LIST);
    }
}
