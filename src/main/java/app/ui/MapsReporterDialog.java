/*
 * Info dialog with the map reporter title and message, whose action is an OpenMapReporterListener
 * bound to the same context.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class MapsReporterDialog extends InfoDialog {
    public MapsReporterDialog(Context context) {
        super(context, context.getResources().getString(R.string.maps_open_map_reporter), context.getResources().getString(R.string.maps_reporter_dialog_message), new OpenMapReporterListener(context), null);
    }
}
