package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

// The keyboard's action key on a sign-up or log-in step presses the step's next button, when it is enabled.
public final class NextButtonEditorActionListener implements TextView.OnEditorActionListener {
    public final NextButtonController controller;

    public NextButtonEditorActionListener(NextButtonController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (!this.controller.nextButton.isEnabled()) {
            return true;
        }
        this.controller.logNextPressed(true);
        return true;
    }
}
