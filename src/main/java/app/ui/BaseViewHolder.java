package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

// The base of the app's RecyclerView rows; root is the row's view.
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public final View root;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.root = itemView;
    }

    /** Shows the item in this row; rows that bind through other members keep this empty. */
    public void bind(Object item) {
    }
}
