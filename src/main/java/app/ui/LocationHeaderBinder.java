/*
 * Chooses the header image source and whether the reel ring is set up. With no reel it uses
 * imageUrl. With a reel it uses the avatar URL, and only when the reel has locations does it
 * configure the ring, badge icon, description and click handling.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import info.greensoft.igplus.R;

/** Binds the header image and, when there is a reel, its ring, badge and click handling */
public final class LocationHeaderBinder {
    public static void bindReelHeader(final LocationHeaderHolder locationHeaderHolder, final HeaderReelClickHandler reelClickHandler, final ReelModel reelModel, final String imageUrl) {
        if (reelModel == null) {
            // With no reel and a null imageUrl, the image is left as it was; the ring and badge
            // are still hidden below.
            if (imageUrl != null) {
                locationHeaderHolder.profileImage.setUrl(imageUrl);
            }
        }
        else {
            if (!TextUtils.isEmpty(reelModel.getAvatarUrl())) {
                locationHeaderHolder.profileImage.setUrl(reelModel.getAvatarUrl());
            }
            if (!reelModel.getLocations().isEmpty()) {
                locationHeaderHolder.reelRing.setVisibility(View.VISIBLE);

                if (reelModel.isActive()) {
                    locationHeaderHolder.reelRing.markSeen();
                }
                else {
                    locationHeaderHolder.reelRing.markUnseen();
                }

                locationHeaderHolder.brandingBadge.setIconDrawable(R.drawable.reel_location_branding_icon);
                // The description names the reel owner and is set on the reel view inside the
                // header container.
                final String contentDescription = locationHeaderHolder.profileImage.getResources().getString(R.string.multi_author_story_description, reelModel.owner.getName());
                locationHeaderHolder.headerContainer.findViewById(R.id.reel).setContentDescription((CharSequence)contentDescription);
                final AvatarViewBuilder helper = new AvatarViewBuilder(locationHeaderHolder.reelView);
                helper.clickable = true;
                helper.highlightable = true;
                helper.listener = new ReelRingClickListener(reelClickHandler, reelModel, locationHeaderHolder);
                helper.attach();
                // Returning here skips the hiding steps at the end, which run both for a null reel
                // and for a reel without locations.
                return;
            }
        }
        locationHeaderHolder.reelRing.setVisibility(View.GONE);
        locationHeaderHolder.brandingBadge.setVisibility(View.GONE);
    }
}
