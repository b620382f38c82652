package app.ui;

// The gesture that opened a story's call to action: where the swipe started and ended, and how fast it went.
public class CtaTapInfo {
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final float velocityX;
    public final float velocityY;

    public CtaTapInfo(float startX, float startY, float endX, float endY, float velocityX, float velocityY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }
}
