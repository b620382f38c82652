/*
 * Drives a "next" progress button from two inputs: whether a load is running and, when an input
 * view exists, whether the callbacks allow next. Every state change is pushed to the button and
 * reported through callbacks.onNextEnabledChanged. onViewCreated attaches the click and
 * keyboard-action listeners. onResume attaches the text watcher and refreshes the state, onPause
 * removes the watcher, and onDestroyView drops the view references. onLoadingStarted and
 * onLoadingFinished flip the loading flag and show or hide the callbacks' progress.
 */
package app.ui;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.widget.progressbutton.ProgressButton;

import info.greensoft.igplus.R;

public final class NextButtonController extends BaseController {
    /**
     * One watcher instance is kept so that onPause removes the same object onResume added.
     */
    private final TextWatcher textWatcher = new ButtonTextWatcher(this);
    public NextStepCallbacks callbacks;
    private TextView inputView;
    private boolean isLoading;
    public ProgressButton nextButton;

    public NextButtonController(NextStepCallbacks callbacks, TextView inputView, ProgressButton nextButton) {
        this(callbacks, inputView, nextButton, R.string.next);
    }

    /**
     * The button starts disabled, and the callbacks are told so before any lifecycle call; only
     * updateButtonState can enable it later.
     */
    public NextButtonController(NextStepCallbacks callbacks, TextView inputView, ProgressButton nextButton, int textRes) {
        this.callbacks = callbacks;
        this.inputView = inputView;
        this.nextButton = nextButton;
        this.nextButton.setText(textRes);
        this.nextButton.setEnabled(false);
        this.callbacks.onNextEnabledChanged(false);
    }

    /**
     * With no input view, isNextAllowed is never consulted and no keyboard listener or text
     * watcher is attached.
     */
    public NextButtonController(NextStepCallbacks callbacks, ProgressButton nextButton) {
        this(callbacks, null, nextButton);
    }

    /**
     * Logs a step event, with the registration flow attached when one exists, and records whether
     * the keyboard action triggered it. The callbacks' onNextPressed runs only after logging.
     */
    public final void logNextPressed(boolean keyboardNextPressed) {
        (this.callbacks.getRegistrationFlow() == null ? AnalyticsEvents.RegNextPressed.createStepEvent(this.callbacks.getRegistrationStep()) : AnalyticsEvents.RegNextPressed.createStepEventWithFlow(this.callbacks.getRegistrationStep(), this.callbacks.getRegistrationFlow()))
                .addExtra("keyboard", keyboardNextPressed)
                .submit();
        this.callbacks.onNextPressed();
    }

    public final void onLoadingFinished() {
        this.isLoading = false;
        updateButtonState();
        this.callbacks.hideProgress();
    }

    public final void onLoadingStarted() {
        this.isLoading = true;
        updateButtonState();
        this.callbacks.showProgress();
    }

    /**
     * While loading, the button shows progress and stays disabled whatever isNextAllowed returns.
     * With no input view, next may be pressed whenever nothing loads.
     */
    public final void updateButtonState() {
        this.nextButton.setShowProgressBar(this.isLoading);
        // For example, with no load running, an input view present and isNextAllowed false, the
        // button is disabled.
        boolean nextIsEnabled = !this.isLoading && (this.inputView == null || this.callbacks.isNextAllowed());
        this.nextButton.setEnabled(nextIsEnabled);
        this.callbacks.onNextEnabledChanged(nextIsEnabled);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, nextButton is null, so any method that touches the button must not run again
        // on this controller.
        this.inputView = null;
        this.nextButton = null;
    }

    @Override
    public final void onViewCreated(View v) {
        super.onViewCreated(v);
        this.nextButton.setOnClickListener(new NextClickListener(this));
        if (this.inputView != null) {
            this.inputView.setOnEditorActionListener(new NextButtonEditorActionListener(this));
        }
    }

    @Override
    public final void onPause() {
        // Removing the watcher on pause pairs with adding it on resume, so it is never registered
        // twice.
        if (this.inputView != null) {
            this.inputView.removeTextChangedListener(this.textWatcher);
        }
    }

    @Override
    public final void onResume() {
        if (this.inputView != null) {
            this.inputView.addTextChangedListener(this.textWatcher);
        }
        // Refreshing on resume picks up any change to the input or to the callbacks' rules while
        // paused.
        updateButtonState();
    }
}
