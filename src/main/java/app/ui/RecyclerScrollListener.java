package app.ui;

import android.support.v7.widget.RecyclerView;

// A scroll listener of a recycler list that a controller keeps, to add and remove it again.
public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener {
}
