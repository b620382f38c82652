/*
 * One shared registry hands out a single direct plug-in. Its builders collect a session, an item
 * id, a share type and a host fragment, and build a DirectShareSheet whose arguments carry them.
 * createThread maps a message type to the share type of the same name, and it uses the analytics
 * module as host only if the module is also a BaseFragment.
 */
package app.ui;

import android.os.Bundle;

// The app's plug-ins: the direct plug-in builds the direct share sheet for what a screen shares.
public final class PluginRegistry {
    public static final PluginRegistry instance = new PluginRegistry();

    private final DirectSharePlugin directPlugin = new DirectSharePlugin();

    public DirectSharePlugin getDirectPlugin() {
        return this.directPlugin;
    }

    public static final class DirectSharePlugin {
        public ShareSheetBuilder createShareSheetBuilder(UserSession session, String id, ShareType type, BaseFragment host) {
            return new ShareSheetBuilder(session, id, type, host);
        }

        // The sheet that sends a profile, or another item of the given message type, to a direct thread.
        public ShareSheetBuilder createThread(UserSession session, String id, MessageType type, AnalyticsModule module) {
            // ShareType.valueOf throws IllegalArgumentException for a message type that has no
            // share type of the same name.
            return new ShareSheetBuilder(session, id, ShareType.valueOf(type.name()), module instanceof BaseFragment ? (BaseFragment) module : null);
        }
    }

    public static final class ShareSheetBuilder {
        private final UserSession session;
        private final String id;
        private final ShareType type;
        private final BaseFragment host;

        ShareSheetBuilder(UserSession session, String id, ShareType type, BaseFragment host) {
            this.session = session;
            this.id = id;
            this.type = type;
            this.host = host;
        }

        public DirectShareSheet build() {
            Bundle arguments = new Bundle();
            // A null session leaves the user id out of the arguments.
            if (this.session != null) {
                arguments.putString(SessionFactory.USER_ID_KEY, this.session.getUserId());
            }
            arguments.putString("DirectShareSheet.ARGUMENT_SHARE_ID", this.id);
            arguments.putString("DirectShareSheet.ARGUMENT_SHARE_TYPE", this.type.name());
            DirectShareSheet sheet = new DirectShareSheet();
            sheet.setArguments(arguments);
            // A null host leaves the sheet with no target fragment; the request code is 0.
            sheet.setTargetFragment(this.host, 0);
            return sheet;
        }
    }
}
