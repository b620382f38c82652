/*
 * Handles a tap in the shake menu by rebuilding the handler's bug and debug option lists and
 * matching the tapped label against string resources. Bug report runs a NavStackLogger kept on the
 * handler, and either update choice opens the app's store listing. The disable choice dismisses
 * the handler's dialogs, and more settings opens a second menu whose nested listener handles the
 * debug entries.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import info.greensoft.igplus.R;

// The shake menu's choices, told apart by their labels (the menus add them conditionally): report a bug, update, turn shaking off, the debug menu and its entries (the host picker among them).
public final class BugReportClickListener implements DialogInterface.OnClickListener {
    public final RageShakeHandler handler;

    public BugReportClickListener(RageShakeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RageShakeHandler handler = this.handler;
        // Both lists are rebuilt on each tap; which indexes into the bug list.
        CharSequence[] options = RageShakeHandler.buildBugOptions(handler);
        CharSequence[] debugOptions = RageShakeHandler.buildDebugOptions(handler);
        // An index past the end of the list gives an empty label, which matches no option, so the
        // tap does nothing.
        String label = which < options.length ? options[which].toString() : "";
        if (label.equals(handler.activity.getString(R.string.rageshake_bug_report_option))) {
            // The new logger replaces any earlier one on the handler, and then it runs.
            handler.navStackLogger = new NavStackLogger(handler.session, handler.activity, handler.description, null);
            handler.navStackLogger.execute();
        } else if (label.equals(handler.activity.getString(R.string.rageshake_update_option))
                || label.equals(handler.activity.getString(R.string.rageshake_self_update_option))) {
            // The store link is built from the running app's package name.
            ActivityLauncher.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + handler.activity.getPackageName())), handler.activity);
        } else if (label.equals(handler.activity.getString(R.string.rageshake_disable_option))) {
            handler.dismissDialogs();
        } else if (label.equals(handler.activity.getString(R.string.rageshake_more_settings)) && debugOptions.length > 0) {
            // The second menu's listener gets the same debugOptions array that the menu shows, so
            // its indexes line up with the shown entries.
            RageShakeHandler.showMenu(handler, R.string.rageshake_more_settings, false, debugOptions, new DebugOptionClickListener(handler, debugOptions)).show();
        }
    }

    private static final class DebugOptionClickListener implements DialogInterface.OnClickListener {
        private final RageShakeHandler handler;
        private final CharSequence[] options;

        DebugOptionClickListener(RageShakeHandler handler, CharSequence[] options) {
            this.handler = handler;
            this.options = options;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Uses the same label matching as above; show nav stack starts a logger exactly as the
            // bug report choice does.
            if (this.options[which].toString().equals(this.handler.activity.getString(R.string.rageshake_show_nav_stack))) {
                this.handler.navStackLogger = new NavStackLogger(this.handler.session, this.handler.activity, this.handler.description, null);
                this.handler.navStackLogger.execute();
            } else if (this.options[which].toString().equals(this.handler.activity.getString(R.string.dev_choose_hosts))) {
                // Opens the host-picker dialog with an empty list.
                com.dalnera.debug.sandbox.SandboxUtil.getSandboxDialog(this.handler.activity, new java.util.ArrayList()).show();
            }
        }
    }
}
