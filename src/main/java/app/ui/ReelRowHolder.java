/*
 * Groups the views of one reel entry row. Spinner and avatar lookups are delegated to a nested
 * ReelAvatarHolder built on the same view. Plain stubs are kept for the offline, empty and
 * branding badges, and lazy wrappers for the checkmark overlay and the suggested-highlight icon.
 * The branding badge is inflated on demand by inflateBrandingBadge.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.reels.ui.badge.ReelBrandingBadgeView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import info.greensoft.igplus.R;

/**
 * Holds the avatar, badge and overlay views of a reel entry.
 */
public final class ReelRowHolder implements SpinnerAvatarHolder {
    public final ReelAvatarHolder avatarHolder;
    public final ViewStub offlineStub;
    public final ViewStub emptyBadgeStub;
    public final ViewStub brandingBadgeStub;
    public final LazyViewStub avatarCheckmarkOverlay;
    public final LazyViewStub suggestedHighlightIcon;
    /**
     * contentView and titleView are not set in the constructor and start null.
     */
    public View contentView;
    public ReelBrandingBadgeView brandingBadge;
    public TextView titleView;

    public ReelRowHolder(View view) {
        avatarHolder = new ReelAvatarHolder(view);
        offlineStub = (ViewStub) view.findViewById(R.id.offline_stub);
        emptyBadgeStub = (ViewStub) view.findViewById(R.id.empty_badge_stub);
        brandingBadgeStub = (ViewStub) view.findViewById(R.id.branding_badge_stub);
        avatarCheckmarkOverlay = new LazyViewStub((ViewStub) view.findViewById(R.id.avatar_checkmark_overlay_stub));
        suggestedHighlightIcon = new LazyViewStub((ViewStub) view.findViewById(R.id.suggested_highlight_add_icon));
    }

    /**
     * Safe to call repeatedly: the null check skips a second inflate, which a ViewStub cannot do
     * once it has been inflated.
     */
    public static void inflateBrandingBadge(ReelRowHolder holder) {
        if (holder.brandingBadge == null) {
            holder.brandingBadge = (ReelBrandingBadgeView) holder.brandingBadgeStub.inflate();
        }
    }

    /**
     * Forwarded to the nested avatar holder, so both holders report the same spinner and avatar
     * view.
     */
    @Override
    public final GradientSpinner getSpinner() {
        return avatarHolder.getSpinner();
    }

    @Override
    public final View getAvatarView() {
        return avatarHolder.getAvatarView();
    }
}
