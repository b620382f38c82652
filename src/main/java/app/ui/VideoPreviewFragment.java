/*
 * Builds its view tree in code: a full-size VideoPreviewView, with a full-size controls layer over
 * it that holds a centred play button. Both the layer and the button start hidden. After the view
 * is created, a ShowPlayControlsTask is posted to it so that it runs after layout, and that task
 * is what reveals them.
 */
package app.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.videopreviewview.VideoPreviewView;

import info.greensoft.igplus.R;

// A video's preview (the "video_uri" of its arguments): once the screen is up the video is loaded and its play button
// and controls show (ShowPlayControlsTask); play plays it.
public final class VideoPreviewFragment extends BaseFragment {
    public VideoPreviewView playerHelper;
    public ImageView playButton;
    public View controlsView;

    @Override
    public final String getModuleName() {
        // The module name this screen reports under.
        return "video_preview";
    }

    public final Uri getVideoUri() {
        // Reads the "video_uri" entry from the fragment's arguments.
        return Uri.parse(this.mArguments.getString("video_uri"));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        this.playerHelper = new VideoPreviewView(inflater.getContext());
        root.addView(this.playerHelper, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout controls = new FrameLayout(inflater.getContext());
        // Hidden until ShowPlayControlsTask shows it.
        controls.setVisibility(View.GONE);
        this.controlsView = controls;
        this.playButton = new ImageView(inflater.getContext());
        this.playButton.setImageResource(R.drawable.play_icon);
        this.playButton.setVisibility(View.GONE);
        // A tap starts playback and hides the button it came from.
        this.playButton.setOnClickListener(view -> {
            this.playerHelper.start();
            view.setVisibility(View.GONE);
        });
        controls.addView(this.playButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Added after the player, so the controls draw on top of it.
        root.addView(controls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting defers the task until the view has been attached and laid out.
        view.post(new ShowPlayControlsTask(this));
    }
}
