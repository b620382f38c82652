/*
 * On a click, logs an impression with save_now set to true; the dialog and the button index are
 * ignored.
 */
package app.ui;

import android.content.DialogInterface;

// "Save now" on the automatic-sharing notice: logged.
public final class SaveNowClickListener implements DialogInterface.OnClickListener {
    private final AnalyticsModule module;

    public SaveNowClickListener(AnalyticsModule module) {
        this.module = module;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ImpressionLogger.create(this.module, true).withBoolean("save_now", true).log();
    }
}
