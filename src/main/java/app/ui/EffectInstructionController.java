/*
 * Drives an instruction text and a loading spinner inside a camera view container, inflating both
 * lazily from a ViewStub on first use. showInstruction shows the text and can post an auto-hide
 * runnable on the container. setVisible cancels that runnable and hides the text. Every listener
 * in the listeners set is told each time the text is shown or hidden.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.ui.widget.bubblespinner.BubbleSpinner;

import java.util.HashSet;
import java.util.Set;

public final class EffectInstructionController {
    /**
     * Posted on the container for auto hide and removed before each new show or hide, so only the
     * latest timer can fire.
     */
    private final Runnable hideInstructionRunnable = new HideInstructionRunnable(this);
    public BubbleSpinner loadingSpinner;
    private View loadingView;
    /**
     * Raw set whose entries are used as InstructionListener and iterated on each show and hide.
     */
    public final Set listeners = new HashSet();
    private ViewGroup container;
    public final Handler handler;
    private TextView instructionText;
    private ViewStub stub;

    /**
     * Cancels any pending auto hide first, so an older timer cannot override this call. Listeners
     * are told the instruction was hidden whatever the value of animate.
     */
    public final void setVisible(boolean animate) {
        this.container.removeCallbacks(this.hideInstructionRunnable);
        if (this.instructionText != null) {
            ViewAnimator.setViewsHidden(animate, this.instructionText);
        }
        for (InstructionListener onInstructionHidden : (Set<InstructionListener>) this.listeners) {
            onInstructionHidden.onInstructionHidden();
        }
    }

    /**
     * A hideDelayMs of zero or less leaves the text shown until setVisible is called. Any older
     * timer is cancelled first either way.
     */
    public final void showInstruction(String text, long hideDelayMs) {
        this.container.removeCallbacks(this.hideInstructionRunnable);
        showInstructionText(text);
        if (hideDelayMs > 0) {
            this.container.postDelayed(this.hideInstructionRunnable, hideDelayMs);
        }
    }

    public EffectInstructionController(ViewGroup viewGroup) {
        this.handler = new Handler(Looper.getMainLooper());
        this.container = viewGroup;
        this.stub = (ViewStub) viewGroup.findViewById(info.greensoft.igplus.R.id.camera_instruction_stub);
    }

    /**
     * A ViewStub can be inflated only once, so a non-null loadingView marks the inflated state.
     * The spinner and text are looked up a single time here; both stay null until this runs.
     */
    public static void ensureInflated(EffectInstructionController effectInstructionController) {
        if (effectInstructionController.loadingView == null) {
            effectInstructionController.loadingView = effectInstructionController.stub.inflate();
            effectInstructionController.loadingSpinner = (BubbleSpinner) effectInstructionController.loadingView.findViewById(info.greensoft.igplus.R.id.effect_loading_spinner);
            effectInstructionController.instructionText = (TextView) effectInstructionController.loadingView.findViewById(info.greensoft.igplus.R.id.camera_instruction_text);
        }
    }

    public final void showInstructionText(String text) {
        ensureInflated(this);
        this.instructionText.setText(text);
        this.instructionText.setVisibility(View.VISIBLE);
        for (InstructionListener onInstructionShown : (Set<InstructionListener>) this.listeners) {
            onInstructionShown.onInstructionShown();
        }
        // Listeners hear of the show before the fade from alpha 0 to 1 starts.
        ViewAnimator.of(this.instructionText).reset().alphaFromTo(0.0f, 1.0f).start();
    }

    public final void showLoading() {
        ensureInflated(this);
        this.loadingSpinner.setLoadingStatus(LoadingStatus.LOADING);
    }
}
