package app.ui;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

// The strokes drawn on the drawing canvas, each with its colour, width and brush.
public final class DrawingData {
    public final List<Stroke> strokes = new ArrayList<>();

    public static final class Stroke {
        public final Path path = new Path();
        public final int colour;
        public final float width;
        public final String brushName;

        public Stroke(int colour, float width, String brushName) {
            this.colour = colour;
            this.width = width;
            this.brushName = brushName;
        }
    }
}
