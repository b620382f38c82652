package app.ui;

import android.view.View;

/** The next button's click: logs the press and hands on to the step. */
public final class NextClickListener implements View.OnClickListener {
    private final NextButtonController controller;

    public NextClickListener(NextButtonController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.logNextPressed(false);
    }
}
