package app.ui;

// The camera switched, so effects are shown for another filter.
public final class FilterChangedEvent implements Event {
    public final EffectFilter filter;

    public FilterChangedEvent(EffectFilter filter) {
        this.filter = filter;
    }
}
