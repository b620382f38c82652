package app.ui;

import android.support.v7.widget.RecyclerView;

// Follows the scrolling of a recycler view of items.
public abstract class ItemScrollListener extends RecyclerView.OnScrollListener {
}
