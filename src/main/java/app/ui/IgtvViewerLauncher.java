/*
 * Collects a channel id and an optional origin rect on the instance. launch then packs these,
 * together with the source type and the launch time, into the arguments for the viewer fragment
 * named by the class-name string.
 */
package app.ui;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Bundle;

import com.dalnera.modal.ModalActivity;

// Opens the long-video viewer on a channel, from the place on screen that was tapped.
public final class IgtvViewerLauncher {
    public static final String VIEWER_FRAGMENT = "com.dalnera.igtv.viewer.IGTVViewerFragment";
    public final MediaSourceType sourceType;
    public final long launchTimeMillis;
    /**
     * Callers set channelId and originRect before launch; a null channelId is put into the Bundle
     * as null.
     */
    public String channelId;
    public RectF originRect;

    public IgtvViewerLauncher(MediaSourceType sourceType, long launchTimeMillis) {
        this.sourceType = sourceType;
        this.launchTimeMillis = launchTimeMillis;
    }

    public final void launch(Activity activity, UserSession session) {
        Bundle arguments = new Bundle();
        arguments.putString("igtv_channel_id", this.channelId);
        arguments.putString("igtv_media_source", this.sourceType.name());
        // The launch time is passed on unchanged, exactly as the constructor received it.
        arguments.putLong("igtv_launch_time", this.launchTimeMillis);
        if (this.originRect != null) {
            arguments.putParcelable("igtv_origin_rect", this.originRect);
        }
        // Unlike IgtvLauncher, a null session passes a null user id instead of failing.
        new ModalLauncher(ModalActivity.class, VIEWER_FRAGMENT, arguments, activity, session == null ? null : session.userId).launch(activity);
    }
}
