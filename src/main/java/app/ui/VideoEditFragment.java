package app.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import com.dalnera.creation.base.MediaSession;

import info.greensoft.igplus.R;

// The video editor, the creation flow's VIDEO_EDIT step: the picked video playing, with its sound switch
// (MuteToggleListener); Next goes on to sharing.
public class VideoEditFragment extends BaseFragment implements ActionBarConfigurator {
    private static final Settings SETTINGS = new Settings();
    public Toast toast;
    public PreviewController previewController;

    // The video settings the editor keeps for the app: whether the post's sound is off.
    public static final class Settings {
        public boolean muted;
    }

    public static Settings getSettings(Context context) {
        return SETTINGS;
    }

    // Plays the video in the editor's preview.
    public static final class PreviewController {
        public final VideoView videoView;

        PreviewController(VideoView videoView) {
            this.videoView = videoView;
        }

        public void startPreview() {
            this.videoView.start();
        }

        public void stopPreview() {
            this.videoView.pause();
        }
    }

    @Override
    public String getModuleName() {
        return "video_edit";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CreationActivity host = (CreationActivity) getActivity();
        MediaSession item = (MediaSession) host.creationSession.H().get(host.creationSession.H().size() - 1);
        FrameLayout root = new FrameLayout(inflater.getContext());
        VideoView videoView = new VideoView(inflater.getContext());
        videoView.setVideoURI(Uri.fromFile(new java.io.File(host.pathOf(item))));
        root.addView(videoView, new FrameLayout.LayoutParams(-1, -1));
        this.previewController = new PreviewController(videoView);
        ImageView muteButton = new ImageView(inflater.getContext());
        muteButton.setId(R.id.button_mode_mute);
        muteButton.setImageResource(R.drawable.album_mute_button);
        muteButton.setContentDescription(getString(R.string.video_audio_mute));
        muteButton.setSelected(getSettings(getContext()).muted);
        muteButton.setOnClickListener(new MuteToggleListener(this, muteButton));
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        root.addView(muteButton, new FrameLayout.LayoutParams(size, size, android.view.Gravity.TOP | android.view.Gravity.END));
        this.previewController.startPreview();
        return root;
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        ((CreationActivity) getActivity()).showNextToShare(actionBar);
    }
}
