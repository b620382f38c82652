package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

// A recycler view item's holder.
public class ItemPosition extends RecyclerView.ViewHolder {
    public ItemPosition(View itemView) {
        super(itemView);
    }
}
