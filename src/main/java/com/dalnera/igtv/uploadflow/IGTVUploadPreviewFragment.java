/*
 * Plays the picked video in a preview view, with a button that pauses and resumes it and a next
 * button that moves on. onCreate reads the medium and upload session from the arguments, and
 * onCreateView wires both buttons and sets the video path. Playback starts only through
 * startPlayback, which the path's ready callback calls. onPause stops playback and shows the play
 * icon.
 */
package com.dalnera.igtv.uploadflow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.BaseFragment;
import app.ui.IgtvUploadSession;
import app.ui.OpenMetadataClickListener;
import app.ui.PreviewPlayPauseClickListener;
import com.dalnera.common.gallery.Medium;
import com.dalnera.common.ui.widget.videopreviewview.VideoPreviewView;

import info.greensoft.igplus.R;

/**
 * The long-video upload's preview step: the picked video plays, its button pauses and plays it again, and next goes
 * on to the title and cover step with the same upload.
 */
public final class IGTVUploadPreviewFragment extends BaseFragment {
    public Medium medium;
    public IgtvUploadSession uploadSession;
    public VideoPreviewView mVideoPreviewView;
    public ImageView mPauseButton;

    /**
     * Static so that the click listeners holding the fragment can restart playback; it always sets
     * the pause icon to match.
     */
    public static void startPlayback(IGTVUploadPreviewFragment fragment) {
        fragment.mVideoPreviewView.start();
        fragment.mPauseButton.setImageResource(R.drawable.pause);
    }

    @Override
    public final String getModuleName() {
        return "igtv_upload_preview";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same key the gallery stores the picked medium under.
        this.medium = this.mArguments.getParcelable("igtv_gallery_medium_arg");
        this.uploadSession = IgtvUploadSession.fromArguments(this.mArguments);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.igtv_upload_preview, container, false);
        this.mVideoPreviewView = (VideoPreviewView) view.findViewById(R.id.igtv_preview_video);
        this.mPauseButton = (ImageView) view.findViewById(R.id.igtv_preview_pause_button);
        this.mPauseButton.setOnClickListener(new PreviewPlayPauseClickListener(this));
        view.findViewById(R.id.igtv_preview_next_button).setOnClickListener(new OpenMetadataClickListener(this));
        // Nothing plays until this callback fires; it then starts the video and sets the pause
        // icon.
        this.mVideoPreviewView.setVideoPath(this.medium.path, player -> startPlayback(this));
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.mVideoPreviewView.pause();
        // The play icon stays until startPlayback runs again, so returning to the screen leaves
        // the video paused.
        this.mPauseButton.setImageResource(R.drawable.play_icon);
    }
}
