package app.ui;

import android.view.View;

// Binds a live-with tray tile's two avatars: the broadcaster in front, the first co-broadcaster behind; the ring shows whether the reel is seen.
public final class AvatarBinder {
    private AvatarBinder() {
    }

    public static void bind(UserSession session, DoubleAvatarHolder holder, HighlightWrapper item) {
        holder.frontAvatar.setAnimatingImageUrl(item.reel.getAvatarUrl());
        User guest = null;
        if (item.reel.broadcast != null) {
            for (Object cobroadcaster : item.reel.broadcast.cobroadcasters) {
                if (cobroadcaster instanceof User) {
                    guest = (User) cobroadcaster;
                    break;
                }
            }
        }
        if (guest != null) {
            holder.backAvatar.setAnimatingImageUrl(guest.getProfilePicUrl());
            holder.backAvatar.setVisibility(View.VISIBLE);
        } else {
            holder.backAvatar.setVisibility(View.GONE);
        }
        if (item.isSeen()) {
            holder.seenSpinner.markSeen();
        } else {
            holder.seenSpinner.markUnseen();
        }
        holder.liveBadge.setVisibility(item.reel.isLive() ? View.VISIBLE : View.GONE);
    }
}
