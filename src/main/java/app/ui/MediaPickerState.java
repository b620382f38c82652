package app.ui;


/** The gallery picker screen's state: storage permissions and the video picked for editing. */
public class MediaPickerState extends BaseFragment {
    public InlineBannerBuilder permissionStore;
    public MediaItem pendingVideo;

    @Override
    public String getModuleName() {
        return "gallery_picker";
    }

    public static MediaItem getPendingVideo(Object host) {
        return host instanceof MediaPickerState ? ((MediaPickerState) host).pendingVideo : null;
    }
}
