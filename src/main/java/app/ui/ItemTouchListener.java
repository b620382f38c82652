package app.ui;

import android.support.v7.widget.RecyclerView;

// Follows touches over a list's rows, and the rows that come onto it meanwhile.
public interface ItemTouchListener extends RecyclerView.OnItemTouchListener, RecyclerView.OnChildAttachStateChangeListener {
}
