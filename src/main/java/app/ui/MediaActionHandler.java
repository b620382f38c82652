package app.ui;

// A screen that lists a post's comments: its eligibility for organic and sponsored options, and where its list's end lies.
public interface MediaActionHandler extends ComposerSettings {
    boolean isBeforeLast(int firstVisibleItem, int visibleItemCount, int itemIndex, int totalItemCount);

    boolean isLastItem(int firstVisibleItem, int visibleItemCount, int itemIndex, int totalItemCount);
}
