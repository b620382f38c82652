package app.ui;

import android.support.v7.widget.RecyclerView;

// Base of the app's RecyclerView adapters, whose rows are BaseViewHolders.
public abstract class RecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final AdapterObservable observable = new AdapterObservable();

    public final class AdapterObservable {
        public void unregisterObserver(RecyclerView.AdapterDataObserver observer) {
            unregisterAdapterDataObserver(observer);
        }
    }
}
