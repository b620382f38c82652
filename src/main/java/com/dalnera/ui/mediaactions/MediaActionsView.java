package com.dalnera.ui.mediaactions;

/** MediaActionsView. */
public class MediaActionsView extends android.widget.LinearLayout {
}
