package app.ui;

import java.util.HashMap;
import java.util.Map;

// The story slider stickers a user has voted on in this session, by slider id.
public final class StorySliderPrefs {
    private final Map<String, StorySliderModel> sliders = new HashMap<>();

    public static synchronized StorySliderPrefs getInstance(UserSession session) {
        StorySliderPrefs prefs = session.getService(StorySliderPrefs.class);
        if (prefs == null) {
            prefs = new StorySliderPrefs();
            session.putService(StorySliderPrefs.class, prefs);
        }
        return prefs;
    }

    public synchronized void putSlider(String id, StorySliderModel slider) {
        this.sliders.put(id, slider);
    }

    public synchronized StorySliderModel getSlider(String id) {
        return this.sliders.get(id);
    }
}
