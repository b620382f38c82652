package app.ui;

// The part of a story header that was tapped to open a profile.
public enum ProfileTapTarget {
    BRAND
}
