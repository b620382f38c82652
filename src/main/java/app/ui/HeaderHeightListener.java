package app.ui;

// A list that sizes its rows itself: a row's height by position, and the gap row kept at the bottom.
public interface HeaderHeightListener {
    int getRowHeight(int position);

    void setHeaderHeight(int height);
}
