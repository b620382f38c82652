/*
 * Holds the container of the random GIF cell, which GifsDrawerAdapter makes the tap target.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class RandomGifViewHolder extends ItemPosition {
    public final View itemContainer;

    public RandomGifViewHolder(View view) {
        super(view);
        this.itemContainer = view.findViewById(R.id.item_container);
    }
}
