package app.ui;

import java.util.List;

// A request to open a direct thread about broadcasts: its id, title and the broadcasts it carries.
public final class ThreadRequest {
    public final String id;
    public final String title;
    public final List<BroadcastState> items;

    public ThreadRequest(String id, String title, List<BroadcastState> items) {
        this.id = id;
        this.title = title;
        this.items = items;
    }
}
