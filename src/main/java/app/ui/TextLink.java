package app.ui;

/** A link inside a message: where it sits in the text and the address it opens. */
public final class TextLink {
    public int offset;
    public int length;
    public PromotionInfo.Link target;
}
