package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

// A saved post's remove options in one of its collections ("Remove from saved", "Remove from collection"), and who
// carries the pick out.
public final class MediaOptionsOwner {
    public final Context context;
    public final CharSequence[] options;
    public final RemoveOptionsCallback callback;

    public MediaOptionsOwner(Context context, RemoveOptionsCallback callback) {
        this.context = context;
        this.callback = callback;
        this.options = new CharSequence[] {getString(this, R.string.remove_from_saves), getString(this, R.string.remove_from_collection)};
    }

    public static String getString(MediaOptionsOwner owner, int resId) {
        return owner.context.getString(resId);
    }

    // Takes the post out of the saved posts, or out of the collection only.
    public interface RemoveOptionsCallback {
        void removeFromSaves();

        void removeFromCollection();
    }
}
