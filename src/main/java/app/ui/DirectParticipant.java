package app.ui;

import java.util.ArrayList;
import java.util.List;

// A person's last known activity in direct messages.
public final class DirectParticipant {
    public final List<String> userIds = new ArrayList<>();
    public long lastActiveTimeMillis;
    public boolean isActiveNow;
}
