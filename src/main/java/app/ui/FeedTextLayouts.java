package app.ui;

// SKELETON
public class FeedTextLayouts {
}
