package app.ui;

import java.util.List;

// What the drawing canvas renders: the strokes drawn on it so far.
public final class StrokeRenderer {
    public final List<DrawingData.Stroke> strokes;

    public StrokeRenderer(List<DrawingData.Stroke> strokes) {
        this.strokes = strokes;
    }
}
