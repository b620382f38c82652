package app.ui;

import java.util.Set;

// A section of the story sticker tray: it opens and closes, reports its views and scroll ends, and takes back presses.
// Sections name these steps differently; each name hands on to the next, so a section writes the name it uses.
public interface TabSection {
    default Set getInflatedViews() {
        return getContentViews();
    }

    default Set getContentViews() {
        return getTouchExemptViews();
    }

    default Set getTouchExemptViews() {
        return getInflatedViews();
    }

    default boolean onBackPressed() {
        return handleBackPress();
    }

    default boolean handleBackPress() {
        return onBackPressedFallback();
    }

    default boolean onBackPressedFallback() {
        return false;
    }

    String getModuleName();

    default boolean isAtEnd() {
        return !canScrollDown();
    }

    default boolean canScrollDown() {
        return hasMoreResults();
    }

    default boolean hasMoreResults() {
        return false;
    }

    default boolean isAtStart() {
        return !canScrollUp();
    }

    default boolean canScrollUp() {
        return canLoadMore();
    }

    default boolean canLoadMore() {
        return false;
    }

    default void open() {
        onSheetOpenStart();
        onSheetOpenEnd();
    }

    default void onSheetOpenStart() {
    }

    default void onSheetOpenEnd() {
    }

    default void close() {
        onSheetCloseStart();
    }

    default void onSheetCloseStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    // The colour the tray dims behind the section.
    default int getSectionType() {
        return getDimmingColor();
    }

    default int getDimmingColor() {
        return getBackgroundColor();
    }

    default int getBackgroundColor() {
        return 0;
    }
}
