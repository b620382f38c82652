package app.ui;

import android.graphics.Bitmap;

import com.dalnera.feed.widget.IgProgressImageView;

// Puts a blurring renderer on a message image, stronger for higher blur levels; level 0 removes it.
public final class ImageRendererHelper {
    private ImageRendererHelper() {
    }

    public static void applyRenderer(IgProgressImageView view, int blurLevel) {
        setBlurLevel(view, blurLevel);
    }

    public static void setBlurLevel(IgProgressImageView view, int blurLevel) {
        view.setImageRenderer(blurLevel <= 0 ? null : new BlurRenderer(blurLevel));
    }

    // Blurs by scaling the bitmap down and back up.
    static final class BlurRenderer implements ImageRenderer {
        private final int level;

        BlurRenderer(int level) {
            this.level = level;
        }

        @Override
        public Bitmap render(Bitmap source) {
            int factor = 1 << Math.min(this.level + 2, 6);
            int width = Math.max(1, source.getWidth() / factor);
            int height = Math.max(1, source.getHeight() / factor);
            Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
            return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
        }
    }
}
