package app.ui;

// The colour pairs a selfie sticker's frame takes in turn.
public enum SelfieStickerStyle {
    WHITE, PINK, BLUE
}
