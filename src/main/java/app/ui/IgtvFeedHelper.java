package app.ui;

// SKELETON
public class IgtvFeedHelper {
}
