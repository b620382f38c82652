package app.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Holds the gallery media of the selected folder for the picker, and tells listeners when it changes. */
public class MediaLoader {
    public final MediaQuery query;
    public final Object adapter;
    public final Activity activity;
    public boolean isLoaded;
    public boolean paused;
    public FolderItem currentFolder;
    public final List<FolderItem> folders = new ArrayList<>();
    private final Map<String, MediaItem> media = new HashMap<>();
    private final List<Object> listeners = new ArrayList<>();

    public MediaLoader(MediaQuery query, Object adapter, Activity activity) {
        this.query = query;
        this.adapter = adapter;
        this.activity = activity;
    }

    // A gallery made from a screen's context: that screen's activity.
    public MediaLoader(MediaQuery query, Object adapter, android.content.Context context) {
        this(query, adapter, (Activity) context);
    }

    public void load() {
        this.paused = false;
        this.isLoaded = true;
    }

    public void pause() {
        this.paused = true;
    }

    // A load that was paused before it finished has to run again.
    public boolean needsReload() {
        return this.paused;
    }

    public void selectFolder(FolderItem folder) {
        this.currentFolder = folder;
        this.isLoaded = false;
        load();
    }

    public void putMedia(String id, MediaItem item) {
        this.media.put(id, item);
    }

    public MediaItem getMedia(String id) {
        return this.media.get(id);
    }

    public MediaItem getMediaItem(String id) {
        return getMedia(id);
    }

    public void addMediaListener(Object listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }
}
