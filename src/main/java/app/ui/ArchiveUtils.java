/*
 * Changes a media's archive status locally and notifies its listeners, then posts the change to
 * the server. A failed request restores the earlier status and shows an error toast.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

import info.greensoft.igplus.R;

// Moves a post into the archive (hidden from the profile) or back onto the profile.
public final class ArchiveUtils {
    private ArchiveUtils() {
    }

    public static void setArchiveStatus(UserSession session, final Media media, final ArchiveStatus status, final Activity activity, FragmentManagerCompat listHost) {
        // The old status is saved before the local change so that onFail can put it back.
        final Object previous = media.archiveStatus;
        media.archiveStatus = status;
        media.notifyChanged();
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(session);
        requestBuilder.method = HttpMethod.POST;
        // ARCHIVED posts to the only_me path and any other status posts to undo_only_me. The media
        // id fills the %s.
        ApiTask task = requestBuilder.setPath(status == ArchiveStatus.ARCHIVED ? "media/%s/only_me/" : "media/%s/undo_only_me/", media.getId())
                .parseWith(SimpleApiResponse.class).build();
        task.callback = new RequestCallback() {
            @Override
            public void onFail(ApiError error) {
                media.archiveStatus = previous;
                media.notifyChanged();
                Toast.makeText(activity, R.string.request_error, Toast.LENGTH_SHORT).show();
            }
        };
        RequestExecutor.execute(task);
    }
}
