package app.ui;

import com.dalnera.common.notifications.push.PushChannelType;

// Which push channel the app takes its messages from: the build has one, GCM.
public final class PushConfig {
    private static final PushConfig INSTANCE = new PushConfig();

    public static PushConfig getInstance() {
        return INSTANCE;
    }

    public PushChannelType getChannelType() {
        return PushChannelType.GCM;
    }
}
