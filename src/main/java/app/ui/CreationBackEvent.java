package app.ui;

import com.dalnera.creation.state.CreationState;

import java.util.List;

// A back press in the creation flow, with the flow's state stack at that moment.
public final class CreationBackEvent {
    public final List<CreationStateEvent.Entry> stateStack;

    public CreationBackEvent(List<CreationStateEvent.Entry> stateStack) {
        this.stateStack = stateStack;
    }

    public CreationState getState() {
        return this.stateStack.isEmpty() ? CreationState.INIT : this.stateStack.get(this.stateStack.size() - 1).state;
    }
}
