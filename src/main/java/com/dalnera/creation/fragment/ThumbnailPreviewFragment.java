package com.dalnera.creation.fragment;

public class ThumbnailPreviewFragment {
}
