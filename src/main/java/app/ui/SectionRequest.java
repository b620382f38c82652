package app.ui;

// One section an item binder adds: its view type, item, state and impression.
public final class SectionRequest {
    public final int viewType;
    public final Object item;
    public final Object state;
    public StateHolder impression;

    public SectionRequest(int viewType, Object item, Object state) {
        this.viewType = viewType;
        this.item = item;
        this.state = state;
    }
}
