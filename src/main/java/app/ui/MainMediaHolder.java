package app.ui;

import android.view.View;
import android.view.ViewGroup;

// The media container of a feed row with its percentage debug lines (null when they are off).
public class MainMediaHolder {
    public final ViewGroup container;
    public final ViewGroup overlayView;
    public final View[] lines;
    public final View[] percentLines;

    public MainMediaHolder(ViewGroup container, View[] lines) {
        this.container = container;
        this.overlayView = container;
        this.lines = lines;
        this.percentLines = lines;
    }
}
