package app.ui;

import android.view.ViewGroup;

// Holds the layout the sort tabs of a header row are put in.
public final class TabGroupHolder {
    public ViewGroup tabLayout;
}
