package app.ui;

import java.util.ArrayList;
import java.util.List;

// The texts a capture's text layer has taken so far, and the one being typed.
public final class TextLayerBuffer {
    public final List<Object> entries = new ArrayList<>();
    public Object current;
}
