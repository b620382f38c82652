/*
 * Lets the user scrub through the video to choose a cover frame and returns the extracted frame to
 * the fragment that asked. onCreateView creates a frame presenter over the video path, hands it to
 * the shared extractor, and drives it from a seek bar measured in milliseconds. The done listener
 * starts extraction, and onCoverFrameExtracted receives the file, hands it back as a URI and pops
 * the fragment. onDestroyView releases the presenter.
 */
package com.dalnera.igtv.uploadflow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import app.ui.BaseFragment;
import app.ui.CoverFrameExtractor;
import app.ui.CoverFramePresenter;
import app.ui.CoverPickerDoneClickListener;
import app.ui.LoadingDialog;
import app.ui.SessionFactory;
import app.ui.UserSession;
import com.dalnera.common.gallery.Medium;
import info.greensoft.igplus.R;
import java.io.File;

/**
 * The long video's cover frame picker: a scrubber over the video shows its frame at each position, and done extracts
 * that frame as the cover of the step that asked for it.
 */
public final class IGTVVideoCoverPickerFragment extends BaseFragment {
    public UserSession userSession;
    public Medium medium;
    /**
     * Built with the fragment, but it only gets its presenter in onCreateView, so extraction
     * depends on the view existing.
     */
    public final CoverFrameExtractor coverFrameExtractor = new CoverFrameExtractor();
    /**
     * May be null; it is dismissed only when something has set it.
     */
    public LoadingDialog mCoverFrameExtractionProgressDialog;
    public ImageView frameView;

    @Override
    public final String getModuleName() {
        return "igtv_cover_frame_picker";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.medium = this.mArguments.getParcelable("igtv_gallery_medium_arg");
        this.userSession = SessionFactory.fromArguments(this.mArguments);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.igtv_video_cover_picker, container, false);
        this.frameView = (ImageView) view.findViewById(R.id.igtv_cover_frame);
        final CoverFramePresenter player = new CoverFramePresenter(this, this.medium.path);
        this.coverFrameExtractor.player = player;
        SeekBar scrubber = (SeekBar) view.findViewById(R.id.igtv_cover_scrubber);
        // The scrubber's units are milliseconds. A 90000 ms video gives a 0–90000 range, and the
        // midpoint 45000 shows the frame at 45 s.
        scrubber.setMax(player.durationMs);
        scrubber.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seeks on every change, user drags and programmatic changes alike, because
                // fromUser is ignored.
                player.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Shows the first frame before any drag.
        player.seekTo(0);
        view.findViewById(R.id.igtv_cover_done_button).setOnClickListener(new CoverPickerDoneClickListener(this));
        return view;
    }

    // The extracted frame goes back to the step that asked for it as its cover; without one the cover stays.
    public final void onCoverFrameExtracted(File file) {
        if (this.mCoverFrameExtractionProgressDialog != null) {
            this.mCoverFrameExtractionProgressDialog.dismiss();
        }
        // A null file or a missing target sends nothing back, so the asking step keeps its
        // previous cover.
        if (file != null && getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        // Pops in every case, with or without a frame.
        getFragmentManager().popBackStack();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The presenter is released with the view; the null check covers a view that was never
        // created.
        if (this.coverFrameExtractor.player != null) {
            this.coverFrameExtractor.player.release();
        }
    }
}
