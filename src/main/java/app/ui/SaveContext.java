package app.ui;

import android.content.Context;

// Where a save runs: the context its result is shown in.
public final class SaveContext {
    public final Context context;

    public SaveContext(Context context) {
        this.context = context;
    }
}
