package com.dalnera.ui.widget.interactive;

import android.graphics.drawable.Drawable;

// Visits each drawable of an InteractiveDrawableContainer, with its id and the request it was added with.
public interface DrawableVisitor {
    void visit(int id, Drawable drawable, Object request);
}
