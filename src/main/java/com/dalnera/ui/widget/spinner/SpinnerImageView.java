package com.dalnera.ui.widget.spinner;

public class SpinnerImageView {
}
