package app.ui;

import android.view.View;

/** The creator intro's back button: back a page, or cancel the intro from its first page. */
public final class ProfileOverlayBackListener implements View.OnClickListener {
    private final ProfileOverlayController controller;

    public ProfileOverlayBackListener(ProfileOverlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.handleBack();
    }
}
