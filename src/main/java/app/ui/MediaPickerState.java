package app.ui;

import android.support.v4.app.Fragment;

/** The gallery picker screen's state: storage permissions and the video picked for editing. */
public class MediaPickerState extends Fragment {
    public Object permissionStore;
    public MediaItem pendingVideo;

    public static MediaItem getPendingVideo(Object host) {
        return host instanceof MediaPickerState ? ((MediaPickerState) host).pendingVideo : null;
    }
}
