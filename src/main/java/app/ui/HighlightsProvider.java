package app.ui;

import java.util.Collections;
import java.util.List;

// The highlights that the capture in the recipient picker is in: none, as it isn't posted yet.
public final class HighlightsProvider {
    public static final HighlightsProvider instance = new HighlightsProvider();

    public List<String> getHighlightTitles(UserSession session) {
        return Collections.emptyList();
    }
}
