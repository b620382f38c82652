package app.ui;

// An entry of the blog's share options: a place photos can be shared to, if the entry is one.
public final class AmebaSharedPhotoWrapper {
    public AmebaApiSharedPhoto sharedPhoto;
}
