package app.ui;

public class StickerType {
}
