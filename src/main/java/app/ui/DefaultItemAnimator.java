/*
 * Each RecyclerView-typed override checks whether the holder is the app's BaseViewHolder and, if
 * so, routes to the matching BaseViewHolder overload; those overloads just call the support
 * animator, and other holders go straight to it. Subclasses can override the overloads to change
 * how rows animate.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;

// The support library's item animator for the app's rows: a row's move, removal and addition go through the methods
// that take the app's holder.
public class DefaultItemAnimator extends android.support.v7.widget.DefaultItemAnimator {
    public boolean animateMove(BaseViewHolder holder, int fromX, int fromY, int toX, int toY) {
        return super.animateMove(holder, fromX, fromY, toX, toY);
    }

    public void animateRemove(BaseViewHolder holder) {
        super.animateRemove(holder);
    }

    public void animateAdd(BaseViewHolder holder) {
        super.animateAdd(holder);
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // The cast makes the compiler pick the BaseViewHolder overload; without it this call would
        // recurse into itself.
        return holder instanceof BaseViewHolder ? animateMove((BaseViewHolder) holder, fromX, fromY, toX, toY) : super.animateMove(holder, fromX, fromY, toX, toY);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof BaseViewHolder)) {
            return super.animateRemove(holder);
        }
        // The overload returns nothing, so true is reported in its place.
        animateRemove((BaseViewHolder) holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof BaseViewHolder)) {
            return super.animateAdd(holder);
        }
        animateAdd((BaseViewHolder) holder);
        return true;
    }
}
