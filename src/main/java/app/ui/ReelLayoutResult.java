/*
 * An immutable record of one measured layout. The constructor takes title and body measurements
 * separately. It folds them into a single collapsed block whose position and height come from the
 * title when there is one, and from the body otherwise.
 */
package app.ui;

// Where a landscape sponsored story's media, title and body text go, as measured for its screen.
public final class ReelLayoutResult {
    public final int blockY;
    public final int bodyX;
    public final int bodyY;
    public final int height;
    public final int titleX;
    public final int collapsedY;
    public final int blockHeight;
    public final int padding;
    public final CharSequence titleText;
    public final CharSequence bodyText;
    public final boolean titleOverflows;
    public final double bodyScreenShare;
    public final int bodyLineCount;
    public final int titleLineCount;
    public final int translationY;

    public ReelLayoutResult(int blockY, int bodyX, int bodyY, int bodyHeight, int titleX, int titleY, int titleHeight, int padding,
                            CharSequence titleText, CharSequence bodyText, boolean titleOverflows, double bodyScreenShare,
                            int bodyLineCount, int titleLineCount) {
        this.blockY = blockY;
        this.bodyX = bodyX;
        this.bodyY = bodyY;
        this.height = bodyHeight;
        this.titleX = titleX;
        // With a title, the collapsed block starts at titleY; when titleText is null it starts at
        // bodyY.
        this.collapsedY = titleText != null ? titleY : bodyY;
        // The same choice applies to the block's height, while height itself always keeps the
        // body's height.
        this.blockHeight = titleText != null ? titleHeight : bodyHeight;
        this.padding = padding;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.titleOverflows = titleOverflows;
        this.bodyScreenShare = bodyScreenShare;
        this.bodyLineCount = bodyLineCount;
        this.titleLineCount = titleLineCount;
        // translationY is not passed in; it starts equal to blockY.
        this.translationY = blockY;
    }
}
