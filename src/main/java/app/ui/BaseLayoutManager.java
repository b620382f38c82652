package app.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

// A LinearLayoutManager whose reverse order and item prefetch are set through fields before it is attached.
public class BaseLayoutManager extends ListLayoutManager {
    public boolean enabled;

    public BaseLayoutManager(Context context) {
        super(context);
    }

    public BaseLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.reverseLayout = reverseLayout;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        setReverseLayout(this.reverseLayout);
        setItemPrefetchEnabled(this.enabled || this.itemPrefetchEnabled);
    }
}
