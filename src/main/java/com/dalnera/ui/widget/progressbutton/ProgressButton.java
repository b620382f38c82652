package com.dalnera.ui.widget.progressbutton;

/** ProgressButton. */
public class ProgressButton extends android.widget.FrameLayout {
}
