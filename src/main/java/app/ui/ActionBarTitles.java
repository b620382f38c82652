/*
 * Inflates custom action bar title layouts and fills them from plain strings or from a reel model.
 * The contextual title only sets two text views. The reel title also drives a profile picture, a
 * ring spinner and a branding badge, and it wires a click overlay that hands the reel to the
 * caller's listener. Both methods go through ActionBarHelper.inflateCustomTitle, so each call puts
 * a fresh layout into the bar.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.reels.ui.badge.ReelBrandingBadgeView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import info.greensoft.igplus.R;

public final class ActionBarTitles {
    /**
     * Puts feedType into the feed_type view and title into the feed_title view, passing 0 for both
     * padding arguments of inflateCustomTitle.
     */
    public static void bindContextualFeedTitle(ActionBarHelper actionBar, String title,
                                               String feedType) {
        // inflate custom action bar with feed title
        View customActionBar = actionBar.inflateCustomTitle(R.layout.contextual_feed_title, 0, 0);
        ((TextView)(customActionBar.findViewById(R.id.feed_type))).setText(feedType);
        ((TextView)(customActionBar.findViewById(R.id.feed_title))).setText(title);
    }

    /**
     * Returns the inflated title view so callers can adjust it further; paddingLeft and
     * paddingRight go straight to inflateCustomTitle.
     */
    public static View bindReelActionBarTitle(
            ActionBarHelper actionBar, ReelModel reelModel, String title, ReelClickListener listener,
            int paddingLeft, int paddingRight) {
        // Inflate a custom action bar title layout that displays the author's name, small
        // profile picture (cropped as circle) and a reel ring around the profile pic.
        View customActionBarTitle = actionBar.inflateCustomTitle(
                R.layout.layout_reel_actionbar_title, paddingLeft, paddingRight);
        TextView titleText = (TextView) customActionBarTitle.findViewById(R.id.title);
        titleText.setText(title);
        titleText.getPaint().setFakeBoldText(true);
        CircularImageView profilePicture =
                (CircularImageView) customActionBarTitle.findViewById(R.id.profile_image);
        profilePicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A null or empty URL leaves the freshly inflated image unset rather than loading nothing.
        if (!TextUtils.isEmpty(reelModel.getProfilePicUrl())) {
            profilePicture.setUrl(reelModel.getProfilePicUrl());
        }

        GradientSpinner reelSpinner =
                (GradientSpinner) customActionBarTitle.findViewById(R.id.reel_ring);
        ReelBrandingBadgeView brandingBadge =
                (ReelBrandingBadgeView) customActionBarTitle.findViewById(R.id.branding_badge);
        // A reel with no items shows neither ring nor badge, and its holder gets no content
        // description and no click overlay, so only a non-empty reel can be tapped from the title.
        if (reelModel.getItems().isEmpty()) {
            reelSpinner.setVisibility(View.GONE);
            brandingBadge.setVisibility(View.GONE);
        } else {
            reelSpinner.setVisibility(View.VISIBLE);
            // The ring's look follows the reel's seen flag, so a reel already watched is marked
            // differently from a new one.
            if (reelModel.isSeen()) {
                reelSpinner.markSeen();
            } else {
                reelSpinner.markUnseen();
            }

            if (ReelBrandingBadgeView.hasBranding(reelModel.owner)) {
                brandingBadge.setBrandingType(reelModel.owner.getBrandingBadgeType());
                brandingBadge.setVisibility(View.VISIBLE);
            } else {
                brandingBadge.setVisibility(View.GONE);
            }

            // The spoken description names the reel owner through a format string resource.
            View holderView = customActionBarTitle.findViewById(R.id.reel);
            holderView.setContentDescription(titleText.getContext().getResources()
                    .getString(R.string.multi_author_story_description,
                            reelModel.owner.getName()));

            // The overlay makes the holder view clickable and scales it while pressed; its
            // listener gets the profile picture and the spinner along with the reel and the
            // caller's listener.
            AvatarViewBuilder reelClickOverlay = new AvatarViewBuilder(holderView);
            reelClickOverlay.scaleOnPress = true;
            reelClickOverlay.clickable = true;
            reelClickOverlay.clickListener = new ReelSpinnerListener(
                    listener, reelModel, profilePicture, reelSpinner);
            reelClickOverlay.build();
        }
        return customActionBarTitle;
    }
}
