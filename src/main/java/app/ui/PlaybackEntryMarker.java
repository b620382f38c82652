package app.ui;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/** Marks the moment a named entry (such as the reel viewer's first playback) happened in a session. */
public final class PlaybackEntryMarker {
    private static final Map<String, Long> MARKS = new HashMap<>();

    private PlaybackEntryMarker() {
    }

    public static synchronized void markEntry(String name, Object session) {
        MARKS.put(name + ":" + (session instanceof UserSession ? ((UserSession) session).userId : ""), SystemClock.elapsedRealtime());
    }
}
