package app.ui;

import java.util.List;

// A unit of the feed that shows a tray: its layout, texts, items and the tray they come from.
public interface FeedUnit {
    String getFooter();

    String getHeader();

    int getLayoutRes();

    List getItems();

    String getSubtitle();

    FeedUnitType getType();

    String getTitle();

    String getTrayId();

    Tray getTray();

    boolean isHidden();

    boolean isReady();
}
