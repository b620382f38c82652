package app.ui;

import android.os.Bundle;

import java.util.Locale;

// Builds the direct share sheet for one piece of content: what it shares, the screen it is shared from and the story session it came from.
public class DirectShareSheetFactory {
    public static final DirectShareSheetFactory instance = new DirectShareSheetFactory();

    public Builder create(UserSession session, String contentId, MessageType messageType, BaseFragment host) {
        return new Builder(session, contentId, messageType, host);
    }

    public static final class Builder {
        private final Bundle arguments = new Bundle();
        private final BaseFragment host;

        Builder(UserSession session, String contentId, MessageType messageType, BaseFragment host) {
            this.host = host;
            if (session != null) {
                this.arguments.putString(SessionFactory.USER_ID_KEY, session.getUserId());
            }
            this.arguments.putString("DirectShareSheetFragment.content_id", contentId);
            this.arguments.putString("DirectShareSheetFragment.message_type", messageType.name().toLowerCase(Locale.US));
        }

        public Builder setModule(AnalyticsModule module) {
            this.arguments.putString("DirectShareSheetFragment.source_module", module.getModuleName());
            return this;
        }

        public Builder setOffset(int carouselIndex) {
            this.arguments.putInt("DirectShareSheetFragment.carousel_index", carouselIndex);
            return this;
        }

        public Builder setTrackingToken(String trackingToken) {
            this.arguments.putString("DirectShareSheetFragment.tracking_token", trackingToken);
            return this;
        }

        public Builder setTraySessionId(String traySessionId) {
            this.arguments.putString("DirectShareSheetFragment.tray_session_id", traySessionId);
            return this;
        }

        public Builder setTraySource(String traySource) {
            this.arguments.putString("DirectShareSheetFragment.tray_source", traySource);
            return this;
        }

        public BaseFragment build() {
            DirectShareSheetFragment sheet = new DirectShareSheetFragment();
            sheet.setArguments(this.arguments);
            sheet.setTargetFragment(this.host, 0);
            return sheet;
        }
    }
}
