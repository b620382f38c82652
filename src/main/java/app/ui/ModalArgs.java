package app.ui;

import android.os.Bundle;

// The arguments of a screen opened in a modal activity from a profile: where it was entered and whether it opens on highlights.
public final class ModalArgs {
    public static final String ENTRY_POINT = "ModalArgs.ENTRY_POINT";
    public static final String HIGHLIGHTS_MODE = "ModalArgs.HIGHLIGHTS_MODE";

    private ModalArgs() {
    }

    public static Bundle create(ProfileEntryPoint entryPoint, boolean highlightsMode) {
        Bundle bundle = new Bundle();
        bundle.putString(ENTRY_POINT, entryPoint.name());
        bundle.putBoolean(HIGHLIGHTS_MODE, highlightsMode);
        return bundle;
    }
}
