package app.ui;

// SKELETON
public class HashtagMenuBuilder {
}
