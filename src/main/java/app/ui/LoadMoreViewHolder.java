package app.ui;

import android.view.View;

import com.dalnera.ui.widget.loadmore.LoadMoreButton;

import info.greensoft.igplus.R;

// The load-more row of a feed list: its button, bound to the feed it loads (loader and binder are the same binder).
public final class LoadMoreViewHolder {
    public final LoadMoreButton button;
    public final Binder loader = new Binder();
    public final Binder binder = this.loader;

    public LoadMoreViewHolder(View content) {
        this.button = (LoadMoreButton) content.findViewById(R.id.load_more_button);
    }

    // Binds the row's button to a feed: a tap loads the next page, or retries through the listener after an error.
    public final class Binder {
        public final void bind(final FeedHost host, Object listener) {
            View.OnClickListener retry = listener instanceof View.OnClickListener ? (View.OnClickListener) listener : null;
            LoadMoreViewHolder.this.button.setVisibility(host != null && (host.hasMore() || host.hasError()) ? View.VISIBLE : View.GONE);
            LoadMoreViewHolder.this.button.bind(host instanceof Loadable ? (Loadable) host : new Loadable() {
                @Override
                public boolean isLoading() {
                    return host.isLoading();
                }

                @Override
                public boolean hasMore() {
                    return host.hasMore();
                }

                @Override
                public boolean hasRetryError() {
                    return host.hasError();
                }

                @Override
                public void loadMore() {
                    host.loadNextPage();
                }
            }, retry);
        }
    }
}
