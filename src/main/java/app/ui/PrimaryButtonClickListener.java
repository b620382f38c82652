package app.ui;

import android.view.View;

// A tap on the business nav bar's primary button goes to the screen behind the controller.
public final class PrimaryButtonClickListener implements View.OnClickListener {
    private final BusinessNavController controller;

    public PrimaryButtonClickListener(BusinessNavController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.listener.onPrimaryButtonClicked();
    }
}
