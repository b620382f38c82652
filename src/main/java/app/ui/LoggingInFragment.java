package app.ui;

import info.greensoft.igplus.R;

/** Supplies the "logging in" text as its title. */
public final class LoggingInFragment extends BaseScreen {
    @Override
    public final String getProgressMessage() {
        // Requires the fragment to be attached, since getString needs a context.
        return getString(R.string.logging_in);
    }
}
