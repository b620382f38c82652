package app.ui;

// One image of a sticker: its id, the asset it shows and where that asset is, the asset's size and the sticker's starting scale.
public final class StickerFrame {
    public String id;
    public String assetId;
    public String path;
    public float width;
    public float height;
    public float scale = 1.0f;
    // The image itself, for a sticker made from a picture rather than an asset (QuestionSticker.create).
    public android.graphics.Bitmap bitmap;

    public static StickerFrame create(String id, String assetId, String path, float width, float height, float scale) {
        StickerFrame frame = new StickerFrame();
        frame.id = id;
        frame.assetId = assetId;
        frame.path = path;
        frame.width = width;
        frame.height = height;
        frame.scale = scale;
        return frame;
    }
}
