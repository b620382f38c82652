package com.dalnera.common.ui.widget.framelayout;

/** MediaFrameLayout. */
public class MediaFrameLayout extends android.widget.FrameLayout {
}
