package app.ui;

import android.view.View;

// A recycler view item's holder.
public class ItemPosition extends BaseViewHolder {
    public ItemPosition(View itemView) {
        super(itemView);
    }
}
