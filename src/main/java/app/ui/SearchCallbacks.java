package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import com.dalnera.modal.TransparentModalActivity;

// Delivers a place picked in a place search sheet to the screen that opened it, then closes the sheet.
public final class SearchCallbacks {
    private final Fragment host;

    public SearchCallbacks(Fragment host) {
        this.host = host;
    }

    public static final String RESULT_VENUE = "venue";

    public void onPlaceSelected(LocationItem place, int index) {
        Fragment target = this.host.getTargetFragment();
        if (target instanceof LocationListener) {
            ((LocationListener) target).onPlaceSelected(place, index);
        } else if (this.host.getActivity() instanceof TransparentModalActivity) {
            // A sheet that a screen opened for its result, alone in its modal, answers with the place's venue.
            this.host.getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_VENUE, place.venue));
        }
        ContextHelper.pressBack(this.host);
    }
}
