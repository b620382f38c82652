package app.ui;

import java.util.ArrayList;
import java.util.List;

// The top live broadcasts that head explore's stories tray: the broadcasters, whose pictures pulse in turn, and their live reels.
public final class TopLiveModel {
    public final List<User> users = new ArrayList<>();
    public final List<ReelModel> reels = new ArrayList<>();
}
