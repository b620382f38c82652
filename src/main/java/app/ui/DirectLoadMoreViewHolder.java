/*
 * Load-more row holder. Binding starts a load when the loadable has more items, is not loading,
 * has no error and is enabled. The loadable is then handed to the button, which shows its state.
 * This row cannot be replied to.
 */
package app.ui;

import android.view.View;

import com.dalnera.ui.widget.loadmore.LoadMoreButton;

import info.greensoft.igplus.R;

public final class DirectLoadMoreViewHolder extends MessageContentBase {
    public Loadable mLoadable;
    public LoadMoreButton mLoadMoreButton;

    public DirectLoadMoreViewHolder(View view, DirectThreadHost host) {
        super(view, host);
        LoadMoreButton loadMoreButton = (LoadMoreButton) view.findViewById(R.id.load_more_button);
        this.mLoadMoreButton = loadMoreButton;
        LoadMoreViews.addLoadMoreIcons(getContext(), loadMoreButton, new View(getContext()));
    }

    @Override
    public final boolean canReply() {
        return false;
    }

    @Override
    public final void bind(RowModel rowItem) {
        this.mLoadable = ((LoadMoreItem) rowItem).mLoadable;
        Loadable loadable = this.mLoadable;
        // When any one of these conditions fails, only the button is bound.
        if (loadable.hasMore() && !this.mLoadable.isLoading() && !this.mLoadable.hasError() && this.mLoadable.isEnabled()) {
            this.mLoadable.load();
        }
        this.mLoadMoreButton.bind(this.mLoadable, null);
    }
}
