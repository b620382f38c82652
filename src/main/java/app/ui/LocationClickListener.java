package app.ui;

import android.view.View;

// Hands a tap on a place row to the row's listener with the place and its position.
public final class LocationClickListener implements View.OnClickListener {
    private final LocationListener listener;
    private final LocationItem place;
    private final int position;

    public LocationClickListener(LocationListener listener, LocationItem place, int position) {
        this.listener = listener;
        this.place = place;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.listener.onPlaceSelected(this.place, this.position);
    }
}
