package app.ui;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

// The account's story sharing settings: whether sharing is possible and whether stories also go to the linked network.
public class StoryConfig {
    private static StoryConfig instance;
    private final Set<Object> listeners = new CopyOnWriteArraySet<>();
    public boolean sharingAvailable;
    public boolean sharingToFacebook;

    public static synchronized StoryConfig getInstance() {
        if (instance == null) {
            instance = new StoryConfig();
        }
        return instance;
    }

    public boolean isSharingAvailable() {
        return this.sharingAvailable;
    }

    public boolean isSharingToFacebook() {
        return this.sharingAvailable && this.sharingToFacebook;
    }

    public void removeListener(Object listener) {
        this.listeners.remove(listener);
    }
}
