package app.ui;

import android.view.View;

// The picture a story opens from, and the one it shrinks back to when it closes (the same one when none is given).
public final class SectionImage {
    public final View view;
    public final View returnView;

    public SectionImage(View view, View returnView) {
        this.view = view;
        this.returnView = returnView == null ? view : returnView;
    }
}
