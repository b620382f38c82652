/*
 * Handles a choice in the suggested-hashtag menu dialog, and only the item at index 0 acts. That
 * item logs a hide event with the media id, tracking token, media type and session id. When
 * tracking info exists, it then reports CLICKED_HIDE to FeedActionHandler with the module name,
 * position and hashtag id. Other indexes do nothing.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import info.greensoft.igplus.R;

public final class HideHashtagListener implements DialogInterface.OnClickListener {
    public final AnalyticsModule moduleProvider;
    public final MediaItemSource mediaItem;
    public final Context context;
    public final AnalyticsSession eventSink;
    public final HashtagTrackingInfo trackingInfo;

    public HideHashtagListener(final AnalyticsModule moduleProvider, final MediaItemSource mediaItem, final Context context, final AnalyticsSession eventSink, final HashtagTrackingInfo trackingInfo) {
        super();
        this.moduleProvider = moduleProvider;
        this.mediaItem = mediaItem;
        this.context = context;
        this.eventSink = eventSink;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        if (which == 0) {
            // menu_option is the localized hide string, so its logged value varies with the device
            // language.
            AnalyticsEventBuilder.create("suggested_hashtags_netego_hide", moduleProvider).addParam("id", mediaItem.getId()).addParam("menu_option", context.getResources().getString(R.string.hide)).addParam("tracking_token", mediaItem.getTrackingToken()).addParam("type", mediaItem.getMediaType().toString()).addParam("session_id", eventSink.getSessionId()).log();

            if (trackingInfo != null) {
                final HashtagMenuAction action = HashtagMenuAction.CLICKED_HIDE;
                FeedActionHandler.handle(trackingInfo.moduleName, trackingInfo.position, trackingInfo.hashtagId, action);
            }
        }
    }

}
