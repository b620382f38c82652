package app.ui;

import android.view.View;
import android.widget.TextView;

// The contact point step's email field: its clear button, and the field locked while a check runs.
public final class EmailStepController {
    private final TextView field;

    public EmailStepController(NextStepCallbacks step, FindFriendsSearchEvent stepType, TextView field, View clearButton) {
        this.field = field;
        clearButton.setOnClickListener(view -> field.setText(""));
    }

    public void disableInput() {
        this.field.setEnabled(false);
    }

    public void enableInput() {
        this.field.setEnabled(true);
    }
}
