package app.ui;

// Keeps the tooltip shown over a story sticker, so the viewer can dismiss it.
public final class StickerTooltipController {
    public TooltipWindow tooltip;
}
