package app.ui;

import android.view.View;

// The add-school intro's close button: leaves the screen.
public final class CloseClickListener2 implements View.OnClickListener {
    public final AddSchoolIntroFragment fragment;

    public CloseClickListener2(AddSchoolIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SchoolLogger.createEvent("ig_school_tap_close").log();
        ContextHelper.pressBack(this.fragment);
    }
}
