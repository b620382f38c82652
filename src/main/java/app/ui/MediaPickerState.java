package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalnera.creation.base.MediaSession;
import com.dalnera.creation.state.CreationState;

import java.util.List;

/**
 * The gallery picker screen's state: storage permissions and the video picked for editing. As the creation flow's
 * VIDEO_CROP step it imports the picked video: its dialog (VideoImportDialog) goes on to the video editor or drops it.
 */
public class MediaPickerState extends BaseFragment {
    public InlineBannerBuilder permissionStore;
    public MediaItem pendingVideo;
    public Listener listener;
    private VideoImportDialog importDialog;

    /** Told what becomes of the picked video. */
    public interface Listener {
        void onCancel();

        void onVideoSelected(MediaItem video);
    }

    @Override
    public String getModuleName() {
        return "gallery_picker";
    }

    public static MediaItem getPendingVideo(Object host) {
        return host instanceof MediaPickerState ? ((MediaPickerState) host).pendingVideo : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final CreationActivity host = (CreationActivity) getActivity();
        List items = host.creationSession.getMediaSessions();
        this.pendingVideo = items.isEmpty() ? null : host.mediaLoader.getMedia(((MediaSession) items.get(items.size() - 1)).getMediaId());
        this.listener = new Listener() {
            @Override
            public void onCancel() {
                host.onBackPressed();
            }

            @Override
            public void onVideoSelected(MediaItem video) {
                host.goTo(CreationState.VIDEO_EDIT, new EditFlagState(false));
            }
        };
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.importDialog = new VideoImportDialog(this);
        this.importDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.importDialog.dialog.dismiss();
    }
}
