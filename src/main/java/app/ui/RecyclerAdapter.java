/*
 * Routes RecyclerView's adapter callbacks to overridable hooks. Rows are created through
 * createHolder and counted through itemCount, which by default return null and 0. Binding and
 * attaching take an extra step through ItemPosition overloads when the holder is an ItemPosition.
 * Both paths end at the common hooks bindHolder and onHolderAttached.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

// Base of the app's RecyclerView adapters, whose rows are BaseViewHolders.
public abstract class RecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Gives outside code observer and insert calls on this adapter through one object.
     */
    public final AdapterObservable observable = new AdapterObservable();

    /**
     * An inner class, so each call acts on the adapter that owns it.
     */
    public final class AdapterObservable {
        public void unregisterObserver(RecyclerView.AdapterDataObserver observer) {
            unregisterAdapterDataObserver(observer);
        }

        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            RecyclerAdapter.this.notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    public void registerObserver(RecyclerView.AdapterDataObserver observer) {
        registerAdapterDataObserver(observer);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Subclasses override this to build their rows.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int getItemCount() {
        return itemCount();
    }

    /**
     * Subclasses override this to report their row count; RecyclerView reads it through
     * getItemCount.
     */
    public int itemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // ItemPosition holders go through onBindViewHolder(ItemPosition) and then bindViewHolder
        // before bindHolder, so a subclass can step in at either level. Other holders go straight
        // to bindHolder.
        if (holder instanceof ItemPosition) {
            onBindViewHolder((ItemPosition) holder, position);
        } else {
            bindHolder(holder, position);
        }
    }

    public void onBindViewHolder(ItemPosition holder, int position) {
        bindViewHolder(holder, position);
    }

    public void bindViewHolder(ItemPosition holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // The superclass call runs first. Then ItemPosition holders get their own hook, and
        // onHolderAttached runs for every holder.
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ItemPosition) {
            onViewAttachedToWindow((ItemPosition) holder);
        }
        onHolderAttached(holder);
    }

    public void onViewAttachedToWindow(ItemPosition holder) {
    }

    public void onHolderAttached(BaseViewHolder holder) {
    }
}
