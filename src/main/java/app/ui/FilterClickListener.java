package app.ui;

// SKELETON
public class FilterClickListener {
}
