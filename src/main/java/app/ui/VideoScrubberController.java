/*
 * Runs a video scrubbing overlay on top of a preview. showScrubber lazily inflates the scrubber
 * and preview from view stubs, wires the buttons and a PreviewTextureController, and blurs the
 * button background from the preview. The overlay and preview fade in through two clamped springs
 * once onScrubFinished arrives, and hideScrubber and hidePreview fade them out. Seek bar progress
 * is mapped onto the media item's clip range; the presenter seeks to that position, the listener
 * hears user moves, and the cancel and done buttons report a dismissal with the final position.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.SeekBar;

import com.dalnera.creation.base.ui.ConstrainedTextureView;

import info.greensoft.igplus.R;

public final class VideoScrubberController implements View.OnClickListener, SpringListener, ScrubberCallbacks, ScrubEventListener, SeekBar.OnSeekBarChangeListener {

    private final TimelineHost timelineHost;
    private final Context context;
    private final View rootView;
    private final ScrubCallbacks scrubListener;

    private ViewGroup scrubberView;
    public SeekBar scrubSeekBar;
    private View buttonContainer;
    public View cancelButton;
    private View doneButton;
    private ViewGroup previewContainer;
    private ConstrainedTextureView previewTextureView;

    /**
     * Copied into each presenter that createPresenter makes, so it must be set before that call.
     */
    public int startPosition;
    public ScrubPresenter scrubPresenter;

    private PreviewTextureController previewController;
    public Spring scrubAnimator;
    public Spring previewAnimator;
    /**
     * True from showScrubber until the first onScrubFinished, which starts the fade-in.
     */
    public boolean scrubbing;

    public VideoScrubberController(View rootView, TimelineHost timelineHost, ScrubCallbacks scrubListener) {
        this.context = rootView.getContext();
        this.rootView = rootView;
        this.timelineHost = timelineHost;
        this.scrubListener = scrubListener;

        Spring scrubAnimation = SpringSystem.getInstance().createSpring();
        // Both springs are clamped so alpha moves between 0 and 1 without overshoot.
        scrubAnimation.overshootClamped = true;
        this.scrubAnimator = scrubAnimation.addListener(this);

        Spring previewAnimation = SpringSystem.getInstance().createSpring();
        previewAnimation.overshootClamped = true;
        this.previewAnimator = previewAnimation.addListener(this);
    }

    public final void showScrubber() {
        // Only starts from the fully hidden state, so calls during a fade or while shown do
        // nothing.
        if (this.scrubAnimator.getCurrentValue() != 0.0) {
            return;
        }

        this.scrubbing = true;
        // The views must exist before the listeners and preview container below are used.
        inflateScrubber(this);

        this.cancelButton.setOnClickListener(this);
        this.doneButton.setOnClickListener(this);

        this.scrubListener.onScrubberOpened(this);

        this.previewController = new PreviewTextureController(this.context);
        this.previewController.listener = this;
        this.previewTextureView = this.previewController.createTextureView(this.context);

        // Matches the root view's shape: 1080 by 1920 gives 0.5625.
        this.previewTextureView.setAspectRatio((float) this.rootView.getWidth() / (float) this.rootView.getHeight());

        // Clears any preview left from an earlier session before adding the new texture view.
        this.previewContainer.removeAllViews();
        this.previewContainer.addView(this.previewTextureView);

        this.previewTextureView.setSurfaceTextureListener(this.previewController);

        if (this.previewController.videoSource != null) {
            this.previewController.videoSource.prepare();
        }

        // The density flag picks a blur radius of 6; otherwise it is 15.
        int blurRadius = ExperimentFlags.scrubDensityFlag.get().booleanValue() ? 6 : 15;

        RoundedBackgroundBuilder builder = new RoundedBackgroundBuilder(this.buttonContainer, this.previewTextureView);
        builder.cornerRadius = 15;
        builder.blurRadius = blurRadius;
        builder.backgroundColor = this.scrubberView.getResources().getColor(R.color.white_30_transparent);

        // The button background is a rounded, tinted blur built from the preview texture view.
        BlurDrawable blurDrawable = builder.build();
        this.buttonContainer.setBackground(blurDrawable);
    }

    private static void inflateScrubber(VideoScrubberController controller) {
        // A ViewStub can be inflated only once, so later calls reuse the views found the first
        // time.
        if (controller.scrubberView != null) {
            return;
        }

        ViewStub stub = (ViewStub) controller.rootView.findViewById(R.id.video_scrubber_stub);
        controller.scrubberView = (ViewGroup) stub.inflate();
        // Starts transparent so the scrub spring can fade it in from 0.
        controller.scrubberView.setAlpha(0.0f);

        controller.scrubSeekBar = (SeekBar) controller.scrubberView.findViewById(R.id.video_scrubber_seekbar);
        controller.buttonContainer = controller.scrubberView.findViewById(R.id.button_container);
        controller.cancelButton = controller.scrubberView.findViewById(R.id.cancel_button);
        controller.doneButton = controller.scrubberView.findViewById(R.id.done_button);

        ViewStub previewStub = (ViewStub) controller.rootView.findViewById(R.id.video_scrubber_preview_stub);
        controller.previewContainer = (ViewGroup) previewStub.inflate();

        controller.scrubSeekBar.setOnSeekBarChangeListener(controller);
    }

    @Override
    public final void onClick(View v) {
        // The trace calls bracket the click handling, with the start token passed to the end call.
        int token = PerfTracer.startTrace(this, -852504149);

        // true marks a cancel and false a done, and both pass the position computed from the seek
        // bar.
        if (v == this.cancelButton) {
            this.scrubListener.onScrubDismissed(this, true, getScrubPosition());
        }
        if (v == this.doneButton) {
            this.scrubListener.onScrubDismissed(this, false, getScrubPosition());
        }

        PerfTracer.endTrace(this, -415011387, token);
    }

    public final void hideScrubber() {
        // Only acts when the scrubber is fully shown.
        if (this.scrubAnimator.getCurrentValue() != 1.0) {
            return;
        }

        if (this.scrubPresenter != null) {
            this.scrubPresenter.stop();
        }
        if (this.previewController.videoSource != null) {
            this.previewController.videoSource.release();
        }

        // Button listeners are removed before the fade so a tap during it cannot report another
        // dismissal.
        this.cancelButton.setOnClickListener(null);
        this.doneButton.setOnClickListener(null);
        this.scrubAnimator.setEndValue(0.0);
    }

    public final void hidePreview() {
        if (this.previewAnimator.getCurrentValue() != 1.0) {
            return;
        }

        // Detaching the surface listener and dropping the controller ends preview updates before
        // the fade.
        this.previewTextureView.setSurfaceTextureListener(null);
        this.previewController = null;
        this.previewAnimator.setEndValue(0.0);
    }

    @Override
    public final void onAnimationStart(Spring spring) {
    }

    @Override
    public final void onAnimationEnd(Spring spring) {
    }

    @Override
    public final void onAnimationCancel(Spring spring) {
    }

    @Override
    public final void onAnimationUpdate(Spring spring) {
        float value = (float) spring.getCurrentValue();

        if (spring == this.scrubAnimator) {
            // Alpha follows the spring, and at 0 the overlay is set GONE so it stops drawing and
            // taking touches.
            this.scrubberView.setAlpha(value);
            if (spring.getCurrentValue() > 0.0) {
                this.scrubberView.setVisibility(View.VISIBLE);
            } else {
                this.scrubberView.setVisibility(View.GONE);
            }
        } else if (spring == this.previewAnimator) {
            if (this.previewTextureView != null) {
                this.previewTextureView.setAlpha(value);
            }
            if (spring.getCurrentValue() <= 0.0) {
                // The preview views are removed once the fade-out reaches 0, and the next
                // showScrubber adds a fresh texture view.
                this.previewContainer.removeAllViews();
            }
        }
    }

    public final boolean handleBackPress() {
        // Back is consumed only when both springs rest fully shown; while hidden or mid-fade it is
        // left to the caller.
        boolean isFullyShown = this.scrubAnimator.isAtRest()
                && this.scrubAnimator.getCurrentValue() == 1.0
                && this.previewAnimator.isAtRest()
                && this.previewAnimator.getCurrentValue() == 1.0;

        if (isFullyShown) {
            // Goes through the cancel click path, so back acts exactly like the cancel button.
            this.cancelButton.performClick();
            return true;
        }

        return false;
    }

    public final int getScrubPosition() {
        MediaItem mediaItem = this.timelineHost.getMediaItem();
        int clipStart = mediaItem.clip.clipStart;
        int clipDuration = mediaItem.clip.clipEnd - clipStart;
        // Maps progress onto the clip: clipStart 1000, clipEnd 5000 and progress 250 of 1000 give
        // 4000 times 0.25 plus 1000, which is 2000.
        return Math.round(clipDuration * ((float) this.scrubSeekBar.getProgress() / (float) this.scrubSeekBar.getMax()) + clipStart);
    }

    @Override
    public final void onScrubFinished() {
        this.scrubListener.onScrubEnded(this, this.scrubSeekBar.getProgress(), getScrubPosition());
        // The fade-in runs once per showScrubber, and later finishes only report.
        if (this.scrubbing) {
            this.scrubAnimator.setEndValue(1.0);
            this.previewAnimator.setEndValue(1.0);
            this.scrubbing = false;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.scrubPresenter != null) {
            // The presenter seeks on every change, including ones made in code, while the listener
            // hears only user changes.
            this.scrubPresenter.seekTo(getScrubPosition());
        }
        if (fromUser) {
            this.scrubListener.onScrubProgress(this, getScrubPosition());
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void createPresenter(VideoSource videoSource, PreviewOptions previewOptions) {
        // The presenter gets the root view's aspect ratio and the current media item.
        this.scrubPresenter = new ScrubPreviewPresenter(videoSource, previewOptions, this.context, new PresenterCallbacks(this), this.timelineHost.getMediaItem(), this, (float) this.rootView.getWidth() / (float) this.rootView.getHeight(), false);
        this.scrubPresenter.startPosition = this.startPosition;
    }

    @Override
    public final void releasePresenter(VideoSource videoSource) {
        if (this.scrubPresenter != null) {
            this.scrubPresenter.release();
            // Cleared so onProgressChanged and hideScrubber skip the released presenter.
            this.scrubPresenter = null;
        }
    }

    @Override
    public final void onPreviewStart() {
    }

    @Override
    public final void onTextureSizeChanged() {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final boolean isPreviewLocked() {
        // The preview is never reported as locked.
        return false;
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }
}
