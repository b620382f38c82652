/*
 * Builds a MediaItem for a captured photo from its record, the container's shape and the editor's
 * stickers. At share time it applies the chosen color filter and preview size, then enqueue picks
 * destinations from the audience and direct targets, marks the item pending and stores it in
 * PendingMediaStore under its pending id.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;
import com.dalnera.filterkit.filter.IgFilterGroup;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.pendingmedia.store.PendingMediaStore;

import java.util.List;
import java.util.Map;

// Makes a story post from a captured photo (its file, filter, shape and the editor's stickers) and queues it for upload to its destinations.
public final class MediaCreator {
    public static MediaItem create(MediaRecord record, ViewGroup container, ReelComposerPreview preview) {
        MediaItem item = new MediaItem();
        item.id = record.id;
        item.filePath = record.path;
        item.imagePath = record.path;
        item.filterId = record.filterId;
        item.videoMedia = false;
        // Capture time is stamped in whole seconds, not milliseconds.
        item.takenAtSeconds = System.currentTimeMillis() / 1000;
        // The aspect ratio is set only once the container is laid out: a 1080x1920 container gives
        // 0.5625, while a zero size leaves the item's default.
        if (container.getWidth() > 0 && container.getHeight() > 0) {
            item.aspectRatio = (float) container.getWidth() / container.getHeight();
        }
        ComposeController editor = preview.reelState.editorContainer;
        for (Map.Entry<Drawable, List<DrawableTransform>> entry : editor.getStickers().entrySet()) {
            // Each sticker keeps only its first transform, or null when its list is empty.
            item.overlays.add(new StickerLayer(entry.getKey(), entry.getValue().isEmpty() ? null : entry.getValue().get(0)));
        }
        return item;
    }

    public static void share(Activity activity, UserSession userSession, MediaItem item, MediaRecord record, IgFilterGroup filterGroup,
                             PreviewSize previewSize, MediaAudience audience, boolean addToFacebook, Bitmap thumbnail,
                             List<DirectShareTarget> shareTargets, Object uploadListener, Object progressListener, boolean fromGallery) {
        // Only a PhotoFilter in the color filter slot overrides the id and strength set by create;
        // with no group or another filter, they stay.
        Object filter = filterGroup != null ? filterGroup.getFilter(PreviewLayouts.COLOR_FILTER_SLOT) : null;
        if (filter instanceof PhotoFilter) {
            item.filterId = ((PhotoFilter) filter).filterId;
            item.filterStrength = ((PhotoFilter) filter).strength;
        }
        // A valid preview size replaces the aspect ratio taken from the container.
        if (previewSize != null && previewSize.width > 0 && previewSize.height > 0) {
            item.aspectRatio = (float) previewSize.width / previewSize.height;
        }
        enqueue(userSession, item, audience, shareTargets);
    }

    public static void enqueue(UserSession userSession, MediaItem item, MediaAudience audience, List<?> shareTargets) {
        boolean toStory = audience != null && audience != MediaAudience.NONE;
        boolean toThreads = shareTargets != null && !shareTargets.isEmpty();
        // With an audience other than NONE and two direct targets, the combined destination goes
        // first and then both targets are appended.
        if (toStory && toThreads) {
            item.destinations.add(ShareDestination.REEL_SHARE_AND_DIRECT_STORY_SHARE);
        } else if (toStory) {
            item.destinations.add(ShareDestination.REEL_SHARE);
        } else if (toThreads) {
            item.destinations.add(ShareDestination.DIRECT_STORY_SHARE);
        }
        if (toThreads) {
            item.destinations.addAll(shareTargets);
        }
        item.isStory = toStory;
        item.userId = userSession != null ? userSession.getUserId() : null;
        item.pending = true;
        // The pending id is made only once, so enqueueing the same item again uses the same store
        // key.
        if (item.pendingId == null) {
            item.pendingId = String.valueOf(System.nanoTime());
        }
        PendingMediaStore.getInstance().put(item.pendingId, item);
    }
}
