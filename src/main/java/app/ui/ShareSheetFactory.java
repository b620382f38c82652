/*
 * Builds a DirectShareSheetFragment through a two-step builder. The shared instance's create takes
 * the user session, content id, message type and module, and the optional setters fill in the rest
 * in any order. build then packs everything into the fragment's argument bundle. Values never set
 * go in as their defaults: offset 0 and strings null.
 */
package app.ui;

import android.os.Bundle;

import java.util.Locale;

// Makes the direct share sheet for a piece of content: the sheet's arguments (content, message kind, offset, tray session, source) on a DirectShareSheetFragment.
public final class ShareSheetFactory {
    /**
     * One shared factory; the private constructor keeps it the only one.
     */
    public static final ShareSheetFactory instance = new ShareSheetFactory();

    private ShareSheetFactory() {
    }

    public final Request create(UserSession userSession, String contentId, MessageType messageType, AnalyticsModule module) {
        return new Request(userSession, contentId, messageType, module);
    }

    /**
     * Each setter returns the same Request, so calls chain; build can run more than once, and each
     * run makes a new fragment with its own bundle.
     */
    public static final class Request {
        private final UserSession userSession;
        private final String contentId;
        private final MessageType messageType;
        private AnalyticsModule module;
        private int offset;
        private String trackingToken;
        private String traySessionId;
        private String traySource;

        Request(UserSession userSession, String contentId, MessageType messageType, AnalyticsModule module) {
            this.userSession = userSession;
            this.contentId = contentId;
            this.messageType = messageType;
            this.module = module;
        }

        public final Request setModule(AnalyticsModule module) {
            this.module = module;
            return this;
        }

        public final Request setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public final Request setTrackingToken(String trackingToken) {
            this.trackingToken = trackingToken;
            return this;
        }

        public final Request setTraySessionId(String traySessionId) {
            this.traySessionId = traySessionId;
            return this;
        }

        public final Request setTraySource(String traySource) {
            this.traySource = traySource;
            return this;
        }

        public final BaseFragment build() {
            Bundle arguments = new Bundle();
            // The session and the message type must be non-null here, as both are dereferenced.
            arguments.putString(SessionFactory.USER_ID_KEY, this.userSession.getUserId());
            arguments.putString("DirectShareSheetFragment.content_id", this.contentId);
            // Locale.US keeps the lowering the same on every device locale, so a constant name
            // always maps to one fixed lower-case string.
            arguments.putString("DirectShareSheetFragment.message_type", this.messageType.name().toLowerCase(Locale.US));
            arguments.putInt("DirectShareSheetFragment.carousel_index", this.offset);
            arguments.putString("DirectShareSheetFragment.tracking_token", this.trackingToken);
            arguments.putString("DirectShareSheetFragment.tray_session_id", this.traySessionId);
            arguments.putString("DirectShareSheetFragment.tray_source", this.traySource);
            // A request with no module stores null for the source module rather than failing.
            arguments.putString("DirectShareSheetFragment.source_module", this.module != null ? this.module.getModuleName() : null);
            DirectShareSheetFragment sheet = new DirectShareSheetFragment();
            sheet.setArguments(arguments);
            return sheet;
        }
    }
}
