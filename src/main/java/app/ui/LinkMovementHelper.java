package app.ui;

import android.text.method.LinkMovementMethod;

// The movement method shared by every sponsored story's overlay text, made once.
public final class LinkMovementHelper extends LinkMovementMethod {
    public static LinkMovementHelper instance;
}
