/*
 * Opens a configured help URL from the OS-version block screen, and shows a short toast when the
 * URL cannot be opened.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dalnera.osversionblock.OsVersionBlockingActivity;

import info.greensoft.igplus.R;

public final class OsBlockLearnMoreListener implements View.OnClickListener {
    public final OsVersionBlockingActivity activity;

    public OsBlockLearnMoreListener(OsVersionBlockingActivity osVersionBlockingActivity) {
        this.activity = osVersionBlockingActivity;
    }

    public final void onClick(View paramView) {
        int enter = PerfTracer.startTrace(this, 1730680664);
        Context applicationContext = this.activity.getApplicationContext();
        // The URL is read from a config value on every click. A false result from openUri leads to
        // the toast. The application context is used for both the launch and the toast.
        if (!ActivityLauncher.openUri(Uri.parse((String) ConfigHelper.getValue(ComposerExperiments.osBlockUrl)), applicationContext)) {
            Toast.makeText(applicationContext, R.string.os_version_block_toast_message, Toast.LENGTH_SHORT).show();
        }
        PerfTracer.stopTrace(this, 9850734, enter);
    }
}
