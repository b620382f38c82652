/*
 * Recentres a live badge within its avatar container before each draw; the three constructors
 * differ only in which holder supplies the two views.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

// Keeps the live badge of a two-avatar or top live tray item centred under the avatars before each draw.
public final class AvatarPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final View container;
    public final View liveBadge;

    public AvatarPreDrawListener(CoBroadcastAvatarViewHolder holder) {
        this.container = holder.avatarContainer;
        this.liveBadge = holder.liveBadge;
    }

    public AvatarPreDrawListener(TopLiveViewHolder holder, View liveBadge) {
        this.container = holder.avatarContainer;
        this.liveBadge = liveBadge;
    }

    public AvatarPreDrawListener(DoubleAvatarHolder holder) {
        this.container = holder.container;
        this.liveBadge = holder.liveBadge;
    }

    @Override
    public boolean onPreDraw() {
        // Offset from the badge's laid-out left to the centred position, e.g. container 200, badge
        // 60, left 10: (200 − 60) / 2 − 10 = 60.
        float translationX = (this.container.getWidth() - this.liveBadge.getWidth()) / 2.0f - this.liveBadge.getLeft();
        if (this.liveBadge.getTranslationX() != translationX) {
            this.liveBadge.setTranslationX(translationX);
            // False skips this frame so it redraws with the new offset.
            return false;
        }
        return true;
    }
}
