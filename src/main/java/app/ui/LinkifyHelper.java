package app.ui;

// SKELETON
public class LinkifyHelper {
}
