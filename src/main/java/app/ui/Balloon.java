/*
 * Holds one feedback balloon's two drawables and its random motion values, fixed once at
 * construction so each balloon sways its own way.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Random;

/** One feedback balloon: its loaded image, the drawable it turns into, when it starts and how it sways. */
public final class Balloon {
    private static final Random random = new Random();
    public final Drawable initialDrawable;
    public final Drawable finalDrawable;
    public final long startTime;
    public final float offsetX;
    public final float amplitude;
    public final int waveCount;

    public Balloon(Bitmap bitmap, Drawable finalDrawable, long startTime, int oscillationWidth) {
        this.initialDrawable = new BitmapDrawable(bitmap);
        // Bounds set to the bitmap's pixel size, so the image is drawn at its natural size.
        this.initialDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        this.finalDrawable = finalDrawable;
        this.startTime = startTime;
        // Any value from 0 up to, but not including, the oscillation width.
        this.offsetX = random.nextFloat() * oscillationWidth;
        // Between a quarter and half of the width: a width of 100 gives 25 up to just under 50.
        this.amplitude = oscillationWidth * (0.25f + random.nextFloat() * 0.25f);
        // nextInt(2) is 0 or 1, so each balloon makes one or two waves.
        this.waveCount = 1 + random.nextInt(2);
    }
}
