package app.ui;

// SKELETON
public class LinkSpan {
}
