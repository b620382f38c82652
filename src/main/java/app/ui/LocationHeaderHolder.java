/*
 * Looks up the location page header views once. It exposes the reel ring and profile image through
 * ReelHeaderView, so reel code can hide, show and measure the image without knowing this layout.
 */
package app.ui;

import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.text.TitleTextView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.reels.ui.badge.ReelBrandingBadgeView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import info.greensoft.igplus.R;

public final class LocationHeaderHolder implements ReelHeaderView {
    public TitleTextView moreInfo;
    public View headerContainer;
    public View reelView;
    public ReelBrandingBadgeView brandingBadge;
    public GradientSpinner reelRing;
    public TextView distance;
    public TextView categoryName;
    public CircularImageView profileImage;

    @Override
    public GradientSpinner getReelRing() {
        return this.reelRing;
    }

    @Override
    public void showProfileImage() {
        this.profileImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProfileImage() {
        // INVISIBLE rather than GONE keeps the image's space in the layout, so the header does not
        // shift while the image is hidden.
        this.profileImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public RectF getProfileImageBounds() {
        return ViewUtils.getBounds(this.profileImage);
    }

    @Override
    public View getProfileImageView() {
        return this.profileImage;
    }

    /**
     * Any id missing from the inflated layout leaves its field null.
     */
    public LocationHeaderHolder(final View view) {
        super();
        this.headerContainer = view.findViewById(R.id.location_page_header_container);
        this.reelView = view.findViewById(R.id.reel);
        this.reelRing = (GradientSpinner)view.findViewById(R.id.reel_ring);
        this.profileImage = (CircularImageView)view.findViewById(R.id.profile_image);
        this.brandingBadge = (ReelBrandingBadgeView)view.findViewById(R.id.branding_badge);
        this.categoryName = (TextView)view.findViewById(R.id.category_name);
        this.distance = (TextView)view.findViewById(R.id.distance);
        this.moreInfo = (TitleTextView)view.findViewById(R.id.more_info);
    }
}
