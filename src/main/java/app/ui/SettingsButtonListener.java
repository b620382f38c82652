/*
 * A tap launches the modal activity on its "igtv_settings" screen. It passes an empty bundle and
 * the user id from the controller's service container.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;

/** The channel browser's settings button: opens the IGTV settings screen. */
public final class SettingsButtonListener implements ClickListener {
    private final ChannelBrowserController controller;

    public SettingsButtonListener(ChannelBrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // The controller's activity is both the launcher's context and the one it launches from.
        Activity activity = this.controller.activity;
        new ModalLauncher(ModalActivity.class, "igtv_settings", new Bundle(), activity, this.controller.serviceContainer.getUserId()).launch(activity);
    }
}
