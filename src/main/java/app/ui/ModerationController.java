package app.ui;

import android.app.Activity;

/** Holds the action sheet of a feed: the activity it shows in and what provides its options. */
public class ModerationController {
    public final Activity activity;
    public final Object provider;

    public ModerationController(Activity activity, Object provider) {
        this.activity = activity;
        this.provider = provider;
    }
}
