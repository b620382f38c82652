/*
 * Sets up the followers share screen once its view exists. It first binds the post thumbnail, or
 * leaves the screen if the post's file is gone outside gallery mode. It then records the media
 * type in the creation analytics. When multiple accounts can be chosen, it fills the action bar's
 * account spinner and restores the saved account selection, and it refreshes the action bar title
 * either way. Both the spinner setup and the initial account selection hang on the same shouldShow
 * check.
 */
package app.ui;

import android.view.View;

import com.dalnera.creation.base.ui.mediaeditactionbar.MediaEditActionBar;
import com.dalnera.creation.fragment.FollowersShareFragment;
import com.dalnera.ui.widget.base.TriangleSpinner;

import info.greensoft.igplus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FollowersShareSetup
        implements Runnable {
    public final FollowersShareFragment fragment;
    public final View view;

    public FollowersShareSetup(FollowersShareFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void run() {
        // Without the fragment's view there is nothing to bind, so the whole setup is skipped.
        if (this.fragment.mView == null) {
            return;
        }
        // Carousels bind their thumbnail without checking for a single media file.
        if (this.fragment.creationSession.isCarousel()) {
            FollowersShareFragment.bindThumbnail(this.fragment, this.view);
        } else if (this.fragment.galleryMode || new File(this.fragment.post.filePath).exists()) {
            // Non-draft photos take the creation session's crop aspect ratio before setup.
            if (this.fragment.post.getMediaType() == MediaType.PHOTO && !this.fragment.post.uploadStatus.equals(MediaStatus.DRAFT)) {
                this.fragment.post.aspectRatio = this.fragment.creationSession.getAspectRatio();
            }
            FollowersShareFragment.bindThumbnail(this.fragment, this.view);
        } else if (this.fragment.getActivity() != null) {
            // When the file is missing outside gallery mode, the screen is closed through a back
            // press; the analytics and action bar steps below still run.
            this.fragment.getActivity().onBackPressed();
        }

        // This runs on every path past the view check, including the back press path.
        CreationAnalytics.getInstance().mediaType = this.fragment.post.getMediaType().getAnalyticsName();

        boolean shouldShowSpinnerHelper = ShareSpinnerHelper.shouldShow(this.fragment.post);
        ShareSpinnerHelper spinnerHelper = this.fragment.spinnerHelper;
        MediaEditActionBar editActionBar = this.fragment.creationActivity.getMediaEditActionBar();
        ShareSettings settings = this.fragment.post.getShareSettings();

        // The action bar is told whether to show the account spinner before updateTitle() is called.
        editActionBar.showAccountSpinner = shouldShowSpinnerHelper;

        if (shouldShowSpinnerHelper) {
            TriangleSpinner triangleSpinner = editActionBar.accountSpinner;
            // The logged-in accounts are copied into a new list, which backs both the adapter and
            // the index search below.
            List<User> records = new ArrayList<>(LoggedInAccounts.INSTANCE.getAccounts());
            triangleSpinner.setPopupBackgroundResource(R.drawable.fb_bridge_shadow);
            // The drop-down spans the full screen width in pixels.
            triangleSpinner.setDropDownWidth(spinnerHelper.context.getResources().getDisplayMetrics().widthPixels);

            spinnerHelper.adapter = new ShareSpinnerAdapter(spinnerHelper, records, spinnerHelper.listener, false, false);
            triangleSpinner.setAdapter(spinnerHelper.adapter);
            // The adapter doubles as the selection listener, so picking an account goes through
            // the spinner helper's listener.
            triangleSpinner.setOnItemSelectedListener(spinnerHelper.adapter);
            if (settings.hasSelectedUser()) {
                int index = -1;
                // Linear search by user id; for example, a saved id that matches the third account
                // gives index 2, and that entry is selected.
                for (int idx = 0; idx < records.size(); idx++) {
                    User user = records.get(idx);
                    if (settings.selectedUserId.equals(user.getId())) {
                        index = idx;
                        break;
                    }
                }
                if (index != -1) {
                    triangleSpinner.setSelection(index);
                }
                else {
                    // The previously selected user is no longer available
                    settings.selectedUserId = null;
                }
            }
        }
        editActionBar.updateTitle();

        // selectInitialAccount runs only after updateTitle() has been called, and only when the spinner is shown.
        if (shouldShowSpinnerHelper) {
            FollowersShareFragment.selectInitialAccount(this.fragment);
        }
    }
}
