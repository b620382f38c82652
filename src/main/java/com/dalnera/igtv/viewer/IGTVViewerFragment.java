package com.dalnera.igtv.viewer;

// SKELETON
public class IGTVViewerFragment {
}
