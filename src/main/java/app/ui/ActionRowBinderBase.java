package app.ui;

import java.util.ArrayList;
import java.util.List;

// The rows of a disappearing message's action log: one entry a row, which the subclass lays out and binds.
public abstract class ActionRowBinderBase extends RecyclerAdapter {
    public final List<VisualMessageActionLog> items = new ArrayList<>();
    public final ActionRowBinderConfig config;

    public ActionRowBinderBase(ActionRowBinderConfig config) {
        this.config = config;
    }

    @Override
    public int itemCount() {
        return this.items.size();
    }
}
