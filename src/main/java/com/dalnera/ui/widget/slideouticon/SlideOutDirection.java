package com.dalnera.ui.widget.slideouticon;

// Side toward which a SlideInAndOutIconView's label slides away.
public enum SlideOutDirection {
    LEFT,
    RIGHT
}
