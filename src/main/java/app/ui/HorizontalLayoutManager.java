package app.ui;

import android.content.Context;
import android.os.Parcelable;

// The layout of a horizontal carousel row; a new row's manager can take over the scroll position of the one before.
public final class HorizontalLayoutManager extends LayoutManagerBase {
    public HorizontalLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public final Parcelable saveState() {
        return onSaveInstanceState();
    }

    public final void restoreState(Parcelable state) {
        if (state != null) {
            onRestoreInstanceState(state);
        }
    }
}
