package app.ui;

import java.util.ArrayList;
import java.util.List;

// A parsed canvas ad: its root holds the container whose elements are the canvas components in order.
public final class CanvasDocument {
    public Root root = new Root();
    public CanvasFooter footer;

    // The document's root.
    public static final class Root {
        public Container container = new Container();
    }

    // The list of canvas elements.
    public static final class Container {
        public List elements = new ArrayList<>();
    }
}
