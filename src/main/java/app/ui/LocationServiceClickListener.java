package app.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** The places empty state with location services off: a tap opens the system's location settings. */
public final class LocationServiceClickListener implements View.OnClickListener {
    public final LocationEmptyAdapter adapter;

    public LocationServiceClickListener(LocationEmptyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), this.adapter.context);
    }
}
