package app.ui;

import android.support.v4.app.Fragment;

// Delivers a place picked in a place search sheet to the screen that opened it, then closes the sheet.
public final class SearchCallbacks {
    private final Fragment host;

    public SearchCallbacks(Fragment host) {
        this.host = host;
    }

    public void onPlaceSelected(LocationItem place, int index) {
        Fragment target = this.host.getTargetFragment();
        if (target instanceof LocationListener) {
            ((LocationListener) target).onPlaceSelected(place, index);
        }
        ContextHelper.pressBack(this.host);
    }
}
