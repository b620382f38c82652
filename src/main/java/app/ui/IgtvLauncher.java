/*
 * Builds the viewer's arguments from a media id and an entry point. It hands them, with the
 * session's user id, to ModalLauncher under the "igtv_viewer" key. The single shared instance
 * serves every caller.
 */
package app.ui;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Bundle;

import com.dalnera.igtv.viewer.IGTVViewerFragment;
import com.dalnera.modal.ModalActivity;

/** Opens the long-video viewer on one video, growing from where it was tapped. */
public final class IgtvLauncher {
    public static final IgtvLauncher instance = new IgtvLauncher();

    public void openViewer(Activity activity, String mediaId, RectF origin, boolean animate, UserSession session, IgtvEntryPoint entryPoint) {
        Bundle arguments = new Bundle();
        arguments.putString(IGTVViewerFragment.ARGUMENT_MEDIA_ID, mediaId);
        // The entry point is stored by its enum name; for example, DIRECT becomes "DIRECT".
        arguments.putString("igtv_media_source", entryPoint.name());
        // The origin rect is added only when it is present and the launch is animated.
        if (animate && origin != null) {
            arguments.putParcelable("igtv_origin_rect", origin);
        }
        // The session is dereferenced here, so it must not be null.
        new ModalLauncher(ModalActivity.class, "igtv_viewer", arguments, activity, session.userId).launch(activity);
    }
}
