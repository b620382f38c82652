/*
 * Logs ig_school_tap_close, then leaves the intro through ContextHelper.pressBack.
 */
package app.ui;

import android.view.View;

// The add-school intro's close button: leaves the screen.
public final class AddSchoolIntroCloseClickListener implements View.OnClickListener {
    public final AddSchoolIntroFragment fragment;

    public AddSchoolIntroCloseClickListener(AddSchoolIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The tap is logged before the intro leaves.
        SchoolLogger.createEvent("ig_school_tap_close").log();
        ContextHelper.pressBack(this.fragment);
    }
}
