package app.ui;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

// The related items row of a header that is inflated again at each bind: it takes back the carousel's scroll from
// the row it replaces, and keeps its own when it goes.
public final class RelatedItemsViewBinder {
    private RelatedItemsViewBinder() {
    }

    public static void bind(View view, final SparseArray<Parcelable> state) {
        if (state.size() > 0) {
            view.restoreHierarchyState(state);
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View attached) {
            }

            @Override
            public void onViewDetachedFromWindow(View detached) {
                state.clear();
                detached.saveHierarchyState(state);
            }
        });
    }
}
