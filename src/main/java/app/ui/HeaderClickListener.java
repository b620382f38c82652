package app.ui;

// SKELETON
public class HeaderClickListener {
}
