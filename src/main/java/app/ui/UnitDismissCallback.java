package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

// The answer to hiding the suggested-invites unit: the unit is already gone from the feed; a failure is told.
public final class UnitDismissCallback extends RequestCallback {
    private final SuggestionController controller;

    public UnitDismissCallback(SuggestionController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFail(ApiError error) {
        Toast.makeText(this.controller.context, R.string.request_error, Toast.LENGTH_SHORT).show();
    }
}
