/*
 * Turns a video call link into the call screen's arguments and opens that screen as a modal.
 * parseLinkParams accepts only scheme ig and host video_call (both compared without case) with a
 * vc_id value, and stores that id under the key the call screen answers. Any other link gives
 * null. Handling is never deferred.
 */
package app.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalnera.modal.ModalActivity;

// A video call's link (ig://video_call?vc_id=..., an incoming call notification's Join): the call screen opens and answers
// the call.
public final class VideoCallLinkHandler implements DeepLinkHandler {
    @Override
    public Bundle parseLinkParams(String url) {
        Uri uri = Uri.parse(url);
        if (!"ig".equalsIgnoreCase(uri.getScheme()) || !"video_call".equalsIgnoreCase(uri.getHost()) || uri.getQueryParameter("vc_id") == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString(VideoCallFragment.ARGUMENT_ANSWER_CALL_ID, uri.getQueryParameter("vc_id"));
        return bundle;
    }

    @Override
    public void handleLink(Bundle bundle, FragmentActivity activity, UserSession session) {
        new ModalLauncher(ModalActivity.class, VideoCallFragment.class.getName(), bundle, activity, session.userId).launch(activity);
    }

    @Override
    public boolean shouldDeferHandling() {
        return false;
    }
}
