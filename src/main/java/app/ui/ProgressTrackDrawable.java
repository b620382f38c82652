package app.ui;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

// An upload progress bar's filled part: its track drawn from the start up to the bar's progress.
public final class ProgressTrackDrawable extends ClipDrawable {
    public ProgressTrackDrawable(Drawable track) {
        super(track, Gravity.START, ClipDrawable.HORIZONTAL);
    }
}
