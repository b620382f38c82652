package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

// A canvas' footer: its elements by name, such as the "footer" element that a swipe opens.
public final class CanvasFooter {
    public final Map<String, SwipeListener> elements = new LinkedHashMap<>();
}
