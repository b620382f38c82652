/*
 * Once the effect picker's scroll settles, finds the tile under the list's centre point and
 * reports its effect and adapter position to the picker.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

// When the superzoom effect picker comes to rest, the tile at its centre is the effect picked.
public final class PickerLayoutListener extends RecyclerView.OnScrollListener {
    public final SuperzoomEffectPickerController picker;

    public PickerLayoutListener(SuperzoomEffectPickerController picker) {
        this.picker = picker;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View centre = recyclerView.findChildViewUnder(recyclerView.getWidth() / 2f, recyclerView.getHeight() / 2f);
        // If no child sits at the centre, or the view is no longer bound to the adapter, the
        // position is NO_POSITION and no effect is picked.
        int position = centre == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(centre);
        if (position != RecyclerView.NO_POSITION) {
            this.picker.onEffectSelected((Effect) this.picker.adapter.effects.get(position), position);
        }
    }
}
