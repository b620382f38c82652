package app.ui;

import java.util.Set;

// A section of the story sticker tray: it opens and closes, reports its views and scroll ends, and takes back presses.
public interface TabSection {
    Set getInflatedViews();

    boolean onBackPressed();

    String getModuleName();

    boolean isAtEnd();

    boolean isAtStart();

    void open();

    void close();

    void onResume();

    void onPause();

    int getSectionType();
}
