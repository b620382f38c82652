package app.ui;

/** A feedback balloon as its image load's source: the image it starts as, and the drawable it turns into halfway up. */
public interface ColorSource {
    String getImageUrl();

    int getDrawableRes();
}
