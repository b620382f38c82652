/*
 * Looks up every hashtag feed header view once in the constructor and keeps it in a public field.
 * The views are the container, reel, reel ring, circular profile image, branding badge, media
 * count, follow button and subtitle. HashtagReelBinder reads and changes these fields directly.
 * The ReelHeaderView methods expose the profile image, its bounds, its visibility and the ring
 * spinner.
 */
package app.ui;

import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.hashtag.ui.HashtagFollowButton;
import com.dalnera.reels.ui.badge.ReelBrandingBadgeView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import info.greensoft.igplus.R;

public final class HashtagHeaderViewHolder implements ReelHeaderView {
    public ReelBrandingBadgeView brandingBadge;
    public HashtagFollowButton followButton;
    public View headerContainer;
    public TextView mediaCountView;
    /**
     * One drawable per holder serves both as the image's placeholder color and, in
     * HashtagReelBinder, as the image itself when there is no profile URL.
     */
    public final ColorDrawable placeholderColor;
    public CircularImageView profileImage;
    public View reelView;
    public GradientSpinner ringSpinner;
    public TextView subtitleView;

    public HashtagHeaderViewHolder(View view) {
        this.headerContainer = view.findViewById(R.id.hashtag_feed_header_container);
        this.reelView = view.findViewById(R.id.reel);
        this.ringSpinner = (GradientSpinner) view.findViewById(R.id.reel_ring);
        this.profileImage = (CircularImageView) view.findViewById(R.id.profile_image);
        // CENTER_CROP scales the image to fill the circle and crops the overflow instead of
        // leaving empty bands.
        this.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.brandingBadge = (ReelBrandingBadgeView) view.findViewById(R.id.branding_badge);
        this.mediaCountView = (TextView) view.findViewById(R.id.hashtag_media_count);
        this.followButton = (HashtagFollowButton) view.findViewById(R.id.follow_button);
        this.subtitleView = (TextView) view.findViewById(R.id.hashtag_header_subtitle);
        // The color is resolved from headerContainer's context, so the layout must contain
        // hashtag_feed_header_container or this line fails with a NullPointerException.
        this.placeholderColor = new ColorDrawable(ColorResources.getColor(this.headerContainer.getContext(), R.color.grey_0));
        this.profileImage.setPlaceHolderColor(this.placeholderColor);
    }

    @Override
    public final View getProfileImageView() {
        return this.profileImage;
    }

    @Override
    public final void hideProfileImage() {
        // INVISIBLE, which keeps the layout space while the image is hidden.
        this.profileImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Restores the image after hideProfileImage; both only toggle visibility and leave the bound
     * image and listeners untouched.
     */
    @Override
    public final void showProfileImage() {
        this.profileImage.setVisibility(View.VISIBLE);
    }

    /**
     * Bounds are computed from the profile image view by ViewUtils.getBounds on each call, so they
     * follow the view's current layout.
     */
    @Override
    public final RectF getProfileImageBounds() {
        return ViewUtils.getBounds(this.profileImage);
    }

    @Override
    public final GradientSpinner getRingSpinner() {
        return this.ringSpinner;
    }
}
