/*
 * Holds the views of a feed post's profile header, the post shown, and two reusable rectangles.
 * Three views start as stubs and are inflated on first request. Each getter inflates its stub
 * once, caches the result in a field, and returns the cached view after that. A ViewStub can be
 * inflated only once, so callers must go through the getters rather than inflating these stubs
 * themselves.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.user.follow.FollowButton;

// The views of a feed post's profile header; the more button, close friends badge and extra location line come from stubs when first shown.
public final class FeedProfileHeaderHolder extends MediaHolder {
    public View headerView;
    public FrameLayout avatarContainer;
    public GradientSpinner seenState;
    public CircularImageView profileImage;
    public LazyViewStub badgeStub;
    public TextView profileName;
    public ViewGroup metadataContainer;
    public TextView metaLabel;
    public ColorFilterAlphaImageView optionButton;
    public TextView subtitle;
    public ViewStub followBlueStub;
    public ViewStub followStub;
    public LazyViewStub aymfFollowStub;
    public ViewStub moreButtonStub;
    public ViewStub closeFriendsStub;
    public ViewStub locationLabelStub;
    public TextView socialContextText;
    public View socialContextDivider;
    public FollowButton followButton;
    public TextView extraLocationLabel;
    public View inlineStub;
    public View moreButton;
    public Media item;
    /**
     * Final and created once with the holder, so callers fill these rectangles in place rather
     * than replacing them.
     */
    public final Rect nameRect = new Rect();
    public final Rect subtitleRect = new Rect();

    public final TextView getExtraLocationLabel() {
        // A null field means the stub has not been inflated yet.
        if (this.extraLocationLabel == null) {
            this.extraLocationLabel = (TextView) this.locationLabelStub.inflate();
        }
        return this.extraLocationLabel;
    }

    public final View getCloseFriendsBadge() {
        // The badge is cached in inlineStub, and a null value there is the only sign that the
        // close friends stub is still uninflated.
        if (this.inlineStub == null) {
            this.inlineStub = this.closeFriendsStub.inflate();
        }
        return this.inlineStub;
    }

    public final View getMoreButton() {
        if (this.moreButton == null) {
            this.moreButton = this.moreButtonStub.inflate();
        }
        return this.moreButton;
    }
}
