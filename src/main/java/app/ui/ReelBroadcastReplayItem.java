package app.ui;

import java.util.ArrayList;
import java.util.List;

// A live broadcast's replay in a reel: its owner and the broadcasts it replays.
public final class ReelBroadcastReplayItem {
    public final List<BroadcastState> broadcasts = new ArrayList<>();
    public User owner;
}
