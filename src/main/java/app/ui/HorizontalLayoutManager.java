package app.ui;

import android.content.Context;
import android.os.Parcelable;

// The layout manager of a feed suggestions carousel; a new row's manager takes the scroll state of the row before.
public final class HorizontalLayoutManager extends LayoutManagerBase {
    public HorizontalLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public Parcelable saveState() {
        return onSaveInstanceState();
    }

    public void restoreState(Parcelable state) {
        onRestoreInstanceState(state);
    }
}
