/*
 * Keeps the views of one video grid item and controls its optional parts. The badge and profile
 * parts sit in view stubs, wrapped so they are inflated only when needed. setBadge inflates the
 * profile stub on first use, caches its picture and badge views, then shows the URL and an
 * optional icon. The constructor can also give the button a fixed image height taken from an
 * experiment flag.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.simplevideolayout.SimpleVideoLayout;
import com.dalnera.ui.widget.badgeicon.BadgeIconView;
import com.dalnera.ui.widget.imagebutton.IgImageButton;
import com.dalnera.ui.widget.imageview.BlinkingImageView;

import info.greensoft.igplus.R;

// A ViewHolder which contains all view components of a 2x2 video item.
public final class VideoItemViewHolder {
    public final SimpleVideoLayout videoLayout;

    public final IgImageButton button;

    public final ImageView thumbnail;
    public final View root;
    public final TextView headerText;
    public final TextView subheaderText;

    public final LazyViewStub badgeStub;
    public final LazyViewStub profileStub;
    public final BlinkingImageView blinkingImage;
    public final ImageView avatar;
    public final boolean fullBleed;
    public final View overlay;
    //profile stub
    private CircularImageView profilePicture;
    /**
     * Like profilePicture, this stays null until inflateProfileStub succeeds, so it is read only
     * after that returns true.
     */
    private BadgeIconView badgeIcon;

    public VideoItemViewHolder(SimpleVideoLayout videoLayout,
                               IgImageButton button,
                               ImageView thumbnail,
                               View root,
                               BlinkingImageView blinkingImage,
                               ImageView overlay,
                               TextView headerText,
                               TextView subheaderText,
                               ViewStub badgeStub,
                               ImageView avatar,
                               ViewStub profileStub,
                               boolean fullBleed) {
        this.videoLayout = videoLayout;
        this.button = button;
        this.thumbnail = thumbnail;
        this.root = root;
        this.blinkingImage = blinkingImage;
        this.overlay = overlay;
        this.headerText = headerText;
        this.subheaderText = subheaderText;
        this.badgeStub = new LazyViewStub(badgeStub);
        this.avatar = avatar;
        // A null profile stub is kept as null, which makes setBadge do nothing for this item.
        this.profileStub = profileStub == null ? null : new LazyViewStub(profileStub);
        this.fullBleed = fullBleed;
        button.B = false;
        ImageStyle style;
        // A flag value of zero or less leaves the button's image style untouched; e.g. 200 gives a
        // new style with height 200.
        int height = ExperimentFlags.videoItemImageHeight.get();
        if (height > 0) {
            style = new ImageStyle();
            style.height = height;
            button.imageStyle = style;
        }
    }

    public final void setBlinking(boolean isBlinking) {
        blinkingImage.setBlinking(isBlinking);
    }

    // Inflates the profile stub once and looks up its views; false if there is no stub.
    private static boolean inflateProfileStub(VideoItemViewHolder item) {
        // Items built without a profile stub have no profile views to show.
        LazyViewStub stub = item.profileStub;
        if (stub == null) {
            return false;
        }
        // Once the stub is inflated its views are already cached, so later calls skip the lookups.
        if (stub.isInflated()) {
            return true;
        }
        item.profileStub.setVisibility(View.VISIBLE);
        // The views are looked up from the stub's view only on this first call and kept in fields
        // for setBadge.
        item.profilePicture =
                (CircularImageView) item.profileStub.getView().findViewById(R.id.profile_picture);
        item.badgeIcon =
                (BadgeIconView) item.profileStub.getView().findViewById(R.id.profile_picture_badge);
        item.badgeIcon.setIconSizeFactor(0.65F);
        return true;
    }

    /**
     * An iconDrawable of 0 hides the badge icon and ignores the tint; any other value shows the
     * icon with that drawable and tint resource.
     */
    public final void setBadge(String url,
                         int iconDrawable, int iconTintColorResource) {
        if (inflateProfileStub(this)) {
            // The stub is made visible on every call, not only the first, so it shows even if it
            // was hidden after inflation.
            profileStub.setVisibility(View.VISIBLE);
            profilePicture.setUrl(url);
            if (iconDrawable != 0) {
                badgeIcon.setVisibility(View.VISIBLE);
                badgeIcon.setIconDrawable(iconDrawable);
                badgeIcon.setIconTintColorResource(iconTintColorResource);
            } else {
                badgeIcon.setVisibility(View.GONE);
            }
        }
    }
}
