package app.ui;

// Receives taps and long presses on place rows of search results.
public interface LocationListener {
    boolean isPlaceSelectable(LocationItem place);

    void onPlaceSelected(LocationItem place, int index);
}
