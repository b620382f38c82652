/*
 * Holds the mutable state of a photo, video or album being made and shared, kept in public fields
 * that other classes read and write. Its upload state is spread over uploadStatus, uploading and
 * complete, and setUploadStatus keeps these three in step. Share destinations are matched by two
 * hasDestination overloads with different rules. Callers wait for rendered media through
 * requestLoad, which calls back each StoryListener once a video's outputPath or a photo's
 * imagePath is filled. withId makes a partial copy under a new id.
 */
package app.ui;

import android.graphics.Rect;

import app.NavigationRequest;

import java.util.ArrayList;
import java.util.List;

/** A photo or video being created, edited or uploaded: its files, edits, share targets and upload state. */
public class MediaItem implements DirectMessageMedia {
    public String id;
    public long takenAtSeconds;
    public Media media;
    public String filePath;
    public String outputPath;
    public String imagePath;
    public String caption;
    public int rotation;
    /**
     * Starts at 1.0, a square frame, until the Media constructor or withId sets it.
     */
    public float aspectRatio = 1.0f;
    public boolean videoMedia;
    public VideoFile video;
    public Object videoParams;
    public String userId;
    public int filterId;
    public int filterType;
    public int filterStrength = 100;
    public Object filterSettings;
    public Object animatedStickers;
    public Object stickerKeys;
    public Object cropMatrix;
    public Rect cropRect;
    public List shareTargets = new ArrayList<>();
    // The people tagged in the post, by username (the share step's tag upsell adds those its caption mentions).
    public final List<String> taggedUsernames = new ArrayList<>();
    // Who the post is shared with: all one's followers, or one's close friends.
    public FavoritesGroup audience = FavoritesGroup.DEFAULT;
    public List<Object> overlays = new ArrayList<>();
    public boolean isStory;
    public String audienceId;
    public Object layoutSettings;
    public int seekPosition;
    public int volume;
    public boolean muted;
    public Clip clipTiming = new Clip();
    public Clip clip = new Clip();
    public Clip videoClip = new Clip();
    public int rangeStart;
    public int rangeEnd;
    public boolean pending;
    public String pendingId;
    /**
     * Holds objects of mixed classes; getRefsOfType picks out those of one class.
     */
    public final List<Object> pendingRefs = new ArrayList<>();
    public Object editState;
    public boolean uploadFailed;
    public boolean uploading;
    public final List<Object> pendingCtas = new ArrayList<>();
    public boolean complete;
    public int uploadProgress;
    public Object exportTask;
    public Object exportListener;
    public Object exportDialog;
    public int maxSize;
    public String uploadId;
    /**
     * setUploadStatus changes this and also resets uploading and complete.
     */
    public MediaStatus uploadStatus = MediaStatus.NOT_UPLOADED;
    /**
     * Stays null until set; any value other than UPLOADED makes isCancelled true.
     */
    public MediaStatus targetUploadStatus;
    /**
     * With retryCount at 3 or more, isRetryLimitReached returns true.
     */
    public static final int MAX_UPLOAD_RETRIES = 3;
    public int retryCount;
    public NavigationRequest navigationRequest;
    public Object shareType;
    /**
     * The two hasDestination overloads test this set against a wanted set by different rules.
     */
    public final java.util.Set<Object> destinations = new java.util.HashSet<>();
    private final List<Object> listeners = new ArrayList<>();
    public MediaInfo mediaInfo = new MediaInfo();
    /**
     * Any child makes both isAlbum and isCarousel true.
     */
    public final List<MediaItem> children = new ArrayList<>();
    /**
     * Kept apart from listeners; requestLoad empties it each time it finds the media ready.
     */
    private final List<Object> loadListeners = new ArrayList<>();

    /** The start and end of a clip in milliseconds. */
    public static final class Clip {
        public int clipStart;
        public int clipEnd;
        public int start;
        public int end;
        public long durationMs;
        // The video trim's start and end, and the scroll of its filmstrip.
        public int startMs;
        public int trimEndTime;
        public double filmstripOffset;

        /**
         * Example: startMs 1000 and trimEndTime 4500 give 3500; clipStart, clipEnd, start and end
         * are not used.
         */
        public int getTrimmedDurationMs() {
            return this.trimEndTime - this.startMs;
        }
    }

    /** The file of a recorded or imported video. */
    public static final class VideoFile {
        public String path;
    }

    /** What is known of the media before it is rendered. */
    public static final class MediaInfo {
        public android.graphics.Point sizeHint;
    }

    public MediaItem() {
    }

    /**
     * The media must not be null, since its getters are called at once.
     */
    public MediaItem(Media media) {
        this.media = media;
        this.id = media.getId();
        this.videoMedia = media.isVideo();
        this.aspectRatio = media.getAspectRatio();
    }

    public static MediaItem withId(MediaItem source, String id) {
        // Only the fields below are copied; caption, edits, upload state, children and listeners
        // start at their defaults. media, video and mediaInfo are shared with the source, while
        // the overlay and share-target lists are new, so adding to the copy's lists leaves the
        // source's lists as they were.
        MediaItem copy = new MediaItem();
        copy.id = id;
        copy.media = source.media;
        copy.filePath = source.filePath;
        copy.outputPath = source.outputPath;
        copy.imagePath = source.imagePath;
        copy.rotation = source.rotation;
        copy.aspectRatio = source.aspectRatio;
        copy.videoMedia = source.videoMedia;
        copy.video = source.video;
        copy.isStory = source.isStory;
        copy.maxSize = source.maxSize;
        copy.mediaInfo = source.mediaInfo;
        copy.overlays = new ArrayList<>(source.overlays);
        copy.shareTargets = new ArrayList<>(source.shareTargets);
        return copy;
    }

    public String getId() {
        return this.id;
    }

    // Who the post goes out as: the account picked on the share screen, if any.
    public final ShareSettings shareSettings = new ShareSettings();

    public ShareSettings getShareSettings() {
        return this.shareSettings;
    }

    public MediaType getMediaType() {
        return isVideo() ? MediaType.VIDEO : MediaType.PHOTO;
    }

    public boolean isVideo() {
        // A set video file counts as video even when videoMedia is false.
        return this.videoMedia || this.video != null;
    }

    public boolean isAlbum() {
        return !this.children.isEmpty();
    }

    public boolean isCarousel() {
        return !this.children.isEmpty();
    }

    public List<MediaItem> getChildren() {
        return this.children;
    }

    public Rect getCropRect() {
        // With no crop set, this returns a new empty Rect each time, and changing it does not
        // store a crop.
        return this.cropRect != null ? this.cropRect : new Rect();
    }

    public boolean isComplete() {
        return this.complete;
    }

    public boolean isUploading() {
        return this.uploading;
    }

    public boolean isUploadComplete() {
        return this.uploadStatus == MediaStatus.UPLOADED;
    }

    public boolean isCancelled() {
        return this.targetUploadStatus != null && this.targetUploadStatus != MediaStatus.UPLOADED;
    }

    public boolean isRetryLimitReached() {
        return this.retryCount >= MAX_UPLOAD_RETRIES;
    }

    public void setNavigationRequest(NavigationRequest navigationRequest) {
        this.navigationRequest = navigationRequest;
    }

    public boolean needsUpload() {
        // True only while neither complete nor uploading, so a failed upload (a status other than
        // UPLOADED set through setUploadStatus) makes it true again.
        return !this.complete && !this.uploading;
    }

    public int getUploadProgress() {
        return this.uploadProgress;
    }

    public <T> List<T> getRefsOfType(Class<T> type) {
        // Returns a new list in pendingRefs order; pendingRefs itself is not changed.
        List<T> refs = new ArrayList<>();
        for (Object ref : this.pendingRefs) {
            if (type.isInstance(ref)) {
                refs.add(type.cast(ref));
            }
        }
        return refs;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setUploadStatus(MediaStatus status) {
        // Any status ends the upload in progress, and only UPLOADED marks the item complete.
        this.uploadStatus = status;
        this.uploading = false;
        this.complete = status == MediaStatus.UPLOADED;
    }

    public void setShareType(Object shareType) {
        this.shareType = shareType;
    }

    public boolean hasDestination(java.util.Collection<?> wanted) {
        // True only when every destination of this item is in wanted. Example: destinations {A, B}
        // with wanted {A} gives false, and with wanted {A, B, C} it gives true. An item with no
        // destinations never matches.
        return !this.destinations.isEmpty() && wanted.containsAll(this.destinations);
    }

    public boolean matchesTargets(java.util.Collection<?> wanted) {
        return hasDestination(wanted);
    }

    public void addListener(Object listener) {
        // Duplicates are judged by equals, so the same card bound twice is held once.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        this.listeners.remove(listener);
    }

    // A card that shows this upload follows it while bound.
    public void bind(Object card) {
        addListener(card);
    }

    public void unbind(Object card) {
        removeListener(card);
    }

    public void setExportDialog(Object dialog) {
        this.exportDialog = dialog;
    }

    // A listener waiting for this item's media: a video story not yet rendered is rendered now (by the renderer's
    // stand-in, MediaRepository), and once the media is there each listener is told.
    public void requestLoad(Object listener) {
        if (!this.loadListeners.contains(listener)) {
            this.loadListeners.add(listener);
        }
        // Rendering is started only for a video that has a source file but no output yet.
        if (isVideo() && android.text.TextUtils.isEmpty(this.outputPath) && !android.text.TextUtils.isEmpty(this.filePath)) {
            new MediaRepository(null).store(this, MediaSourceType.STORIES);
        }
        // The media counts as ready when its outputPath (video) or imagePath (photo) is non-empty;
        // if not, the listener waits for a later call.
        if (!android.text.TextUtils.isEmpty(isVideo() ? this.outputPath : this.imagePath)) {
            // The list is copied and cleared before the callbacks run, so a listener that calls
            // requestLoad again lands in the fresh list. Entries that are not a StoryListener are
            // cleared without a callback.
            List<Object> waitingListeners = new ArrayList<>(this.loadListeners);
            this.loadListeners.clear();
            for (Object waiting : waitingListeners) {
                if (waiting instanceof StoryListener) {
                    ((StoryListener) waiting).onMediaReady(this);
                }
            }
        }
    }

    public boolean hasDestination(java.util.EnumSet<ShareDestination> wanted) {
        // Java picks this overload for an EnumSet argument. It is true when any wanted destination
        // is present, so destinations {A, B} with wanted {A} gives true here.
        for (ShareDestination destination : wanted) {
            if (this.destinations.contains(destination)) {
                return true;
            }
        }
        return false;
    }

    public boolean matchesTargets(java.util.EnumSet<ShareDestination> wanted) {
        return hasDestination(wanted);
    }

    public <T> List<T> findLayers(Class<T> type) {
        List<T> layers = new ArrayList<>();
        // Matches from overlays come before those from shareTargets, each in list order.
        for (Object layer : this.overlays) {
            if (type.isInstance(layer)) {
                layers.add(type.cast(layer));
            }
        }
        for (Object layer : this.shareTargets) {
            if (type.isInstance(layer)) {
                layers.add(type.cast(layer));
            }
        }
        return layers;
    }

    public String getMediaId() {
        // Prefers the media's id over id, so a withId copy that shares its source's media reports
        // the source media's id.
        return this.media != null ? this.media.getId() : this.id;
    }

    public List<Object> getPendingCtas() {
        // This is the live list, so changes by the caller show up here.
        return this.pendingCtas;
    }
}
