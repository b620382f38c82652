package app.ui;

// A filter as the photo editor's strip offers it: the filter's description, and whether it is new to the strip.
public final class FilterConfig {
    public final FilterDescriptor model;
    public boolean isNew;

    public FilterConfig(FilterDescriptor model) {
        this.model = model;
    }
}
