/*
 * Binds a hashtag header's profile image, reel ring and branding badge from HashtagHeaderData in
 * two steps. bindHeader picks one of three states from the profile URL and the reel. bindReel then
 * refines a present reel: it may replace the picture, sets the ring's seen state and description,
 * and attaches a HashtagReelClickListener to the reel view. Every branch sets visibility
 * explicitly, so a reused holder never keeps the state of an earlier bind.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import info.greensoft.igplus.R;

public final class HashtagReelBinder {
    public static void bindHeader(HashtagHeaderViewHolder hashtagHeaderViewHolder, HashtagHeaderData hashtagHeaderData) {
        // State one, no profile URL: ring and badge are hidden and the placeholder color drawable
        // stands in for the image, so no URL is loaded.
        if (hashtagHeaderData.getProfileUrl() == null) {
            hashtagHeaderViewHolder.brandingBadge.setVisibility(View.GONE);
            hashtagHeaderViewHolder.ringSpinner.setVisibility(View.GONE);
            hashtagHeaderViewHolder.profileImage.setImageDrawable(hashtagHeaderViewHolder.placeholderColor);
            return;
        }
        hashtagHeaderViewHolder.profileImage.setUrl(hashtagHeaderData.getProfileUrl());
        // State two, a URL but no reel: ring and badge are hidden and a long press on the image is
        // handled by HashtagHeaderLongClickListener.
        if (hashtagHeaderData.reel == null) {
            hashtagHeaderViewHolder.brandingBadge.setVisibility(View.GONE);
            hashtagHeaderViewHolder.ringSpinner.setVisibility(View.GONE);
            hashtagHeaderViewHolder.profileImage.setOnLongClickListener(new HashtagHeaderLongClickListener(hashtagHeaderData, hashtagHeaderViewHolder));
            return;
        }
        hashtagHeaderViewHolder.brandingBadge.setVisibility(View.VISIBLE);
        hashtagHeaderViewHolder.brandingBadge.setIconDrawable(R.drawable.reel_hash_branding_icon_large);
        hashtagHeaderViewHolder.ringSpinner.setVisibility(View.VISIBLE);
        // State three, a reel: the long-press listener is cleared, because a holder last bound in
        // state two would otherwise keep it.
        hashtagHeaderViewHolder.profileImage.setOnLongClickListener(null);
    }

    public static void bindReel(HashtagHeaderViewHolder hashtagHeaderViewHolder, HashtagFollowListener hashtagFollowListener, HashtagHeaderData hashtagHeaderData) {
        ReelRingState reelRingState = hashtagHeaderData.reel;
        if (reelRingState != null) {
            // The reel's own picture replaces the URL set by bindHeader only when it is non-empty;
            // a null or empty string keeps the earlier image.
            if (!TextUtils.isEmpty(reelRingState.getPicUrl())) {
                hashtagHeaderViewHolder.profileImage.setUrl(reelRingState.getPicUrl());
            }
            // A reel with no items hides ring and badge and returns before the click target is
            // attached, so the reel view gets no new listener.
            if (reelRingState.getItems().isEmpty()) {
                hashtagHeaderViewHolder.ringSpinner.setVisibility(View.GONE);
                hashtagHeaderViewHolder.brandingBadge.setVisibility(View.GONE);
                return;
            }
            hashtagHeaderViewHolder.ringSpinner.setVisibility(View.VISIBLE);
            // Seen and unseen only change the ring's look; the ring is visible in both cases.
            if (reelRingState.isSeen()) {
                hashtagHeaderViewHolder.ringSpinner.markSeen();
            } else {
                hashtagHeaderViewHolder.ringSpinner.markUnseen();
            }
            hashtagHeaderViewHolder.brandingBadge.setIconDrawable(R.drawable.reel_hash_branding_icon_large);
            // The owner's name fills the multi-author format string, e.g. a name "travel" becomes
            // the description's single argument.
            String string = hashtagHeaderViewHolder.profileImage.getContext().getResources().getString(R.string.multi_author_story_description, new Object[]{hashtagHeaderData.reel.owner.getName()});
            hashtagHeaderViewHolder.headerContainer.findViewById(R.id.reel).setContentDescription(string);
            AvatarViewBuilder clickTargetHelper = new AvatarViewBuilder(hashtagHeaderViewHolder.reelView);
            // Both flags are set before attach() so the click target is built with them.
            clickTargetHelper.enabled = true;
            clickTargetHelper.trackTouch = true;
            clickTargetHelper.listener = new HashtagReelClickListener(hashtagFollowListener, reelRingState, hashtagHeaderViewHolder, hashtagHeaderData);
            clickTargetHelper.attach();
        }
    }
}
