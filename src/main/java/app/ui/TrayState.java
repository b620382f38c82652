package app.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// The state of a tray of items: its items, selection, listeners, and whether it is enabled and was seen.
public final class TrayState {
    public final List<Object> items = new ArrayList<>();
    public final Set<TrayItemListener> listeners = new HashSet<>();
    public int selectedIndex;
    public boolean enabled = true;
    public boolean visible = true;
    public boolean seen;
    public String trackingId;
}
