/*
 * A mutable set of public fields with defaults, filled directly or through the chaining setters.
 * build then hands the current values to a new ShareRequest.
 */
package app.ui;

// Collects how a sticker is placed on the canvas (position, size, scale limits, gestures, source) and builds the ShareRequest.
public final class ShareRequestBuilder {
    public PlacementMode placementMode;
    /**
     * Starts at -1 until a caller sets it.
     */
    public int index = -1;
    public boolean canReply;
    public boolean pinned;
    public boolean centered;
    /**
     * Gestures, removal and enabled default to on. Other booleans default to off.
     */
    public boolean draggable = true;
    public boolean movable = true;
    public boolean rotatable = true;
    public boolean removable = true;
    public boolean enabled = true;
    public boolean skipPrompt;
    public boolean templateEnabled;
    public float scale = 1.0f;
    /**
     * With the defaults, the scale starts at 1 and has a range of 0.25 to 4.
     */
    public float minScale = 0.25f;
    public float maxScale = 4.0f;
    public float pivotY = 0.5f;
    public float widthRatio = 1.0f;
    public float heightRatio = 1.0f;
    public int[] gradient;
    public String source;
    public String sourceName;
    public String sourceTag;
    public int x;
    public int y;
    public int width;
    public int height;

    /**
     * Returns the builder, so calls chain, for example setPosition(10, 20).setSize(100,
     * 50).build().
     */
    public ShareRequestBuilder setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public ShareRequestBuilder setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Each call makes a new request from the current values. The builder can be changed and reused
     * afterwards.
     */
    public ShareRequest build() {
        return new ShareRequest(this);
    }
}
