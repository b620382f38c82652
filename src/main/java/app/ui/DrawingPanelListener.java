package app.ui;

// Told of the drawing tools' palette pages, stroke width slider and colour picker drags.
public interface DrawingPanelListener {
    void onDragStart();

    void onPageSelected(int position);

    void onStrokeWidthChanged(float percent, float px);

    void onTouchDown();

    void onTouchUp();

    void onShowStrokeIndicator(float x, float y);

    void onHideStrokeIndicator();
}
