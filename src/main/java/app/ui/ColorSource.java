package app.ui;

/** The source of a feedback balloon's image load: the drawable the balloon turns into halfway up. */
public interface ColorSource {
    int getDrawableRes();
}
