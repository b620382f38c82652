/*
 * Sets up feed titles in the action bar. setTitleWithSubtitle hands off to ActionBarTitles, while
 * addReelTitle inflates a custom title with a name, an avatar and a story ring and returns that
 * view. The ring and its click handling appear only when the ring state is not empty.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.reels.ui.badge.ReelBrandingBadgeView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import info.greensoft.igplus.R;

// Action bar titles of the hashtag and place feeds: a title over a subtitle, or a title beside the feed's story ring.
public final class ActionBarTitleHelper {
    public static void setTitleWithSubtitle(ActionBarHelper actionBar, String title, String subtitle) {
        ActionBarTitles.bindContextualFeedTitle(actionBar, title, subtitle);
    }

    public static View addReelTitle(ActionBarHelper actionBar, ReelRingState ringState, String title, ReelClickListener listener, int paddingLeft, int paddingRight) {
        View titleView = actionBar.inflateCustomTitle(R.layout.layout_reel_actionbar_title, paddingLeft, paddingRight);
        TextView titleText = (TextView) titleView.findViewById(R.id.title);
        titleText.setText(title);
        // Fake bold makes the text look bolder without needing a bold typeface.
        titleText.getPaint().setFakeBoldText(true);
        CircularImageView profilePicture = (CircularImageView) titleView.findViewById(R.id.profile_image);
        profilePicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A null picture URL leaves the image unset instead of loading anything.
        if (ringState.getPicUrl() != null) {
            profilePicture.setUrl(ringState.getPicUrl());
        }
        GradientSpinner reelSpinner = (GradientSpinner) titleView.findViewById(R.id.reel_ring);
        ((ReelBrandingBadgeView) titleView.findViewById(R.id.branding_badge)).setVisibility(View.GONE);
        // An empty ring means there is no story: the ring is hidden, and the title gets no click
        // overlay or content description.
        if (ringState.isEmpty()) {
            reelSpinner.setVisibility(View.GONE);
            return titleView;
        }
        reelSpinner.setVisibility(View.VISIBLE);
        // The ring's look follows the seen flag.
        if (ringState.isSeen()) {
            reelSpinner.markSeen();
        } else {
            reelSpinner.markUnseen();
        }
        View holderView = titleView.findViewById(R.id.reel);
        holderView.setContentDescription(titleText.getResources().getString(R.string.multi_author_story_description, title));
        AvatarViewBuilder reelClickOverlay = new AvatarViewBuilder(holderView);
        reelClickOverlay.scaleOnPress = true;
        reelClickOverlay.clickable = true;
        // The click gives the listener the ring state along with the picture and ring views, so it
        // can work from the views on screen.
        reelClickOverlay.clickListener = view -> listener.onReelClicked(ringState, profilePicture, reelSpinner);
        reelClickOverlay.build();
        return titleView;
    }
}
