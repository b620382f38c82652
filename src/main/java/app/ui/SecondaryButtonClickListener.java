package app.ui;

import android.view.View;

// A tap on the business nav bar's secondary button goes to the screen behind the controller.
public final class SecondaryButtonClickListener implements View.OnClickListener {
    private final BusinessNavController controller;

    public SecondaryButtonClickListener(BusinessNavController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.listener.onSecondaryButtonClicked();
    }
}
