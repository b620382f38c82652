package app.ui;

import android.content.Intent;
import android.view.View;

import app.ui2.SettingsActivity;

// The add-on's row in the app's settings list opens the add-on's own settings.
public final class AddonSettingsClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), SettingsActivity.class));
    }
}
