package app.ui;

import android.content.Context;

// The superzoom effect picker's layout manager: a row of effect tiles.
public final class EffectLayoutManager extends LayoutManagerBase {
    public EffectLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
