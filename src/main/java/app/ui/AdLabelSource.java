package app.ui;

/** A screen whose two answers are the first and the second ad (the ad comparison survey), which AdLabelList names. */
public interface AdLabelSource {
}
