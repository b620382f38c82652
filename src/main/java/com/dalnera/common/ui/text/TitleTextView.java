package com.dalnera.common.ui.text;

public class TitleTextView {
}
