package app.ui;

import android.app.Activity;

import com.dalnera.common.gallery.Medium;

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
    // Counts the loads begun, so that only the last one's media show.
    private int generation;

    public MediaLoader(MediaQuery query, Object adapter, Activity activity) {
        this.query = query;
        this.adapter = adapter;
        this.activity = activity;
    }

    // A gallery made from a screen's context: that screen's activity.
    public MediaLoader(MediaQuery query, Object adapter, android.content.Context context) {
        this(query, adapter, (Activity) context);
    }

    // Reads the device's photos and videos of the query's kind and time in the background; the current folder's go to the
    // adapter, and the query's callback hears of them with the folders they stand in. A pause drops a load under way.
    public void load() {
        this.paused = false;
        if (this.query == null || this.activity == null) {
            this.isLoaded = true;
            return;
        }
        final int generation = ++this.generation;
        MediaFilter filter = this.query.mediaType == MediaType.PHOTO_ONLY || this.query.mediaType == MediaType.PHOTO ? MediaFilter.PHOTOS_ONLY
                : this.query.mediaType == MediaType.VIDEO ? MediaFilter.VIDEOS_ONLY : MediaFilter.PHOTO_AND_VIDEO;
        new MediaCleanup(this.activity, this.query.loaderManager, filter, Integer.MAX_VALUE, this.query.sinceTime, false, this.query.includeAllFolders,
                new MediaCleanup.MediumListener() {
                    @Override
                    public void onMediumsLoaded(List<Medium> media) {
                        if (!MediaLoader.this.paused && generation == MediaLoader.this.generation) {
                            showMedia(media);
                        }
                    }
                }, -1L, -1L, null).load();
    }

    private void showMedia(List<Medium> media) {
        this.folders.clear();
        List<String> names = new ArrayList<>();
        List<Medium> shown = new ArrayList<>();
        for (Medium medium : media) {
            String name = medium.bucketName != null ? medium.bucketName : "";
            if (!names.contains(name)) {
                names.add(name);
                this.folders.add(new FolderItem(name.hashCode(), name));
            }
            if (this.currentFolder == null || this.currentFolder.id == FolderLister.ALL_MEDIA_ID || this.currentFolder.id == name.hashCode()) {
                shown.add(medium);
            }
        }
        this.isLoaded = true;
        if (this.adapter instanceof GalleryAdapterContract) {
            ((GalleryAdapterContract) this.adapter).replaceItems(shown, "");
        }
        if (this.query.callback != null) {
            this.query.callback.onMediaLoaded(this, this.folders, shown);
        }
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
