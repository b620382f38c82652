package app.ui;

// A photo editing tool that takes the touch gestures of its editing surface; tools answer the steps they use.
public interface GestureTool {
    default void onTouchDown() {
    }

    default void onPressStart(float x, float y) {
    }

    default void onDrag(float x, float y) {
    }

    default void onRotateDrag(float x, float y, float dx, float dy) {
    }

    default void onPan(float dx, float dy, float dxFraction, float dyFraction) {
    }

    default void onScale(float x, float y, float dx, float dy, float angle, float gapFraction) {
    }

    default void onFling(float x, float y, float dx, float dy, float velocityX, float velocityY) {
    }

    default void toggleGrid(float x, float y) {
    }

    default void onDragEnd(float x, float y) {
    }

    default void onPressEnd() {
    }

    default void onFocusChanged(boolean focused) {
    }
}
