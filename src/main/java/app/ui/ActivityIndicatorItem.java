package app.ui;

/** An entry of a direct thread's activity strip: an avatar (0), the typing label (1) or the seen label (2). */
public interface ActivityIndicatorItem {
    int getViewType();
}
