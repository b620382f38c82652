/*
 * Holds a sticker's placement as immutable fields, copied once from a ShareRequestBuilder. It
 * covers position and size in ints, scale with its limits, pivot and ratios in floats, gesture
 * switches as booleans, and the source strings.
 */
package app.ui;

// How a sticker is placed on the canvas: position, size, scale limits, allowed gestures and its source.
public final class ShareRequest {
    public final PlacementMode placementMode;
    public final int index;
    public final boolean canReply;
    public final boolean pinned;
    public final boolean centered;
    public final boolean draggable;
    public final boolean movable;
    public final boolean rotatable;
    public final boolean removable;
    public final boolean enabled;
    public final boolean skipPrompt;
    public final boolean templateEnabled;
    public final float scale;
    public final float minScale;
    public final float maxScale;
    public final float pivotY;
    public final float widthRatio;
    public final float heightRatio;
    /**
     * Refers to the builder's array itself. Later changes to that array show up in this request.
     */
    public final int[] gradient;
    public final String source;
    public final String sourceName;
    public final String sourceTag;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    /**
     * Every field is read from the builder at construction. Builder changes made after build do
     * not affect this request, except through the gradient array.
     */
    public ShareRequest(ShareRequestBuilder builder) {
        this.placementMode = builder.placementMode;
        this.index = builder.index;
        this.canReply = builder.canReply;
        this.pinned = builder.pinned;
        this.centered = builder.centered;
        this.draggable = builder.draggable;
        this.movable = builder.movable;
        this.rotatable = builder.rotatable;
        this.removable = builder.removable;
        this.enabled = builder.enabled;
        this.skipPrompt = builder.skipPrompt;
        this.templateEnabled = builder.templateEnabled;
        this.scale = builder.scale;
        this.minScale = builder.minScale;
        this.maxScale = builder.maxScale;
        this.pivotY = builder.pivotY;
        this.widthRatio = builder.widthRatio;
        this.heightRatio = builder.heightRatio;
        this.gradient = builder.gradient;
        this.source = builder.source;
        this.sourceName = builder.sourceName;
        this.sourceTag = builder.sourceTag;
        this.x = builder.x;
        this.y = builder.y;
        this.width = builder.width;
        this.height = builder.height;
    }
}
