package app.ui;

import android.view.View;

// Hands a long press on a place row to the row's listener, which says whether it took it.
public final class LocationLongClickListener implements View.OnLongClickListener {
    private final LocationListener listener;
    private final LocationItem place;

    public LocationLongClickListener(LocationListener listener, LocationItem place) {
        this.listener = listener;
        this.place = place;
    }

    @Override
    public boolean onLongClick(View view) {
        return this.listener.isPlaceSelectable(this.place);
    }
}
