package com.dalnera.ui.widget.base;

public class TriangleSpinner {
}
