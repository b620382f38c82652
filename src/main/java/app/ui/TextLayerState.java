/*
 * A mutable record of a story capture: lists of applied items, nested helper objects for timing,
 * the buffer, the cursor, usage and size, and many flags and counters set by other code. clear()
 * resets only part of it: the six lists, the ids, the media and effect references, the has and
 * used flags, and the text, sticker, drawing, filter, zoom, mention and hashtag counters. It
 * leaves alone the nested objects, mediaType, source, aspectMode, the media size, textActive,
 * transparent, the share flags and the share and one-tap counters, which carry over until
 * something overwrites them.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

// What one story capture holds and counts while it is composed: texts, stickers, effects, tools used and shares.
public final class TextLayerState {
    /**
     * The lists are final and cleared in place, so references held elsewhere stay valid after
     * clear.
     */
    public final List<Object> appliedEffects = new ArrayList<>();
    public final List<Object> events = new ArrayList<>();
    public final List<Object> locations = new ArrayList<>();
    public final List<String> stickerIds = new ArrayList<>();
    public final List<Object> tags = new ArrayList<>();
    public final List<Object> textEntries = new ArrayList<>();
    /**
     * Like the other final nested objects, the edit session is created once and clear() does not
     * reset it.
     */
    public final TextEditSession editSession = new TextEditSession();
    public String captureId;
    public String effectSessionId;
    public Object importedMedia;
    public Object selectedEffect;
    public Object musicTrack;
    public Object location;
    /**
     * -1 marks that no duration is known; clear() sets it back to -1, not 0.
     */
    public float mediaDuration = -1.0f;
    public final EffectUsageInfo usage = new EffectUsageInfo();
    public final EffectSettings settings = new EffectSettings();
    public final SizeInfo sizeInfo = new SizeInfo();
    public final ModeUsageTracker usageTracker = new ModeUsageTracker();
    public final TextLayerTiming timing = new TextLayerTiming();
    public final TextLayerBuffer buffer = new TextLayerBuffer();
    public final TextLayerCursor cursor = new TextLayerCursor();
    public LayerMediaType mediaType;
    /**
     * Defaults to the camera and keeps its value across clear().
     */
    public TextCameraSource source = TextCameraSource.CAMERA;
    public String aspectMode;
    public int mediaWidth;
    public int mediaHeight;
    public boolean hasText;
    public boolean textActive;
    public boolean hasDrawing;
    public boolean hasMentions;
    public boolean transparent;
    public boolean directShareEnabled;
    public boolean storyShareEnabled;
    public boolean shareFlagA;
    public boolean shareFlagB;
    public boolean usedFilter;
    public boolean usedZoom;
    public boolean usedFlash;
    public boolean usedFrontCamera;
    public boolean usedHandsFree;
    public boolean usedBoomerang;
    public int textCount;
    public int stickerCount;
    public int drawingCount;
    public int filterSwipeCount;
    public int filterIndex;
    public int zoomCount;
    public int mentions;
    public int pinnedHashtags;
    public int plainHashtags;
    public int blastCandidates;
    public int blastListCandidates;
    public int facebookCount;
    public int fbStoryShares;
    public int userStoryShares;
    public int storyShareTargets;
    public int targetCount;
    public int userTargetCount;
    public int oneTapTaps;
    public int oneTapSendTaps;
    public int oneTapUndoTaps;
    public int whatsappAttempts;
    public int whatsappSuccesses;
    public int whatsappCancels;
    public int whatsappShareAttempts;
    public int whatsappShareSuccesses;
    public int whatsappShareCancels;

    public void clear() {
        this.appliedEffects.clear();
        this.events.clear();
        this.locations.clear();
        this.stickerIds.clear();
        this.tags.clear();
        this.textEntries.clear();
        this.captureId = null;
        this.effectSessionId = null;
        this.importedMedia = null;
        this.selectedEffect = null;
        this.musicTrack = null;
        this.location = null;
        this.mediaDuration = -1.0f;
        this.hasText = false;
        this.hasDrawing = false;
        this.hasMentions = false;
        this.usedFilter = false;
        this.usedZoom = false;
        this.usedFlash = false;
        this.usedFrontCamera = false;
        this.usedHandsFree = false;
        this.usedBoomerang = false;
        this.textCount = 0;
        this.stickerCount = 0;
        this.drawingCount = 0;
        this.filterSwipeCount = 0;
        this.filterIndex = 0;
        this.zoomCount = 0;
        this.mentions = 0;
        this.pinnedHashtags = 0;
        this.plainHashtags = 0;
    }

    /**
     * Only stores the media size; sizeInfo.viewSize is separate and stays unchanged.
     */
    public void setSize(int width, int height) {
        this.mediaWidth = width;
        this.mediaHeight = height;
    }

    // The size of the view a story's media was laid out in, as "{width, height}".
    public static final class SizeInfo {
        public String viewSize;
    }
}
