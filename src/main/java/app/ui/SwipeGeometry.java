package app.ui;

// A swipe-up on a story's call to action, as the tap info its handler logs.
public final class SwipeGeometry extends CtaTapInfo {
    public SwipeGeometry(float startX, float startY, float endX, float endY, float velocityX, float velocityY) {
        super(startX, startY, endX, endY, velocityX, velocityY);
    }
}
