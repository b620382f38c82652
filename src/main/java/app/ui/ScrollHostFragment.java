package app.ui;

// A fragment whose list scroll moves a sliding header.
public interface ScrollHostFragment {
    ListHeaderSlider getListHeaderSlider();
}
