package app.ui;

// Whether a post is shown on the profile or kept in the archive.
public enum ArchiveStatus {
    DEFAULT, ARCHIVED
}
