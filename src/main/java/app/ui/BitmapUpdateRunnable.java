package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Shader;

// Hands a loaded image to a mention sticker: "avatar" fills its avatar, "media" becomes the card's fill, scaled to cover the card; then the sticker redraws on the main thread.
public final class BitmapUpdateRunnable implements Runnable {
    private final MentionSticker sticker;
    private final String key;
    private final Bitmap bitmap;

    public BitmapUpdateRunnable(MentionSticker sticker, String key, Bitmap bitmap) {
        this.sticker = sticker;
        this.key = key;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if ("avatar".equals(this.key)) {
            this.sticker.avatarBitmap = this.bitmap;
        } else if ("media".equals(this.key)) {
            BitmapShader shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float scale = Math.max(this.sticker.width / (float) this.bitmap.getWidth(), this.sticker.height / (float) this.bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((this.sticker.width - this.bitmap.getWidth() * scale) / 2f, (this.sticker.height - this.bitmap.getHeight() * scale) / 2f);
            shader.setLocalMatrix(matrix);
            this.sticker.fillPaint.setShader(shader);
            this.sticker.mediaBitmap = this.bitmap;
        }
        MainExecutor.get().execute(this.sticker.invalidateTask);
    }
}
