package app.ui;

/** The story viewer's listener for sticker tooltips. */
public interface StickerTooltipListener {
}
