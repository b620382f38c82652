/*
 * Holds a thread's two colour schemes, one for the viewer's own messages and one for the others',
 * plus whether the thread is themed. Every other scheme field is just another name for one of
 * those two.
 */
package app.ui;

// The colour schemes of a Direct thread: one for the viewer's own messages, one for the others'.
public final class BubbleColors {
    public final ColorScheme ownMessageColors;
    public final ColorScheme otherMessageColors;
    public final ColorScheme mine;
    public final ColorScheme theirs;
    public final ColorScheme outgoing;
    public final ColorScheme incoming;
    public final ColorScheme ownColors;
    public final ColorScheme otherColors;
    public final ColorScheme palette;
    public final ColorScheme bubbleDrawables;
    public final boolean themed;

    public BubbleColors(ColorScheme ownMessageColors, ColorScheme otherMessageColors, boolean themed) {
        this.ownMessageColors = ownMessageColors;
        this.otherMessageColors = otherMessageColors;
        // mine, outgoing and ownColors refer to the own scheme; theirs, incoming and otherColors
        // refer to the other one.
        this.mine = ownMessageColors;
        this.theirs = otherMessageColors;
        this.outgoing = ownMessageColors;
        this.incoming = otherMessageColors;
        this.ownColors = ownMessageColors;
        this.otherColors = otherMessageColors;
        // palette and bubbleDrawables also take the own scheme, so code that reads them gets the
        // viewer's colours for every message.
        this.palette = ownMessageColors;
        this.bubbleDrawables = ownMessageColors;
        this.themed = themed;
    }
}
