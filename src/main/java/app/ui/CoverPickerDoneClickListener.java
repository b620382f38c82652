/*
 * Runs when the user confirms on the video cover picker, and works through the fragment's shared
 * CoverFrameExtractor. It first copies the per-session scale and quality experiment values into
 * that extractor, then flags the request and starts or defers extraction on its player. The
 * progress dialog is kept in a fragment field rather than a local.
 */
package app.ui;

import android.view.View;

import com.dalnera.igtv.uploadflow.IGTVVideoCoverPickerFragment;

import info.greensoft.igplus.R;

/**
 * Starts cover frame extraction on the IGTVVideoCoverPickerFragment and shows a progress dialog.
 */
public final class CoverPickerDoneClickListener implements View.OnClickListener {
    public final IGTVVideoCoverPickerFragment fragment;

    public CoverPickerDoneClickListener(IGTVVideoCoverPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The token returned here is passed to PerfTracer.end at the bottom so the two calls close
        // the same trace.
        int token = PerfTracer.begin(this, 1800104321);

        CoverFrameExtractor coverState = this.fragment.coverFrameExtractor;
        float floatValue = ExperimentFlags.IGTV_COVER_FRAME_SCALE.getForSession(this.fragment.userSession).floatValue();
        float floatValue2 = ExperimentFlags.IGTV_COVER_FRAME_QUALITY.getForSession(this.fragment.userSession).floatValue();
        // These are written before extraction is triggered below, so whichever branch runs, it
        // sees them.
        coverState.frameScale = floatValue;
        coverState.frameQuality = floatValue2;
        coverState.extractionRequested = true;
        // Extract now if the presenter is ready, otherwise mark the extraction as pending
        if (((ScrubPresenter)coverState.player).isPrepared) {
            coverState.player.startExtraction();
        } else {
            ((ScrubPresenter)coverState.player).pendingExtraction = true;
        }

        IGTVVideoCoverPickerFragment fragment = this.fragment;
        fragment.mCoverFrameExtractionProgressDialog = new LoadingDialog(fragment.getContext());
        fragment.mCoverFrameExtractionProgressDialog.setMessage(fragment.getString(R.string.processing));
        fragment.mCoverFrameExtractionProgressDialog.show();

        PerfTracer.end(this, -414037850, token);
    }
}
