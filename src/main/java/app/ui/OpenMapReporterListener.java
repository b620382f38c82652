package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import info.greensoft.igplus.R;

/** Opens the map reporter, the web page where a problem with the map is reported. */
public final class OpenMapReporterListener implements DialogInterface.OnClickListener {
    public final Context context;

    public OpenMapReporterListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsLinks.openWebPage(this.context, null, "/maps/report/", R.string.maps_open_map_reporter);
    }
}
