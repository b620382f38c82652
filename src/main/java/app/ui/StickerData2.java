package app.ui;

public class StickerData2 {
}
