package app.ui;

import android.view.View;

// Told how far a list row's item has come on screen: shown, half visible, and its visible fraction.
public interface ImpressionListener {
    void onImpressionStarted(String id, Object item, int position);

    void onImpressionHalfVisible(String id, Object item, int position);

    void onImpressionProgress(String id, Object item, View view, double visibleFraction);
}
