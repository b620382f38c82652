package app.ui;

import android.graphics.Bitmap;

// One piece of confetti: its picture, where it starts, its speed and pull (px per ms), and where it is and how opaque now.
public final class ConfettiParticle {
    public final Bitmap bitmap;
    public float minSpeed;
    public float maxSpeed;
    public float gravityX;
    public float gravityY;
    public int lifetime;
    public float startX;
    public float startY;
    public float x;
    public float y;
    public int alpha = 255;
    public float velocityX;
    public float velocityY;

    public ConfettiParticle(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    // Its place and opacity after the given time: thrown at its speed, pulled by its gravity, fading out over its lifetime.
    public final void update(long elapsedMs) {
        float t = elapsedMs;
        this.x = this.startX + this.velocityX * t + 0.5f * this.gravityX * t * t;
        this.y = this.startY + this.velocityY * t + 0.5f * this.gravityY * t * t;
        this.alpha = this.lifetime <= 0 ? 0 : Math.max(0, (int) (255 * (1.0f - t / this.lifetime)));
    }
}
