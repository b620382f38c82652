package app.ui;

import com.dalnera.creation.state.CreationState;

// A change of the creation flow's state stack: the state it concerns (the one entered, or the one discarded), the state
// whose screen shows next, and the stack entry that made it, with its step's data.
public final class CreationStateEvent implements Event {
    public final CreationState state;
    public final CreationState target;
    public final Entry entry;

    public CreationStateEvent(CreationState state, CreationState target, Entry entry) {
        this.state = state;
        this.target = target;
        this.entry = entry;
    }

    // One step on the flow's stack and the data it was entered with (EditFlagState, LocationTagState, ...).
    public static final class Entry {
        public final CreationState state;
        public final Object data;

        public Entry(CreationState state, Object data) {
            this.state = state;
            this.data = data;
        }
    }
}
