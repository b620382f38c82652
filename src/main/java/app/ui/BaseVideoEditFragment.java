package app.ui;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalnera.creation.base.MediaSession;

import info.greensoft.igplus.R;

import java.util.List;

// A tool screen of the video editor (trim): it shows its controls under the editor's video container (rootView, with
// its creation_image_container), draws the video through textureHandler, and reads the edited video's frames through
// frameLoader.
public abstract class BaseVideoEditFragment extends BaseFragment {
    public View rootView;
    public FrameLayout imageContainer;
    public PreviewTextureController textureHandler;
    public ThumbnailLoader frameLoader;

    // The video being edited: the creation flow's last picked item.
    public MediaItem getMedia() {
        CreationActivity host = (CreationActivity) getActivity();
        List items = host.creationSession.getMediaSessions();
        return host.mediaLoader.getMedia(((MediaSession) items.get(items.size() - 1)).getMediaId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = getParentFragment() != null ? getParentFragment().getView() : getActivity().findViewById(R.id.layout_container_main);
        this.textureHandler = new PreviewTextureController(getContext());
        MediaItem media = getMedia();
        if (media.videoClip.durationMs == 0) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(media.filePath);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                media.videoClip.durationMs = duration != null ? Long.parseLong(duration) : 0;
            } catch (RuntimeException unreadable) {
                media.videoClip.durationMs = 0;
            } finally {
                try {
                    retriever.release();
                } catch (java.io.IOException ignored) {
                }
            }
            media.videoClip.trimEndTime = (int) media.videoClip.durationMs;
        }
        this.frameLoader = new ThumbnailLoader(media.filePath);
        return null;
    }
}
