package app.ui;

// SKELETON
public class FileNamer {
}
