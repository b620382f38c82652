/*
 * Updates a live reel's header to show whether anyone is co-broadcasting, then pushes the current
 * viewer count to the comments overlay. With no co-broadcasters the pair container is hidden and
 * only the broadcaster's profile picture is shown. Otherwise the first co-broadcaster from the set
 * is shown next to the host, with a description line, both avatars and a clickable pair container.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

import java.util.Set;

public final class CobroadcastRowUpdater implements Runnable {
    public final LiveCobroadcastController host;

    public CobroadcastRowUpdater(LiveCobroadcastController controller) {
        host = controller;
    }

    @Override
    public final void run() {
        LiveReelHolder holder = host.hostFragment;
        BroadcastState broadcastState = host.broadcast;
        FeedSettings feedSettings = host.inviteConfig;
        ReelHeaderHolder header = holder.headerHolder;
        final Set cobroadcasters = broadcastState.getCobroadcasters();
            User broadcaster = broadcastState.broadcaster;
            boolean enabled = feedSettings.isEnabled();
            if (cobroadcasters.isEmpty()) {
            HeaderViews views = header.cobroadcastViews;
            // The pair views may not exist yet; this branch only hides them if they do, while the
            // other branch goes through getCobroadcastViews.
            if (views != null) {
                views.container.setVisibility(View.GONE);
            }
                header.cobroadcasterView.setVisibility(View.GONE);
                header.profilePicture.setVisibility(View.VISIBLE);
                header.profilePicture.setUrl(broadcaster.getProfilePictureUrl());
            } else {
                // Only one co-broadcaster is shown: the first one the set's iterator yields, so
                // which one depends on the set's iteration order.
                User ce = (User) cobroadcasters.iterator().next();
                header.cobroadcasterView.setText(header.attributionView.getContext().getString(R.string.live_with_cobroadcaster_description, ce.getFullName()));
                // The invite setting's enabled flag is handed to the title binder together with
                // the co-broadcaster.
                ReelCobroadcasterBinder.bindTitle(header.cobroadcasterView, ce, enabled);
                header.cobroadcasterView.setVisibility(View.VISIBLE);
                header.profilePicture.setVisibility(View.GONE);
                header.getCobroadcastViews().container.setVisibility(View.VISIBLE);
                HeaderViews views = header.getCobroadcastViews();
                String hostUrl = broadcaster.getProfilePictureUrl();
                String guestUrl = ce.getProfilePictureUrl();
                views.hostAvatar.setUrl(hostUrl);
                views.guestAvatar.setUrl(guestUrl);
                header.getCobroadcastViews().container.setOnClickListener(header.cobroadcastClickListener);
            }
        LiveViewerOverlay overlay = host.commentPrompts;
        int size = host.broadcast.getViewers().size();
        // The count reaches the overlay only while it is subscribed; otherwise it is dropped until
        // a later run.
        if (overlay.subscribed) {
            overlay.overlayController.setViewerCount(size);
        }
    }
}
