package app.ui;

import android.view.View;

/** The duration picker's done button: the picked length becomes the snippet's. */
public final class DurationDoneClickListener implements View.OnClickListener {
    public final DurationController controller;

    public DurationDoneClickListener(DurationController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.confirmSelection();
    }
}
