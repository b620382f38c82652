package app.ui;

import android.view.View;

// The school directory's close button: leaves the directory.
public final class CloseClickListener3 implements View.OnClickListener {
    public final SchoolDirectoryFragment fragment;

    public CloseClickListener3(SchoolDirectoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SchoolLogger.createEvent("ig_school_tap_close").log();
        ContextHelper.pressBack(this.fragment);
    }
}
