/*
 * Logs the close event first, then leaves through the fragment's back press, so the event is
 * recorded before the fragment goes.
 */
package app.ui;

import android.view.View;

// The school directory's close button: leaves the directory.
public final class SchoolDirectoryCloseClickListener implements View.OnClickListener {
    public final SchoolDirectoryFragment fragment;

    public SchoolDirectoryCloseClickListener(SchoolDirectoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SchoolLogger.createEvent("ig_school_tap_close").log();
        ContextHelper.pressBack(this.fragment);
    }
}
